/*
 * Lets the user pick a province, then a city, then a county from a list shown in a window sized to
 * part of the screen, and returns the pick to the caller with setResult. getWheelList first loads
 * an address JSON asset into parallel nested lists of names and ids; init then reads caller extras
 * and shows the provinces. Each list tap moves one level down, and the stylecity field records the
 * current level. Depending on the "distinction" extra, the activity can finish at the city level
 * or go on to counties. Tapping the header text returns the level currently shown.
 */
package com.belvavan.dirver.view.recruitment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.adapter.CityAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;

/**
 * 选择城市
 */

@ContentView(R.layout.activity_provincial_city)
public class ProvinceActivity extends MainActivity {


    private ListView list;
    private Context context;
    private CityAdapter adapter;
    private TextView tv_city;
    private static final int RESULT_CODE = 111;
    /**
     * Province names; ProvinceIdList holds the matching areaId at the same index.
     */
    ArrayList<String> ProvinceList = new ArrayList<String>();
    /**
     * CityList.get(i) holds the city names of province i; CityIdList.get(i) holds their ids in the
     * same order.
     */
    ArrayList<ArrayList<String>> CityList = new ArrayList<ArrayList<String>>();
    /**
     * CountyList.get(i).get(j) holds the county names of city j in province i; areaIdsss holds
     * their ids at the same three indexes.
     */
    ArrayList<ArrayList<ArrayList<String>>> CountyList = new ArrayList<ArrayList<ArrayList<String>>>();
    ArrayList<String> ProvinceIdList = new ArrayList<String>();
    ArrayList<ArrayList<String>> CityIdList = new ArrayList<ArrayList<String>>();
    ArrayList<ArrayList<ArrayList<String>>> areaIdsss = new ArrayList<ArrayList<ArrayList<String>>>();

    private String areaCode;
    /**
     * 1 shows provinces, 2 shows cities, 3 shows counties; each list tap moves the value one step
     * forward.
     */
    private int stylecity = 1;//设置选择省市县默认标识
    public int provinceid =2;//省的id
    public int cityid;//城市的id
    public int countyid;//县的id
    /**
     * Indexes of an earlier selection taken from the launching intent, or -1 when none was passed;
     * they are compared with the current indexes to decide what the adapter gets.
     */
    public int provinceidd = -1;
    public int cityidd = -1;
    public int countyidd = -1;

    private String province = "";
    private String city = "";
    private String county = "";
    /**
     * Replaced in init by the "start" extra, which may be null; only "1" has an effect, hiding the
     * header.
     */
    private String start = "0";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provincial_city);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();
        // Shrinks the window to 75% of the display height and 90% of its width; on a 1080x1920
        // display this gives 972x1440.
        p.height = (int) (d.getHeight() * 0.75);
        p.width = (int) (d.getWidth() * 0.9);
        getWindow().setAttributes(p);
        // context must be set before getWheelList, which opens the asset through it, and before
        // init, which builds the adapter with it.
        context = this;
        list = (ListView) findViewById(R.id.list);
        tv_city = (TextView) findViewById(R.id.tv_city);
        // The lists must be filled before init, because init hands ProvinceList to the adapter.
        getWheelList();
        areaCode = "";
        init();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {

                // Each branch reads the indexes stored by earlier levels, so a tap at level 3 uses
                // the provinceid and cityid saved at levels 1 and 2.
                switch (stylecity) {
                    case 1:
                        stylecity = 2;
                        provinceid = position;

                        // The earlier city index is only passed on when the user reopens the same
                        // province as before; otherwise -1 is passed.
                        if (provinceid == provinceidd) {
                            adapter.getId(cityidd);
                        } else {
                            adapter.getId(-1);
                        }

                        // areaCode now holds the province id, which the header click returns if
                        // the user stops at this level.
                        areaCode = ProvinceIdList.get(position);
                        adapter.setList(CityList.get(provinceid));
                        adapter.notifyDataSetChanged();
                        // The header shows "全" plus the province name; the header click strips
                        // that first character back off.
                        tv_city.setText("全" + ProvinceList.get(provinceid));
                        province = ProvinceList.get(provinceid);
                        break;
                    case 2:
                        stylecity = 3;
                        cityid = position;
                        // The earlier county index only applies when both the province and the
                        // city match the earlier selection.
                        if (provinceid == provinceidd) {
                            if (cityid == cityidd) {
                                adapter.getId(countyidd);
                            } else {
                                adapter.getId(-1);
                            }
                        } else {
                            adapter.getId(-1);
                        }

                        areaCode = CityIdList.get(provinceid).get(cityid);
                        adapter.setList(CountyList.get(provinceid).get(cityid));
                        city = CityList.get(provinceid).get(cityid);
                        tv_city.setText("全" + CityList.get(provinceid).get(cityid));
                        // With distinction "1" the activity finishes at the city level. For "北京市",
                        // "天津市" and "上海市" only the city name is returned; other provinces return
                        // province plus city.
                        if (distinction.equals("1")) {
                            if (ProvinceList.get(provinceid).equals("北京市")) {

                                // Reads the county id at the index held in the countyid field at
                                // this moment, not one chosen at this level.
                                areaCode = areaIdsss.get(provinceid).get(cityid).get(countyid);
                                Intent intent = new Intent();
                                intent.putExtra("company", city);
                                setResult(RESULT_CODE, intent);
                                finish();

                            } else if (ProvinceList.get(provinceid).equals("天津市")) {
                                areaCode = areaIdsss.get(provinceid).get(cityid).get(countyid);
                                Intent intent = new Intent();
                                intent.putExtra("company", city);
                                setResult(RESULT_CODE, intent);
                                finish();
                            } else if (ProvinceList.get(provinceid).equals("上海市")) {
                                areaCode = areaIdsss.get(provinceid).get(cityid).get(countyid);
                                Intent intent = new Intent();
                                intent.putExtra("company", city);
                                setResult(RESULT_CODE, intent);
                                finish();
                            } else {
                                tv_city.setText("全" + CountyList.get(provinceid).get(cityid).get(countyid));
                                areaCode = areaIdsss.get(provinceid).get(cityid).get(countyid);
                                Intent intent = new Intent();

                                // For province "A" and city "B", company is "AB".
                                intent.putExtra("company", province + city);
                                setResult(RESULT_CODE, intent);
                                finish();


                            }
                        }
                        // Distinction "2" also finishes at the city level but always returns only
                        // the city name. The break leaves the switch, so the notify below is
                        // skipped.
                        if (distinction.equals("2")) {
                            if (ProvinceList.get(provinceid).equals("北京市")) {

                                areaCode = areaIdsss.get(provinceid).get(cityid).get(countyid);
                                Intent intent = new Intent();
                                intent.putExtra("company", city);
                                setResult(RESULT_CODE, intent);
                                finish();
                                break;

                            } else {
                                tv_city.setText("全" + CountyList.get(provinceid).get(cityid).get(countyid));
                                areaCode = areaIdsss.get(provinceid).get(cityid).get(countyid);
                                Intent intent = new Intent();
                                intent.putExtra("company", city);
                                setResult(RESULT_CODE, intent);
                                finish();
                                break;
                            }
                        }
                        // Reached only when distinction is neither "1" nor "2"; it redraws the
                        // list with the counties set above, so the user goes on to level 3.
                        adapter.notifyDataSetChanged();
                        break;
                    case 3:
                        // The position indexes the county list chosen for provinceid and cityid at
                        // level 2.
                        countyid = position;
                        county = CountyList.get(provinceid).get(cityid).get(countyid);
                        // For "北京市" the province extra is sent empty and company is city plus
                        // county, so the province name is not repeated.
                        if (ProvinceList.get(provinceid).equals("北京市")) {

                            areaCode = areaIdsss.get(provinceid).get(cityid).get(countyid);
                            Intent intent = new Intent();

                            String company = city + county;
                            // The provinceid, cityid and countyid keys are the ones init reads, so
                            // a caller can pass them back to preselect rows next time.
                            intent.putExtra("provinceid", provinceid);
                            intent.putExtra("cityid", cityid);
                            intent.putExtra("countyid", countyid);
                            intent.putExtra("city", city);
                            intent.putExtra("company", company);
                            intent.putExtra("areaCode", areaCode);
                            intent.putExtra("county", county);
                            intent.putExtra("province", "");


                            setResult(RESULT_CODE, intent);
                            finish();

                        } else {

                            tv_city.setText("全" + CountyList.get(provinceid).get(cityid).get(countyid));
                            areaCode = areaIdsss.get(provinceid).get(cityid).get(countyid);
                            Intent intent = new Intent();

                            // For province "A", city "B" and county "C", company is "ABC".
                            String company = province + city + county;
                            intent.putExtra("areaCode", areaCode);
                            intent.putExtra("county", county);
                            intent.putExtra("city", city);
                            intent.putExtra("provinceid", provinceid);
                            intent.putExtra("cityid", cityid);
                            intent.putExtra("countyid", countyid);
                            intent.putExtra("company", company);
                            intent.putExtra("province", province);
                            setResult(RESULT_CODE, intent);
                            finish();

                        }


                        break;


                }
            }
        });

        tv_city.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Returns whatever level is shown at the moment the header is tapped.
                String s = tv_city.getText().toString().trim();
                // The text "不限" is returned with an empty areaCode.
                if (s.equals("不限")) {
                    Intent intent = new Intent();
                    intent.putExtra("provinceid", provinceid);
                    intent.putExtra("cityid", cityid);
                    intent.putExtra("countyid", countyid);
                    intent.putExtra("areaCode", "");
                    intent.putExtra("company", "不限");
                    setResult(RESULT_CODE, intent);
                } else {
                    // Drops the leading "全" added by the list handler, so "全A" returns "A"
                    // together with the areaCode of that level.
                    String ss = s.substring(1, s.length());
                    Intent intent = new Intent();
                    intent.putExtra("provinceid", provinceid);
                    intent.putExtra("cityid", cityid);
                    intent.putExtra("countyid", countyid);
                    intent.putExtra("areaCode", areaCode);
                    intent.putExtra("company", ss);
                    setResult(RESULT_CODE, intent);
                }
                // Runs on both branches, so the activity always closes after a header tap.
                finish();
            }
        });


    }

    //初始化  获得带过来的省市县id
    private String distinction = "0";//标示在选择省市县城市后的跳转
    /**
     * Reads the launch extras and shows the province level; it relies on the lists and views set
     * in onCreate.
     */
    private void init() {
        if (!TextUtils.isEmpty(getIntent().getStringExtra("distinction"))) {//判断是否传过来了跳转标示
            distinction = getIntent().getStringExtra("distinction");
        }
        // A missing extra reads as -1 and fails the >= 0 test, so the field keeps its -1 default.
        if (getIntent().getIntExtra("provinceid", -1) >= 0) {//判断是否传过来了省id
            provinceidd = getIntent().getIntExtra("provinceid", -1);
        }
        if (getIntent().getIntExtra("cityid", -1) >= 0) {//判断是否传过来了市id
            cityidd = getIntent().getIntExtra("cityid", -1);
        }
        if (getIntent().getIntExtra("countyid", -1) >= 0) {//判断是否传过来了县id
            countyidd = getIntent().getIntExtra("countyid", -1);
        }

        adapter = new CityAdapter(context);
        adapter.setList(ProvinceList);
        // Passes the earlier province index (or -1) to the adapter before the list first draws.
        adapter.getId(provinceidd);
        list.setAdapter(adapter);

        start = getIntent().getStringExtra("start");
        if ("1".equals(start)) {
            tv_city.setVisibility(View.GONE);

        }


    }

    /*
     * 解析json，获取城市编码
     * 初始化集合
     */

    private void getWheelList() {
        // Builds all six lists in one pass over the asset; each province adds exactly one entry to
        // every top-level list, so indexes stay aligned.
        try {
            InputStream is = context.getResources().getAssets().open("china_address.json");
            // Sizes the buffer with available() and fills it with a single read call before
            // decoding as UTF-8.
            int size = is.available();
            byte[] bytearray = new byte[size];
            is.read(bytearray);
            is.close();
            String address_json = new String(bytearray, "UTF-8");
            // 解析json
            JSONArray jsonArraySheng = new JSONArray(address_json);// 省
            // The asset is expected to be an array of provinces, each with "areaName", "areaId"
            // and a "cities" array.
            for (int i = 0; i < jsonArraySheng.length(); i++) {
                JSONObject jsonObjectSheng = jsonArraySheng.getJSONObject(i);
                StringBuffer provincename = new StringBuffer(jsonObjectSheng.getString("areaName"));
                StringBuffer provinceaeaid = new StringBuffer(jsonObjectSheng.getString("areaId"));
                ProvinceList.add(provincename.toString());
                ProvinceIdList.add(provinceaeaid.toString());
                ArrayList<String> tempj = new ArrayList<String>();
                ArrayList<String> tempid = new ArrayList<String>();
                ArrayList<ArrayList<String>> tempk = new ArrayList<ArrayList<String>>();
                ArrayList<ArrayList<String>> areaIdss = new ArrayList<ArrayList<String>>();

                JSONArray jsonArrayShi = jsonObjectSheng.getJSONArray("cities");// 市
                for (int j = 0; j < jsonArrayShi.length(); j++) {

                    JSONObject jsonObjectShi = jsonArrayShi.getJSONObject(j);
                    StringBuffer cityname = new StringBuffer(jsonObjectShi.getString("areaName"));
                    StringBuffer cityid = new StringBuffer(jsonObjectShi.getString("areaId"));
                    tempj.add(cityname.toString());
                    tempid.add(cityid.toString());

                    ArrayList<String> tempkk = new ArrayList<String>();
                    ArrayList<String> areaIds = new ArrayList<String>();


                    // Each city is expected to have a "counties" array; names and ids are gathered
                    // in two loops over the same array, so both lists keep the same order.
                    JSONArray jsonArrayQu = jsonObjectShi.getJSONArray("counties");
                    //整理名字的
                    for (int k = 0; k < jsonArrayQu.length(); k++) {


                        JSONObject jsonObjectQu = jsonArrayQu.getJSONObject(k);
                        StringBuffer countyname = new StringBuffer(jsonObjectQu.getString("areaName"));

                        tempkk.add(countyname.toString());


                    }
                    //整理id的
                    for (int k = 0; k < jsonArrayQu.length(); k++) {


                        JSONObject jsonObjectQu = jsonArrayQu.getJSONObject(k);
                        StringBuffer countytid = new StringBuffer(jsonObjectQu.getString("areaId"));

                        areaIds.add(countytid.toString());


                    }
                    // The per-city lists are added in the same order as the city names, keeping
                    // CountyList and areaIdsss aligned with CityList.
                    areaIdss.add(areaIds);
                    tempk.add(tempkk);
                }
                CityList.add(tempj);
                CityIdList.add(tempid);
                CountyList.add(tempk);
                areaIdsss.add(areaIdss);
            }


        } catch (IOException e) {
            // On a read or parse failure the error is only printed, and the lists keep whatever
            // was added before the failure, possibly nothing.
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Lets the user pick a province, city and county in ProvinceActivity and submit them, with an
 * optional detail line, as one address string through MyInformationPresenter. Tapping the address
 * row opens the picker and passes the current ids. onActivityResult stores the returned names and
 * ids, then builds a display string and a pipe-separated string for the server. The confirm button
 * sends the pipe string plus the trimmed detail text. The presenter reports back through the
 * MyInformationActivityAble callbacks: toasts, the loading dialog, and startIntent, which closes
 * the screen.
 */
package com.belvavan.dirver.view.mine.mineinformation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.presenter.mine.MyInformationPresenter;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.controls.LimitEditText;
import com.belvavan.dirver.view.mine.MyInformationActivityAble;
import com.belvavan.dirver.view.recruitment.ProvinceActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 更改地址
 */
@ContentView(R.layout.activity_changeaddress)
public class ChangeAddressActivity extends MainActivity implements MyInformationActivityAble {
    @ViewInject(R.id.title_changeaddress_bar)
    private ActionBar title_changeaddress_bar;//actionbar
    @ViewInject(R.id.linear_changeaddress_address)
    private LinearLayout linear_changeaddress_address;//地址
    @ViewInject(R.id.txt_changeaddress_address)
    private TextView txt_changeaddress_address;//所选地址
    @ViewInject(R.id.edt_changeaddress_detailaddress)
    private LimitEditText edt_changeaddress_detailaddress;//详细地址

    @ViewInject(R.id.btn_changeaddress_queding)
    private Button btn_changeaddress_queding;//确定

    /**
     * Request code used both when starting ProvinceActivity and to recognise its result in
     * onActivityResult.
     */
    private static final int REQUEST_CODE = 0x78;//选择地址的requestcode

    private Context context;
    private String start, startt, stop;


    /**
     * Names start empty and ids start at -1, meaning nothing has been chosen yet; -1 is also what
     * the picker receives on the first open.
     */
    private String city = "";//市
    private String province = "";//省
    private String county = "";//县
    private int provinceid = -1;//省id
    private int cityid = -1;//市id
    private int countyid = -1;//县id

    /**
     * Display form, filled only from a picker result; while empty, the confirm button refuses to
     * submit.
     */
    private String address = "";//地址
    /**
     * Pipe-separated form with a trailing pipe, e.g. "A|B|C|". The detail text is appended
     * directly after the last pipe.
     */
    private String topAddress = "";//最终提交到服务器地址
    private MyInformationPresenter myInformationPresenter;//更改地址的P层
    private ProgressDialog progressDialog = null;//加载圈

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = ChangeAddressActivity.this;
        // Injection must run before init, because init uses title_changeaddress_bar, which is null
        // until injected.
        x.view().inject(this);
        init();
    }


    private void init() {
        // The dialog cannot be dismissed by touch or back, so it stays up until hideLoadingCircle
        // is called.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        myInformationPresenter = new MyInformationPresenter(ChangeAddressActivity.this);
        title_changeaddress_bar.setTxt_title("更改地址");
        title_changeaddress_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setLister() {

    }

    @Event(value = {R.id.linear_changeaddress_address, R.id.btn_changeaddress_queding})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_changeaddress_address:
                Intent intent = new Intent(ChangeAddressActivity.this, ProvinceActivity.class);
                // The current ids go along so the picker receives the last selection, or -1 on the
                // first open.
                intent.putExtra("start", "1");
                intent.putExtra("provinceid", provinceid);
                intent.putExtra("cityid", cityid);
                intent.putExtra("countyid", countyid);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.btn_changeaddress_queding:
                // Both strings are set together in onActivityResult, so in practice this only
                // fails before the first successful pick.
                if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(topAddress)) {
                    // Example: topAddress "A|B|C|" with detail "Room 5" sends "A|B|C|Room 5". An
                    // empty detail sends just "A|B|C|". The user id is read from SpUtils under the
                    // key "personalid".
                    myInformationPresenter.setAddress(context, SpUtils.getID(context, "personalid"), topAddress + edt_changeaddress_detailaddress.getText().toString().trim());
                } else {
                    showToast("请选择地址");
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 111 is accepted, so a cancelled pick (RESULT_CANCELED) leaves the
        // earlier selection and both address strings unchanged.
        if (requestCode == REQUEST_CODE && resultCode == 111) {
            // Each field is overwritten only when the returned extra is non-empty, or for ids when
            // it is >= 0. A result missing a field keeps the previous value for that field.
            if (!TextUtils.isEmpty(data.getStringExtra("province"))) {
                province = data.getStringExtra("province");
            }
            if (!TextUtils.isEmpty(data.getStringExtra("county"))) {
                county = data.getStringExtra("county");
            }
            if (!TextUtils.isEmpty(data.getStringExtra("city"))) {
                city = data.getStringExtra("city");
            }
            if (data.getIntExtra("provinceid", -1) >= 0) {
                provinceid = data.getIntExtra("provinceid", -1);
            }
            if (data.getIntExtra("cityid", -1) >= 0) {
                cityid = data.getIntExtra("cityid", -1);
            }
            if (data.getIntExtra("countyid", -1) >= 0) {
                countyid = data.getIntExtra("countyid", -1);
            }
            //非直辖市地址
            if (!city.equals("北京市") && !city.equals("天津市") && !city.equals("上海市") && !city.equals("重庆市")) {
                // Outside the four municipalities, the province, city and county are used in
                // order, e.g. "A" "B" "C" gives "ABC" and "A|B|C|".
                address = province + city + county;
                topAddress = province + "|" + city + "|" + county + "|";

                //直辖市地址
            } else {
                // For a municipality the city name stands in for the province, e.g. city 上海市 and
                // county C give 上海市上海市C and 上海市|上海市|C|.
                address = city + city + county;
                topAddress = city + "|" + city + "|" + county + "|";
            }
            txt_changeaddress_address.setText(address);
        }
    }

    @Override
    public void showToast(String string) {
        Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }


    @Override
    public void hideLoadingCircle() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void startIntent() {
        // Reached through the MyInformationActivityAble interface; here it only closes the screen.
        finish();
    }

    @Override
    public void sendEntity(Object object) {

    }
}

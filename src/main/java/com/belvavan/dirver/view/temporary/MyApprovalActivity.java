/*
 * Shows one temporary request read-only, from a `TemporaryInfo.ResultBean` passed as the
 * "temporaryInfoList" extra. `init` turns the category code into a label, shows the requester name
 * stored in preferences along with the location, time, content and amount, and builds full image
 * URLs from the bean's pipe-separated image field. Tapping an image opens `ImagePagerActivity` at
 * that index over the same URL list.
 */
package com.belvavan.dirver.view.temporary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.adapter.NoScrollGridAdapter;
import com.belvavan.dirver.entity.TemporaryInfo;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.controls.NoScrollGridView;
import com.belvavan.dirver.view.controls.photolook.ImagePagerActivity;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_myapproval)
public class MyApprovalActivity extends MainActivity {
    @ViewInject(R.id.title_myapproval_bar)
    private ActionBar title_myapproval_bar;
    @ViewInject(R.id.txt_qingshi)  //申请请示名称
    private TextView txt_qingshi;
    @ViewInject(R.id.tv_myapproval_name) //请示人
    private TextView tv_myapproval_name;
    @ViewInject(R.id.tv_myapproval_address) //地址
    private TextView tv_myapproval_address;
    @ViewInject(R.id.nsgv_myapproval)
    private NoScrollGridView nsgv_myapproval;
    @ViewInject(R.id.tv_time)
    private TextView tv_time;               //请示时间
    @ViewInject(R.id.tv_info)
    private TextView tv_info;               //请示内容
    @ViewInject(R.id.tv_money)
    private TextView tv_money;              //请示金额
    private Context context;
    /**
     * Filled from the intent extra in `init` and read for every displayed field.
     */
    private TemporaryInfo.ResultBean temporaryInfoList;
    /**
     * Full image URLs in the order of the stored field, shared by the grid and the pager.
     */
    private ArrayList<String> imageUrls;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
        init();
    }

    private void init() {
        title_myapproval_bar.setTxt_title("临时事项审批");     //导航栏
        title_myapproval_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if(!TextUtils.isEmpty(getIntent().getSerializableExtra("temporaryInfoList").toString())){
            // The extra is cast straight to the bean type, so the caller must put a
            // `TemporaryInfo.ResultBean` under this key.
            temporaryInfoList = (TemporaryInfo.ResultBean) getIntent().getSerializableExtra("temporaryInfoList");        //接受传过来的值
            // An empty or null category leaves the title as the layout has it.
            if (!TextUtils.isEmpty(temporaryInfoList.getCategory())) {                      //如果申请类型不为null
                String category = temporaryInfoList.getCategory();
                // The codes match the ones the request screen sends: "0" repair, "1" fuel, "2"
                // fine, "3" accident; any other value, "4" included, shows "其他请示".
                if (category.equals("0")) {
                    txt_qingshi.setText("维修请示");
                } else if (category.equals("1")) {
                    txt_qingshi.setText("加油请示");
                } else if (category.equals("2")) {
                    txt_qingshi.setText("罚款请示");
                } else if (category.equals("3")) {
                    txt_qingshi.setText("事故处理请示");
                } else {
                    txt_qingshi.setText("其他请示");
                }
            }
            // The requester name comes from local preferences, not from the bean, and is left
            // unset when empty.
            if (!TextUtils.isEmpty(SpUtils.getDriverName(context, "DriverName"))) {
                tv_myapproval_name.setText("请示人: " + SpUtils.getDriverName(context, "DriverName"));
            }
            tv_myapproval_address.setText(temporaryInfoList.getLocation());
            tv_time.setText(temporaryInfoList.getTime());               //时间
            tv_info.setText(temporaryInfoList.getBegcontent());         //请示内容
            // For example, a money value of "200" shows as "200元".
            tv_money.setText(temporaryInfoList.getMoney() + "元");            //请示金额
        }
        String url = temporaryInfoList.getImageurl();
        if (url != null) {
            // "|" is a regex metacharacter, so it is escaped. For example, "a.jpg|b.jpg" gives two
            // entries, each prefixed with the `server_path` string resource.
            String[] temp = url.split("\\|");
            imageUrls = new ArrayList<String>();
            if (temp != null) {
                for (int i = 0; i < temp.length; i++) {
                    imageUrls.add(context.getResources().getString(R.string.server_path) + temp[i]);
                }
            }
            // The grid and the click handler use the same list, so a tapped position indexes the
            // right URL.
            nsgv_myapproval.setAdapter(new NoScrollGridAdapter(context, imageUrls));
            nsgv_myapproval.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    imageBrower(position, imageUrls);
                }
            });
        }
    }
    /**
     * Passes the whole URL list and the start index as the "image_urls" and "image_index" extras
     * to `ImagePagerActivity`.
     */
    protected void imageBrower(int position, ArrayList<String> urls2) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }
}

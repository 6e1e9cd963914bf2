/*
 * Lists the insurance content items of one policy, read from the intent extra type that both
 * detail screens send. After injection, init sets up the title bar and then binds a
 * PolicyTypeAdapter to the list.
 */
package com.belvavan.dirver.view.mine.guarantee;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.adapter.Policy;
import com.belvavan.dirver.adapter.PolicyTypeAdapter;
import com.belvavan.dirver.view.controls.ActionBar;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_policy_type)
public class PolicyTypeActivity extends MainActivity {
    private Context context;
    @ViewInject(R.id.title_policytype_bar)
    private ActionBar title_policytype_bar;
    @ViewInject(R.id.list_policytype_all)
    private ListView list_policytype_all;
    private List<Policy.ResultBean.InsuranceContentBean> insuranceContentList;
    private PolicyTypeAdapter policyTypeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Fills the injected fields that init uses. Calling init first would hit null views.
        x.view().inject(this);
        init();
    }

    private void init() {
        title_policytype_bar.setTxt_back("保险详情");
        title_policytype_bar.setLl_vertical(View.VISIBLE);
        title_policytype_bar.setImg_back(new View.OnClickListener() {
            //返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Defaults to an empty list, so the adapter still gets a list when the extra is missing.
        insuranceContentList = new ArrayList<>();
        if (getIntent() != null && getIntent().getSerializableExtra("type") != null) {
            // This is an unchecked cast. Both senders put Policy.ResultBean.getInsuranceContent()
            // under this key, so the elements are InsuranceContentBean.
            insuranceContentList = (List<Policy.ResultBean.InsuranceContentBean>) getIntent().getSerializableExtra("type");
        }
        policyTypeAdapter = new PolicyTypeAdapter(context, insuranceContentList);
        list_policytype_all.setAdapter(policyTypeAdapter);
    }
}

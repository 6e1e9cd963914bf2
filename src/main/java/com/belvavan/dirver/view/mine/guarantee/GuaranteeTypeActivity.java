/*
 * Shows every insurance content item of one guarantee in a list, read from the serializable "type"
 * extra, under a title bar whose back button closes the screen.
 */
package com.belvavan.dirver.view.mine.guarantee;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.adapter.GuaranteeTypeAdapter;
import com.belvavan.dirver.entity.Guarantee;
import com.belvavan.dirver.view.controls.ActionBar;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_guaranteetype)
public class GuaranteeTypeActivity extends MainActivity {

    @ViewInject(R.id.title_guaranteetype_bar)
    private ActionBar title_guaranteetype_bar;
    private Context context;
    @ViewInject(R.id.list_guaranteetype_all)
    private ListView list_guaranteetype_all;
    private GuaranteeTypeAdapter guaranteeTypeAdapter;
    private List<Guarantee.ResultBean.InsuranceContentBean> insuranceContentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
        init();
    }

    private void init() {
        title_guaranteetype_bar.setTxt_back("保险详情");
        title_guaranteetype_bar.setLl_vertical(View.VISIBLE);
        title_guaranteetype_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // An empty list is the fallback, so the adapter always gets a non-null list even when the
        // extra is absent.
        insuranceContentList = new ArrayList<>();

        if (getIntent() != null && getIntent().getSerializableExtra("type") != null) {
            // Unchecked cast: the extra must be a serializable list of InsuranceContentBean, or
            // the adapter will fail when it reads the elements.
            insuranceContentList = (List<Guarantee.ResultBean.InsuranceContentBean>) getIntent().
                    getSerializableExtra("type");
        }

        guaranteeTypeAdapter = new GuaranteeTypeAdapter(context, insuranceContentList);

        list_guaranteetype_all.setAdapter(guaranteeTypeAdapter);
    }
}

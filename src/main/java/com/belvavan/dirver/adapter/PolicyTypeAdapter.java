/*
 * Lists the coverage items of one policy, each row showing item name, sum covered and description.
 * It follows the same pattern as the history adapter: item_insurance_content is inflated only when
 * no recycled view is offered, its TextViews are injected into a ViewHolder by xUtils, and the
 * holder rides on the view tag for reuse.
 */
package com.belvavan.dirver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvavan.dirver.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PolicyTypeAdapter extends BaseAdapter {
    /**
     * Held by reference; getCount and getView read it on each call.
     */
    private List<Policy.ResultBean.InsuranceContentBean> list;
    private ViewHolder viewHolder;
    private LayoutInflater mInflater;

    public PolicyTypeAdapter(Context context, List<Policy.ResultBean.InsuranceContentBean> list) {
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the layout_ attributes on the XML root are ignored.
            convertView = mInflater.inflate(R.layout.item_insurance_content, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled view already carries its holder, so no new injection is needed.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each row's three texts come straight from the item's getters, without formatting.
        viewHolder.txt_insurance_content_name.setText(list.get(position).getInsuranceContentName());
        viewHolder.txt_insurance_content_coverage.setText(list.get(position).getCoverage());
        viewHolder.txt_insurance_content_detail.setText(list.get(position).getInsuranceContentDetail());
        return convertView;
    }

    private class ViewHolder {
        //保障项目
        @ViewInject(R.id.txt_insurance_content_name)
        private TextView txt_insurance_content_name;
        //保额
        @ViewInject(R.id.txt_insurance_content_coverage)
        private TextView txt_insurance_content_coverage;
        //说明
        @ViewInject(R.id.txt_insurance_content_detail)
        private TextView txt_insurance_content_detail;
    }
}

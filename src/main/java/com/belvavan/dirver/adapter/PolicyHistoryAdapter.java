/*
 * Renders past policies as rows, each showing name, underwriter, period, a fixed state label and
 * the policy's coverage item names joined into one line. getView inflates item_policy only when no
 * recycled view is offered, injects its TextViews into a ViewHolder through xUtils and stores the
 * holder as the view's tag, so recycled views skip the lookup.
 */
package com.belvavan.dirver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvavan.dirver.R;
import com.belvavan.dirver.view.mine.guarantee.PolicyHistoryActivityAble;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PolicyHistoryAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<Policy.ResultBean> list = null;
    /**
     * Shared field, reassigned on every getView call to the holder of the row being bound.
     */
    private ViewHolder viewHolder;

    public PolicyHistoryAdapter(Context context, List<Policy.ResultBean> list, PolicyHistoryActivityAble policyHistoryActivityAble) {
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
            // Inflated with a null parent, so the layout_ attributes on the XML root are not
            // applied.
            convertView = mInflater.inflate(R.layout.item_policy, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Stays empty when the policy has no coverage items.
        String content = "";
        // Every row gets the same fixed state text, whatever the policy's data.
        viewHolder.tv_policy_state.setText("已过期");
        viewHolder.txt_policy_name_item.setText(list.get(position).getName());
        viewHolder.txt_policy_agent_item.setText(list.get(position).getUnderwriter());
        // Joins the item names with " | ": names A, B, C give "A | B | C", and a single item gives
        // just its name.
        for (int i = 0; i < list.get(position).getInsuranceContent().size(); i++) {
            if (i == 0) {
                content = list.get(position).getInsuranceContent().get(i).getInsuranceContentName();
            } else {
                content = content + " | " + list.get(position).getInsuranceContent().get(i).getInsuranceContentName();
            }
        }
        viewHolder.txt_policy_subtitle_item.setText(content);
        viewHolder.txt_policy_time_item.setText("期限：" + list.get(position).getInsurancePeriod());
        return convertView;
    }

    private class ViewHolder {
        @ViewInject(R.id.txt_policy_name_item)
        private TextView txt_policy_name_item;
        @ViewInject(R.id.txt_policy_subtitle_item)
        private TextView txt_policy_subtitle_item;
        @ViewInject(R.id.txt_policy_agent_item)
        private TextView txt_policy_agent_item;
        @ViewInject(R.id.txt_policy_time_item)
        private TextView txt_policy_time_item;
        @ViewInject(R.id.tv_policy_state)
        private TextView tv_policy_state;
    }
}

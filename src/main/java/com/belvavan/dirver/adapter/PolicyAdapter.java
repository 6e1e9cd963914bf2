/*
 * Lists policy records followed by one fixed row that opens the policy history. The adapter
 * reports two view types, so the list widget recycles normal rows and the trailing row separately.
 * That is what lets getView cast a recycled view's tag to the holder for its type. A normal row
 * shows a state label, the name, the underwriter, the joined names of the covered items and the
 * period. The trailing row only sets a click that calls PolicyActivityAble to open the history.
 */
package com.belvavan.dirver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvavan.dirver.R;
import com.belvavan.dirver.view.mine.guarantee.PolicyActivityAble;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PolicyAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private PolicyActivityAble policyActivityAble;
    private List<Policy.ResultBean> list = null;
    private Context context;
    /**
     * View type ids. They must stay within 0 to getViewTypeCount()-1, because the list widget uses
     * them as indexes for its per-type recycle pools.
     */
    final private int TYPE_1 = 0;
    final private int TYPE_2 = 1;

    public PolicyAdapter(Context context, List<Policy.ResultBean> list, PolicyActivityAble policyActivityAble) {
        this.policyActivityAble = policyActivityAble;
        this.list = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }


    // one extra row at the end for the "history policy" entry
    @Override
    public int getCount() {
        return list.size() + 1;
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
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position equal to list.size(), the extra one that getCount adds, is the history
        // row. For example, with three policies, positions 0-2 are TYPE_1 and position 3 is
        // TYPE_2.
        return list.size() != position ? TYPE_1 : TYPE_2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // Inflate and inject a holder only for a new view. A recycled view already carries a
        // holder of the same type in its tag, because recycling is kept separate per type.
        if (convertView == null) {
            switch (type) {
                case TYPE_1:
                    convertView = mInflater.inflate(R.layout.item_policy, null);
                    viewHolder1 = new ViewHolder1();
                    x.view().inject(viewHolder1, convertView);
                    convertView.setTag(viewHolder1);
                    break;
                case TYPE_2:
                    convertView = mInflater.inflate(R.layout.item_policy_more, null);
                    viewHolder2 = new ViewHolder2();
                    x.view().inject(viewHolder2, convertView);
                    convertView.setTag(viewHolder2);
                    break;
            }
        } else {
            switch (type) {
                case TYPE_1:
                    viewHolder1 = (ViewHolder1) convertView.getTag();
                    break;
                case TYPE_2:
                    viewHolder2 = (ViewHolder2) convertView.getTag();
                    break;
            }
        }
        switch (type) {
            case TYPE_1:
                String content = "";

                // Any state other than "0" shows the second label. getState must not return null
                // here.
                if (list.get(position).getState().equals("0")){
                    viewHolder1.tv_policy_state.setText("出单中");
                }else {
                    viewHolder1.tv_policy_state.setText("保险中");
                }
                viewHolder1.txt_policy_name_item.setText(list.get(position).getName());
                viewHolder1.txt_policy_agent_item.setText(list.get(position).getUnderwriter());

                // Joins the covered-item names with " | ". Names A, B and C give "A | B | C", a
                // single name gives just that name, and an empty list leaves the subtitle empty.
                for (int i = 0; i < list.get(position).getInsuranceContent().size(); i++){
                    if (i == 0){
                        content = list.get(position).getInsuranceContent().get(i).getInsuranceContentName();
                    }else {
                        content = content + " | " +  list.get(position).getInsuranceContent().get(i).getInsuranceContentName() ;
                    }
                }
                viewHolder1.txt_policy_subtitle_item.setText(content);
                viewHolder1.txt_policy_time_item.setText("期限：" + list.get(position).getInsurancePeriod());
                break;
            case TYPE_2:
                // The listener is set again on every bind and replaces the previous one, so a
                // recycled history row always calls the current callback.
                viewHolder2.rela_history_policy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        policyActivityAble.startHistoryPolicy();
                    }
                });
                break;
        }

        return convertView;
    }

    /**
     * Holders for the row bound most recently, one per type. Each getView call reassigns the one
     * for its row's type.
     */
    private ViewHolder1 viewHolder1;
    private ViewHolder2 viewHolder2;

    private class ViewHolder1 {
        @ViewInject(R.id.img_policy_img_item)
        private ImageView img_policy_img_item;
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

    private class ViewHolder2 {
        @ViewInject(R.id.rela_history_policy)
        private RelativeLayout rela_history_policy;

    }
}

/*
 * Binds a list of task records to rows of the item_my_task layout. getView inflates a row only
 * once and lets xUtils fill a ViewHolder from its @ViewInject annotations. It keeps that holder in
 * the row's tag, so a recycled row skips the lookup. Each bind first blanks the optional text
 * fields and the status background. It then copies only the non-empty values from the record and
 * picks a status icon from the record's state code.
 */
package com.belvavan.dirver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.MyTaskinfo;
import com.belvavan.dirver.view.MyTaskActivityAble;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MyTaskAdapter extends BaseAdapter {
    /**
     * Backing list, held by reference. getCount and getView read it directly, so a caller that
     * changes it has to notify the adapter itself.
     */
    private List<MyTaskinfo.ResultBean> list;
    private Context context;
    /**
     * Holds the holder of the row bound most recently. Each row's own holder lives in its view's
     * tag, so this field only has meaning inside a single getView call.
     */
    private ViewHolder viewHolder;
    private MyTaskActivityAble myTaskActivityAble;
    private int positionPu = -1;

    public MyTaskAdapter(Context context, List<MyTaskinfo.ResultBean> list, MyTaskActivityAble myTaskActivityAble) {
        this.context = context;
        this.list = list;
        this.myTaskActivityAble = myTaskActivityAble;
    }

    public void setTrue(int position) {
        positionPu = position;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_my_task, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Blank every optional field first. A recycled row still shows the previous record's text
        // and icon, and the checks below only write non-empty values, so without this reset stale
        // data would stay visible.
        viewHolder.txt_mytask_starting.setText("");
        viewHolder.txt_mytask_stoping.setText("");
        viewHolder.tv_time_found.setText("");
        viewHolder.mytask_time_list.setText("");
        viewHolder.mytask_address_list.setText("");
        viewHolder.txt_publishresources_item.setBackgroundResource(0);

        if (!TextUtils.isEmpty(list.get(position).getStartingcode())) {
            viewHolder.txt_mytask_starting.setText(list.get(position).getStartingcode());
        }
        if (!TextUtils.isEmpty(list.get(position).getStopingcode())) {
            viewHolder.txt_mytask_stoping.setText(list.get(position).getStopingcode());
        }
        if (!TextUtils.isEmpty(list.get(position).getCreateDate())) {
            viewHolder.tv_time_found.setText(list.get(position).getCreateDate());
        }
        // The goods line is written on every bind as name/loading, so it needs no reset above. For
        // example, name X and loading 10 give X/10.
        viewHolder.mytask_goods_list.setText(list.get(position).getTruckgoname() + "/" + list.get(position).getLoading());
        if (!TextUtils.isEmpty(list.get(position).getLoadtime())) {
            viewHolder.mytask_time_list.setText(list.get(position).getLoadtime());
        }
        if (!TextUtils.isEmpty(list.get(position).getStarting())) {
            viewHolder.mytask_address_list.setText(list.get(position).getStarting());
        }

        // The state code picks the status icon. "2" and "9" each have their own image, and any
        // other non-empty code gets the third. An empty or null state keeps the background cleared
        // above.
        if (!TextUtils.isEmpty(list.get(position).getState())) {

            if (list.get(position).getState().equals("2")) {
                viewHolder.txt_publishresources_item.setBackgroundResource(R.mipmap.icon_renwu_yizhuanghuo);
            } else if (list.get(position).getState().equals("9")) {
                viewHolder.txt_publishresources_item.setBackgroundResource(R.mipmap.icon_renwu_weisongda);

            } else {
                viewHolder.txt_publishresources_item.setBackgroundResource(R.mipmap.icon_renwu_yisongda);

            }

        }
        return convertView;
    }

    private class ViewHolder {
        /**
         * These fields are filled by x.view().inject from the ids in item_my_task when the row is
         * first inflated.
         */
        @ViewInject(R.id.txt_mytask_stoping)
        private TextView txt_mytask_stoping;
        @ViewInject(R.id.txt_mytask_starting)
        private TextView txt_mytask_starting;
        @ViewInject(R.id.tv_time_found)
        private TextView tv_time_found;
        @ViewInject(R.id.txt_publishresources_item)
        private TextView txt_publishresources_item;

        @ViewInject(R.id.mytask_goods_list)
        private TextView mytask_goods_list;
        @ViewInject(R.id.mytask_time_list)
        private TextView mytask_time_list;
        @ViewInject(R.id.mytask_address_list)
        private TextView mytask_address_list;

    }
}

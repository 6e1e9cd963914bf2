/*
 * Binds temporary request records to rows. Each row shows a time, the request text, an amount, a
 * title chosen by the category code and an audit icon chosen by the state code. Each bind first
 * clears the time, text, title and icon, then writes only the fields that are non-empty. The
 * holder is created and injected once per inflated view and kept in that view's tag.
 */
package com.belvavan.dirver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.TemporaryInfo;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TemporaryReferendumAdapter extends BaseAdapter {
    private List<TemporaryInfo.ResultBean> list;
    private Context context;
    private ViewHolder viewHolder;

    public TemporaryReferendumAdapter(Context context, List<TemporaryInfo.ResultBean> list) {
        this.context = context;
        this.list = list;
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
            convertView = View.inflate(context, R.layout.temporaryadapter, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Reset before the conditional writes below. Without it, a record with an empty field
        // would show the previous record's value in a reused view.
        viewHolder.tv_time.setText("");
        viewHolder.tv_info.setText("");
        viewHolder.tv_titel.setText("");
        viewHolder.iv_audit.setBackgroundResource(0);
        if (!TextUtils.isEmpty(list.get(position).getTime())) {
            viewHolder.tv_time.setText(list.get(position).getTime());
        }
        if (!TextUtils.isEmpty(list.get(position).getBegcontent())) {
            viewHolder.tv_info.setText(list.get(position).getBegcontent());
        }
        // The checked string already contains the suffix, so it is never empty and the amount is
        // written on every bind. That is why tv_money needs no reset above.
        if (!TextUtils.isEmpty(list.get(position).getMoney()+"元")) {
            viewHolder.tv_money.setText(list.get(position).getMoney()+"元");
        }
        // Category codes "0" to "3" each map to a specific request title, and any other non-empty
        // code gets the generic title. An empty category leaves the title cleared by the reset.
        if (!TextUtils.isEmpty(list.get(position).getCategory())) {
            String category=list.get(position).getCategory();
            if (category.equals("0")){
                viewHolder.tv_titel.setText("维修请示");
            }
            else  if (category.equals("1")){
                viewHolder.tv_titel.setText("加油请示");
            }
            else if (category.equals("2")){
                viewHolder.tv_titel.setText("罚款请示");
            }
            else if (category.equals("3")){
                viewHolder.tv_titel.setText("事故处理请示");
            }
            else {
                viewHolder.tv_titel.setText("其他请示");
            }

        }
//        state 0.未审核  1.同意  2.不同意
        if (!TextUtils.isEmpty(list.get(position).getState())){

           // A state outside 0-2 matches no branch, so the icon stays cleared by the reset above.
           if (list.get(position).getState().equals("0")){
               viewHolder.iv_audit.setBackgroundResource(R.mipmap.icon_linshishixiang_weishenhe);
           }else if (list.get(position).getState().equals("1")){
               viewHolder.iv_audit.setBackgroundResource(R.mipmap.icon_linshishixiang_tongyi);

           }else  if (list.get(position).getState().equals("2")){
               viewHolder.iv_audit.setBackgroundResource(R.mipmap.icon_linshishixiang_butongyi);

           }
        }

        return convertView;

    }

    private class ViewHolder {
        @ViewInject(R.id.tv_time)  //时间
        private TextView tv_time;
        @ViewInject(R.id.tv_info)   //请示内容
        private TextView tv_info;
        @ViewInject(R.id.tv_titel) //标题title
        private TextView tv_titel;
        @ViewInject(R.id.tv_money) //金额
        private TextView tv_money;
        /**
         * Declared as a TextView, but only its background is used, to show the image chosen by the
         * state code.
         */
        @ViewInject(R.id.iv_audit) //是否审核
        private TextView iv_audit;
    }
}

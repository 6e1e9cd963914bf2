/*
 * Lists payment methods for an order and marks one of them as selected. With source true it shows
 * two rows for external payment services. With source false it shows three rows: the wallet first
 * with its recommendation badge, then the two services. getView binds each row's icon and texts
 * through setResource, then draws the selected or unselected marker by comparing the row with the
 * index given to setPostition.
 */
package com.belvavan.dirver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvavan.dirver.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MyOrderPayAdapter extends BaseAdapter {


    private Context context;
    private LayoutInflater mInflater;
    /**
     * Overwritten on every getView call, so it only refers to the row last bound.
     */
    private ViewHolder viewHolder;
    /**
     * Selected row index; it starts at 0, so the first method is marked before any choice is made.
     */
    private int position = 0;
    private boolean source;//true  微信、支付宝    false  另含钱包

    public MyOrderPayAdapter(Context context, boolean source) {

        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.source = source;
        // The row count follows source: 2 without the wallet row, 3 with it. The field initializer
        // below runs before this body, so this value is the one kept.
        number = source ? 2 : 3;
    }

    /**
     * Only stores the index; the marker moves once rows are bound again, for example after
     * notifyDataSetChanged.
     */
    public void setPostition(int position) {
        this.position = position;
    }

    int number = 0;

    @Override
    public int getCount() {
        return number;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no data object; their content is fixed per position in setResource.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_myorder_pay, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else viewHolder = (ViewHolder) convertView.getTag();

        setResource(position, viewHolder);

        // The field position is the selection and the parameter is the row being drawn; the field
        // is read through this because the parameter shadows it.
        if (this.position == position) {
            viewHolder.txt_myorderpay_select.setBackgroundResource(R.mipmap.icon_selectgoods_true);
        } else {
            viewHolder.txt_myorderpay_select.setBackgroundResource(R.mipmap.icon_selectgoods_false);
        }

        return convertView;
    }


    /**
     * Row content depends on both source and position, because the wallet row pushes the two
     * services down by one. Every case sets the badge visibility, so a recycled row never keeps
     * the badge shown for the wallet row.
     */
    private void setResource(int position, ViewHolder viewHolder) {

        if (source) {
            switch (position) {
                case 0:
                    viewHolder.img_myorderpay_method.setBackgroundResource(R.mipmap.icon_pay_wechat);
                    viewHolder.txt_myorderpay_method.setText("微信支付");
                    viewHolder.txt_myorderpay_paper.setText("亿万用户的选择,更快更安全");
                    viewHolder.txt_myorderpay_tuijian.setVisibility(View.GONE);
                    break;
                case 1:
                    viewHolder.img_myorderpay_method.setBackgroundResource(R.mipmap.icon_pay_treasure);
                    viewHolder.txt_myorderpay_method.setText("支付宝");
                    viewHolder.txt_myorderpay_paper.setText("数亿用户都在用,安全可托付");
                    viewHolder.txt_myorderpay_tuijian.setVisibility(View.GONE);
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    viewHolder.img_myorderpay_method.setBackgroundResource(R.mipmap.icon_pay_mywallet);
                    viewHolder.txt_myorderpay_method.setText("我的钱包");
                    viewHolder.txt_myorderpay_paper.setText("方便,快捷");
                    viewHolder.txt_myorderpay_tuijian.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    viewHolder.img_myorderpay_method.setBackgroundResource(R.mipmap.icon_pay_wechat);
                    viewHolder.txt_myorderpay_method.setText("微信支付");
                    viewHolder.txt_myorderpay_paper.setText("亿万用户的选择,更快更安全");
                    viewHolder.txt_myorderpay_tuijian.setVisibility(View.GONE);
                    break;
                case 2:
                    viewHolder.img_myorderpay_method.setBackgroundResource(R.mipmap.icon_pay_treasure);
                    viewHolder.txt_myorderpay_method.setText("支付宝");
                    viewHolder.txt_myorderpay_paper.setText("数亿用户都在用,安全可托付");
                    viewHolder.txt_myorderpay_tuijian.setVisibility(View.GONE);
                    break;
            }
        }

    }

    private class ViewHolder {
        @ViewInject(R.id.txt_myorderpay_tuijian)
        private TextView txt_myorderpay_tuijian;
        @ViewInject(R.id.txt_myorderpay_select)
        private TextView txt_myorderpay_select;
        @ViewInject(R.id.txt_myorderpay_paper)
        private TextView txt_myorderpay_paper;
        @ViewInject(R.id.txt_myorderpay_method)
        private TextView txt_myorderpay_method;
        @ViewInject(R.id.img_myorderpay_method)
        private ImageView img_myorderpay_method;

    }

}

/*
 * Shows insurance products as rows, one per entry, reusing inflated rows through a ViewHolder kept
 * in the row's tag. Each row gets the name, the underwriter, a starting price, and a subtitle made
 * by joining the entry's insurance content names with " | ".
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
import com.belvavan.dirver.entity.Guarantee;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GuaranteeAdapter extends BaseAdapter {
    private List<Guarantee.ResultBean> list;
    private Context context;
    private ViewHolder viewHolder;
    private LayoutInflater mInflater;

    public GuaranteeAdapter(Context context, List<Guarantee.ResultBean> list) {
        this.list = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One row per product.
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
            //加载布局为一个视图
            convertView = mInflater.inflate(R.layout.item_guarantee, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Reset for every row so a reused row never shows another entry's subtitle; with no
        // content names it stays empty.
        String content = "";
        viewHolder.txt_guarantee_name.setText(list.get(position).getName());
        viewHolder.txt_guarantee_agent.setText(list.get(position).getUnderwriter());
        // Keeps only the part before the first "/" and appends 起, so "80/day" becomes "80起";
        // without a slash the whole price is kept.
        viewHolder.txt_guarantee_money.setText(list.get(position).getUnitPrice().split("/")[0] + "起");
        for (int i = 0; i < list.get(position).getInsuranceContent().size(); i++) {

            // The first name gets no separator, so names A, B and C give "A | B | C".
            if (i == 0) {
                content= list.get(position).getInsuranceContent().get(i).getInsuranceContentName();
            } else {
                content=content + " | " + list.get(position).getInsuranceContent().get(i).getInsuranceContentName();
            }
        }
        viewHolder.txt_guarantee_subtitle.setText(content);


        return convertView;
    }

    /**
     * Fields found once per inflated row by xUtils through their ids.
     */
    private class ViewHolder {
        //保险名字
        @ViewInject(R.id.txt_guarantee_name)
        private TextView txt_guarantee_name;
        //代理方名字
        @ViewInject(R.id.txt_guarantee_agent)
        private TextView txt_guarantee_agent;
        //副标题
        @ViewInject(R.id.txt_guarantee_subtitle)
        private TextView txt_guarantee_subtitle;
        //最小金额
        @ViewInject(R.id.txt_guarantee_money)
        private TextView txt_guarantee_money;
        //代理方logo
        @ViewInject(R.id.img_guarantee_logo)
        private ImageView img_guarantee_logo;

    }

}

/*
 * Shows a list of bill entries as rows, one row per entry. getView inflates item_billdetail only
 * when no row is offered for reuse, lets xUtils fill a ViewHolder's annotated fields from it and
 * keeps the holder in the row's tag, so reused rows skip the lookups. Each row then gets its date
 * and time. The money source code picks the label, icon, color and sign of the amount: codes 1, 6
 * and 8 show a plus amount, and codes 2, 3, 4, 5 and 7 a minus one.
 */
package com.belvavan.dirver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.BillDetail;
import com.belvavan.dirver.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BillDetailAdapter extends BaseAdapter {
    /**
     * Rows read the caller's list itself, which the constructor stores in place of this empty one.
     */
    private List<BillDetail.ResultBean> list = new ArrayList<>();
    private Context context;
    /**
     * Reassigned at the start of every getView call and used only within that call.
     */
    private ViewHolder viewHolder;
    private LayoutInflater mInflater;

    public BillDetailAdapter(Context context, List<BillDetail.ResultBean> list) {
        this.list = list;
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One row per bill entry.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an entry's id changes if entries before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means no row can be reused, so a new one is inflated.
        if (convertView == null) {
            //加载布局为一个视图
            convertView = mInflater.inflate(R.layout.item_billdetail, null);
            viewHolder = new ViewHolder();
            // xUtils sets every @ViewInject field of the holder to the view with that id inside
            // the new row.
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Null or empty values clear the text, so a reused row never keeps the previous entry's
        // date; the time below works the same way.
        if (!TextUtils.isEmpty(list.get(position).getDate())) {
            viewHolder.txt_billdetail_date.setText(list.get(position).getDate());//日期
        } else {
            viewHolder.txt_billdetail_date.setText("");
        }

        if (!TextUtils.isEmpty(list.get(position).getTime())) {
            viewHolder.txt_billdetail_time.setText(list.get(position).getTime());//时间
        } else {
            viewHolder.txt_billdetail_time.setText("");
        }

        if (!TextUtils.isEmpty(list.get(position).getMoneySource())) {
            //类型 1充值，2提现，3消费，4司机互助，5、7支付运费，6、8运费
            String type = list.get(position).getMoneySource();

            // Each matched group sets both colors, the icon and the sign; for example, code 2 with
            // a trade money of 50 shows the withdraw label and "-" followed by
            // NumberUtils.getMoneyTypeCasts(50).
            if (type.equals("1")) {
                viewHolder.txt_billdetail_type.setTextColor(context.getResources().getColor(R.color.TopUpColor));
                viewHolder.txt_billdetail_trademoney.setTextColor(context.getResources().getColor(R.color.TopUpColor));
                viewHolder.img_billdetail_type.setBackgroundResource(R.mipmap.def_billdetail_chongzhi);
                viewHolder.txt_billdetail_type.setText("充值");
                if (!TextUtils.isEmpty("" + list.get(position).getTradeMoney())) {
                    viewHolder.txt_billdetail_trademoney.setText("+" + NumberUtils.getMoneyTypeCasts(list.get(position).getTradeMoney()));
                }

            } else if (type.equals("2")) {
                viewHolder.txt_billdetail_type.setTextColor(context.getResources().getColor(R.color.WithdrawColor));
                viewHolder.txt_billdetail_trademoney.setTextColor(context.getResources().getColor(R.color.WithdrawColor));
                viewHolder.img_billdetail_type.setBackgroundResource(R.mipmap.def_billdetail_tixian);
                viewHolder.txt_billdetail_type.setText("提现");
                if (!TextUtils.isEmpty("" + list.get(position).getTradeMoney())) {
                    viewHolder.txt_billdetail_trademoney.setText("-" + NumberUtils.getMoneyTypeCasts(list.get(position).getTradeMoney()));
                }

            } else if (type.equals("3") || type.equals("4") || type.equals("5") || type.equals("7")) {
                viewHolder.txt_billdetail_type.setTextColor(context.getResources().getColor(R.color.ComeColor));
                viewHolder.txt_billdetail_trademoney.setTextColor(context.getResources().getColor(R.color.ComeColor));
                viewHolder.img_billdetail_type.setBackgroundResource(R.mipmap.def_billdetail_chu);
                if (!TextUtils.isEmpty("" + list.get(position).getTradeMoney())) {
                    viewHolder.txt_billdetail_trademoney.setText("-" + NumberUtils.getMoneyTypeCasts(list.get(position).getTradeMoney()));
                }
                if (type.equals("3")) {
                    viewHolder.txt_billdetail_type.setText("消费");
                } else if (type.equals("4")) {
                    viewHolder.txt_billdetail_type.setText("司机互助");
                } else {
                    viewHolder.txt_billdetail_type.setText("支付运费");
                }

            } else if (type.equals("6") || type.equals("8")) {
                viewHolder.txt_billdetail_type.setTextColor(context.getResources().getColor(R.color.EnterColor));
                viewHolder.txt_billdetail_trademoney.setTextColor(context.getResources().getColor(R.color.EnterColor));
                viewHolder.img_billdetail_type.setBackgroundResource(R.mipmap.def_billdetail_ru);
                viewHolder.txt_billdetail_type.setText("运费");
                if (!TextUtils.isEmpty("" + list.get(position).getTradeMoney())) {
                    viewHolder.txt_billdetail_trademoney.setText("+" + NumberUtils.getMoneyTypeCasts(list.get(position).getTradeMoney()));
                }
            }

        }

        if (!TextUtils.isEmpty("" + list.get(position).getBalance())) {
        }


        return convertView;
    }

    /**
     * Holds the row's views, found once per inflated row and reused through the tag.
     */
    private class ViewHolder {
        @ViewInject(R.id.txt_billdetail_date)
        private TextView txt_billdetail_date;//日期
        @ViewInject(R.id.txt_billdetail_time)
        private TextView txt_billdetail_time;//时间
        @ViewInject(R.id.img_billdetail_type)
        private ImageView img_billdetail_type;//类型图片
        @ViewInject(R.id.txt_billdetail_type)
        private TextView txt_billdetail_type;//账单类型
        @ViewInject(R.id.txt_billdetail_trademoney)
        private TextView txt_billdetail_trademoney;//交易金额
        @ViewInject(R.id.txt_billdetail_balance)
        private TextView txt_billdetail_balance;//余额

    }
}

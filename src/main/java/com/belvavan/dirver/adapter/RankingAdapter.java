/*
 * Renders ranking entries as rows showing the rank number, the name, the points with a suffix and
 * a level image derived from the points. The rank number uses a custom font that the constructor
 * loads once from assets. Text colours depend on the row's position: each of the first three
 * positions gives the rank number its own colour, and every later row gets a shared colour. Rows
 * are recycled through a ViewHolder kept in each view's tag.
 */
package com.belvavan.dirver.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.Ranking;
import com.belvavan.dirver.utils.NumberUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RankingAdapter extends BaseAdapter {
    private List<Ranking.ResultBean.RankingPointsBean> list;
    private Context context;
    private ViewHolder viewHolder;
    private Typeface mtypeface;
    private LayoutInflater mInflater;

    /**
     * Takes a raw List. Every element must be a RankingPointsBean, because getView calls its
     * getters through the typed field, and an element of another type fails there with a
     * ClassCastException.
     */
    public RankingAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
        // Loads the font once here rather than once per row. The same Typeface is applied to every
        // rank number in getView.
        mtypeface = Typeface.createFromAsset(context.getAssets(), "STHUPO.TTF");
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
            convertView = mInflater.inflate(R.layout.item_ranking_list, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.txt_ranking_number_item.setTypeface(mtypeface);
        // getSort is shown as the rank, while the colours below follow the list position. The two
        // agree only when the list is in rank order.
        viewHolder.txt_ranking_number_item.setText(list.get(position).getSort() + "");
        viewHolder.txt_ranking_name_item.setText(list.get(position).getName());
        viewHolder.txt_ranking_fen_item.setText(list.get(position).getMypoint() + "分");
        // NumberUtils.getLevel turns the points into the image resource shown as the level badge.
        viewHolder.img_ranking_dengji_item.setImageResource(NumberUtils.getLevel(list.get(position).getMypoint()));
        // Both colours are set on every bind in both branches, so a row recycled from the top
        // three never keeps its colour further down. Position 5, for example, takes the shared
        // remaining colour.
        if (position >= 3) {
            viewHolder.txt_ranking_fen_item.setTextColor(context.getResources().getColor(R.color.ListRemainingTextColor));
            viewHolder.txt_ranking_number_item.setTextColor(context.getResources().getColor(R.color.ListRemainingTextColor));
        } else {
            // Positions 0-2 each give the rank number its own colour, while the points text uses
            // ListFistTextColor in all three.
            switch (position) {
                case 0:
                    viewHolder.txt_ranking_number_item.setTextColor(context.getResources().getColor(R.color.ListFistTextColor));
                    viewHolder.txt_ranking_fen_item.setTextColor(context.getResources().getColor(R.color.ListFistTextColor));
                    break;
                case 1:
                    viewHolder.txt_ranking_number_item.setTextColor(context.getResources().getColor(R.color.ListSecondTextColor));
                    viewHolder.txt_ranking_fen_item.setTextColor(context.getResources().getColor(R.color.ListFistTextColor));
                    break;
                case 2:
                    viewHolder.txt_ranking_number_item.setTextColor(context.getResources().getColor(R.color.ListThridTextColor));
                    viewHolder.txt_ranking_fen_item.setTextColor(context.getResources().getColor(R.color.ListFistTextColor));
                    break;
            }
        }
        return convertView;
    }

    private class ViewHolder {
        @ViewInject(R.id.img_ranking_dengji_item)
        private ImageView img_ranking_dengji_item;
        @ViewInject(R.id.img_ranking_touxiang_item)
        private ImageView img_ranking_touxiang_item;
        @ViewInject(R.id.txt_ranking_number_item)
        private TextView txt_ranking_number_item;
        @ViewInject(R.id.txt_ranking_name_item)
        private TextView txt_ranking_name_item;
        @ViewInject(R.id.txt_ranking_fen_item)
        private TextView txt_ranking_fen_item;

    }
}

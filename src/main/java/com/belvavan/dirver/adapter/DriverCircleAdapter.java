/*
 * Shows a single feed row whose picture grid is filled from a list of image URLs. getView inflates
 * item_drivercircle when no row is offered for reuse, injects its views into a ViewHolder, and
 * then wires the grid and the buttons. Tapping a grid cell opens ImagePagerActivity with the whole
 * URL list and the tapped index. The like counter and its toggle state live in adapter fields
 * rather than per row, and the share and comment counts are only displayed.
 */
package com.belvavan.dirver.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvavan.dirver.R;
import com.belvavan.dirver.view.controls.CollapsibleTextView;
import com.belvavan.dirver.view.controls.NoScrollGridView;
import com.belvavan.dirver.view.controls.photolook.ImagePagerActivity;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class DriverCircleAdapter extends BaseAdapter {
    /**
     * Image URLs for the grid; the same list is handed to the pager on a tap.
     */
    private ArrayList<String> list;
    private Context context;
    private LayoutInflater mInflater;
    private ViewHolder viewHolder;

    public DriverCircleAdapter(Context context, ArrayList<String> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);

    }

    /**
     * Counts start at 0 and are kept by the adapter, so they survive getView calls; in this code
     * only the like count changes.
     */
    private int dianzan = 0;
    private int pinglun = 0;
    private int fenxiang = 0;
    /**
     * True while the like is on; each tap flips it together with the count.
     */
    private boolean isDianzan = false;

    @Override
    public int getCount() {
        // Always one row, whatever the list size.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // Only position 0 is asked for, since there is one row, and that needs the list to hold at
        // least one URL.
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
            convertView = mInflater.inflate(R.layout.item_drivercircle, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A final local is needed so the anonymous listener can capture the list.
        final ArrayList<String> imageUrls = list;

        // A new grid adapter is set on every getView call.
        viewHolder.NoScrollGridView.setAdapter(new NoScrollGridAdapter(context, list));
        //GridView 点击
        viewHolder.NoScrollGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This position is the grid cell's index, not the row's, and becomes the pager's
                // start index.
                imageBrower(position, imageUrls);
            }
        });

        //点赞
        viewHolder.linear_drivercircle_dianzan_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the like: starting from 0, one tap makes it 1 with the highlighted icon
                // and color, and a second tap returns it to 0 with the normal ones.
                if (isDianzan) {
                    dianzan = dianzan - 1;
                    isDianzan = false;
                    // Updates go through the viewHolder field as set by the latest getView call,
                    // which with one row is this row's holder.
                    viewHolder.img_drivercircle_dianzan_item.setBackgroundResource(R.mipmap.seg_sijiquan_zan_nor);
                    viewHolder.txt_drivercircle_dianzan_item.setTextColor(context.getResources().getColor(R.color.DriverTextColorNor));
                    viewHolder.txt_drivercircle_dianzan_item.setText("" + dianzan);

                } else {
                    dianzan = dianzan + 1;
                    isDianzan = true;
                    viewHolder.img_drivercircle_dianzan_item.setBackgroundResource(R.mipmap.seg_sijiquan_zan_hl);
                    viewHolder.txt_drivercircle_dianzan_item.setTextColor(context.getResources().getColor(R.color.DriverTextColorHl));
                    viewHolder.txt_drivercircle_dianzan_item.setText("" + dianzan);
                }

            }
        });
        //分享
        viewHolder.txt_drivercircle_fenxiang_item.setText("" + fenxiang);
        viewHolder.img_drivercircle_fenxiang_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //评论
        viewHolder.txt_drivercircle_pinglun_item.setText("" + pinglun);
        viewHolder.img_drivercircle_pinglun_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return convertView;
    }

    /**
     * Sends the URL list under image_urls and the index under image_index; no new-task flag is
     * added, so the context has to be an Activity for the start to succeed.
     */
    protected void imageBrower(int position, ArrayList<String> urls2) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls2);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }

    private class ViewHolder {
        //伸缩TextView
        @ViewInject(R.id.txt_coll_textview)
        private CollapsibleTextView txt_coll_textview;
        //图片
        @ViewInject(R.id.gv_photo_item)
        private NoScrollGridView NoScrollGridView;
        //点赞
        @ViewInject(R.id.linear_drivercircle_dianzan_item)
        private LinearLayout linear_drivercircle_dianzan_item;
        @ViewInject(R.id.img_drivercircle_dianzan_item)
        private ImageView img_drivercircle_dianzan_item;
        @ViewInject(R.id.txt_drivercircle_dianzan_item)
        private TextView txt_drivercircle_dianzan_item;
        //分享
        @ViewInject(R.id.linear_drivercircle_fenxiang_item)
        private LinearLayout linear_drivercircle_fenxiang_item;
        @ViewInject(R.id.img_drivercircle_fenxiang_item)
        private ImageView img_drivercircle_fenxiang_item;
        @ViewInject(R.id.txt_drivercircle_fenxiang_item)
        private TextView txt_drivercircle_fenxiang_item;
        //评论
        @ViewInject(R.id.linear_drivercircle_pinglun_item)
        private LinearLayout linear_drivercircle_pinglun_item;
        @ViewInject(R.id.img_drivercircle_pinglun_item)
        private ImageView img_drivercircle_pinglun_item;
        @ViewInject(R.id.txt_drivercircle_pinglun_item)
        private TextView txt_drivercircle_pinglun_item;

    }
}

/*
 * Shows message center entries as rows, one per entry, reusing inflated rows through a ViewHolder
 * kept in the row's tag. getView fills the time, text and sender name, clearing each when its
 * value is null or empty. It loads the avatar from the server path plus the entry's head path. It
 * then uses the operation type code to set the category label, the title and the avatar
 * background.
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
import com.belvavan.dirver.entity.MessageCenter;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MessageCenterAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list, read directly by every row.
     */
    private List<MessageCenter.ResultBean> list;
    private ViewHolder viewHolder;
    private LayoutInflater mInflater;

    public MessageCenterAdapter(Context context, List<MessageCenter.ResultBean> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // One row per message.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the row id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Inflates and injects only when no row is offered for reuse; otherwise the holder comes
        // back from the tag.
        if (convertView == null) {
            //加载布局为一个视图
            convertView = mInflater.inflate(R.layout.item_messagecenter, null);
            viewHolder = new ViewHolder();
            x.view().inject(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Clearing on empty values keeps a reused row from showing the previous entry's text.
        if (!TextUtils.isEmpty(list.get(position).getTime())) {
            viewHolder.txt_messagecenter_time.setText(list.get(position).getTime());
        } else {
            viewHolder.txt_messagecenter_time.setText("");
        }
        if (!TextUtils.isEmpty(list.get(position).getNews())) {
            viewHolder.txt_messagecenter_message.setText(list.get(position).getNews());
        } else {
            viewHolder.txt_messagecenter_message.setText("");
        }
        if (!TextUtils.isEmpty(list.get(position).getName())) {
            viewHolder.txt_messagecenter_name.setText(list.get(position).getName());
        } else {
            viewHolder.txt_messagecenter_name.setText("");
        }


        // xUtils loads the avatar from the server_path string resource followed by the entry's
        // head path, such as that root plus "a.png"; the picture goes into the image itself, while
        // the type branch below only sets its background.
        x.image().bind(viewHolder.img_messagecenter_head, context.getResources().getString(R.string.server_path)+list.get(position).getHead());
        // Codes 1 to 5 each set a category label and a title; any other code, or an empty one,
        // leaves these views as they were.
        if (!TextUtils.isEmpty(list.get(position).getOperationType())) {
            //操作类型 1平台消息 2ETC催缴 3内部招聘 4车主撤单 5改派车辆
            if(list.get(position).getOperationType().equals("1")){
                viewHolder.txt_messagecenter_namecolor.setText("消息提醒");
                viewHolder.txt_messagecenter_title.setText("平台推送");
                viewHolder.img_messagecenter_head.setBackgroundResource(R.mipmap.def_head_kf);
            }else if(list.get(position).getOperationType().equals("2")){
                viewHolder.txt_messagecenter_namecolor.setText("ETC催缴");
                viewHolder.txt_messagecenter_title.setText("还款提醒");
                viewHolder.img_messagecenter_head.setBackgroundResource(R.mipmap.def_head_kf);
            }else if(list.get(position).getOperationType().equals("3")){
                viewHolder.txt_messagecenter_namecolor.setText("司机招聘");
                viewHolder.txt_messagecenter_title.setText("内部招聘");
                viewHolder.img_messagecenter_head.setBackgroundResource(R.mipmap.def_head_kf);
            }else if(list.get(position).getOperationType().equals("4")){
                viewHolder.txt_messagecenter_namecolor.setText("撤单提醒");
                viewHolder.txt_messagecenter_title.setText("车主撤单");
                // Resource 0 removes the background, so a type 4 row shows only the loaded avatar.
                viewHolder.img_messagecenter_head.setBackgroundResource(0);
            }else if(list.get(position).getOperationType().equals("5")){
                viewHolder.txt_messagecenter_namecolor.setText("改派车辆");
                viewHolder.txt_messagecenter_title.setText("改派车辆");
                viewHolder.img_messagecenter_head.setBackgroundResource(R.mipmap.def_head_kf);
            }

        }


        return convertView;
    }

    private class ViewHolder {
        //时间
        @ViewInject(R.id.txt_messagecenter_time)
        private TextView txt_messagecenter_time;
        //顶部颜色分类
        @ViewInject(R.id.txt_messagecenter_color)
        private TextView txt_messagecenter_color;
        //头像
        @ViewInject(R.id.img_messagecenter_head)
        private ImageView img_messagecenter_head;
        //名字颜色分类
        @ViewInject(R.id.txt_messagecenter_namecolor)
        private TextView txt_messagecenter_namecolor;
        //标题
        @ViewInject(R.id.txt_messagecenter_title)
        private TextView txt_messagecenter_title;
        //删除
        @ViewInject(R.id.txt_messagecenter_remove)
        private TextView txt_messagecenter_remove;
        //信息
        @ViewInject(R.id.txt_messagecenter_message)
        private TextView txt_messagecenter_message;
        //名字
        @ViewInject(R.id.txt_messagecenter_name)
        private TextView txt_messagecenter_name;

    }
}

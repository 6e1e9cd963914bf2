/*
 * A LinearLayout that cycles notice rows through a ViewFlipper and opens a screen for the tapped
 * row. Construction inflates the notice layout and finds its flipper. startNoticeView stores a
 * TaskEntity, starts flipping and posts message 1 three seconds later. The handler then calls
 * bindNotices, which rebuilds the flipper's rows from the entity's three record lists. Each row
 * carries a type code and a record id. A tap passes both to disPlayNoticeContent, which starts the
 * matching activity with the id as an extra.
 */
package com.belvavan.dirver.view.controls;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.TaskEntity;
import com.belvavan.dirver.view.mine.mineinformation.MessageCenterActivity;
import com.belvavan.dirver.view.task.MyTaskActivity;
import com.belvavan.dirver.view.temporary.ApprovalActivity;

/**
 * 自定义LinearLayout 显示公告  审批  消息  提醒
 */
public class PublicNoticeView extends LinearLayout {
    private  ViewFlipper viewFlipper;//文本切换器
    private View scrollTitleView;

    private Context mContext;
    /**
     * Set by startNoticeView and read by bindNotices. It must be set before message 1 is handled.
     */
    private TaskEntity taskEntity;
    /**
     * These three fields are reassigned for every row in bindNotices, so afterwards they point at
     * the views of the last row built.
     */
    private TextView txt_xiaoxi_title;//标题
    private TextView txt_xiaoxi_content;//标题内容文本
    private LinearLayout linear_xiaoxi_tiaozhuan;//标题点击事件父布局
    private Intent intent;

    /**
     * Created without a Looper argument, so it delivers to the thread that constructs the view.
     * Only what == 1 is acted on.
     */
    Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what){
                case 1:
                    bindNotices();
                    break;
            }
        }
    };

    public PublicNoticeView(Context context) {
        super(context);
        mContext=context;
        init();
    }

    public PublicNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
        init();
    }

    /**
     * 绑定布局
     */
    protected void bindNotices(){
        // Clearing first makes each call rebuild the rows rather than add to them. Rows are added
        // in list order: request records titled 临时事项 with code 1, revoke records titled 消息 with
        // code 2, then cargo records titled 任务 with code 3. For example, two request records, no
        // revoke records and one cargo record give three rows, with the cargo row last. Empty
        // lists add nothing.
        viewFlipper.removeAllViews();
        for (int i=0;i<taskEntity.getResult().getRequestRecordlist().size();i++) {

            View scrollTitleView = LayoutInflater.from(mContext).inflate(R.layout.main_public_notice_title, null);
            txt_xiaoxi_title = (TextView) scrollTitleView.findViewById(R.id.txt_xiaoxi_title);
            txt_xiaoxi_content = (TextView) scrollTitleView.findViewById(R.id.txt_xiaoxi_content);
            linear_xiaoxi_tiaozhuan = (LinearLayout)  scrollTitleView.findViewById(R.id.linear_xiaoxi_tiaozhuan);
            txt_xiaoxi_title.setText("临时事项");
            txt_xiaoxi_content.setText(taskEntity.getResult().getRequestRecordlist().get(i).getRequestcontent());
            linear_xiaoxi_tiaozhuan.setOnClickListener(new NoticeTitleOnClickListener(mContext,1,taskEntity.getResult().getRequestRecordlist().get(i).getId()));
            viewFlipper.addView(scrollTitleView);
        }
        for (int i=0;i<taskEntity.getResult().getRevokeRecordlist().size();i++) {
            View scrollTitleView = LayoutInflater.from(mContext).inflate(R.layout.main_public_notice_title, null);
            txt_xiaoxi_title = (TextView) scrollTitleView.findViewById(R.id.txt_xiaoxi_title);
            txt_xiaoxi_content = (TextView) scrollTitleView.findViewById(R.id.txt_xiaoxi_content);
            linear_xiaoxi_tiaozhuan = (LinearLayout)  scrollTitleView.findViewById(R.id.linear_xiaoxi_tiaozhuan);
            txt_xiaoxi_title.setText("消息");
            // Only message rows get a tag on their title, the integer 2.
            txt_xiaoxi_title.setTag(2);
            txt_xiaoxi_content.setText(taskEntity.getResult().getRevokeRecordlist().get(i).getRequestcontent());
            linear_xiaoxi_tiaozhuan.setOnClickListener(new NoticeTitleOnClickListener(mContext,2,taskEntity.getResult().getRevokeRecordlist().get(i).getId()));
            viewFlipper.addView(scrollTitleView);
        }
        for (int i=0;i<taskEntity.getResult().getCargolist().size();i++) {
            View scrollTitleView = LayoutInflater.from(mContext).inflate(R.layout.main_public_notice_title, null);
            txt_xiaoxi_title = (TextView) scrollTitleView.findViewById(R.id.txt_xiaoxi_title);
            txt_xiaoxi_content = (TextView) scrollTitleView.findViewById(R.id.txt_xiaoxi_content);
            linear_xiaoxi_tiaozhuan = (LinearLayout)  scrollTitleView.findViewById(R.id.linear_xiaoxi_tiaozhuan);
            txt_xiaoxi_title.setText("任务");
            txt_xiaoxi_content.setText(taskEntity.getResult().getCargolist().get(i).getRequestcontent());
            linear_xiaoxi_tiaozhuan.setOnClickListener(new NoticeTitleOnClickListener(mContext,3,taskEntity.getResult().getCargolist().get(i).getId()));
            viewFlipper.addView(scrollTitleView);
        }
    }

    private void init(){
        bindLinearLayout();
    }

    /**
     * 绑定Linearlayout 无限上滚
     */
    public void bindLinearLayout(){
        // The inflated layout fills this view and supplies the flipper that bindNotices later
        // fills. Each call adds another copy and points viewFlipper at the newest one.
        scrollTitleView = LayoutInflater.from(mContext).inflate(R.layout.main_public_notice_title, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        addView(scrollTitleView, params);
        viewFlipper = (ViewFlipper) scrollTitleView.findViewById(R.id.flipper_scrollTitle);
        viewFlipper.getCurrentView();
    }

    /**
     * 开始无线上滚
     */
    public void startNoticeView(TaskEntity the){
        // Flipping starts at once over whatever rows the flipper already holds. The rows for this
        // entity appear only when message 1 is handled, 3000 ms later.
        taskEntity= the;
        viewFlipper.startFlipping();
        Message message=new Message();
        message.what=1;
        mHandler.sendMessageDelayed(message,3000);
    }

    /**
     * 根据参数进行不同的跳转
     */
    public void disPlayNoticeContent(Context mContext,int i,String id){
        // Codes 1, 2 and 3 open ApprovalActivity, MessageCenterActivity and MyTaskActivity, each
        // with the record id under the key id. Any other code does nothing. The Context passed in
        // starts the activity, not the view's own field.
        switch (i){
            case 1:
                intent =new Intent(mContext, ApprovalActivity.class);//审批
                intent.putExtra("id",id);
                mContext.startActivity(intent);
                break;
            case 2:
                intent=new Intent(mContext,MessageCenterActivity.class);
                intent.putExtra("id",id);
                mContext.startActivity(intent);
                break;//消息
            case 3:
                intent=new Intent(mContext,MyTaskActivity.class);
                intent.putExtra("id",id);
                mContext.startActivity(intent);//任务
                break;
        }
    }

    /**
     * Captures a row's context, type code and record id when the row is bound, so each tap routes
     * without reading taskEntity again.
     */
    class NoticeTitleOnClickListener implements OnClickListener{
        private String id;
        private Context context;
        private int index;
        public NoticeTitleOnClickListener(Context mContext,int i,String id) {
            this.context =mContext;
            this.index=i;
            this.id=id;
        }
        @Override
        public void onClick(View v) {
            disPlayNoticeContent(context,index,id);
        }
    }

}

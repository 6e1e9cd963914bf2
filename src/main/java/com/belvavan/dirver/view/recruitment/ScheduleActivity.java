/*
 * Shows an interview invitation: contact name, phone, time and address. init reads resumeId,
 * recruitingId and replyState from the launching intent. It then asks ScheduleActivityPresenter,
 * built with this activity as its view, for the invitation, and sendEntity copies the four values
 * into their labels. A non-cancellable ProgressDialog is shown and hidden through
 * showLoadingCircle and hideLoadingCircle.
 */
package com.belvavan.dirver.view.recruitment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.ScheduleActivityInfo;
import com.belvavan.dirver.presenter.recrutiment.ScheduleActivityPresenter;
import com.belvavan.dirver.view.controls.ActionBar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//面试邀请
@ContentView(R.layout.activity_schedule)
public class ScheduleActivity extends MainActivity implements ScheduleActivityAble {
    private Context context;
    @ViewInject(R.id.title_schedule)
    private ActionBar title_schedule;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_name_info)
    private TextView tv_name_info;
    @ViewInject(R.id.tv_phone)
    private TextView tv_phone;
    @ViewInject(R.id.tv_phone_info)
    private TextView tv_phone_info;
    @ViewInject(R.id.tv_time)
    private TextView tv_time;
    @ViewInject(R.id.tv_time_info)
    private TextView tv_time_info;
    @ViewInject(R.id.tv_address)
    private TextView tv_address;
    @ViewInject(R.id.tv_address_info)
    private TextView tv_address_info;
    //dialog
    private ProgressDialog progressDialog = null;
    private ScheduleActivityPresenter scheduleActivityPresenter;
    //信息
    private String resumeId;//接口参数
    /**
     * Both ids stay null unless the intent carries non-empty values, and they are passed to the
     * presenter as they are.
     */
    private String recruitingId;//接口参数
    /**
     * Starts as "0" and is replaced only by a non-empty replyState extra.
     */
    private String replyState = "0";//0:默认状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the layout and the @ViewInject fields before init uses title_schedule and the
        // labels.
        x.view().inject(this);
        context = this;
        init();
    }

    //初始化
    private void init() {
        // Created only once. Back presses and outside touches cannot dismiss it, so it stays up
        // until hideLoadingCircle runs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        scheduleActivityPresenter = new ScheduleActivityPresenter(this, context);
        title_schedule.setTxt_title("面试邀请");
        //返回
        title_schedule.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if(!TextUtils.isEmpty(getIntent().getStringExtra("replyState"))) {
            replyState = getIntent().getStringExtra("replyState");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("resumeId")))
            resumeId = getIntent().getStringExtra("resumeId");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("recruitingId")))
            recruitingId = getIntent().getStringExtra("recruitingId");

        // Sent after the intent extras are read, so the request carries the intent's ids.
        scheduleActivityPresenter.getIds(context, resumeId, recruitingId);

    }

    @Override
    public void showToast(String string) {

    }

    @Override
    public void showLoadingCircle() {
        // Does nothing if the dialog has not been built yet.
        if (progressDialog != null)
            progressDialog.show();
    }

    @Override
    public void hideLoadingCircle() {
        // Dismisses only a showing dialog, so repeated calls do nothing.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void sendEntityError() {

    }

    //数据接收
    @Override
    public void sendEntity(ScheduleActivityInfo scheduleActivityInfo) {
        // Only the *_info labels are set here; tv_name, tv_phone, tv_time and tv_address are not
        // touched.
        tv_name_info.setText(scheduleActivityInfo.getResult().getLinkman());
        tv_phone_info.setText(scheduleActivityInfo.getResult().getPhone());
        tv_time_info.setText(scheduleActivityInfo.getResult().getInterviewTime());
        tv_address_info.setText(scheduleActivityInfo.getResult().getInterviewAddress());
    }
}

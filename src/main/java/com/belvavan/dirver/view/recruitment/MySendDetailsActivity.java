/*
 * Shows the details of one job application the driver has sent: the recruiting post, the company
 * and how far the application has got. onCreate injects the views and calls init. init reads the
 * stored resume id, the optional "type" extra and the serialized "sendlist" entry, then fills the
 * views from it. The reply state, recruiting id and resume id that init keeps in fields are what
 * the click handler later passes to the schedule screen or to RecruitmentDetailsPresenter, so init
 * must run before any click is handled. The activity is also handed to the presenter as its view,
 * and it shows toasts and closes itself through those interface methods.
 */
package com.belvavan.dirver.view.recruitment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.MySendInfo;
import com.belvavan.dirver.presenter.recrutiment.RecruitmentDetailsPresenter;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.utils.function.ControlsToast;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.mine.certification.CertificationActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_my_send_details)
public class MySendDetailsActivity extends MainActivity implements RecruitmentDetailsActivityAble {

    @ViewInject(R.id.title_my_send_actionbar)
    private ActionBar title_my_send_actionbar;
    @ViewInject(R.id.tv_my_send_salary)
    private TextView tv_my_send_salary;
    @ViewInject(R.id.tv_salary)
    private TextView tv_salary;
    @ViewInject(R.id.tv_my_send_work)
    private TextView tv_my_send_work;
    @ViewInject(R.id.tv_my_send_number)
    private TextView tv_my_send_number;
    @ViewInject(R.id.tv_my_send_years)
    private TextView tv_my_send_years;
    @ViewInject(R.id.tv_my_send_type)
    private TextView tv_my_send_type;
    @ViewInject(R.id.tv_my_send_welfare)
    private TextView tv_my_send_welfare;
    @ViewInject(R.id.tv_my_send_address)
    private TextView tv_my_send_address;
    @ViewInject(R.id.tv_my_send_require)
    private TextView tv_my_send_require;
    @ViewInject(R.id.tv_my_send_nature)
    private TextView tv_my_send_nature;
    @ViewInject(R.id.tv_my_send_pattern)
    private TextView tv_my_send_pattern;
    @ViewInject(R.id.tv_my_send_introduction)
    private TextView tv_my_send_introduction;
    @ViewInject(R.id.tv_my_send_company_name)
    private TextView tv_my_send_company_name;
    @ViewInject(R.id.tv_my_send_vehicle)
    private TextView tv_my_send_vehicle;
    @ViewInject(R.id.im_schedule1)
    private ImageView im_schedule1;
    @ViewInject(R.id.im_schedule2)
    private ImageView im_schedule2;
    @ViewInject(R.id.im_schedule3)
    private ImageView im_schedule3;
    @ViewInject(R.id.tv_schedule1)
    private TextView tv_schedule1;
    @ViewInject(R.id.tv_schedule2)
    private TextView tv_schedule2;
    @ViewInject(R.id.tv_schedule3)
    private TextView tv_schedule3;
    @ViewInject(R.id.tv_my_send_interview)
    private TextView tv_my_send_interview;
    @ViewInject(R.id.ll_my_send_details)
    private LinearLayout ll_my_send_details;
    @ViewInject(R.id.btn_my_send_resume)
    private TextView btn_my_send_resume;
    @ViewInject(R.id.tv_my_send_chechang)  //长
    private TextView tv_my_send_chechang;
    @ViewInject(R.id.tv_my_send_chexing)
    private TextView tv_my_send_chexing;//型
    @ViewInject(R.id.btn_my_send_issue)
    private Button btn_my_send_issue;
    /**
     * The application entry passed in the "sendlist" extra; init assigns it and reads every
     * displayed value from it.
     */
    private MySendInfo.ResultBean sendlist;
    private Context context;
    /**
     * Reply state copied from sendlist in init and forwarded unchanged to ScheduleActivity.
     */
    private String replyState;
    /**
     * Resume id saved in SpUtils; it stays null when the saved value is empty, and is then sent to
     * ScheduleActivity as a null extra.
     */
    private String resumeID;
    private String recruitingID;
    /**
     * Screen mode from the "type" extra; it stays "0" unless the caller passes a non-empty value,
     * and "1" hides both action buttons.
     */
    private String type="0";
    /**
     * Built in init with this activity as its view, so the presenter talks back through showToast,
     * the loading methods and startIntent.
     */
    private RecruitmentDetailsPresenter recruitmentDetailsPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout from @ContentView and binds the @ViewInject fields and the @Event
        // handler; init touches those views, so it must come after this call.
        x.view().inject(this);
        context = this;
        init();
    }

    private void init() {
        title_my_send_actionbar.setTxt_title("找工作");
        title_my_send_actionbar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recruitmentDetailsPresenter=new RecruitmentDetailsPresenter(this);
        // The id is read from SpUtils twice and kept only when it is non-empty; otherwise resumeID
        // keeps its null.
        if (!TextUtils.isEmpty(SpUtils.getResumeID(context, "resume"))) {
            resumeID = SpUtils.getResumeID(context, "resume");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("type"))){
            type=getIntent().getStringExtra("type");
        }
        // Opened with mode "1", the screen is read-only: neither the resume button nor the reapply
        // button is shown.
        if (type.equals("1")){
            btn_my_send_resume.setVisibility(View.GONE);
            btn_my_send_issue.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(getIntent().getSerializableExtra("sendlist").toString())) {
            sendlist = (MySendInfo.ResultBean) getIntent().getSerializableExtra("sendlist");
            replyState = sendlist.getReplyState();
            // Each state lights one more step of the three-step progress bar and sets the status
            // headline: "0" marks step 1, "1" marks steps 1 and 2, "2" marks all three and makes
            // ll_my_send_details visible, and "3" marks all three with a rejection look. Any other
            // value leaves the bar as the layout has it.
            if (sendlist.getReplyState().equals("0")) {
                im_schedule1.setVisibility(View.VISIBLE);
                tv_salary.setText("投递成功!");
                tv_schedule1.setTextColor(getResources().getColor(R.color.Red));
            } else if (sendlist.getReplyState().equals("1")) {
                im_schedule1.setVisibility(View.VISIBLE);
                im_schedule2.setVisibility(View.VISIBLE);
                tv_schedule1.setTextColor(getResources().getColor(R.color.Red));
                tv_schedule2.setTextColor(getResources().getColor(R.color.Red));
                tv_salary.setText("已查看!");
            } else if (sendlist.getReplyState().equals("2")) {
                im_schedule1.setVisibility(View.VISIBLE);
                im_schedule2.setVisibility(View.VISIBLE);
                im_schedule3.setVisibility(View.VISIBLE);
                tv_schedule1.setTextColor(getResources().getColor(R.color.Red));
                tv_schedule2.setTextColor(getResources().getColor(R.color.Red));
                tv_schedule3.setTextColor(getResources().getColor(R.color.Red));
                tv_salary.setText("邀请面试!");
                ll_my_send_details.setVisibility(View.VISIBLE);
            } else if (sendlist.getReplyState().equals("3")) {
                im_schedule1.setVisibility(View.VISIBLE);
                im_schedule2.setVisibility(View.VISIBLE);
                im_schedule3.setVisibility(View.VISIBLE);
                // A rejection swaps the third step's background image and label instead of showing
                // it as the normal next step.
                im_schedule3.setBackgroundResource(R.mipmap.icon_zhaopin_buheshi);
                tv_schedule1.setTextColor(getResources().getColor(R.color.Red));
                tv_schedule2.setTextColor(getResources().getColor(R.color.Red));
                tv_schedule3.setText("不合适");
                tv_schedule3.setTextColor(getResources().getColor(R.color.Red));
                tv_salary.setText("不合适!");
            }
            if (sendlist.getReplyState().equals("3")) {
                im_schedule1.setVisibility(View.VISIBLE);
                im_schedule2.setVisibility(View.VISIBLE);
            }
            // Kept for the schedule screen and the reapply call; it stays null if the post carries
            // an empty id.
            if (!TextUtils.isEmpty(sendlist.getRecruitingInformation().getRecruitingID())){
                recruitingID=sendlist.getRecruitingInformation().getRecruitingID();
            }
            // Trunk type is a slash-joined pair. For "A/B", the vehicle line shows "A/B" followed
            // by a fixed suffix, chexing shows A, and chechang shows B.
            if (!TextUtils.isEmpty(sendlist.getRecruitingInformation().getTrunkType())) {
                tv_my_send_vehicle.setText(sendlist.getRecruitingInformation().getTrunkType()+"货车司机");
                String[] temp=sendlist.getRecruitingInformation().getTrunkType().split("/");
                tv_my_send_chexing.setText(temp[0]);
                tv_my_send_chechang.setText(temp[1]);
            }
            if (!TextUtils.isEmpty(sendlist.getRecruitingInformation().getSalary())) {
                tv_my_send_salary.setText(sendlist.getRecruitingInformation().getSalary());
            }
            if (!TextUtils.isEmpty(sendlist.getRecruitingInformation().getWorkingSpace())) {
                tv_my_send_work.setText(sendlist.getRecruitingInformation().getWorkingSpace());
            }
            if (!TextUtils.isEmpty(sendlist.getRecruitingInformation().getRecruitingNumbers())) {
                tv_my_send_number.setText(sendlist.getRecruitingInformation().getRecruitingNumbers());
            }
            if (!TextUtils.isEmpty(sendlist.getRecruitingInformation().getExperience())) {
                tv_my_send_years.setText(sendlist.getRecruitingInformation().getExperience());
            }
            if (!TextUtils.isEmpty(sendlist.getRecruitingInformation().getLicense())) {
                tv_my_send_type.setText(sendlist.getRecruitingInformation().getLicense()+"本");
            }
            if (!TextUtils.isEmpty(sendlist.getRecruitingInformation().getWelfare())) {
                tv_my_send_welfare.setText(sendlist.getRecruitingInformation().getWelfare());
            }
            if (!TextUtils.isEmpty(sendlist.getCompanyInformation().getCompanyAddress())) {
                tv_my_send_address.setText(sendlist.getCompanyInformation().getCompanyAddress());
            }
            if (!TextUtils.isEmpty(sendlist.getRecruitingInformation().getRequirement())) {
                tv_my_send_require.setText(sendlist.getRecruitingInformation().getRequirement());
            }
            // Company size is shown only when the kind is non-empty, and it is set without its own
            // emptiness check.
            if (!TextUtils.isEmpty(sendlist.getCompanyInformation().getKind())) {
                tv_my_send_nature.setText(sendlist.getCompanyInformation().getKind());
                tv_my_send_pattern.setText(sendlist.getCompanyInformation().getSize());
            }
            if (!TextUtils.isEmpty(sendlist.getCompanyInformation().getIntroduction())) {
                tv_my_send_introduction.setText(sendlist.getCompanyInformation().getIntroduction());
            }
            if (!TextUtils.isEmpty(sendlist.getCompanyInformation().getName())) {
                tv_my_send_company_name.setText(sendlist.getCompanyInformation().getName());
            }
        }

    }

    /**
     * After inject, xUtils routes clicks on these three views here, and the switch tells them
     * apart by id.
     */
    @Event({R.id.tv_my_send_interview,R.id.btn_my_send_issue,R.id.btn_my_send_resume})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_my_send_interview://日程安排
                // Passes the fields captured in init; recruitingId and resumeId may be null if
                // they were empty there.
                Intent intent = new Intent(context, ScheduleActivity.class);
                intent.putExtra("replyState", replyState);
                intent.putExtra("recruitingId", recruitingID);
                intent.putExtra("resumeId", resumeID);
                startActivity(intent);
                break;
            case R.id.btn_my_send_issue://继续投递
                // Reapplies through the presenter using this post's id and the personal id saved
                // in SpUtils.
                recruitmentDetailsPresenter.getIds(context,recruitingID, SpUtils.getID(context, "personalid"));
                break;
            case R.id.btn_my_send_resume://个人简历
                //1 认证成功 2 认证中 其他 未认证
                if (SpUtils.getState(context, "State").equals("1")) {
                    Intent resume = new Intent(context, ResumeActivity.class);
                    startActivity(resume);
                } else if (SpUtils.getState(context, "State").equals("2")) {
                    ControlsToast.show(context, "认证审核中请耐心等待");
                } else {
                    // For any state other than "1" or "2", a dialog offers certification. Only the
                    // positive button opens CertificationActivity; the negative listener is empty,
                    // so that button just closes the dialog.
                    AlertDialog ad = new AlertDialog.Builder(context).create();
                    ad.setTitle("提示");
                    ad.setIcon(R.drawable.default_ptr_flip);
                    ad.setMessage("您的账号未认证,是否去认证?");
                    ad.setButton("是", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Uses the outer activity as the Context, because this inside the
                            // listener refers to the listener object.
                            Intent certification = new Intent(MySendDetailsActivity.this, CertificationActivity.class);
                            startActivity(certification);
                        }
                    });
                    ad.setButton2("否", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    ad.show();
                }
                break;
        }

    }

    @Override
    public void showToast(String text) {
        // Toasts with the activity context saved in onCreate.
        ControlsToast.show(context,text);
    }

    @Override
    public void showLoadingCircle() {

    }

    @Override
    public void hideLoadingCircle() {

    }

    @Override
    public void startIntent() {
        // The view's navigation hook is implemented by closing this details screen.
        finish();
    }
}

/*
 * Shows one job posting passed in through the intent, fills the detail text views from its
 * recruiting and company sections, and handles the two action buttons. onCreate injects the views
 * with xUtils, then init reads the stored certification state, the stored résumé id and the "type"
 * extra, and copies each non-empty posting field into its view. The résumé button checks the
 * stored state and either opens ResumeActivity or shows a CertificationDialog, whose
 * GoCertification callback opens CertificationActivity. The contact button hands the posting id
 * and the stored personal id to the presenter, which is built with this activity as its
 * RecruitmentDetailsActivityAble.
 */
package com.belvavan.dirver.view.recruitment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.RecrutimentInfo;
import com.belvavan.dirver.presenter.recrutiment.RecruitmentDetailsPresenter;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.utils.function.ControlsToast;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.controls.CertificationDialog;
import com.belvavan.dirver.view.controls.CertificationDialogListener;
import com.belvavan.dirver.view.mine.certification.CertificationActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @description 找工作:招聘详情
 *
 */
@ContentView(R.layout.activity_recruitment_details)
public class RecruitmentDetailsActivity extends MainActivity implements RecruitmentDetailsActivityAble, CertificationDialogListener {

    /**
     * Holds the activity itself, set in onCreate before init, and is used for SpUtils reads,
     * toasts, dialogs and intents.
     */
    private Context context;

    @ViewInject(R.id.title_actionbar)
    private ActionBar title_actionbar;
    @ViewInject(R.id.btn_resume)
    private TextView btn_resume;

    @ViewInject(R.id.tv_time)
    private TextView tv_time;
    @ViewInject(R.id.tv_vehicle)
    private TextView tv_vehicle;
    @ViewInject(R.id.tv_salary)
    private TextView tv_salary;
    @ViewInject(R.id.tv_work)
    private TextView tv_work;
    @ViewInject(R.id.tv_number)
    private TextView tv_number;
    @ViewInject(R.id.tv_years)
    private TextView tv_years;
    @ViewInject(R.id.tv_type)
    private TextView tv_type;
    @ViewInject(R.id.tv_welfare)
    private TextView tv_welfare;
    @ViewInject(R.id.tv_address)
    private TextView tv_address;
    @ViewInject(R.id.tv_require)
    private TextView tv_require;
    @ViewInject(R.id.tv_nature)
    private TextView tv_nature;
    @ViewInject(R.id.tv_pattern)
    private TextView tv_pattern;
    @ViewInject(R.id.tv_introduction)
    private TextView tv_introduction;
    @ViewInject(R.id.tv_company_name)
    private TextView tv_company_name;
    @ViewInject(R.id.btn_issue)
    private Button btn_issue;
    @ViewInject(R.id.tv_chexing)
    private TextView tv_chexing;
    @ViewInject(R.id.tv_chechang)
    private TextView tv_chechang;



    /**
     * Holds a single ResultBean cast from the "resultBeanList" extra; every displayed field comes
     * from its recruiting or company section.
     */
    private RecrutimentInfo.ResultBean resultBeanList;

    private RecruitmentDetailsPresenter recruitmentDetailsPresenter;
    private CertificationDialog certificationDialog;

    /**
     * resumeID stays null unless the stored "resume" value is non-empty; recruitingID stays null
     * when the posting has no id, and is then passed to the presenter as null.
     */
    private String resumeID,recruitingID;
    /**
     * Only the value "1" from the intent hides both action buttons; a missing or empty extra keeps
     * "0".
     */
    private String type = "0";
    /**
     * Read from SpUtils under "State" in init; isState recognises "0" to "3".
     */
    private String loginState="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first, because init dereferences the @ViewInject fields.
        x.view().inject(this);
        context = this;
        init();
    }

    private void init() {
        loginState= SpUtils.getState(context,"State");
        title_actionbar.setTxt_title("找工作");
        title_actionbar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecruitmentDetailsActivity.this.finish();
            }
        });
        // The presenter is given this activity as the view it reports to.
        recruitmentDetailsPresenter = new RecruitmentDetailsPresenter(this);

        //我的简历id
        if(!TextUtils.isEmpty(SpUtils.getResumeID(context,"resume"))){
            resumeID = SpUtils.getResumeID(context,"resume");
        }

        //type=1时隐藏投递和联系按钮
        if(!TextUtils.isEmpty(getIntent().getStringExtra("type"))){
            type = getIntent().getStringExtra("type");
        }
        if(type.equals("1")){
            btn_resume.setVisibility(View.GONE);
            btn_issue.setVisibility(View.GONE);
        }

        // Only when the extra's string form is non-empty is it cast to ResultBean and displayed;
        // each field below is set only when non-empty, so empty fields keep the layout's own text.
        if (!TextUtils.isEmpty(getIntent().getSerializableExtra("resultBeanList").toString())) {
            resultBeanList = (RecrutimentInfo.ResultBean) getIntent().getSerializableExtra("resultBeanList");
            //发布时间
            if(!TextUtils.isEmpty(resultBeanList.getRecruitingInformation().getPublishTime())){
                tv_time.setText(resultBeanList.getRecruitingInformation().getPublishTime());
            }

            //招聘信息id
            if(!TextUtils.isEmpty(resultBeanList.getRecruitingInformation().getRecruitingID())){
                recruitingID = resultBeanList.getRecruitingInformation().getRecruitingID();
            }
            //招聘要求-车型
            if(!TextUtils.isEmpty(resultBeanList.getRecruitingInformation().getTrunkType())){
                // Strips the "不限" tokens, e.g. "不限/厢式/9.6米" becomes "厢式/9.6米", which shows
                // "厢式/9.6米货车司机" and splits into "厢式" and "9.6米"; a bare "不限" leaves an empty
                // string, so only "货车司机" is shown.
                String temp=  resultBeanList.getRecruitingInformation().getTrunkType().replace("不限/","").replace("/不限","");
                temp= temp.replace("不限","");
                tv_vehicle.setText(temp+"货车司机");
                // With no slash left, e.g. "厢式/不限" reduced to "厢式", the whole value goes to the
                // vehicle-type view and the length view is left unchanged; segments after the
                // second are ignored.
                if(temp.indexOf("/")!=-1){
                    String[] separated = temp.split("/");
                    tv_chexing.setText(separated[0]);
                    tv_chechang.setText(separated[1]);
                }
                else{
                    tv_chexing.setText(temp);
                }
            }
            //薪资
            if(!TextUtils.isEmpty(resultBeanList.getRecruitingInformation().getSalary())){
                tv_salary.setText(resultBeanList.getRecruitingInformation().getSalary());
            }

            //工作区域
            if(!TextUtils.isEmpty(resultBeanList.getRecruitingInformation().getWorkingSpace())){
                tv_work.setText(resultBeanList.getRecruitingInformation().getWorkingSpace());
            }

            //招聘人数
            if(!TextUtils.isEmpty(resultBeanList.getRecruitingInformation().getRecruitingNumbers())){
                tv_number.setText(resultBeanList.getRecruitingInformation().getRecruitingNumbers());
            }

            //工作年限
            if(!TextUtils.isEmpty(resultBeanList.getRecruitingInformation().getExperience())){
                tv_years.setText(resultBeanList.getRecruitingInformation().getExperience());
            }
            //驾照类型
            if(!TextUtils.isEmpty(resultBeanList.getRecruitingInformation().getLicense())){
                // The licence value is shown with "本" appended.
                tv_type.setText(resultBeanList.getRecruitingInformation().getLicense()+"本");
            }
            //福利待遇
            if(!TextUtils.isEmpty(resultBeanList.getRecruitingInformation().getWelfare())){
                tv_welfare.setText(resultBeanList.getRecruitingInformation().getWelfare());
            }
            //岗位地址
            if(!TextUtils.isEmpty(resultBeanList.getCompanyInformation().getCompanyAddress())){
                tv_address.setText(resultBeanList.getCompanyInformation().getCompanyAddress());
            }
            //岗位要求
            if(!TextUtils.isEmpty(resultBeanList.getRecruitingInformation().getRequirement())){
                tv_require.setText(resultBeanList.getRecruitingInformation().getRequirement());
            }
            //公司性质
            if(!TextUtils.isEmpty(resultBeanList.getCompanyInformation().getKind())){
                // Company size is shown only when kind is non-empty, and size itself is not
                // checked.
                tv_nature.setText(resultBeanList.getCompanyInformation().getKind());
                tv_pattern.setText(resultBeanList.getCompanyInformation().getSize());
            }
            //公司简介
            if(!TextUtils.isEmpty(resultBeanList.getCompanyInformation().getIntroduction())){
                tv_introduction.setText(resultBeanList.getCompanyInformation().getIntroduction());
            }
            //公司名称
            if(!TextUtils.isEmpty(resultBeanList.getCompanyInformation().getName())){
                tv_company_name.setText(resultBeanList.getCompanyInformation().getName());
            }

        }

    }

    /**
     * xUtils binds this private method to clicks on both buttons.
     */
    @Event(value = {R.id.btn_resume,R.id.btn_issue})
    private void onClick(View v){
        switch (v.getId()){
            //投递简历
            case R.id.btn_resume:
              // isState does the navigation or shows the dialog itself.
              if(isState(loginState)){
              }
                break;
            //立即联系
            case R.id.btn_issue:
                // Sends the posting id with the personal id stored under "personalid".
                recruitmentDetailsPresenter.getIds(context,recruitingID,SpUtils.getID(context,"personalid"));

                break;

        }
    }


    @Override
    public void showToast(String msg) {
        // Messages are shown through ControlsToast, using the activity context.
        ControlsToast.show(context,msg);
    }

    /**
     * Does nothing, so no loading indicator appears on this screen.
     */
    @Override
    public void showLoadingCircle() {

    }

    /**
     * Also does nothing, matching showLoadingCircle.
     */
    @Override
    public void hideLoadingCircle() {

    }

    /**
     * Closes this screen and returns to the previous one.
     */
    @Override
    public void startIntent() {
        finish();
    }

    /**
     * 按认证状态处理：已认证时打开简历页，否则弹出认证提示
     * @param state 认证状态
     * @return 是否已认证
     */

    private boolean isState(String state) {
        // Only "1" opens the résumé screen and returns true; "0", "2" and "3" show a
        // CertificationDialog with their own message, passing true as the flag only for "2"; any
        // other value does nothing and returns false.
        boolean isRealName = false;
        if (state.equals("0")) {
            //未认证的情况下，不让投递简历。
            certificationDialog = new CertificationDialog(context, this, "尚未认证", false);
            certificationDialog.show();
        } else if (state.equals("1")) {
            //已经认证通过。可以投递简历
            Intent intent = new Intent(context, ResumeActivity.class);
            startActivity(intent);
            isRealName = true;
        } else if (state.equals("2")) {
            //审核中
            certificationDialog = new CertificationDialog(context, this, "审核中", true);
            certificationDialog.show();
        } else if (state.equals("3")) {
            //审核不通过
            certificationDialog = new CertificationDialog(context, this, "审核不通过", false);
            certificationDialog.show();
        }
        return isRealName;
    }

    /**
     * Called back by CertificationDialog through this listener; opens the certification screen and
     * leaves this activity open.
     */
    @Override
    public void GoCertification() {
        startActivity(new Intent(this, CertificationActivity.class));
    }

}

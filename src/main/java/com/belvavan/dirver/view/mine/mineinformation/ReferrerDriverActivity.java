/*
 * Shows one recruiting post opened from a message. On create it reads the name, recruitingid and
 * messageid extras from the launching Intent. When a messageid is present it asks
 * MessageCenterDetailPresenter to set that message's state, then asks
 * ReferrerDriverActivityPresenter for the post by recruitingid. The post arrives through
 * sendEntity, which fills the text views from the first result. The recommend button hands the
 * same recruitingid to ReferrerDriverDetailsActivity, and the remaining interface callbacks do
 * nothing here.
 */
package com.belvavan.dirver.view.mine.mineinformation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.ReferrerDriverInfo;
import com.belvavan.dirver.presenter.mine.MessageCenterDetailPresenter;
import com.belvavan.dirver.presenter.mine.ReferrerDriverActivityPresenter;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.mine.MessageCenterDetailActivityAble;
import com.belvavan.dirver.view.mine.ReferrerDriverActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_referrer_driver)
public class ReferrerDriverActivity extends MainActivity implements ReferrerDriverActivityAble,MessageCenterDetailActivityAble {


    /**
     * The injected views stay null until x.view().inject(this) runs in onCreate.
     */
    @ViewInject(R.id.title_actionbar)
    private ActionBar title_actionbar;
    @ViewInject(R.id.tv_referrer_name)
    private TextView tv_referrer_name;
    @ViewInject(R.id.tv_referrer_time)
    private TextView tv_referrer_time;
    @ViewInject(R.id.tv_referrer_salary)
    private TextView tv_referrer_salary;
    @ViewInject(R.id.tv_referrer__driver_number)
    private TextView tv_referrer__driver_number;
    @ViewInject(R.id.tv_referrer_driver_years)
    private TextView tv_referrer_driver_years;
    @ViewInject(R.id.tv_referrer_driver_type)
    private TextView tv_referrer_driver_type;
    @ViewInject(R.id.tv_vehicle)
    private TextView tv_vehicle;
    @ViewInject(R.id.tv_driver_chexing)
    private TextView tv_driver_chexing;
    @ViewInject(R.id.tv_driver_chechang)
    private TextView tv_driver_chechang;
    @ViewInject(R.id.tv_referrer_driver_welfare)
    private TextView tv_referrer_driver_welfare;
    @ViewInject(R.id.tv_referrer_driver_addresss)
    private TextView tv_referrer_driver_addresss;
    @ViewInject(R.id.tv_driver_require)
    private TextView tv_driver_require;
    @ViewInject(R.id.tv_driver_company_name)
    private TextView tv_driver_company_name;
    @ViewInject(R.id.tv_driver_pattern)
    private TextView tv_driver_pattern;
    @ViewInject(R.id.tv_driver_nature)
    private TextView tv_driver_nature;
    @ViewInject(R.id.tv_driver_address)
    private TextView tv_driver_address;


    @ViewInject(R.id.btn_referrer_recommend)
    private Button btn_referrer_recommend;
    @ViewInject(R.id.tv_driver_introduction)
    private TextView tv_driver_introduction;

    private ReferrerDriverActivityPresenter referrerDriverActivityPresenter;
    private MessageCenterDetailPresenter messageCenterDetailPresenter;
    /**
     * Stays null when the intent carries no non-empty recruitingid, and is passed on as it is both
     * to getIds and to the next screen.
     */
    private String recruitingid;

    /**
     * The activity itself, kept so the presenters and listeners get a Context without qualifying
     * this.
     */
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before init, because init dereferences the injected views straight
        // away.
        x.view().inject(this);
        context=this;
        init();
    }
    private void init(){


        referrerDriverActivityPresenter=new ReferrerDriverActivityPresenter(this);
        messageCenterDetailPresenter=new MessageCenterDetailPresenter(this);
        title_actionbar.setTxt_title("消息中心");
        title_actionbar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each extra is checked on its own, so an absent or empty name leaves the layout's default
        // text in place.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
            tv_referrer_name.setText(getIntent().getStringExtra("name"));
        }
        if(!TextUtils.isEmpty(getIntent().getStringExtra("recruitingid")))
            recruitingid=getIntent().getStringExtra("recruitingid");
        // The message state is only touched when the screen was opened with a messageid.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("messageid"))) {
            messageCenterDetailPresenter.setMessageState(context, getIntent().getStringExtra("messageid"));
        }

        referrerDriverActivityPresenter.getIds(context,recruitingid);
        // The recommend screen gets this post's recruitingid so that its submission targets the
        // same post.
        btn_referrer_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ReferrerDriverActivity.this,ReferrerDriverDetailsActivity.class);
                intent.putExtra("recruitingid",recruitingid);
                startActivity(intent);
            }
        });
    }
    /**
     * Text that the presenters send through showToast is dropped on this screen.
     */
    @Override
    public void showToast(String text) {

    }

    @Override
    public void sendEntity(ReferrerDriverInfo referrerDriverInfo) {
        // Only the first entry of the result list is read, and an empty list leaves every view
        // unchanged.
        if (referrerDriverInfo.getResult().size() > 0) {
            tv_referrer_time.setText(referrerDriverInfo.getResult().get(0).getRecruitingInformation().getPublishTime());
            tv_referrer_salary.setText(referrerDriverInfo.getResult().get(0).getRecruitingInformation().getSalary());
            // Appending "" turns the int count into a String, so setText shows the number instead
            // of treating it as a resource id.
            tv_referrer__driver_number.setText(referrerDriverInfo.getResult().get(0).getRecruitingInformation().getRecruitingNumbers() + "");
            tv_referrer_driver_years.setText(referrerDriverInfo.getResult().get(0).getRecruitingInformation().getExperience());
            tv_referrer_driver_type.setText(referrerDriverInfo.getResult().get(0).getRecruitingInformation().getLicense());
            if (!TextUtils.isEmpty(referrerDriverInfo.getResult().get(0).getRecruitingInformation().getTrunkType())) {
                // The "不限/" token is removed before "/不限", and the bare "不限" is removed last, so
                // no stray slash remains. For example, "不限/X" becomes "X" and the view shows
                // "X货车司机".
                String str =referrerDriverInfo.getResult().get(0).getRecruitingInformation().getTrunkType().replace("不限/","");
                String str1 =str.replace("/不限","");

                tv_vehicle.setText(str1.replace("不限","") + "货车司机");
                // The split uses the unstripped text, so for "不限/X" the first field shows "不限" and
                // the second shows "X".
                String[] temp = referrerDriverInfo.getResult().get(0).getRecruitingInformation().getTrunkType().split("/");
                tv_driver_chexing.setText(temp[0]);
                tv_driver_chechang.setText(temp[1]);

            }
            tv_referrer_driver_welfare.setText(referrerDriverInfo.getResult().get(0).getRecruitingInformation().getWelfare());
            tv_referrer_driver_addresss.setText(referrerDriverInfo.getResult().get(0).getRecruitingInformation().getWorkingSpace());
            tv_driver_require.setText(referrerDriverInfo.getResult().get(0).getRecruitingInformation().getRequirement());
            // The company fields come from the same first result as the recruiting fields above.
            tv_driver_company_name.setText(referrerDriverInfo.getResult().get(0).getCompanyInformation().getName());
            tv_driver_pattern.setText(referrerDriverInfo.getResult().get(0).getCompanyInformation().getSize());
            tv_driver_nature.setText(referrerDriverInfo.getResult().get(0).getCompanyInformation().getKind());
            tv_driver_address.setText(referrerDriverInfo.getResult().get(0).getCompanyInformation().getCompanyAddress());
            tv_driver_introduction.setText(referrerDriverInfo.getResult().get(0).getCompanyInformation().getIntroduction());

        }
    }

    /**
     * The loading, navigation and error callbacks that the two view interfaces require do nothing
     * on this screen.
     */
    @Override
    public void showLoadingCircle() {

    }

    @Override
    public void hideLoadingCircle() {

    }



    @Override
    public void startIntent() {

    }

    @Override
    public void startPhone() {

    }

    @Override
    public void startErrorIntent() {

    }

    @Override
    public void sendEntityError() {

    }
}

/*
 * Screen where the user requests a code for the phone number passed in the intent and submits the
 * typed code through VerificationActivityPresenter, which reads the phone, code, goodsid, mileage
 * and state back through the getters. On creation it also normalises the start and stop place
 * names from the intent and asks DistancePresenter for the distance between them. sendEntity
 * stores that distance as whole kilometres for getMileage. countDownStart and countDownStop lock
 * and unlock the send button while a code request is pending.
 */
package com.belvavan.dirver.view.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.DistanceInfo;
import com.belvavan.dirver.presenter.VerificationActivityPresenter;
import com.belvavan.dirver.presenter.mine.DistancePresenter;
import com.belvavan.dirver.view.MenuActivity;
import com.belvavan.dirver.view.VerificationActivityAble;
import com.belvavan.dirver.view.controls.ActionBar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_verification)
public class VerificationActivity extends MainActivity implements VerificationActivityAble {
    @ViewInject(R.id.edt_mytask_note)
    private EditText edt_mytask_note;
    @ViewInject(R.id.btn_mytask_note_send)
    private Button btn_mytask_note_send;
    @ViewInject(R.id.btn_delivery)
    private Button btn_delivery;
    @ViewInject(R.id.titel_mytask_demand)
    private ActionBar titel_mytask_demand;
    private String phone = "";
    private VerificationActivityPresenter verificationActivityPresenter;
    private Context context;
    private String goodsid;
    /**
     * Stays 0, so getMileage returns "0", when the start or stop extra is missing or no distance
     * arrives.
     */
    private int mileage = 0;
    private DistancePresenter distancePresenter;
    //    起点
    private String start;
    //    终点
    private String stop;
    private String state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        context = this;
        init();
    }

    private void init() {
        distancePresenter = new DistancePresenter(this, context);
        titel_mytask_demand.setTxt_title("\u8f93\u5165\u9a8c\u8bc1\u7801");
        titel_mytask_demand.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        goodsid = getIntent().getStringExtra("goodsid");
        verificationActivityPresenter = new VerificationActivityPresenter(context, this);
        // state stays null when the extra is empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("state"))) {
            state = getIntent().getStringExtra("state");
        }
        //        发送验证码
        if (!TextUtils.isEmpty(getIntent().getStringExtra("Phone"))) {
            phone = getIntent().getStringExtra("Phone");
            verificationActivityPresenter.sendNote(phone);
        }
        //起点和终点都不为空时计算距离
        if (!TextUtils.isEmpty(getIntent().getStringExtra("start")) && !TextUtils.isEmpty(getIntent().getStringExtra("stop"))) {
            //            起点
            start = getIntent().getStringExtra("start");
            // If the start name contains either of two marker substrings, the "starting" extra is
            // used instead. That marker is removed with getString, and the text is then cut just
            // after the first of two single-character markers, checked in that order.
            if (start.indexOf("\u7701\u76f4\u8f96\u53bf\u7ea7\u884c\u653f\u533a\u5212") != -1 ||
                    start.indexOf("\u81ea\u6cbb\u533a\u76f4\u8f96\u53bf\u7ea7\u884c\u653f\u533a\u5212") != -1) {
                start = getIntent().getStringExtra("starting");
                if (start.indexOf("\u7701\u76f4\u8f96\u53bf\u7ea7\u884c\u653f\u533a\u5212") != -1) {
                    start = getString(start, "\u7701\u76f4\u8f96\u53bf\u7ea7\u884c\u653f\u533a\u5212");
                } else if (start.indexOf("\u81ea\u6cbb\u533a\u76f4\u8f96\u53bf\u7ea7\u884c\u653f\u533a\u5212") != -1) {
                    start = getString(start, "\u81ea\u6cbb\u533a\u76f4\u8f96\u53bf\u7ea7\u884c\u653f\u533a\u5212");
                }
                if (start.indexOf("\u53bf") != -1) {
                    // The +1 keeps the marker character itself: for "abXcd" with marker X the
                    // result is "abX".
                    start = start.substring(0, start.indexOf("\u53bf") + 1);
                } else if (start.indexOf("\u5e02") != -1) {
                    start = start.substring(0, start.indexOf("\u5e02") + 1);
                }
            }
            //            终点
            stop = getIntent().getStringExtra("stop");
            // Same normalisation for the stop name, using the "stoping" extra as the replacement.
            if (stop.indexOf("\u7701\u76f4\u8f96\u53bf\u7ea7\u884c\u653f\u533a\u5212") != -1
                    || stop.indexOf("\u81ea\u6cbb\u533a\u76f4\u8f96\u53bf\u7ea7\u884c\u653f\u533a\u5212") != -1) {
                stop = getIntent().getStringExtra("stoping");
                if (stop.indexOf("\u7701\u76f4\u8f96\u53bf\u7ea7\u884c\u653f\u533a\u5212") != -1) {
                    stop = getString(stop, "\u7701\u76f4\u8f96\u53bf\u7ea7\u884c\u653f\u533a\u5212");
                } else if (stop.indexOf("\u81ea\u6cbb\u533a\u76f4\u8f96\u53bf\u7ea7\u884c\u653f\u533a\u5212") != -1) {
                    stop = getString(stop, "\u81ea\u6cbb\u533a\u76f4\u8f96\u53bf\u7ea7\u884c\u653f\u533a\u5212");
                }
                if (stop.indexOf("\u53bf") != -1) {
                    stop = stop.substring(0, stop.indexOf("\u53bf") + 1);
                } else if (stop.indexOf("\u5e02") != -1) {
                    stop = stop.substring(0, stop.indexOf("\u5e02") + 1);
                }
            }
            // Sent only when both extras are non-empty; otherwise mileage keeps its default.
            distancePresenter.getId(context, start, stop);
        }
    }

    //字符串截取：去掉s中第一次出现的mine
    public String getString(String s, String mine) {
        // For s "abXYcd" and mine "XY", postion is 2 and length 2, giving "ab" + "cd" = "abcd".
        // mine must occur in s, which callers check with indexOf first; -1 would make substring
        // throw.
        int postion = s.indexOf(mine);
        int length = mine.length();
        int Length = s.length();
        return s.substring(0, postion) + s.substring(postion + length, Length);
    }

    /**
     * xUtils routes clicks on both buttons to this one method, which switches on the view id.
     */
    @Event({R.id.btn_delivery, R.id.btn_mytask_note_send})
    private void getEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_delivery:
                // Submits the phone stored when the code was requested (empty if none was given)
                // together with the typed code.
                verificationActivityPresenter.subNote(phone, edt_mytask_note.getText().toString());
                break;
            case R.id.btn_mytask_note_send:
//                发送验证码
                if (!TextUtils.isEmpty(getIntent().getStringExtra("Phone"))) {
                    phone = getIntent().getStringExtra("Phone");
                    verificationActivityPresenter.sendNote(phone);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public String getName() {

        return phone;
    }

    @Override
    public String getNote() {
        return edt_mytask_note.getText().toString();
    }

    @Override
    public void showToast(String content) {
        Toast.makeText(VerificationActivity.this, content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startIntent() {
        {
            Intent intent = new Intent(VerificationActivity.this, MenuActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void sendEntity(DistanceInfo distanceInfo) {
//        米换算成千米，舍去余数
        if (!TextUtils.isEmpty(distanceInfo.getResult().getElements().get(0).getDistance().getValue() + "")) {
            // Integer division drops the remainder, so 12,345 m becomes 12.
            mileage = distanceInfo.getResult().getElements().get(0).getDistance().getValue() / 1000;
        }
    }

    @Override
    public void sendEntityError() {

    }

    //计时器
    @Override
    public void countDownStart(String s) {
        // Shows the countdown text and disables the button until countDownStop re-enables it.
        btn_mytask_note_send.setText(s);
        btn_mytask_note_send.setBackgroundResource(R.color.SendBtnFalse);
        btn_mytask_note_send.setEnabled(false);
    }

    @Override
    public String getGoodsid() {

        return goodsid;
    }

    @Override
    public String getMileage() {

        return "" + mileage;
    }

    @Override
    public String getState() {
        return "" + state;
    }

    @Override
    public void countDownStop() {
        // Restores the original label and colour and makes the button usable again.
        btn_mytask_note_send.setText("\u53d1   \u9001");
        btn_mytask_note_send.setBackgroundResource(R.color.LoginBtnTrue);
        btn_mytask_note_send.setEnabled(true);
        btn_mytask_note_send.setClickable(true);
    }
}

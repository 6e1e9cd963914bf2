/*
 * Wraps SMSSDK to request and submit verification codes for a phone number, and reports results as
 * Message objects on the caller's Handler. A sent code arrives as what 401, and a passed
 * verification as 402. An error arrives as 403 with a "detail" string in the data Bundle, plus
 * "status" when the error body parses. The event handler is registered in the constructor and
 * again before each request. afterEvent unregisters all SDK handlers once it has processed any
 * event, so each request must re-register.
 */
package com.belvavan.dirver.utils.function;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;
import cn.smssdk.utils.SMSLog;

import org.json.JSONObject;

/**
 * 短信验证
 */
public class NoteCode {
    Handler handler;
    private Context context;
    /**
     * Initialises the SDK and registers eventHandler. The handler passed in receives every result
     * message.
     */
    public NoteCode(Context context,Handler handler){
        SMSSDK.initSDK(context, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        SMSSDK.registerEventHandler(eventHandler);
        this.handler = handler;
        this.context = context;
    }

    /**
     * 发送短信
     * @param phone
     */
    public void sendNote(String phone){
        // Re-registration is required because afterEvent removes all handlers after every event.
        SMSSDK.registerEventHandler(eventHandler);
        SMSSDK.getVerificationCode("86", phone);
    }

    /**
     * 验证短信
     * @param phone
     * @param note
     */
    public void subNote(String phone, String note){
        // Re-registers for the same reason as sendNote. The result arrives later through
        // afterEvent as 402 or 403.
        SMSSDK.registerEventHandler(eventHandler);
        SMSSDK.submitVerificationCode("86", phone, note);
        init();

    }

    private void init(){
    }

    public void unBindSM(){
        // Removes every handler registered with SMSSDK, not only this instance's.
        SMSSDK.unregisterAllEventHandler();
    }

    EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(int event, int result, Object data) {
            Message msg = new Message();
            // On completion with any other event, the data is printed as a Throwable, and msg is
            // still sent with what left at its default of 0.
            if (result == SMSSDK.RESULT_COMPLETE) {
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    // 提交验证码后，验证通过
                    msg.what = 402;
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    // 获取验证码成功
                    msg.what = 401;
                }else{
                    ((Throwable) data).printStackTrace();
                }
                handler.sendMessage(msg);
            } else if (result == SMSSDK.RESULT_ERROR) {
                try {
                    ((Throwable) data).printStackTrace();
                    Throwable throwable = (Throwable) data;

                    // The error's message text is parsed as JSON. A missing "detail" becomes the
                    // default text and a missing "status" becomes 0, so no message is sent only
                    // when "detail" is present but empty.
                    JSONObject object = new JSONObject(throwable.getMessage());
                    String des = object.optString("detail", "短信验证失败");// 错误描述
                    int status = object.optInt("status");// 错误代码
                    if (!TextUtils.isEmpty(des)) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("status", status);
                        bundle.putString("detail", des);
                        msg.setData(bundle);
                        msg.what = 403;
                        handler.sendMessage(msg);
                    }

                } catch (Exception e) {
                    SMSLog.getInstance().w(e);
                    msg.what = 403;
                    msg.getData().putString("detail", "短信验证失败");
                    handler.sendMessage(msg);
                }
            }
            // Runs after every event, including results that are neither complete nor error, so
            // later calls must register again.
            unBindSM();
        }
    };
}

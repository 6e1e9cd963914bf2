/*
 * Handles two push broadcasts and ignores every other action.
 */
package com.belvavan.dirver.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvavan.dirver.view.loginregister.RemoteLoginActivity;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送接收器：保存注册ID（登录时作为别名），收到自定义消息（账号在其他手机登录）时提示重新登录
 */
public class JPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            // The registration ID from the broadcast extra is passed to SpUtils.setRegId under the
            // key "regId".
            SpUtils.setRegId(context, "regId", intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            // Any custom message, whatever its content, opens RemoteLoginActivity.
            // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's Context is not an Activity.
            context.startActivity(new Intent(context, RemoteLoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}

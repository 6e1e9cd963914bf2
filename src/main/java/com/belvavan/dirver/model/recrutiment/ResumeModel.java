/*
 * Submits a driver's resume to the server and returns the parsed reply through a Handler. getId
 * copies each of its fifteen string arguments into a parameter map under a key of the same name
 * and asks HttpUtils for a POST to /job/resumes. The reply is parsed as ResumeInfo and posted as
 * message 101, while a failure posts message 102 with the exception message.
 */
package com.belvavan.dirver.model.recrutiment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.ResumeInfo;
import com.belvavan.dirver.model.ResumeModeAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class ResumeModel implements ResumeModeAble {
    /**
     * Every field, including numbers such as age and workYears, is passed as a String, so the
     * caller formats them. Argument order matters: all fifteen share one type, so a swapped pair
     * still compiles.
     */
    @Override
    public void getId(Context context, String driverID, String name, String age, String workYears,
                      String starting, String stopping, String truckType, String experience, String
                              phoneNumber, String drivingLicenseType, String expectCity, String
                              salaryExpectation, String certificate, String status, String address
            , final Handler handler) {
        // Same path as the resume lookup in ResumeActivityModel but without a driverID segment;
        // the driver travels as a parameter instead.
        String url = context.getResources().getString(R.string.server_url) + "/job/resumes";
        Map<String, String> params = new HashMap<>();
        params.put("driverID", driverID);
        params.put("name", name);
        params.put("age", age);
        params.put("workYears", workYears);
        params.put("starting", starting);
        params.put("stopping", stopping);
        params.put("truckType", truckType);
        params.put("experience", experience);
        params.put("phoneNumber", phoneNumber);
        params.put("drivingLicenseType", drivingLicenseType);
        params.put("expectCity", expectCity);
        params.put("salaryExpectation", salaryExpectation);
        params.put("certificate", certificate);
        params.put("status", status);
        params.put("address", address);
        HttpUtils.sendPost(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ResumeInfo resumeInfo = new Gson().fromJson(result, ResumeInfo.class);
                Message message = new Message();
                message.what = 101;
                message.obj = resumeInfo;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message message = new Message();
                message.what = 102;
                message.obj = ex.getMessage();
                handler.sendMessage(message);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}

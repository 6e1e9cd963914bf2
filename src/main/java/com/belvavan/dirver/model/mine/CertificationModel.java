/*
 * Submits a certification form to server_url plus /mine/authentication through
 * HttpUtils.sendFilePost. postCertification stores the Context, and postInformation uses it to
 * build the URL, then fills a map of name, id number, shi, qu, driver id and license type. The
 * server's reply is parsed into a SendNoResult and sent to the Handler as message 101. A request
 * error sends an empty message 102.
 */
package com.belvavan.dirver.model.mine;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.SendNoResult;
import com.belvavan.dirver.model.CertificationModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class CertificationModel implements CertificationModelAble {

    /**
     * Set by postCertification before postInformation reads it to resolve the URL.
     */
    private Context context;

    @Override
    public void postCertification(Context context,String name, String idNumber, String shi, String qu, String driverid, String idcardp, String idcardc, String license, String jobcard, String realphoto,String licenseType, Handler handler) {
        this.context=context;
        postInformation(name,idNumber,shi,qu,driverid,idcardp,idcardc,license,jobcard,realphoto,licenseType,handler);
    }

    private void postInformation(String name, String idNumber, String shi, String qu, String driverid, String idcardp, String idcardc, String license, String jobcard, String realphoto,String licenseType,final Handler handler){

        String url=context.getResources().getString(R.string.server_url)+"/mine/authentication";
        // The values are typed Object here, as sendFilePost takes them, whereas the other models
        // in this package use String maps.
        Map<String,Object> map=new HashMap<>();
          // The map key, not the Java parameter name, is what goes on the wire. For example,
          // idNumber is sent as idNum and driverid as driverId.
          map.put("name",name);
          map.put("idNum",idNumber);
          map.put("shi",shi);
          map.put("qu",qu);
          map.put("driverId",driverid);
          map.put("licenseType",licenseType);

        // The request goes through sendFilePost rather than sendPost, so its encoding is whatever
        // that helper applies to the map.
        HttpUtils.sendFilePost(url, map, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // fromJson throws on a reply that is not JSON shaped like SendNoResult.
                SendNoResult sendNoResult=new Gson().fromJson(s,SendNoResult.class);
                Message msg=new Message();
                msg.what=101;
                msg.obj=sendNoResult;
                handler.sendMessage(msg);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // On failure no payload is attached, so the receiver cannot tell a network error
                // from a server error.
                Message msg=new Message();
                msg.what=102;
                handler.sendMessage(msg);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}

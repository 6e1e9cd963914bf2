/*
 * Sends shipper company registration and certification data to the server and reports results to
 * an Android Handler. getId registers a new shipper with a password, contact details and three
 * images. authentication submits certification details and the same three images for a shipper id,
 * and getAuthentication fetches the stored certification with a GET. Image paths are wrapped in
 * File objects and sent with the text fields in one map through HttpUtils.sendFilePost. All three
 * methods post what 101 with a Gson-parsed entity on success and what 102 with the exception
 * message on error.
 */
package com.belvavan.dirver.model.loginregister;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.AuthInfoEntity;
import com.belvavan.dirver.entity.CertificationInfo;
import com.belvavan.dirver.model.ShipperCertificationModelAble;
import com.belvavan.dirver.utils.HttpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;

public class ShipperCertificationModel implements ShipperCertificationModelAble {
    /**
     * 认证接口
     *商家认证
     * @param pwd          密码
     * @param phone        手机号码
     * @param legalPerson  法人姓名
     * @param companyName  公司名称
     * @param address      公司地址
     * @param linkman      联系人
     * @param cardz        法人身份证（正面）照片
     * @param cardf        法人身份证（反面）照片
     * @param license      营业执照照片
     * @param licenseNum   营业执照编号
     * @param areaCode     所在地
     * @param linkmanPhone 联系电话
     * @param alias        别名
     * @param handler      数据的句柄
     */
    @Override
    public void getId(Context context, String pwd, String phone, String legalPerson, String companyName, String address, String linkman, String cardz, String cardf, String license, String licenseNum, String areaCode, String linkmanPhone, String alias, Handler handler) {
        String url = context.getResources().getString(R.string.server_url) + "/universal/shipperregister";
        // The map holds Object values because Strings and Files are mixed. Each File is built from
        // a path without checking that it exists, and a null path makes the File constructor throw
        // NullPointerException before any request is sent.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("loggingPassword", pwd);//密码
        params.put("phoneNum", phone);//手机
        params.put("name", legalPerson);//法人姓名
        params.put("address", address);//公司地址
        params.put("obverseSideIdentity", new File(cardz));//法人的正反一
        params.put("reverseSideIdentity", new File(cardf));//照片二
        params.put("businessLicensePhoto", new File(license));  //营业执照
        params.put("companyName", companyName);//公司名称
        // linkman and linkmanPhone are sent under the keys contacts and contactsPhone, the same
        // keys authentication uses.
        params.put("contacts", linkman);//联系人
        params.put("areaCode", areaCode);//所在地
        // alias is sent only by this registration method, not by authentication.
        params.put("alias", alias);//别名
        params.put("contactsPhone", linkmanPhone);//联系电话
        params.put("businessLicenseCode", licenseNum);//营业执照编号
        // The callback captures handler, which is not declared final but is never reassigned, so
        // it is captured as effectively final.
        HttpUtils.sendFilePost(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Both certification requests parse their reply into CertificationInfo, so a
                // handler can treat their success messages alike.
                CertificationInfo certificationInfo = new Gson().fromJson(result, CertificationInfo.class);
                Message message = new Message();
                message.what = 101;
                message.obj = certificationInfo;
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

    /**
     * 认证接口
     * @param context
     * @param areaCode
     * @param shipperid
     * @param name
     * @param address
     * @param identityNum
     * @param contacts
     * @param companyName
     * @param businessLicenseCode
     * @param contactsPhone
     * @param cardz
     * @param cardf
     * @param license
     * @param handler
     */
    @Override
    public void authentication(Context context, String areaCode, String shipperid, String name, String address, String identityNum, String contacts, String companyName, String businessLicenseCode, String contactsPhone, String cardz, String cardf, String license, Handler handler) {
        // Unlike getId, this sends no password, phone number or alias, and adds shipperid and
        // identityNum. The three image files go under the same keys as in registration.
        String url = context.getResources().getString(R.string.server_url) + "/universal/authentication";
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("areaCode", areaCode);//所在地
        params.put("shipperid", shipperid);
        params.put("name", name);//法人姓名
        params.put("address", address);//公司地址
        params.put("identityNum", identityNum);//身份证号码
        params.put("obverseSideIdentity", new File(cardz));//法人的正反一
        params.put("reverseSideIdentity", new File(cardf));//照片二

        params.put("contacts", contacts);//联系人
        params.put("companyName", companyName);//公司名称
        params.put("businessLicenseCode", businessLicenseCode);//营业执照编号
        params.put("contactsPhone", contactsPhone);//联系电话
        params.put("businessLicensePhoto", new File(license));  //营业执照

        // Same file post and message codes as getId. A Gson parse failure inside onSuccess is not
        // caught here either.
        HttpUtils.sendFilePost(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                CertificationInfo certificationInfo = new Gson().fromJson(result, CertificationInfo.class);
                Message message = new Message();
                message.what = 101;
                message.obj = certificationInfo;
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

    /**
     * 获取公司认证信息
     *
     * @param context
     * @param shipperId
     * @param handler
     */
    @Override
    public void getAuthentication(Context context, String shipperId, Handler handler) {
        String url = context.getResources().getString(R.string.server_url) + "/universal/getAuthentication";
        Map<String, String> params = new HashMap<String, String>();
        // The shipper id is sent under the key id, not shipperid as in authentication.
        params.put("id", shipperId);
        HttpUtils.sendGet(url, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The reply is parsed into AuthInfoEntity, a different type from the
                // CertificationInfo the other two methods post under the same what 101.
                AuthInfoEntity authInfoEntity = new Gson().fromJson(result, AuthInfoEntity.class);
                Message message = new Message();
                message.what = 101;
                message.obj = authInfoEntity;
                handler.sendMessage(message);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Message message = new Message();
                message.what = 102;
                message.obj = ex.getMessage();
                handler.sendMessage(message);
            }

            // Cancellation in any of the three requests posts nothing, so a screen waiting on the
            // handler hears nothing back.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}

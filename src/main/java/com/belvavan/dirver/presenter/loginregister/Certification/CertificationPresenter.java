/*
 * Handles the certification screen: submitting certification data, running authentication and
 * loading stored authentication info. getId and authentication both report through retHandler,
 * which moves the view on for status "0" and otherwise toasts the server message.
 * getAuthentication reports through authHandler, which fills the view on status "0". Code 102 on
 * either handler hides the circle and toasts "网络错误". Both handlers bind to the Looper of the
 * constructing thread.
 */
package com.belvavan.dirver.presenter.loginregister.Certification;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.belvavan.dirver.entity.AuthInfoEntity;
import com.belvavan.dirver.entity.CertificationInfo;
import com.belvavan.dirver.model.ShipperCertificationModelAble;
import com.belvavan.dirver.model.idcard.CheckIdCardStateModel;
import com.belvavan.dirver.model.idcard.CheckIdCardStateModelAble;
import com.belvavan.dirver.model.loginregister.ShipperCertificationModel;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.mine.CertificationActivityAble;

public class CertificationPresenter {
    private ShipperCertificationModelAble shipperCertificationModelAble;
    private CheckIdCardStateModelAble checkIdCardStateModelAble;
    private CertificationActivityAble certificationActivityAble;
    public CertificationPresenter(CertificationActivityAble certificationActivityAble){

        this.certificationActivityAble = certificationActivityAble;
        this.shipperCertificationModelAble = new ShipperCertificationModel();
        this.checkIdCardStateModelAble = new CheckIdCardStateModel();
    }
    public void getId(Context context,String pwd,String photo,String name,String companyName
            ,String address,String linkman,String legalPerson,String cardz,
                      String cardf,String  license,String licenseNum,String areaCode
            ,String linkmanname,String alias){
        // The circle is hidden only when retHandler later gets code 101 or 102.
        certificationActivityAble.showLoadingCircle();
        this.shipperCertificationModelAble.getId(context, pwd, photo, name, companyName, address, linkman, cardz, cardf, license, licenseNum, areaCode, linkmanname, alias, retHandler);
    }

    /**
     * Shares retHandler with getId, so a 101 reply with status "0" calls startIntent for either
     * request; this method does not show the loading circle, though retHandler hides it when the
     * reply arrives.
     */
    public void authentication(Context context,String areaCode,String shipperid,String name,String address,String identityNum,String contacts,
            String companyName,String businessLicenseCode,String contactsPhone,String cardz,String cardf,String license){
        this.shipperCertificationModelAble.authentication(context, areaCode, shipperid, name, address, identityNum, contacts, companyName, businessLicenseCode, contactsPhone, cardz, cardf, license, retHandler);
    }

    /**
     * Reads the user id stored under "personalid" via SpUtils and requests that user's
     * authentication info; the result arrives on authHandler.
     */
    public void getAuthentication(Context context){
        String id = SpUtils.getID(context, "personalid");
        certificationActivityAble.showLoadingCircle();
        this.shipperCertificationModelAble.getAuthentication(context, id, authHandler);
    }
    private Handler retHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    CertificationInfo certificationInfo = (CertificationInfo) msg.obj;
                    // Status "0" advances the view via startIntent; any other status shows
                    // getMessage() and the user stays on this screen.
                    if (certificationInfo.getStatus().equals("0")) {
                        certificationActivityAble.startIntent();

                    } else {
                        certificationActivityAble.showToast(certificationInfo.getMessage().toString());
                    }
                    certificationActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    certificationActivityAble.hideLoadingCircle();
                    certificationActivityAble.showToast("网络错误");
                    break;
            }
        }
    };
    private Handler authHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    AuthInfoEntity authInfoEntity = (AuthInfoEntity) msg.obj;
                    certificationActivityAble.hideLoadingCircle();
                    // On status "0" the whole entity goes to setAuthInfo; otherwise only its
                    // message is shown, and the circle ends hidden on both paths.
                    if (authInfoEntity.getStatus().equals("0")) {

                        certificationActivityAble.setAuthInfo(authInfoEntity);
                    } else {
                        certificationActivityAble.showToast(authInfoEntity.getMessage().toString());
                    }
                    certificationActivityAble.hideLoadingCircle();
                    break;
                case 102:
                    certificationActivityAble.hideLoadingCircle();
                    certificationActivityAble.showToast("网络错误");
                    break;
            }
        }
    };
}

/*
 * Collects a driver's name, ID number, licence type and uploaded-photo paths, then gets one device
 * location and submits everything through CertificationPresenter. Each photo row opens
 * UploadPhotosActivity with a type and the current path, and onActivityResult stores the returned
 * path under a request code from 310 to 313. The submit button validates the required fields,
 * shows the blocking progress dialog and starts a single AMap fix. The location listener then
 * posts with the fix's city and district, or hides the dialog and toasts on error. Licence type is
 * set by the DrivingDialog callbacks at the end of the class.
 */
package com.belvavan.dirver.view.mine.certification;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.AuthInfoEntity;
import com.belvavan.dirver.presenter.mine.CertificationPresenter;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.controls.ChineseEditText;
import com.belvavan.dirver.view.controls.DrivingDialog;
import com.belvavan.dirver.view.controls.DrivingDialogListener;
import com.belvavan.dirver.view.mine.CertificationActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * xUtils builds the layout from this annotation and binds the ViewInject fields and the Event
 * handler when x.view().inject runs in onCreate.
 */
@ContentView(R.layout.activity_certification)
public class CertificationActivity extends MainActivity implements CertificationActivityAble, DrivingDialogListener {
    @ViewInject(R.id.title_certification_bar)
    private ActionBar title_certification_bar;
    @ViewInject(R.id.txt_certification_idcard)
    private TextView txt_certification_idcard;
    @ViewInject(R.id.txt_certification_license)
    private TextView txt_certification_license;
    @ViewInject(R.id.txt_certification_jobcard)
    private TextView txt_certification_jobcard;
    @ViewInject(R.id.txt_certification_realphoto)
    private TextView txt_certification_realphoto;
    @ViewInject(R.id.txt_certification_licenseType)
    private TextView txt_certification_licenseType;

    @ViewInject(R.id.edt_certification_name)
    private ChineseEditText edt_certification_name;
    @ViewInject(R.id.edt_certification_idcardnumber)
    private EditText edt_certification_idcardnumber;
    @ViewInject(R.id.btn_certification_queding)
    private Button btn_certification_queding;

    private CertificationPresenter certificationPresenter;
    /**
     * Shared by showLoadingCircle and hideLoadingCircle; both null-check it because it starts null
     * and is only built in init.
     */
    private ProgressDialog progressDialog = null;
    private Context context;

    private DrivingDialog drivingDialog;

    /**
     * Built in initGDLocation, started by the submit button, stopped by the listener after each
     * fix, and destroyed in onDestroy.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Photo paths start empty and change only on RESULT_OK returns in onActivityResult; each is
     * handed back to UploadPhotosActivity when its row is tapped again, and all five go to
     * postCertification, but only licensePath is required by getNotNull.
     */
    private String licensePath = "";
    private String jobcardPath = "";
    private String realphotoPath = "";
    private String idcardPositivePhotoPath = "";
    private String idcardcontraryPhotoPath = "";
    /**
     * Empty until one of the DrivingDialog callbacks sets a fixed code; getNotNull refuses to
     * submit while it is empty.
     */
    private String licenseType = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before init, whose dialog constructors and the later intents all use it.
        context = this;
        // Injection must run before init, which calls methods on the injected title bar; before
        // injection those fields are still null.
        x.view().inject(this);
        init();
    }

    private void init() {


        // Built once; marked non-cancelable so neither an outside tap nor Back closes it, leaving
        // hideLoadingCircle as the way to dismiss it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        // The presenter gets this activity as its view; the location listener calls
        // postCertification on it.
        certificationPresenter = new CertificationPresenter(this);

        // Registers this activity as the dialog's listener, so the tv_ callbacks below receive the
        // licence-type choice.
        drivingDialog = new DrivingDialog(this);
        drivingDialog.setScaleDialongListener(this);

        title_certification_bar.setTxt_title("司机认证");
        title_certification_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only configures the client; no location is requested until the submit button passes
        // validation.
        initGDLocation();
    }


    /**
     * One xUtils click handler for the four photo rows, the licence-type row and the submit
     * button.
     */
    @Event({R.id.txt_certification_idcard, R.id.txt_certification_license, R.id.txt_certification_licenseType
            , R.id.txt_certification_jobcard, R.id.txt_certification_realphoto, R.id.btn_certification_queding})
    private void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // Example: tapping the ID-card row sends type idcard with both stored ID paths under
            // request 311; a RESULT_OK reply later fills both paths and marks the row as uploaded.
            case R.id.txt_certification_idcard:
                intent.setClass(context, UploadPhotosActivity.class);
                intent.putExtra("type", "idcard");
                intent.putExtra("positivePhotoPath", idcardPositivePhotoPath);
                intent.putExtra("contraryPhotoPath", idcardcontraryPhotoPath);
                startActivityForResult(intent, 311);
                break;
            case R.id.txt_certification_license:
                intent.setClass(context, UploadPhotosActivity.class).putExtra("type", "license");
                intent.putExtra("positivePhotoPath", licensePath);
                startActivityForResult(intent, 313);
                break;
            // Opens the selection dialog; no activity result is involved, the choice arrives
            // through the tv_ callbacks.
            case R.id.txt_certification_licenseType:
                drivingDialog.show();
                break;
            case R.id.txt_certification_jobcard:
                intent.setClass(context, UploadPhotosActivity.class).putExtra("type", "jobcard");
                intent.putExtra("positivePhotoPath", jobcardPath);
                startActivityForResult(intent, 312);
                break;
            case R.id.txt_certification_realphoto:
                intent.setClass(context, UploadPhotosActivity.class);
                intent.putExtra("type", "realphoto");
                intent.putExtra("positivePhotoPath", realphotoPath);
                startActivityForResult(intent, 310);
                break;
            case R.id.btn_certification_queding:
                // The post is not sent here: it happens in mLocationListener once the one-shot fix
                // arrives, and the loading dialog is shown first so it covers the wait.
                if (getNotNull()) {
                    showLoadingCircle();
                    mLocationClient.startLocation();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Cancelled or failed returns leave the stored paths and row labels unchanged.
        if (resultCode == RESULT_OK) {
            // Request codes pair with the launches in onClick: 311 ID card with two paths, 313
            // licence, 312 job card, 310 real photo; each success overwrites the path and turns
            // the row label blue with the uploaded text.
            if (requestCode == 311) {
                idcardPositivePhotoPath = data.getStringExtra("positivePhotoPath");
                idcardcontraryPhotoPath = data.getStringExtra("contraryPhotoPath");
                txt_certification_idcard.setText("已上传");
                txt_certification_idcard.setTextColor(getResources().getColor(R.color.TextColorCertificationBlue));
            } else if (requestCode == 313) {
                licensePath = data.getStringExtra("positivePhotoPath");
                txt_certification_license.setText("已上传");
                txt_certification_license.setTextColor(getResources().getColor(R.color.TextColorCertificationBlue));

            } else if (requestCode == 312) {
                jobcardPath = data.getStringExtra("positivePhotoPath");
                txt_certification_jobcard.setText("已上传");
                txt_certification_jobcard.setTextColor(getResources().getColor(R.color.TextColorCertificationBlue));
            } else if (requestCode == 310) {
                realphotoPath = data.getStringExtra("positivePhotoPath");
                txt_certification_realphoto.setText("已上传");
                txt_certification_realphoto.setTextColor(getResources().getColor(R.color.TextColorCertificationBlue));
            }
        }

    }

    /**
     * Checks fields in a fixed order and toasts only the first failure: name, ID number, licence
     * photo path, licence type. Example: with a name typed but the ID number blank, it shows the
     * ID-number message and returns false without looking further. ID-card, job-card and
     * real-photo paths are not checked, so submission can go ahead with them empty.
     */
    private boolean getNotNull() {
        boolean isNotNull = false;
        if (TextUtils.isEmpty(edt_certification_name.getText().toString())) {
            showToast("姓名不能为空");
        } else if (TextUtils.isEmpty(edt_certification_idcardnumber.getText().toString())) {
            showToast("身份证号不能为空");
        } else if (TextUtils.isEmpty(licensePath)) {
            showToast("驾驶证不能为空");
        } else if (TextUtils.isEmpty(licenseType)) {
            showToast("驾照类型不能为空");
        } else {
            isNotNull = true;
        }
        return isNotNull;
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        // Checking isShowing first makes a second hide call do nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void sendStart() {
        // Records state "2" under key "State" and closes this screen; no result is returned to the
        // launching activity.
        SpUtils.setState(context, "State", "2");
        finish();

    }

    @Override
    public void startIntent() {


    }

    @Override
    public void setAuthInfo(AuthInfoEntity authInfoEntity) {


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the AMap client; it exists here because onCreate always runs init, which
        // creates it.
        mLocationClient.onDestroy();
    }

    /**
     * 初始化GD定位
     */
    private void initGDLocation() {
        // Built on the application context so the client is not tied to this activity's context.
        mLocationClient = new AMapLocationClient(context.getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);

        mLocationOption = new AMapLocationClientOption();
        // One high-accuracy fix per startLocation call; each submit press starts a new one.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);//单次返回最近3s内精度最高的一次
        // The address is needed because the listener reads getCity and getDistrict from the fix.
        mLocationOption.setNeedAddress(true);//返回地址
        mLocationOption.setWifiActiveScan(false);//不强制刷新wifi
        mLocationOption.setMockEnable(false);
        mLocationOption.setMockEnable(false);
        mLocationClient.setLocationOption(mLocationOption);
    }

    /**
     * 定位监听
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {


            // A null callback is ignored entirely, including stopLocation.
            if (null != amapLocation) {
                // Error code 0 is the success path; the form fields are read at this moment, so
                // edits made while locating are sent. Only the ID number is trimmed, the name goes
                // as typed, and the personal id comes from SpUtils.
                if (amapLocation.getErrorCode() == 0) {


                    certificationPresenter.postCertification(
                            context,
                            edt_certification_name.getText().toString(),
                            edt_certification_idcardnumber.getText().toString().trim(),
                            amapLocation.getCity(),
                            amapLocation.getDistrict(),
                            SpUtils.getID(context, "personalid"),
                            idcardPositivePhotoPath,
                            idcardcontraryPhotoPath,
                            licensePath,
                            jobcardPath,
                            realphotoPath,
                            licenseType);
                } else {//定位失败
                    // Failure path: the dialog is dismissed before the toast so the user can press
                    // submit again; codes 14 and 12 get their own messages and every other code
                    // gets a network message.
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    hideLoadingCircle();
                    if (amapLocation.getErrorCode() == 14) {
                        showToast("定位失败，请移至开阔地");
                    } else if (amapLocation.getErrorCode() == 12) {
                        showToast("定位失败,请开启定位");
                    } else {
                        showToast("定位失败,网络差");
                    }

                }
                // Stops after both success and failure, so the client is idle before the next
                // submit.
                mLocationClient.stopLocation();
            }
        }
    };

    /**
     * DrivingDialog callbacks: each of the eight sets one fixed code (C1, A2, B1, B2, M, C2, C3,
     * C4) and shows it on the type row; the latest choice wins and is what postCertification
     * sends.
     */
    @Override
    public void tv_driving() {
        licenseType = "C1";
        txt_certification_licenseType.setText(licenseType);
    }

    @Override
    public void tv_drivingg() {
        licenseType = "A2";
        txt_certification_licenseType.setText(licenseType);
    }

    @Override
    public void tv_drivinggg() {
        licenseType = "B1";
        txt_certification_licenseType.setText(licenseType);
    }

    @Override
    public void tv_drivingggg() {
        licenseType = "B2";
        txt_certification_licenseType.setText(licenseType);
    }

    @Override
    public void tv_drivinggggg() {
        licenseType = "M";
        txt_certification_licenseType.setText(licenseType);
    }

    /**
     * The c-suffixed callbacks supply the C2, C3 and C4 codes.
     */
    @Override
    public void tv_drivingc() {
        licenseType = "C2";
        txt_certification_licenseType.setText(licenseType);
    }

    @Override
    public void tv_drivingcc() {
        licenseType = "C3";
        txt_certification_licenseType.setText(licenseType);
    }

    @Override
    public void tv_drivingccc() {
        licenseType = "C4";
        txt_certification_licenseType.setText(licenseType);
    }


}

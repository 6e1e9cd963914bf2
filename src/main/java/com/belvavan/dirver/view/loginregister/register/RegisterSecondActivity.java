/*
 * Second registration step: it collects the password twice and an optional referrer. It then
 * completes registration using the name carried from the first step plus the city and district
 * from one AMap location fix. The location client starts in onCreate, its listener keeps only city
 * and district and then stops updates, and onDestroy releases the client. The register button
 * either passes the referrer to RegisterSecondsPresenter.getPhone or, with no referrer, calls
 * RegisterSecondPresenter.getNote directly. register() is the callback that makes that same
 * getNote call.
 */
package com.belvavan.dirver.view.loginregister.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.presenter.loginregister.register.RegisterSecondPresenter;
import com.belvavan.dirver.presenter.loginregister.register.RegisterSecondsPresenter;
import com.belvavan.dirver.utils.function.AllEditTextWatcher;
import com.belvavan.dirver.utils.function.ControlsToast;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.loginregister.RegisterSecondActivityAble;
import com.belvavan.dirver.view.loginregister.login.LoginActivity;
import com.belvavan.dirver.view.mine.mineinformation.ClauseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_registersecond)
public class RegisterSecondActivity extends MainActivity implements RegisterSecondActivityAble {
    @ViewInject(R.id.title_register_pwd)
    private ActionBar title_register_pwd;
    @ViewInject(R.id.edt_register_pwd)
    private EditText edt_register_pwd;
    @ViewInject(R.id.edt_register_pwd_again)
    private EditText edt_register_pwd_again;
    @ViewInject(R.id.edt_register_referrer)
    private EditText edt_register_referrer;
    @ViewInject(R.id.btn_register_register)
    private Button btn_register_register;
    @ViewInject(R.id.txt_agreement)
    private TextView txt_agreement;
    public AMapLocationClient mLocationClient = null;
    /**
     * Only a non-null result is handled. Of all the values read below, just city and district are
     * stored; the rest, including the formatted time, are discarded.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // Error code 0 means success. Any other code is logged with its error info and
                // leaves city and district as they were.
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                    amapLocation.getLatitude();//获取纬度
                    amapLocation.getLongitude();//获取经度
                    amapLocation.getAccuracy();//获取精度信息
                    amapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果，网络定位结果中会有地址信息，GPS定位不返回地址信息。
                    amapLocation.getCountry();//国家信息
                    amapLocation.getProvince();//省信息
                    amapLocation.getCity();//城市信息
                    amapLocation.getDistrict();//城区信息
                    amapLocation.getStreet();//街道信息
                    amapLocation.getStreetNum();//街道门牌号信息
                    amapLocation.getCityCode();//城市编码
                    amapLocation.getAdCode();//地区编码
                    amapLocation.getAoiName();//获取当前定位点的AOI信息
                    //获取定位时间
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = new Date(amapLocation.getTime());
                    df.format(date);

                    city = amapLocation.getCity();
                    district = amapLocation.getDistrict();
                } else {
                    //定位失败,可在errorInfo中获取错误信息，详见错误码表。
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
                // Stopping after the first non-null result, whether it succeeded or failed, makes
                // this a one-shot lookup.
                mLocationClient.stopLocation();
            }
        }
    };
    public AMapLocationClientOption mLocationOption = null;
    private Context context;
    private RegisterSecondPresenter registerSecondPresenter;
    private String name;

    /**
     * Both stay null until a successful fix arrives; getNote receives whatever is stored here at
     * the moment register is tapped.
     */
    private String city;
    private String district;

    private RegisterSecondsPresenter registerSecondsPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The client is built on the application context rather than the activity. startLocation
        // runs before init, and the listener is attached last in onCreate.
        mLocationClient = new AMapLocationClient(getApplicationContext());

        x.view().inject(this);
        context = this;
        //启动定位
        mLocationClient.startLocation();
        init();

        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client that onCreate always creates.
        mLocationClient.onDestroy();
    }

    private void init() {
        title_register_pwd.setTxt_back("司机注册");
        title_register_pwd.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The register button is handed to a watcher over the two password fields; the referrer
        // field is not included.
        AllEditTextWatcher workEditText = new AllEditTextWatcher(btn_register_register);
        workEditText.addAllEditText(edt_register_pwd, edt_register_pwd_again);
        registerSecondPresenter = new RegisterSecondPresenter(this, context);
        registerSecondsPresenter = new RegisterSecondsPresenter(context, this);
        // name is set only from a non-empty "name" extra and otherwise stays null.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
            name = getIntent().getStringExtra("name");
        }


    }

    @Override
    public String getPwd() {
        // Returns untrimmed text, unlike the name from the first step.
        return edt_register_pwd.getText().toString();
    }

    @Override
    public String getPwdAgain() {
        return edt_register_pwd_again.getText().toString();
    }

    @Override
    public String getReferreru() {
        return edt_register_referrer.getText().toString();
    }

    @Override
    public void showToast(String Register) {
        ControlsToast.show(this, Register);
    }

    @Override
    public void startIntent() {
        // Opens the login screen without flags and without finish, so this screen stays beneath
        // it.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void register() {
        // Passes the same three values as the no-referrer path of the register button.
        registerSecondPresenter.getNote(name, city, district);
    }

    @Event({R.id.btn_register_register, R.id.txt_agreement})
    private void getEvent(View v) {
        switch (v.getId()) {
            case R.id.btn_register_register:
                // The emptiness test trims the referrer, but the untrimmed text is what goes to
                // getPhone.
                if (!TextUtils.isEmpty(edt_register_referrer.getText().toString().trim())) {
                    registerSecondsPresenter.getPhone(context, edt_register_referrer.getText().toString());
                } else {
                    registerSecondPresenter.getNote(name, city, district);
                }
                break;
            case R.id.txt_agreement:
                // The agreement link opens ClauseActivity with "state" set to "1".
                Intent intent = new Intent(this, ClauseActivity.class);
                intent.putExtra("state", "1");
                startActivity(intent);
                break;
        }
    }
}

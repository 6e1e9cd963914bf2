/*
 * Shows the driver's own page: a profile header, mileage, points and ranking figures, a level
 * badge and a menu of entries that open other screens. init, run once the host activity exists,
 * builds a MyPagePresenter and asks it for profile info and resource stats. The results arrive
 * through the MyPageFragmentAble callbacks below: sendEntity caches profile values in SpUtils and
 * the certification state in loginState, and sendResources fills the figures. Most menu entries
 * pass through isState, which lets a screen open only when loginState is "1". Screens started with
 * request code 1 trigger a full reload in onActivityResult.
 */
package com.belvavan.dirver.view.mine.mineinformation;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.MyPageInfo;
import com.belvavan.dirver.entity.ResourcesEntity;
import com.belvavan.dirver.presenter.mine.MyPagePresenter;
import com.belvavan.dirver.utils.NumberUtils;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.CallBackCoastAble;
import com.belvavan.dirver.view.MenuActivity;
import com.belvavan.dirver.view.controls.AppleDialog;
import com.belvavan.dirver.view.controls.CertificationDialog;
import com.belvavan.dirver.view.controls.CertificationDialogListener;
import com.belvavan.dirver.view.loginregister.login.LoginActivity;
import com.belvavan.dirver.view.mine.MyPageFragmentAble;
import com.belvavan.dirver.view.mine.certification.CertificationActivity;
import com.belvavan.dirver.view.mine.guarantee.GuaranteeListActivity;
import com.belvavan.dirver.view.mine.mywallet.MyWalletActivity;
import com.belvavan.dirver.view.mine.othermodel.IntegralActivity;
import com.belvavan.dirver.view.mine.othermodel.MileageActivity;
import com.belvavan.dirver.view.mine.othermodel.RankingActivity;
import com.belvavan.dirver.view.mine.setting.SettingActivity;
import com.belvavan.dirver.view.mine.tochange.ChangePhoneFirstActivity;
import com.belvavan.dirver.view.mine.tochange.SettingPassWordActivity;
import com.belvavan.dirver.view.task.MyTaskActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_mypage)
public class MyPageFragment extends Fragment implements CertificationDialogListener,MyPageFragmentAble  {
    @ViewInject(R.id.linear_my_information)
    private LinearLayout linear_my_information;
    @ViewInject(R.id.linear_mileage)
    private LinearLayout linear_mileage;
    @ViewInject(R.id.linear_integral)
    private LinearLayout linear_integral;
    @ViewInject(R.id.linear_ranking)
    private LinearLayout linear_ranking;
    @ViewInject(R.id.linear_mine_certification)
    private LinearLayout linear_mine_certification;
    @ViewInject(R.id.linear_mine_single)
    private LinearLayout linear_mine_single;
    @ViewInject(R.id.linear_mine_insurance)
    private LinearLayout linear_mine_insurance;
    @ViewInject(R.id.linear_mine_wallet)
    private LinearLayout linear_mine_wallet;
    @ViewInject(R.id.linear_mine_reward)
    private LinearLayout linear_mine_reward;
    @ViewInject(R.id.linear_mine_changephone)
    private LinearLayout linear_mine_changephone;
    @ViewInject(R.id.linear_mine_changepassword)
    private LinearLayout linear_mine_changepassword;
    @ViewInject(R.id.linear_mine_exit)
    private LinearLayout linear_mine_exit;
    @ViewInject(R.id.img_head_portrait)
    private ImageView img_head_portrait;
    @ViewInject(R.id.txt_head_name)
    private TextView txt_head_name;
    @ViewInject(R.id.txt_head_phone)
    private TextView txt_head_phone;
    @ViewInject(R.id.txt_mine_licheng)
    private TextView txt_mine_licheng;
    @ViewInject(R.id.txt_mine_jifen)
    private TextView txt_mine_jifen;
    @ViewInject(R.id.txt_mine_paihang)
    private TextView txt_mine_paihang;
    @ViewInject(R.id.img_mine_news)
    private ImageView img_mine_news;
    @ViewInject(R.id.img_mine_setting)
    private ImageView img_mine_setting;
    @ViewInject(R.id.txt_mine_newsnumber)
    private TextView txt_mine_newsnumber;
    @ViewInject(R.id.img_item_new_point)
    private ImageView img_item_new_point;
    @ViewInject(R.id.img_mine_dengji)
    private ImageView img_mine_dengji;

    @ViewInject(R.id.rel_customer_service)
    private RelativeLayout rel_customer_service;
    /**
     * Built once in init, so the show and hide methods check it for null first.
     */
    private ProgressDialog progressDialog = null;
    /**
     * Assigned only in init, so setUpdate and onActivityResult rely on init having run.
     */
    private MyPagePresenter myPagePresenter;
    /**
     * One Intent is shared by most menu clicks and retargeted with setClass; no extras are ever
     * put on it.
     */
    private Intent intent;
    private boolean isLogin = false;
    /**
     * Comes from the two-argument constructor, or from onAttach when the system rebuilt the
     * fragment with the empty constructor.
     */
    private Context context;
    /**
     * True once sendEntity finds a non-empty stored VIP number.
     */
    private boolean walletState = false;
    /**
     * Certification state string "0" to "3". The default "0" makes isState show the not-certified
     * dialog until a stored or fetched state replaces it.
     */
    private String loginState="0";

    /**
     * Android needs a public no-argument constructor to recreate the fragment; context and
     * callback stay null here until onAttach.
     */
    public MyPageFragment() {

    }

    /**
     * Re-requests both profile info and resource stats for the stored personal id.
     */
    public void setUpdate() {
        myPagePresenter.getInformation(context, SpUtils.getID(context, "personalid"));
        myPagePresenter.getResources(context, SpUtils.getID(context, "personalid"));
    }

    public void setLogin() {
        isLogin = true;
    }

    /**
     * Arguments are held only in fields, not in a Bundle, so they are lost when the system
     * recreates the fragment; onAttach covers that case.
     */
    @SuppressLint("ValidFragment")
    public MyPageFragment(Context context, CallBackCoastAble callBackCoastAble) {
        this.callBackCoastAble = callBackCoastAble;
        this.context = context;
    }

    private CallBackCoastAble callBackCoastAble;

    /**
     * Fills context and callback only when the constructor did not. After recreation the host
     * activity must implement CallBackCoastAble, or the cast throws ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (this.context == null) {
            //系统以空构造重建时,取所在的页面
            this.context = context;
            callBackCoastAble = (CallBackCoastAble) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout and binds both the injected views and the @Event click handler.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here rather than in onCreateView, so context is already available from the
        // constructor or onAttach.
        init();
    }

    /**
     * Request and result codes are ignored. Any return from a screen started for result reloads
     * both data sets and notifies the host through sendCoast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        myPagePresenter.getInformation(context, SpUtils.getID(context, "personalid"));
        myPagePresenter.getResources(context, SpUtils.getID(context, "personalid"));
        callBackCoastAble.sendCoast();
    }

    private void init() {
        // The dialog is created only once, while a new presenter is built on every init call.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        myPagePresenter = new MyPagePresenter(this);
        // The cached state is used until the network reply updates it in sendEntity.
        loginState= SpUtils.getState(context,"State");
        myPagePresenter.getInformation(context, SpUtils.getID(context, "personalid"));
        myPagePresenter.getResources(context, SpUtils.getID(context, "personalid"));
        intent=new Intent();
    }

    /**
     * xUtils routes clicks on each listed view id to this method.
     */
    @Event({R.id.linear_my_information, R.id.img_mine_news, R.id.img_mine_setting, R.id.linear_mileage, R.id.linear_integral, R.id.linear_ranking, R.id.linear_mine_certification, R.id.linear_mine_single, R.id.linear_mine_insurance, R.id.linear_mine_wallet, R.id.linear_mine_reward, R.id.linear_mine_changephone, R.id.linear_mine_changepassword, R.id.linear_mine_exit, R.id.rel_customer_service})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.linear_my_information:
                // isState returns true only for "1". Otherwise it shows a dialog and nothing is
                // started.
                if (isState(loginState)){
                    intent.setClass(context, MyInformationActivity.class);
                    startActivityForResult(intent,1);
                }

                break;
            case R.id.img_mine_news:

                if (isState(loginState)){
                    intent.setClass(context, MessageCenterActivity.class);
                    startActivityForResult(intent,1);
                }
                break;
            // Settings opens without any certification check.
            case R.id.img_mine_setting:
                intent.setClass(context, SettingActivity.class);
                startActivityForResult(intent,1);
                break;
            case R.id.linear_mileage:
                if (isState(loginState)){
                    // Uses its own Intent instead of the shared one.
                    Intent intentLicheng=new Intent(context, MileageActivity.class);
                    startActivityForResult(intentLicheng,1);
                }
                break;
            case R.id.linear_integral:
                if (isState(loginState)){
                    Intent intentJifen=new Intent();
                    intentJifen.setClass(context, IntegralActivity.class);
                    // myPoint and integralToday are set by sendResources or sendResourcesError.
                    // They are null if neither has run yet.
                    intentJifen.putExtra("level",myPoint);
                    intentJifen.putExtra("today",integralToday);
                    startActivityForResult(intentJifen,1);
                }
                break;
            case R.id.linear_ranking:
                if (isState(loginState)){
                    Intent intentPaihang=new Intent(context, RankingActivity.class);
                    startActivityForResult(intentPaihang,1);
                }
                break;
            case R.id.linear_mine_certification:

                // Reads the stored state directly instead of loginState. State "3" starts the
                // screen without a result, so returning from it does not reload. Any other value
                // does nothing.
                if (SpUtils.getState(context,"State").equals("0")){
                    intent.setClass(context, CertificationActivity.class);
                    startActivityForResult(intent,1);
                }else if (SpUtils.getState(context,"State").equals("1")){
                    showToast("审核已通过");
                }else if (SpUtils.getState(context,"State").equals("2")){
                    showToast("正在审核中,请等待");
                }else if (SpUtils.getState(context,"State").equals("3")){
                    showToast("您的审核未通过，请重新提交审核");
                    intent.setClass(context, CertificationActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.linear_mine_single:
                if (isState(loginState)){
                    intent.setClass(context, MyTaskActivity.class);
                    startActivityForResult(intent,1);
                }
                break;
            case R.id.linear_mine_insurance:
                if (isState(loginState)){
                    // Replaces the shared intent with a new one. It is started without a result,
                    // so no reload follows.
                    intent=new Intent(context, GuaranteeListActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.linear_mine_wallet:
                if (isState(loginState)){
                    intent.setClass(context, MyWalletActivity.class);
                    startActivityForResult(intent,1);
                }

                break;
            // No action is bound to this entry.
            case R.id.linear_mine_reward:
                break;
            case R.id.linear_mine_changephone:

                // Changing phone or password needs no certification.
                intent.setClass(context, ChangePhoneFirstActivity.class);
                startActivityForResult(intent,1);
                break;
            case R.id.linear_mine_changepassword:
                intent.setClass(context, SettingPassWordActivity.class);
                startActivityForResult(intent,1);
                break;
            case R.id.linear_mine_exit:
                setExitDialog();
                break;
            case R.id.rel_customer_service:
                // Opens the dialer with a fixed service number.
                getPhonePost("4000000000");
                break;
        }
    }
    /**
     * ACTION_DIAL only fills the number into the dialer; the user must place the call.
     * FLAG_ACTIVITY_NEW_TASK starts it in a new task.
     */
    private void getPhonePost(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    /**
     * Confirm asks the presenter to log out, and the outcome comes back through logOutSuccess or
     * logOutFail. Cancel only closes the dialog.
     */
    private void setExitDialog(){
        AppleDialog.Builder builder = new AppleDialog.Builder(context);
        builder.setTitle("提示");
        builder.setMessage("确定要退出吗？");
        builder.setLeftButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                myPagePresenter.logOut(context,SpUtils.getID(context,"personalid"));
            }
        });
        builder.setRightButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        // Dismisses only a dialog that is showing, so repeated calls are harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setName(String realName) {
        txt_head_name.setText(realName);
    }

    @Override
    public void setPhone(String teleNum) {
        txt_head_phone.setText(teleNum);
    }

    /**
     * Hands the header image view out so the head photo can be loaded into it.
     */
    @Override
    public ImageView getImage() {
        return img_head_portrait;
    }

    /**
     * Caches phone, name, VIP number, certification state and head photo path in SpUtils. The path
     * is the server_path string resource followed by the returned photo, so a prefix P and a photo
     * a.jpg store Pa.jpg.
     */
    @Override
    public void sendEntity(MyPageInfo myPageInfo) {
        SpUtils.putTelNum(context, "telnum", myPageInfo.getResult().getTeleNum());
        SpUtils.putName(context, "personalname", myPageInfo.getResult().getRealName());
        SpUtils.putVipNum(context,"vipnum",myPageInfo.getResult().getVipNum());
        SpUtils.setState(context,"State",myPageInfo.getResult().getAuthStatus());
        SpUtils.putPhotoHead(context,"photohead",context.getResources().getString(R.string.server_path)+myPageInfo.getResult().getHeadPhoto());
        // loginState is overwritten only by a non-empty stored state, so an empty reply keeps the
        // previous value.
        if (!TextUtils.isEmpty(SpUtils.getState(context,"State"))){
            loginState=SpUtils.getState(context, "State");
        }
        // A null level falls back to the "车手" badge.
        if (myPageInfo.getResult().getLevel()!=null){
            setLevel(myPageInfo.getResult().getLevel());
        }else{
            setLevel("车手");
        }
        if (TextUtils.isEmpty(SpUtils.getVipNum(context,"vipnum"))){
            walletState=false;
        }else {
            walletState=true;
        }
    }

    /**
     * A null result leaves the figures untouched. Concatenating with an empty string turns the
     * numbers into text. NumberUtils converts the point values kept for the IntegralActivity
     * extras.
     */
    @Override
    public void sendResources(ResourcesEntity resourcesEntity) {
        if (resourcesEntity.getResult()!=null){

            txt_mine_licheng.setText(resourcesEntity.getResult().getMileage().getTotalmileage()+"");
            txt_mine_jifen.setText(resourcesEntity.getResult().getIntegral().getMypoint()+"");
            txt_mine_paihang.setText(resourcesEntity.getResult().getSort()+"");
            integralToday=NumberUtils.intToString(resourcesEntity.getResult().getIntegral().getTodaypoint());
            myPoint=NumberUtils.intToString(resourcesEntity.getResult().getIntegral().getMypoint());
        }
    }
    /**
     * Fallback figures when stats cannot be loaded: mileage 0, points 5, rank 0. The two extras
     * become "5", so IntegralActivity still receives values.
     */
    @Override
    public void sendResourcesError() {
        txt_mine_licheng.setText(0+"");
        txt_mine_jifen.setText(5 + "");
        txt_mine_paihang.setText(0+"");
        integralToday="5";
        myPoint="5";

    }

    /**
     * Shows the passed string as the message badge text.
     */
    @Override
    public void showMessageSum(String publishTime) {
        txt_mine_newsnumber.setVisibility(View.VISIBLE);
        txt_mine_newsnumber.setText(publishTime);
    }

    @Override
    public void hideMessageSum() {
        txt_mine_newsnumber.setVisibility(View.GONE);
    }

    /**
     * Clears stored contact data and blanks the token, opens the login screen, then finishes the
     * menu activity through its static activity field.
     */
    @Override
    public void logOutSuccess() {
        SpUtils.clearLinkmanphoneOrName(context);
        SpUtils.setToken(context,"token","");
        intent.setClass(context, LoginActivity.class);
        startActivity(intent);
        MenuActivity.activity.finish();
    }

    /**
     * A failed logout has no visible effect.
     */
    @Override
    public void logOutFail() {

    }

    /**
     * Maps six level names to badge icons. An unmatched name still makes the badge visible, with
     * its earlier background kept.
     */
    private void setLevel(String level) {
        img_mine_dengji.setVisibility(View.VISIBLE);
        if (level.equals("车皇")) {
            img_mine_dengji.setBackgroundResource(R.mipmap.icon_dengji_chehuang);
        } else if (level.equals("车圣")) {
            img_mine_dengji.setBackgroundResource(R.mipmap.icon_dengji_chesheng);
        } else if (level.equals("车手")) {
            img_mine_dengji.setBackgroundResource(R.mipmap.icon_dengji_cheshou);
        } else if (level.equals("车王")) {
            img_mine_dengji.setBackgroundResource(R.mipmap.icon_dengji_chewang);
        } else if (level.equals("车侠")) {
            img_mine_dengji.setBackgroundResource(R.mipmap.icon_dengji_chexia);
        } else if (level.equals("车神")) {
            img_mine_dengji.setBackgroundResource(R.mipmap.icon_dengji_cheshen);
        }
    }

    /**
     * Extras for IntegralActivity, filled by the resource callbacks.
     */
    private String integralToday;
    private String myPoint;
    private CertificationDialog certificationDialog;
    // Only state "1" (verified) allows access; other states show the certification dialog
    private boolean isState(String state) {
        boolean isDriver=false;
        if (state.equals("0")){
            certificationDialog=new CertificationDialog(context,this,"尚未认证",false);
            certificationDialog.show();
        }else if (state.equals("1")){
            isDriver=true;
        }else if (state.equals("2")){
            certificationDialog=new CertificationDialog(context,this,"审核中",true);
            certificationDialog.show();
        }else if (state.equals("3")){
            certificationDialog=new CertificationDialog(context,this,"审核不通过",false);
            certificationDialog.show();
        }

        return isDriver;
    }

    /**
     * Called from CertificationDialog through CertificationDialogListener. The screen starts
     * without a result, so returning from it does not reload.
     */
    @Override
    public void GoCertification() {
        startActivity(new Intent(context, CertificationActivity.class));
    }
}

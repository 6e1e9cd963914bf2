/*
 * Runs one payment screen in two modes, chosen once in init from the "source" extra: "topup"
 * recharges the wallet with an amount the user types, and anything else pays an order amount
 * passed as the "money" extra. The list row stored in position picks the method when confirm is
 * pressed, with different index meanings per mode. Results come back three ways: a "msg" extra in
 * onNewIntent, a "pay_result" extra in onActivityResult for the UnionPay SDK, and presenter
 * callbacks such as getPayPwd, setUnionOrder, paySuccess and topUpSuccess. Wallet balance payment
 * needs a pay password, so the presenter's check sets myWalletPWD before that option proceeds.
 */
package com.belvavan.dirver.view.mine.guarantee;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.adapter.MyOrderPayAdapter;
import com.belvavan.dirver.presenter.MyOrderPayPresenter;
import com.belvavan.dirver.utils.EncryptionUtils;
import com.belvavan.dirver.utils.NumberUtils;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.controls.AppleDialog;
import com.belvavan.dirver.view.controls.photolook.OfferMoneyDialog;
import com.belvavan.dirver.view.controls.photolook.OfferMoneyDialogListener;
import com.belvavan.dirver.view.mine.mywallet.MyWalletActivity;
import com.belvavan.dirver.view.mine.mywallet.SettingPayPassWordActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_myorderpay)
public class MyOrderPayActivity extends MainActivity implements MyOrderPayActivityAble, OfferMoneyDialogListener {

    @ViewInject(R.id.title_myorderpay_bar)
    private ActionBar title_myorderpay_bar;
    @ViewInject(R.id.txt_myorderpay_money)
    private TextView txt_myorderpay_money;
    @ViewInject(R.id.edt_myorderpay_money)
    private EditText edt_myorderpay_money;
    @ViewInject(R.id.list_myorderpay_paymethod)
    private ListView list_myorderpay_paymethod;
    @ViewInject(R.id.btn_myorderpay_queding)
    private Button btn_myorderpay_queding;
    @ViewInject(R.id.txt_pay_tishi)
    private TextView txt_pay_tishi;
    private Context context;
    private MyOrderPayAdapter myOrderPayAdapter;
    private IWXAPI iwxapi;
    /**
     * In order mode this is the amount from the intent; in top-up mode it is reset to 0 in init
     * and set from the text field on each confirm.
     */
    private double money;
    private MyOrderPayPresenter myOrderPayPresenter;
    /**
     * Index of the selected payment row, default 0. Top-up: 0 WeChat, 1 payTreasure, 2 UnionPay.
     * Order: 0 wallet balance, 1 WeChat, 2 payTreasure, 3 UnionPay.
     */
    private int position = 0;
    private ProgressDialog progressDialog = null;
    private String goodsid;
    @ViewInject(R.id.linear_pay_tishi)
    private LinearLayout linear_pay_tishi;

    /**
     * Passed unchanged as the mode argument of UPPayAssistEx.startPay.
     */
    private final String mMode = "00";

    /**
     * Only getPayPwd sets this to true and nothing here resets it, so once a password is known,
     * balance payment stays enabled for the life of the screen.
     */
    private boolean myWalletPWD = false;

    private OfferMoneyDialog offerMoneyDialog;

    private boolean source = false;//true 充值，false 订单支付


    private boolean iWxapi = false; // 微信注册结果

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
        init();
    }

    private void init() {
        linear_pay_tishi.setVisibility(View.GONE);
        //判断是订单支付还是充值
        if (getIntent().getStringExtra("source") != null) {
            // The null check guards equals; any value other than "topup" leaves the screen in
            // order payment mode.
            if (getIntent().getStringExtra("source").equals("topup")) {
                source = true;
            }
        }
        offerMoneyDialog = new OfferMoneyDialog(context);
        offerMoneyDialog.setOfferMoneyDialogListener(this);

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        //注册微信
        iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
        iWxapi = iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        if (source) {
            title_myorderpay_bar.setTxt_title("充值");
        } else {
            title_myorderpay_bar.setTxt_title("保险支付");
        }

        title_myorderpay_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //订单id
        if (!TextUtils.isEmpty(getIntent().getStringExtra("goodsid"))) {
            goodsid = getIntent().getStringExtra("goodsid");
        }
        //传过来的钱
        money = getIntent().getDoubleExtra("money", 0);
        // String concatenation prints the raw double, e.g. 100 shows as "100.0" and 12.5 as
        // "12.5".
        txt_myorderpay_money.setText(money + "");

        // The adapter is told the mode so the row list can differ between top-up and order
        // payment.
        myOrderPayAdapter = new MyOrderPayAdapter(context, source);

        if (source) {//充值
            // The passed amount is discarded here because the user enters the top-up amount in the
            // edit field.
            money = 0;
            txt_pay_tishi.setText("输入金额");
            txt_myorderpay_money.setVisibility(View.GONE);
            edt_myorderpay_money.setVisibility(View.VISIBLE);
        } else {
            txt_pay_tishi.setText("订单金额");
            txt_myorderpay_money.setVisibility(View.VISIBLE);
            edt_myorderpay_money.setVisibility(View.GONE);
        }
        myOrderPayPresenter = new MyOrderPayPresenter(this);
        // Asks for the pay password state up front; a positive answer arrives through getPayPwd.
        myOrderPayPresenter.judgePayPWD(context, SpUtils.getID(context, "personalid"));

        list_myorderpay_paymethod.setAdapter(myOrderPayAdapter);

        list_myorderpay_paymethod.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Qualified with the class name because the listener parameter shadows the field;
                // without it the selection would never be stored.
                MyOrderPayActivity.this.position = position;
                myOrderPayAdapter.setPostition(position);
                myOrderPayAdapter.notifyDataSetChanged();
            }
        });
    }

    @Event({R.id.btn_myorderpay_queding})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_myorderpay_queding:
                if (source) {//充值
                    if (TextUtils.isEmpty(edt_myorderpay_money.getText().toString().trim())) {
                        showToast("请输入金额");
                        return;
                    }
                    // The amount is read at confirm time, so later edits to the field are picked
                    // up before each attempt.
                    money = NumberUtils.stringToDouble(edt_myorderpay_money.getText().toString().trim());
                    switch (position) {
                        case 0://微信充值
                            if (iwxapi.isWXAppInstalled()) {
                                if (iwxapi.isWXAppSupportAPI()) {
                                    // WeChat takes integer cents, rounded rather than truncated:
                                    // 19.99 * 100 is 1998.9999999999998, which Math.round gives as
                                    // 1999, while an int cast would give 1998.
                                    myOrderPayPresenter.payWeChat(context, ((int) Math.round(money * 100)), iwxapi,
                                            "示例物流-货币充值");
                                } else {
                                    showToast("您的微信不支持此项功能");
                                }
                            } else {
                                showToast("您未安装微信");
                            }
                            break;
                        case 1://支付宝充值
                            // payTreasure takes the decimal amount as text, e.g. "12.5", plus a
                            // flag that is true for top-up and false for orders.
                            myOrderPayPresenter.payTreasure(this, money + "", true);
                            break;
                        case 2://银联充值
                            // The field is parsed again instead of reusing money, but the
                            // conversion to cents is the same as for WeChat.
                            myOrderPayPresenter.payUnion(context, (((int) Math.round(NumberUtils.stringToDouble(edt_myorderpay_money.getText().toString().trim()) * 100)) + ""));
                            break;
                    }
                } else {
                    switch (position) {
                        case 0://余额支付  判断是否设置支付密码
                            // Balance payment asks for the password in OfferMoneyDialog only after
                            // a password is known to exist; otherwise the user is sent to set one.
                            if (myWalletPWD) {
                                offerMoneyDialog.show();
                            } else {
                                noPayPassDialog();
                            }
                            break;
                        case 1://微信支付
                            if (iwxapi.isWXAppInstalled()) {
                                if (iwxapi.isWXAppSupportAPI()) {
                                    myOrderPayPresenter.payWeChat(context, ((int) Math.round(money * 100)), iwxapi,
                                            "示例物流-订单支付");
                                } else {
                                    showToast("您的微信不支持此项功能");
                                }
                            } else {
                                showToast("您未安装微信");
                            }
                            break;
                        case 2://支付宝
                            myOrderPayPresenter.payTreasure(this, money + "", false);
                            break;
                        case 3://银联
                            myOrderPayPresenter.payUnion(context, ((int) Math.round(money * 100)) + "");
                            break;
                    }
                }
                break;
        }
    }

    /**
     * 没有设置支付密码
     */
    private void noPayPassDialog() {
        AppleDialog dialog = new AppleDialog.Builder(context)
                .setTitle("提示")
                .setMessage("您还未设置支付密码,去设置")
                .setLeftButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Request code 152 tells onActivityResult to check the password state
                        // again when the settings screen returns.
                        startActivityForResult(new Intent(context, SettingPayPassWordActivity.class).putExtra("settingpay","myorder"), 152);
                        dialog.dismiss();
                    }
                })
                .setRightButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A "msg" extra carries a payment outcome delivered back to this activity; intents without
        // one are ignored.
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("msg"))) {
            String msg = intent.getStringExtra("msg");
            hideLoadingCircle();
            // Only this exact text counts as success; any other message restarts the screen for a
            // retry.
            if (msg.equals("支付成功！")) {
                if (source) {
                    // Top-up success reports the trimmed field text, not the parsed money value.
                    myOrderPayPresenter.postTopUp(context, SpUtils.getID(context, "personalid"), edt_myorderpay_money.getText().toString().trim());
                } else {
                    setWalletOrderSuccess("1");
                }
            } else {
                Intent intent1 = new Intent(this, MyOrderPayActivity.class);
                // Copying the current extras keeps source and goodsid, and money is added on top,
                // so the restarted screen returns in the same mode before this one finishes.
                intent1.putExtras(getIntent());
                intent1.putExtra("money", money);
                startActivity(intent1);
                finish();
            }
        }
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void paySuccess() {
        Intent intent = new Intent();
        intent.setClass(MyOrderPayActivity.this, GuaranteeDetailActivity.class);
        intent.putExtra("pay", "paysuccess");
        // CLEAR_TOP with SINGLE_TOP brings back an existing detail screen in the task, closing
        // what sits above it, and hands it "pay"="paysuccess" without creating a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void topUpSuccess() {
        Intent intent = new Intent();
        // Returns to the wallet screen with the same CLEAR_TOP and SINGLE_TOP flags; this activity
        // is not finished explicitly, so it closes only if it sits above the wallet in the task.
        intent.setClass(MyOrderPayActivity.this, MyWalletActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void payError() {
    }

    @Override
    public void setUnionOrder(String tn) {
        // tn is the order number from the presenter; the UnionPay SDK then reports back through
        // onActivityResult.
        UPPayAssistEx.startPay(context, null, null, tn, mMode);
    }

    /*余额支付成功,保险支付*/
    @Override
    public void setWalletOrderSuccess(String type) {
        // Only order payments are settled here, by charging money to the stored personal id
        // through payWallet; in top-up mode the call does nothing.
        if (!source) {
            myOrderPayPresenter.payWallet(context, SpUtils.getID(context, "personalid"), money, "9", "0");
        }
    }

    /*支付成功,充值*/
    @Override
    public void setTopUp() {
        // Sends the trimmed text from the amount field as the top-up amount.
        myOrderPayPresenter.postTopUp(context, SpUtils.getID(context, "personalid"), edt_myorderpay_money.getText().toString().trim());
    }

    /*设置是否设置支付密码*/
    @Override
    public void getPayPwd() {
        myWalletPWD = true;
    }

    /**
     * 银联支付
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 152 is checked before data, so returning from password settings only rechecks the
        // password state, whatever the result code.
        if (requestCode == 152) {
            myOrderPayPresenter.judgePayPWD(context, SpUtils.getID(context, "personalid"));
        }else if (data != null) {
            // Any other result that carries data is read as a UnionPay result, with success, fail
            // or cancel in its "pay_result" extra.
            String str = data.getExtras().getString("pay_result");
            data.getExtras().getString("result_data");
            hideLoadingCircle();
            // The match ignores case; on success top-up posts the amount, while order payment
            // shows a toast and then settles the order.
            if (str.equalsIgnoreCase("success")) {// 成功
                if (source) {
                    setTopUp();
                } else {
                    showToast("支付成功");
                    setWalletOrderSuccess("1");
                }
            } else if (str.equalsIgnoreCase("fail")) {// 其他状态
                // In top-up mode both fail and cancel end silently; only order payment shows a
                // failure toast.
                if (!source) {
                    showToast("支付失败");
                }

            } else if (str.equalsIgnoreCase("cancel")) {// 取消
                if (!source) {
                    showToast("支付失败");
                }
            }
        }
    }

    @Override
    public void confirmClick(String words) {
        // The entered password is MD5-hashed before it reaches the presenter, and the dialog
        // closes right away whatever the check returns.
        myOrderPayPresenter.judgePayPWD(context, SpUtils.getID(context, "personalid"), EncryptionUtils.MD5(words));
        offerMoneyDialog.dismiss();
    }

}

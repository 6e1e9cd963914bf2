/*
 * Shows the user's bound bank card and lets them submit a withdrawal amount for it. onCreate
 * injects the views and then calls init, which builds the loading dialog, wires the back button
 * and the amount watcher, and asks the presenter for the card. The card reply arrives in
 * sendBankEntity, which fills in the bank row and picks an icon. The confirm click checks the
 * amount before calling setwithdraw. The other public methods implement
 * WithdrawDepositActivityAble, so the presenter, which is handed this activity in its constructor,
 * can toast, show or hide loading, trigger setDaiFu through sendMyServer, and return to the wallet
 * through sendSuccess.
 */
package com.belvavan.dirver.view.mine.mywallet;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.BankResult;
import com.belvavan.dirver.presenter.mine.WithdrawDepositPresenter;
import com.belvavan.dirver.utils.NumberUtils;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.mine.WithdrawDepositActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 提现
 */
@ContentView(R.layout.activity_withdrawdeposit)
public class WithdrawDepositActivity extends MainActivity implements WithdrawDepositActivityAble {

    private Context context;
    private WithdrawDepositPresenter withdrawDepositPresenter;
    /**
     * Built once in init and reused for every request. It is not cancelable, so the user cannot
     * dismiss it while a call is running. The null checks in show and hide cover calls made before
     * init.
     */
    private ProgressDialog progressDialog = null;

    @ViewInject(R.id.linear_withdrawdeposit_bank) private LinearLayout linear_withdrawdeposit_bank;//银行卡信息布局
    @ViewInject(R.id.title_withdrawdeposit_bar) private ActionBar title_withdrawdeposit_bar;//头部布局
    @ViewInject(R.id.img_withdrawdeposit_bank_icon) private ImageView img_withdrawdeposit_bank_icon;//银行icon
    @ViewInject(R.id.edt_withdrawdeposit_money) private EditText edt_withdrawdeposit_money;//金额
    @ViewInject(R.id.btn_withdrawdeposit_ok) private Button btn_withdrawdeposit_ok;//确定按钮
    @ViewInject(R.id.txt_withdrawdeposit_bank_number) private TextView txt_withdrawdeposit_bank_number;//银行尾号
    @ViewInject(R.id.txt_withdrawdeposit_bank_name) private TextView txt_withdrawdeposit_bank_name;//银行卡名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;
        x.view().inject(this);

        // init must run after x.view().inject, because it uses the injected views straight away.
        init();

    }

    private void init(){
        if (progressDialog == null){
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        withdrawDepositPresenter = new WithdrawDepositPresenter(this);
        title_withdrawdeposit_bar.setTxt_title("提  现");
        title_withdrawdeposit_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edt_withdrawdeposit_money.addTextChangedListener(new EditTextWachter());

        // The stored "personalid" value identifies the user in every presenter call on this
        // screen. The card reply comes back through sendBankEntity.
        withdrawDepositPresenter.getBankModel(context, SpUtils.getID(context,"personalid"));
    }

    @Event(value = {R.id.btn_withdrawdeposit_ok
    }, type = View.OnClickListener.class)
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_withdrawdeposit_ok://提现
                // There are two gates before any request. Empty text shows "金额不能为空" and stops
                // there. Non-empty text must also pass NumberUtils.getMoneyHundred, or a toast
                // asks for a multiple of 100.
                if (!TextUtils.isEmpty(getEdt())){
                    if (NumberUtils.getMoneyHundred(getEdt())){
                        withdrawDepositPresenter.setwithdraw(context, SpUtils.getID(context,"personalid"),getEdt());
                    }else{
                        showToast("请输入100的整倍数");
                    }
                }else {
                    showToast("金额不能为空");
                }
                break;
        }
    }

    @Override
    public void showToast(String info) {
        Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        if(progressDialog!=null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        if(progressDialog!=null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void sendSuccess() {
        Intent intent = new Intent();
        intent.setClass(this, MyWalletActivity.class);
        // With CLEAR_TOP plus SINGLE_TOP, if MyWalletActivity is already in the task, every
        // activity above it is finished, this screen included. The existing instance then gets the
        // intent in onNewIntent instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    public void sendMyServer() {
        // The amount is read from the field again at call time, so it sends whatever the field
        // holds now.
        withdrawDepositPresenter.setDaiFu(context,SpUtils.getID(context,"personalid"),getEdt());
    }

    @Override
    public String getEdt() {
        return edt_withdrawdeposit_money.getText().toString().trim();
    }

    @Override
    public void sendBankEntity(BankResult bankResult) {
        // Only a non-empty card number counts as a loaded card. Otherwise the bank row is hidden
        // and a failure toast is shown.
        if (!TextUtils.isEmpty(bankResult.getResult().getCardNum())){
            linear_withdrawdeposit_bank.setVisibility(View.VISIBLE);
            txt_withdrawdeposit_bank_number.setText("尾号"+ NumberUtils.bankNumber(bankResult.getResult().getCardNum()));
            txt_withdrawdeposit_bank_name.setText(bankResult.getResult().getBankName());
            setBankModel(bankResult.getResult().getBankName());
        }else{
            linear_withdrawdeposit_bank.setVisibility(View.GONE);
            showToast("获取银行卡失败");
        }

    }

    /**
     * 设置银行机构model
     * @param s
     */
    private void setBankModel(String s){
        // The bank name returned by the server must match one of these exact strings. Any other
        // name hides the icon with INVISIBLE, which, unlike GONE, keeps its space in the layout.
        if (s.equals("工商银行")){
            img_withdrawdeposit_bank_icon.setBackgroundResource(R.mipmap.icon_bank_icbc);
        }else if (s.equals("建设银行")){
            img_withdrawdeposit_bank_icon.setBackgroundResource(R.mipmap.icon_bank_ccb);
        }else if (s.equals("农业银行")){
            img_withdrawdeposit_bank_icon.setBackgroundResource(R.mipmap.icon_bank_abc);
        }else if (s.equals("中国银行")){
            img_withdrawdeposit_bank_icon.setBackgroundResource(R.mipmap.icon_bank_boc);
        }else if (s.equals("交通银行")){
            img_withdrawdeposit_bank_icon.setBackgroundResource(R.mipmap.icon_bank_bcm);
        }else {
            img_withdrawdeposit_bank_icon.setVisibility(View.INVISIBLE);
        }
    }

    class EditTextWachter implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The button is enabled as soon as the field holds one character, so the real checks
            // happen only in onClick.
            if (s.length()>0){
                btn_withdrawdeposit_ok.setBackgroundResource(R.drawable.btn_circle_true);
                btn_withdrawdeposit_ok.setEnabled(true);
            }else{
                btn_withdrawdeposit_ok.setBackgroundResource(R.drawable.btn_circle_false);
                btn_withdrawdeposit_ok.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}

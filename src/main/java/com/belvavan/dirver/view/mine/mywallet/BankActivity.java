/*
 * Shows the driver's saved bank card, or an empty-card panel, and sends every add or change card
 * action through a pay-password check. onCreate injects the views, builds a loading dialog and
 * asks BankPresenter for the card of the id stored under "personalid". The presenter answers
 * through the BankActivityAble callbacks here (card data, empty state, loading and toasts).
 * sendBank opens EnterPwdActivity. Each new intent delivered to this instance triggers a fresh
 * card request, so the screen shows the card as it is now.
 */
package com.belvavan.dirver.view.mine.mywallet;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.BankResult;
import com.belvavan.dirver.presenter.mine.BankPresenter;
import com.belvavan.dirver.utils.NumberUtils;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.mine.BankActivityAble;
import com.belvavan.dirver.view.mine.mywallet.addbank.EnterPwdActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 选择银行卡；
 */
@ContentView(R.layout.activity_bank)
public class BankActivity extends MainActivity implements BankActivityAble {

    /**
     * Created in init, before any click can arrive, and shared by the load, click and title-icon
     * handlers.
     */
    private BankPresenter bankPresenter;

    @ViewInject(R.id.title_bank)
    private ActionBar title_bank;

    @ViewInject(R.id.img_bank_mark)
    private ImageView img_bank_mark;
    @ViewInject(R.id.txt_bank_name)
    private TextView txt_bank_name;
    @ViewInject(R.id.txt_bank_cardtype)
    private TextView txt_bank_cardtype;
    @ViewInject(R.id.txt_bank_number)
    private TextView txt_bank_number;
    @ViewInject(R.id.txt_bank_newcard)
    private TextView txt_bank_newcard;
    @ViewInject(R.id.txt_bank_addcard)
    private TextView txt_bank_addcard;
    @ViewInject(R.id.rel_bank_wuka)
    private RelativeLayout rel_bank_wuka;
    @ViewInject(R.id.linear_bank_pick)
    private LinearLayout linear_bank_pick;
    /**
     * Built once in init; both loading callbacks check it for null before use.
     */
    private ProgressDialog progressDialog;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the field makes init's null check build a new dialog bound to this instance.
        progressDialog = null;
        context = this;
        // Fills the @ViewInject fields and binds the @Event handler; it must run before init,
        // which calls methods on title_bank.
        x.view().inject(this);
        init();
    }


    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        title_bank.setTxt_title("银行卡");
        title_bank.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bankPresenter = new BankPresenter(this);
        // The result does not come back from this call; it arrives later through showBankCard,
        // showWuKa or hideBankCard.
        bankPresenter.getBank(context, SpUtils.getID(context, "personalid"));
    }


    /**
     * Both buttons make the same presenter call; whether the add flow goes on depends on what the
     * presenter reports back, such as a call to sendBank.
     */
    @Event({R.id.txt_bank_newcard, R.id.txt_bank_addcard})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_bank_newcard:
                bankPresenter.judgePayPass(context, SpUtils.getID(context, "personalid"));
                break;
            case R.id.txt_bank_addcard:
                bankPresenter.judgePayPass(context, SpUtils.getID(context, "personalid"));
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        bankPresenter.getBank(context, SpUtils.getID(context, "personalid"));
    }

    @Override
    public void showToast(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    //显示加载
    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    //关闭加载
    @Override
    public void hideLoadingCircle() {
        // Checking isShowing means a hide with no matching show does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 显示有卡的数据
     *
     * @param bankResult
     */
    @Override
    public void showBankCard(final BankResult bankResult) {
        // A card counts as present only when bank name, card number and card type are all
        // non-empty. For example, a name and type with an empty number still shows the empty-card
        // panel and turns on the title's add icon.
        if (TextUtils.isEmpty(bankResult.getResult().getBankName()) || TextUtils.isEmpty(bankResult.getResult().getCardNum())
                || TextUtils.isEmpty(bankResult.getResult().getCardType())) {
            title_bank.setIv_add(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bankPresenter.judgePayPass(context, SpUtils.getID(context, "personalid"));
                }
            });
            rel_bank_wuka.setVisibility(View.VISIBLE);
            linear_bank_pick.setVisibility(View.GONE);
        } else {
            rel_bank_wuka.setVisibility(View.GONE);
            linear_bank_pick.setVisibility(View.VISIBLE);
            txt_bank_newcard.setVisibility(View.VISIBLE);
            txt_bank_addcard.setVisibility(View.GONE);
            txt_bank_name.setText(bankResult.getResult().getBankName());
            // The card number is shown only in the form that NumberUtils.encryptionBank returns,
            // not as received.
            txt_bank_number.setText(NumberUtils.encryptionBank(bankResult.getResult().getCardNum()));
            txt_bank_cardtype.setText(bankResult.getResult().getCardType());
            // Runs only in this branch, where the name is known to be non-empty, so the equals
            // calls in setBankModel never get null.
            setBankModel(bankResult.getResult().getBankName());
        }
    }

    @Override
    public void showWuKa() {
        rel_bank_wuka.setVisibility(View.VISIBLE);
        title_bank.setIv_add(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bankPresenter.judgePayPass(context, SpUtils.getID(context, "personalid"));
            }
        });
    }

    /**
     * Picks the logo and backgrounds by exact string match on five known bank names. Any other
     * spelling, including extra spaces, falls through to the generic styling.
     */
    private void setBankModel(String bankName) {
        img_bank_mark.setVisibility(View.VISIBLE);
        if (bankName.equals("工商银行")) {
            img_bank_mark.setBackgroundResource(R.mipmap.icon_bank_icbc);
            linear_bank_pick.setBackgroundResource(R.drawable.linear_bank_icbc);
            txt_bank_name.setBackgroundResource(R.drawable.txt_bank_icbc);
        } else if (bankName.equals("建设银行")) {
            img_bank_mark.setBackgroundResource(R.mipmap.icon_bank_ccb);
            linear_bank_pick.setBackgroundResource(R.drawable.linear_bank_ccb);
            txt_bank_name.setBackgroundResource(R.drawable.txt_bank_ccb);
        } else if (bankName.equals("农业银行")) {
            img_bank_mark.setBackgroundResource(R.mipmap.icon_bank_abc);
            linear_bank_pick.setBackgroundResource(R.drawable.linear_bank_abc);
            txt_bank_name.setBackgroundResource(R.drawable.txt_bank_abc);
        } else if (bankName.equals("中国银行")) {
            img_bank_mark.setBackgroundResource(R.mipmap.icon_bank_boc);
            linear_bank_pick.setBackgroundResource(R.drawable.linear_bank_boc);
            txt_bank_name.setBackgroundResource(R.drawable.txt_bank_boc);
        } else if (bankName.equals("交通银行")) {
            img_bank_mark.setBackgroundResource(R.mipmap.icon_bank_bcm);
            linear_bank_pick.setBackgroundResource(R.drawable.linear_bank_bcm);
            txt_bank_name.setBackgroundResource(R.drawable.txt_bank_bcm);
        } else {
            // INVISIBLE keeps the logo's space in the layout, so generic cards line up with
            // branded ones.
            img_bank_mark.setVisibility(View.INVISIBLE);
            linear_bank_pick.setBackgroundResource(R.drawable.linear_bank_all);
            txt_bank_name.setBackgroundResource(R.drawable.txt_bank_all);
        }
    }

    @Override
    public void hideBankCard() {
        txt_bank_addcard.setVisibility(View.VISIBLE);
        linear_bank_pick.setVisibility(View.GONE);
        txt_bank_newcard.setVisibility(View.GONE);
    }

    @Override
    public void sendBank() {
        startActivity(new Intent(this, EnterPwdActivity.class));

    }
}

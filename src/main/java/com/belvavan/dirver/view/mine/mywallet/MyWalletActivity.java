/*
 * Shows the wallet screen: the balance, plus entries for bill detail, top-up, withdrawal, bank
 * cards and pay password. On creation it asks MyWalletPresenter for bank data. Unless a stored
 * flag already says a pay password exists, it also asks the presenter for the pay-password status.
 * The MyWalletActivityAble callbacks below set syPay, persist that flag and fill the balance. The
 * bank-card entry opens only while syPay is true; otherwise a dialog leads to setting a password.
 */
package com.belvavan.dirver.view.mine.mywallet;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.MyWallet;
import com.belvavan.dirver.presenter.mine.MyWalletPresenter;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.controls.AppleDialog;
import com.belvavan.dirver.view.controls.MyDialog;
import com.belvavan.dirver.view.loginregister.CardActivity;
import com.belvavan.dirver.view.mine.MyWalletActivityAble;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_mywallet)
public class MyWalletActivity extends MainActivity implements MyWalletActivityAble{
	@ViewInject(R.id.title_mywallet_bar)
	private ActionBar title_mywallet_bar;
	
	@ViewInject(R.id.linear_mywallet_withdraw_deposit)
	private LinearLayout linear_mywallet_withdraw_deposit;
	@ViewInject(R.id.linear_mywallet_bill_detail)
	private LinearLayout linear_mywallet_bill_detail;
	@ViewInject(R.id.linear_mywallet_topup)
	private LinearLayout linear_mywallet_topup;
	@ViewInject(R.id.linear_mywallet_bank)
	private LinearLayout linear_mywallet_bank;
	@ViewInject(R.id.linear_mywallet_paypassword)
	private LinearLayout linear_mywallet_paypassword;
	
	@ViewInject(R.id.txt_account_balance)
	private TextView txt_account_balance;
	
	private Context context;
	private Intent intent;
	private MyWalletPresenter myWalletPresenter;
	
	private ProgressDialog progressDialog = null;
	/**
	 * Gates the bank-card entry: true after setEnabledTrue runs, false after setEnabledFalse.
	 */
	private boolean syPay = false;
	private boolean syBank = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Injection has to come before init(), which dereferences the injected title bar.
		x.view().inject(this);
		init();
	}
	private void init() {
		if(progressDialog==null){
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("加载中....");
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
		}
		// One Intent is reused by every click in onClick; setClass swaps the target, but extras
		// put on it, such as source=topup, stay on it for later launches.
		intent = new Intent();
		title_mywallet_bar.setTxt_title("我的钱包");
		title_mywallet_bar.setBackGround(R.color.titleRedColor);
		title_mywallet_bar.setTxtColor_title(R.color.White);
		title_mywallet_bar.setImgWhite_back();
		title_mywallet_bar.setImg_back(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		myWalletPresenter = new MyWalletPresenter(this);
		myWalletPresenter.getBank(context, SpUtils.getID(context, "personalid"));
		
		// Once the stored flag is true, the presenter is not asked again and syPay is set directly
		// through setEnabledTrue.
		if(!SpUtils.getPayBoolean(context, "paypassword")){
			myWalletPresenter.getPayPass(context, SpUtils.getID(context, "personalid"));	//判断有没支付密码
		} else {
			setEnabledTrue();
		}
		
	}
	
	
	@Event(value={R.id.linear_mywallet_bill_detail,R.id.linear_mywallet_topup,R.id.linear_mywallet_withdraw_deposit
			,R.id.linear_mywallet_bank,R.id.linear_mywallet_paypassword})
	private void onClick(View v){
		switch (v.getId()) {
			case R.id.linear_mywallet_bill_detail:	//账单明细
				intent.setClass(context, BillDetailActivity.class);
				startActivity(intent);
				break;
			case R.id.linear_mywallet_topup:	//充值
				intent.setClass(context, PayModelActivity.class);
				intent.putExtra("source", "topup");
				// The prepared intent is not started here; it goes to queryIdentityCard together
				// with this activity, so launching it is left to the presenter.
				myWalletPresenter.queryIdentityCard(MyWalletActivity.this,intent);
				break;
			case R.id.linear_mywallet_withdraw_deposit:	//提现
				showToast("您还没有提现资格");
				break;
			case R.id.linear_mywallet_bank:	//银行卡
				// Without a known pay password the bank screen is not opened and the set-password
				// prompt is shown instead.
				if(syPay){
					intent.setClass(context, BankActivity.class);
					startActivity(intent);
				} else {
					setPayPassWordDialog();
				}
				break;
			case R.id.linear_mywallet_paypassword:	//支付密码
				intent.setClass(context, PayPassWordActivity.class);
				startActivity(intent);
				break;
		}
	}
	@Override
	public void setEnabledFalse() {
		// Persisting false makes the next onCreate or onNewIntent ask the presenter again before
		// the prompt appears.
		SpUtils.putPayBoolean(context, "paypassword", false);
		setPayPassWordDialog();
		syPay = false;
	}
	@Override
	public void setEnabledTrue() {
		SpUtils.putPayBoolean(context, "paypassword", true); 
		syPay = true;
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if(!SpUtils.getPayBoolean(context, "paypassword")){
			myWalletPresenter.getPayPass(context, SpUtils.getID(context, "personalid"));	//判断有没支付密码
		} else {
			setEnabledTrue();
		}
	}
	private void setPayPassWordDialog() {
		AppleDialog.Builder builder = new AppleDialog.Builder(context);
		builder.setTitle("提示");
		builder.setMessage("请设置支付密码");
		builder.setLeftButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Confirm builds a fresh intent, so the shared intent field and its extras are
				// left untouched.
				startActivity(new Intent(context,PayPassWordActivity.class));
				dialog.dismiss();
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
	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
	@Override
	public void sendBankTrue() {
		syBank = true;
	}
	@Override
	public void sendBankFalse() {
		syBank = false;
	}
	@Override
	public void showLoadingCircle() {
		if(progressDialog!=null){
			progressDialog.show();
		}
	}
	@Override
	public void hideLoadingCircle() {
		if(progressDialog!=null&&progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}
	@Override
	public void showNoIdCardDialog() {
		new MyDialog(this).setAButton(false).setTitle("提示").setInfo("为了保证您的支付信息安全，需要您上传身份证信息\n")
			.setSureText("去上传").setOnSureTVClickListener(new MyDialog.OnSureTVClickListener() {
				@Override
				public void onSureClick() {
					startActivity(new Intent(MyWalletActivity.this, CardActivity.class));
				}
			}).show();
	}
	@Override
	public void sendEntity(Object object) {
		MyWallet myWallet = (MyWallet)object;
		// Status "0" shows the server total; any other status shows 0.00, e.g. status "0" with
		// totalBalance "15.20" displays 15.20, status "1" displays 0.00.
		if(myWallet.getStatus().equals("0")){
			txt_account_balance.setText(myWallet.getResult().getTotalBalance());
		} else {
			txt_account_balance.setText("0.00");
		}
	}
}

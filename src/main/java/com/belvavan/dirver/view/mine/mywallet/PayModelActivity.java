/*
 * Lets the user pay either a wallet top-up or an insurance policy by one of several methods. The
 * launching intent's source extra picks the mode: "topup" shows an amount field, anything else
 * shows the fixed money extra. On confirm, the selected list position and the mode pick a
 * PayModelPresenter call (WeChat, Alipay, UnionPay) or, for insurance row 0, the wallet password
 * dialog. Results arrive three ways: onNewIntent with a msg extra, onActivityResult with
 * UnionPay's pay_result, and the PayModelActivityAble callbacks. Success either posts the top-up
 * via postTopUp or opens GuaranteeDetailActivity, while paySuccess returns to MyWalletActivity.
 */
package com.belvavan.dirver.view.mine.mywallet;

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
import com.belvavan.dirver.presenter.mine.MyWalletPresenter;
import com.belvavan.dirver.presenter.mine.PayModelPresenter;
import com.belvavan.dirver.utils.EncryptionUtils;
import com.belvavan.dirver.utils.NumberUtils;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.controls.AppleDialog;
import com.belvavan.dirver.view.controls.photolook.OfferMoneyDialog;
import com.belvavan.dirver.view.controls.photolook.OfferMoneyDialogListener;
import com.belvavan.dirver.view.mine.MyWalletActivityAble;
import com.belvavan.dirver.view.mine.PayModelActivityAble;
import com.belvavan.dirver.view.mine.guarantee.GuaranteeDetailActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_paymodel)
public class PayModelActivity extends MainActivity implements PayModelActivityAble,MyWalletActivityAble,OfferMoneyDialogListener {
	@ViewInject(R.id.title_myorderpay_bar)
	private ActionBar title_myorderpay_bar;
	@ViewInject(R.id.txt_myorderpay_money)
	private TextView txt_myorderpay_money;
	@ViewInject(R.id.btn_myorderpay_queding)
	private Button btn_myorderpay_queding;
	@ViewInject(R.id.list_myorderpay_paymethod)
	private ListView list_myorderpay_paymethod;
	@ViewInject(R.id.edt_myorderpay_money)
	private EditText edt_myorderpay_money;
	@ViewInject(R.id.txt_pay_tishi)
	private TextView txt_pay_tishi;
	@ViewInject(R.id.linear_pay_tishi)
	private LinearLayout linear_pay_tishi;
	
	private MyOrderPayAdapter myOrderPayAdapter;
	
	private Context context;
	/**
	 * Index of the selected payment row, set by the list click listener; it starts at 0, the first
	 * row (WeChat in top-up mode, wallet in insurance mode per onClick's comments).
	 */
	private int position = 0;
	
	private IWXAPI iwxapi;
	
	private ProgressDialog progressDialog = null;
	
	private String goodsid;
	/**
	 * Amount in whole currency units; every presenter call needing an integer amount converts it
	 * with Math.round(money*100).
	 */
	private double money;
	private PayModelPresenter payModelPresenter;
	private MyWalletPresenter myWalletPresenter;
	
	private OfferMoneyDialog offerMoneyDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		x.view().inject(this);
		init();
	}
	

	/**
	 * Passed unchanged as the mode argument of UPPayAssistEx.startPay.
	 */
	private final String mMode = "00";
	/**
	 * True only when the source extra equals "topup"; "guarantee", any other value or a missing
	 * extra all leave it false, which is insurance mode.
	 */
	private boolean source = false;
	private String insurancePeriod = "";
	private String name = "";
	private String insuranceTypeID = "";
	private boolean myWalletPWD = false;
	private void init() {
		
		// The dialog reports the entered password back through confirmClick on this activity.
		offerMoneyDialog = new OfferMoneyDialog(context);
		offerMoneyDialog.setOfferMoneyDialogListener(this);
		linear_pay_tishi.setVisibility(View.GONE);
		if(getIntent().getStringExtra("source")!=null&&getIntent().getStringExtra("source").equals("topup")){
			
			source = true;
		} else if(getIntent().getStringExtra("source")!=null&&getIntent().getStringExtra("source").equals("guarantee")){
			source = false;
		}
		
		if(progressDialog==null){
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("加载中....");
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setCancelable(false);
		}
		myWalletPresenter = new MyWalletPresenter(this);
		iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false);
		iwxapi.registerApp("YOUR_WECHAT_APP_ID");
		
		if(source){
			title_myorderpay_bar.setTxt_title("充值");
		} else {
			title_myorderpay_bar.setTxt_title("保险支付");
		}
		title_myorderpay_bar.setImg_back(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PayModelActivity.this.finish();
			}
		});
		
		// Read before the mode switch so the label can show the passed amount; in top-up mode it
		// is then reset to 0 and replaced on confirm by the typed value.
		money = getIntent().getDoubleExtra("money", 0);
		goodsid = getIntent().getStringExtra("goodsid");
		
		// Each of these three fields keeps its "" default unless the extra is present and
		// non-empty, so none of them is ever null.
		if(!TextUtils.isEmpty(getIntent().getStringExtra("insuranceTypeID"))){
			insuranceTypeID = getIntent().getStringExtra("insuranceTypeID");
		}
		if(!TextUtils.isEmpty(getIntent().getStringExtra("name"))){
			name = getIntent().getStringExtra("name");
		}
		if(!TextUtils.isEmpty(getIntent().getStringExtra("insurancePeriod"))){
			insurancePeriod = getIntent().getStringExtra("insurancePeriod");
		}
		txt_myorderpay_money.setText(money+"");
		// The adapter gets the same mode flag, so the row order, and therefore what a position
		// means, differs between modes, as the two switches in onClick show.
		myOrderPayAdapter = new MyOrderPayAdapter(context,source);
		
		if(source){
			money = 0;
			txt_pay_tishi.setText("输入金额");
			txt_myorderpay_money.setVisibility(View.GONE);
			edt_myorderpay_money.setVisibility(View.VISIBLE);
		} else {
			txt_pay_tishi.setText("保单金额");
			txt_myorderpay_money.setVisibility(View.VISIBLE);
			edt_myorderpay_money.setVisibility(View.GONE);
		}
		payModelPresenter = new PayModelPresenter(this);
		
		list_myorderpay_paymethod.setAdapter(myOrderPayAdapter);
		list_myorderpay_paymethod.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Records the tapped row for onClick and makes the adapter redraw its selection
				// mark.
				PayModelActivity.this.position = position;
				myOrderPayAdapter.setPostition(position);
				myOrderPayAdapter.notifyDataSetChanged();
			}
		});
	}
	@Event(value = { R.id.btn_myorderpay_queding})
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_myorderpay_queding:// 确定
			if(source){
				if ((TextUtils.isEmpty(edt_myorderpay_money.getText().toString().trim()))) {
					showToast("请输入金额");
				} else {
					// For a typed 12.34, money*100 evaluates to 1233.9999999999998, so Math.round
					// yields 1234 where a plain int cast would give 1233.
					money = NumberUtils.stringToDouble(edt_myorderpay_money.getText().toString().trim());
					switch (position) {
					case 0:// 微信
						payModelPresenter.payWeChat(context,(int)Math.round(money*100),iwxapi);
						break;
					case 1:// 支付宝
						payModelPresenter.payTreasure(PayModelActivity.this,money+"");
						break;
					case 2:// 银联
						// Re-parses the edit field instead of using money; both give the same
						// rounded value.
						payModelPresenter.payUnion(context,(int)Math.round(NumberUtils.stringToDouble(edt_myorderpay_money.getText().toString().trim())*100)+"");
						break;


					default:
						break;
					}
				}
			} else {
				switch (position) {
				case 0:// 钱包
						// Wallet payment makes no presenter call here; it waits for the password
						// typed into offerMoneyDialog, which arrives at confirmClick.
						offerMoneyDialog.show();
					break;
				case 1:// 微信
					payModelPresenter.payWeChat(context,(int)Math.round(money*100),iwxapi);
					break;
				case 2:// 支付宝
					payModelPresenter.payTreasure(PayModelActivity.this,money+"");
					break;
				case 3:// 银联
					payModelPresenter.payUnion(context,(int)Math.round(money*100)+"");
					break;

					
				default:
					break;
				}
				
			}
			
			break;
		}
	}
	
	private void noPayPassDialog() {
		new AppleDialog.Builder(context).setTitle("提示").setMessage("您还未设置支付密码,去设置").
			setLeftButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Request code 152 routes the result to onActivityResult, which checks only
					// whether data is null, not the request code.
					startActivityForResult(new Intent(context,SettingPayPassWordActivity.class).putExtra("settingpay", "myorder"),152);
					dialog.dismiss();
				}
			}).setRightButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			}).create().show();
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A non-empty msg extra marks a payment result delivered by relaunching this activity;
		// only the exact text "支付成功！" (with full-width exclamation mark) counts as success, and
		// any other text is only shown.
		if(intent!=null&&!TextUtils.isEmpty(intent.getStringExtra("msg"))){
			String msg = intent.getStringExtra("msg");
			showToast(msg);
			if(source){
				if(msg.equals("支付成功！")){
					// The top-up posts the text still in the edit field, not the parsed money
					// value.
					payModelPresenter.postTopUp(context,SpUtils.getID(context, "personalid"),edt_myorderpay_money.getText().toString().trim());
				}
			}else {
				if(msg.equals("支付成功！")){
					// sendEntity ignores its argument and opens GuaranteeDetailActivity.
					sendEntity(money);
				}
			}
			hideLoadingCircle();
		}
	}
	@Override
	public void setEnabledFalse() {
		//没有支付密码
	}
	@Override
	public void setEnabledTrue() {
		//是有支付密码
	}
	@Override
	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
	@Override
	public void sendBankTrue() {
	}
	@Override
	public void sendBankFalse() {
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
	public void sendEntity(Object object) {
		// CLEAR_TOP with SINGLE_TOP reuses an existing GuaranteeDetailActivity in the task,
		// clearing the activities above it, this one included, and delivering the intent to its
		// onNewIntent.
		Intent intent = new Intent(this, GuaranteeDetailActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
	@Override
	public void showNoIdCardDialog() {
	}
	@Override
	public void paySuccess() {
		Intent intent = new Intent();
		intent.setClass(PayModelActivity.this, MyWalletActivity.class);
		// Brings MyWalletActivity back the same way, so its onNewIntent repeats the pay-password
		// check; this activity then finishes.
		intent.putExtra("pay", "0");
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
		PayModelActivity.this.finish();
	}
	@Override
	public void payError() {
	}
	@Override
	public void setUnionOrder(String orderNumber) {
		// Hands the order number from the presenter to the UnionPay plugin, whose outcome comes
		// back to onActivityResult as pay_result.
		UPPayAssistEx.startPay(context, null, null, orderNumber, mMode);
	}
	@Override
	public void setWalletOrderSuccess() {
		// Sends the amount as a whole-number string, e.g. money 99.5 becomes "9950"; qianbaozhifu
		// makes the identical request.
		myWalletPresenter.getBalance(context,SpUtils.getID(context, "personalid"),(int)Math.round(money*100)+"","9","0");
	}
	@Override
	public void setTopUp() {
		payModelPresenter.postTopUp(context,SpUtils.getID(context, "personalid"),edt_myorderpay_money.getText().toString().trim());
	}
	@Override
	public void qianbaozhifu() {
		myWalletPresenter.getBalance(context,SpUtils.getID(context, "personalid"),(int)Math.round(money*100)+"","9","0");
	}

	@Override
	public void zhifuchenggong() {
		Intent intent = new Intent(this, GuaranteeDetailActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// With null data it returns at once: no message is shown and the loading circle is left as
		// it is.
		if (data == null) {
			return;
		}

		/*
		 * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
		 */
		String str = data.getExtras().getString("pay_result");
		data.getExtras().getString("result_data");

		// "success" runs the same completion as onNewIntent (setTopUp in top-up mode,
		// GuaranteeDetailActivity otherwise); "fail" and "cancel" both show 支付失败, and any other
		// value does nothing.
		if (str.equalsIgnoreCase("success")) {
			str = "支付成功";
			showToast(str);
			hideLoadingCircle();
			
			if(source){
				setTopUp();
			} else {
				sendEntity(money);
			}
			
		} else if (str.equalsIgnoreCase("fail")) {
			hideLoadingCircle();
			str = "支付失败";
			showToast(str);
		} else if (str.equalsIgnoreCase("cancel")) {
			hideLoadingCircle();
			str = "支付失败";
			showToast(str);
		}

	}
	@Override
	public void confirmClick(String mima) {
		// The password is MD5-hashed through EncryptionUtils before it is passed on, and the
		// dialog closes right after the request starts, whatever its outcome.
		payModelPresenter.judgePayPWD(context,SpUtils.getID(context, "personalid"),EncryptionUtils.MD5(mima));
		
		
		offerMoneyDialog.dismiss();
	}
}

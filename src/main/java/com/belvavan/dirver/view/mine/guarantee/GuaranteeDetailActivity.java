/*
 * Insurance purchase screen built from the Guarantee.ResultBean in the message extra. It shows the
 * name, underwriter, price, period and joined coverage names, and sendEntity fills both name
 * fields with the user's real name. The buy button sends both names, the stored personal id,
 * today's date, the type id and the price to generatePolicy. startActivity() opens
 * MyOrderPayActivity with the price. A new intent carrying pay=paysuccess marks the button as paid
 * and disables it.
 */
package com.belvavan.dirver.view.mine.guarantee;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.Guarantee;
import com.belvavan.dirver.entity.MyPageInfo;
import com.belvavan.dirver.presenter.guarantee.GuaranteeDetailActivityPresenter;
import com.belvavan.dirver.presenter.guarantee.GuaranteeMyinfomationPresenter;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.controls.ActionBar;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_guaranteedetail)
public class GuaranteeDetailActivity extends MainActivity implements GuaranteeDetailActivityAble {
    @ViewInject(R.id.title_guaranteedetail_bar)
    private ActionBar title_guaranteedetail_bar;
    @ViewInject(R.id.txt_guaranteedetail_name)
    private TextView txt_guaranteedetail_name;
    @ViewInject(R.id.txt_guaranteedetail_agent)
    private TextView txt_guaranteedetail_agent;
    @ViewInject(R.id.txt_guaranteedetail_money)
    private TextView txt_guaranteedetail_money;
    @ViewInject(R.id.txt_guaranteedetail_time)
    private TextView txt_guaranteedetail_time;
    @ViewInject(R.id.txt_guaranteedetail_type)
    private TextView txt_guaranteedetail_type;
    @ViewInject(R.id.edt_guaranteedetail_insured)
    private EditText edt_guaranteedetail_insured;
    @ViewInject(R.id.edt_guaranteedetail_policyholder)
    private EditText edt_guaranteedetail_policyholder;
    @ViewInject(R.id.btn_guaranteedetail_buy)
    private Button btn_guaranteedetail_buy;
    private Context context;
    /**
     * Read from the message extra in init(), which dereferences it at once, so the extra is
     * required.
     */
    private Guarantee.ResultBean resultBean;
    private String money;
    private ProgressDialog progressDialog = null;
    private GuaranteeDetailActivityPresenter guaranteeDetailActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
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
        title_guaranteedetail_bar.setTxt_title("保险投保");
        title_guaranteedetail_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        resultBean = (Guarantee.ResultBean) getIntent().getSerializableExtra("message");
        // Keeps the text before the first '/': a unit price of "120/year" gives "120", and a price
        // with no '/' is kept whole.
        money = resultBean.getUnitPrice().split("/")[0];
        txt_guaranteedetail_name.setText(resultBean.getName());
        txt_guaranteedetail_agent.setText(resultBean.getUnderwriter());
        txt_guaranteedetail_money.setText(money + " 元");
        txt_guaranteedetail_time.setText("期限：" + resultBean.getInsurancePeriod());
        String content = "";
        for (int i = 0; i < resultBean.getInsuranceContent().size(); i++) {
            // Joins the coverage names with " | ": A, B, C build "A", then "A | B", then "A | B |
            // C". An empty list leaves the text empty.
            content = (i == 0 ? "" : content + " | ") + resultBean.getInsuranceContent().get(i).getInsuranceContentName();
        }
        txt_guaranteedetail_type.setText(content);

        guaranteeDetailActivityPresenter = new GuaranteeDetailActivityPresenter(this);
        // The profile request's result comes back through sendEntity, which prefills the insured
        // and policyholder fields.
        new GuaranteeMyinfomationPresenter(this).getInformations(context, SpUtils.getID(context, "personalid"));
    }

    @Event({R.id.txt_guaranteedetail_type, R.id.btn_guaranteedetail_buy})
    private void onClick(View v) {
        switch (v.getId()) {
            //保险详情
            case R.id.txt_guaranteedetail_type:
                Intent typeIntent = new Intent(this, GuaranteeTypeActivity.class);
                // The coverage list goes as a Serializable cast, so its runtime list type must be
                // serializable or this call fails.
                typeIntent.putExtra("type", (Serializable) resultBean.getInsuranceContent());
                startActivity(typeIntent);
                break;
            //投保
            case R.id.btn_guaranteedetail_buy:
                // The device's current date as year-month-day with dashes, taken when the button
                // is pressed.
                String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                guaranteeDetailActivityPresenter.generatePolicy(context, edt_guaranteedetail_insured.getText().toString().trim(),
                        SpUtils.getID(context, "personalid"), date, resultBean.getInsuranceTypeID(), money,
                        edt_guaranteedetail_policyholder.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //支付成功
        if ("paysuccess".equals(intent.getStringExtra("pay"))) {
            btn_guaranteedetail_buy.setText("已支付");
            btn_guaranteedetail_buy.setEnabled(false);
        }
    }

    @Override
    public void sendEntity(MyPageInfo myPageInfo) {
        // Both fields default to the same real name and can still be edited before buying.
        edt_guaranteedetail_insured.setText(myPageInfo.getResult().getRealName());
        edt_guaranteedetail_policyholder.setText(myPageInfo.getResult().getRealName());
    }

    /*投保成功,去支付*/
    @Override
    public void startActivity() {
        Intent payIntent = new Intent(this, MyOrderPayActivity.class);
        // The price goes as a double, so "120" becomes 120.0; a price that is not a number throws
        // NumberFormatException here.
        payIntent.putExtra("money", Double.parseDouble(money));
        startActivity(payIntent);
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        // progressDialog is built once in init, so the null checks only matter for calls made
        // before init.
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        // The isShowing check makes hiding a no-op when nothing is shown.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}

/*
 * Shows the fields of one past policy, passed in as a serialized Policy.ResultBean under the
 * intent key message, and links on to its plan list and to the guarantee list. onCreate injects
 * the views before init, so the title bar and text views exist when setMessageState fills them.
 * xUtils routes taps on the plan text and on the more row to onClick.
 */
package com.belvavan.dirver.view.mine.guarantee;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.adapter.Policy;
import com.belvavan.dirver.view.controls.ActionBar;

import java.io.Serializable;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_policyhistorydetail)
public class PolicyHistoryDetailActivity extends MainActivity implements PolicyHistoryDetailActivityAble {
    private Context context;
    @ViewInject(R.id.title_policyhistorydetail_bar)
    private ActionBar title_policyhistorydetail_bar;
    @ViewInject(R.id.txt_policyhistorydetail_guarantee)
    private TextView txt_policyhistorydetail_guarantee;
    @ViewInject(R.id.txt_policyhistorydetail_policyholder)
    private TextView txt_policyhistorydetail_policyholder;
    @ViewInject(R.id.txt_policyhistorydetail_baoxianedu)
    private TextView txt_policyhistorydetail_baoxianedu;
    @ViewInject(R.id.txt_policyhistorydetail_baoxianfeiyong)
    private TextView txt_policyhistorydetail_baoxianfeiyong;
    @ViewInject(R.id.txt_policyhistorydetail_time)
    private TextView txt_policyhistorydetail_time;
    @ViewInject(R.id.txt_policyhistorydetail_order_number)
    private TextView txt_policyhistorydetail_order_number;
    @ViewInject(R.id.txt_policyhistorydetail_applicant)
    private TextView txt_policyhistorydetail_applicant;
    @ViewInject(R.id.txt_policyhistorydetail_baoxiantiaokuan)
    private TextView txt_policyhistorydetail_baoxiantiaokuan;
    @ViewInject(R.id.txt_policyhistorydetail_order_detail)
    private TextView txt_policyhistorydetail_order_detail;
    @ViewInject(R.id.linear_policyhistorydetail_lipeiliucheng)
    private LinearLayout linear_policyhistorydetail_lipeiliucheng;
    @ViewInject(R.id.rela_policyhistorydetail_more)
    private RelativeLayout rela_policyhistorydetail_more;
    /**
     * Kept from init so that onClick can hand its insurance content to PolicyTypeActivity.
     */
    private Policy.ResultBean resultBean;
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // xUtils sets the content view from @ContentView and fills the @ViewInject fields here,
        // and init depends on both.
        x.view().inject(this);
        init();
    }

    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            // The back key and outside taps are ignored, which leaves hideLoadingCircle as the
            // only way to close the dialog.
            progressDialog.setCancelable(false);
        }
        title_policyhistorydetail_bar.setTxt_title("历史保单详情");
        title_policyhistorydetail_bar.setImg_back(new View.OnClickListener() {
            //返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // When the extra is absent, nothing is filled in and the views show the layout's own text.
        if (getIntent() != null && getIntent().getSerializableExtra("message") != null) {
            resultBean = (Policy.ResultBean) getIntent().getSerializableExtra("message");
            setMessageState(resultBean);
        }
    }

    /**
     * xUtils registers this method for both ids at inject time. Each id listed here needs a case
     * in the switch, or its clicks do nothing.
     */
    @Event(value = {R.id.txt_policyhistorydetail_order_detail, R.id.rela_policyhistorydetail_more})
    private void onClick(View v) {
        switch (v.getId()) {
            //保险计划
            case R.id.txt_policyhistorydetail_order_detail:
                Intent baoxianIntent = new Intent(this, PolicyTypeActivity.class);
                // The cast picks the Serializable putExtra overload, so the runtime list must
                // implement Serializable. PolicyTypeActivity reads it back under the key type.
                baoxianIntent.putExtra("type", (Serializable) resultBean.getInsuranceContent());
                startActivity(baoxianIntent);
                break;
            case R.id.rela_policyhistorydetail_more:
                Intent intent = new Intent(this, GuaranteeListActivity.class);
                // If a GuaranteeListActivity is already on the back stack, CLEAR_TOP finishes
                // everything above it. SINGLE_TOP then lets that instance take the intent in
                // onNewIntent rather than starting a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                break;
        }
    }

    /**
     * Copies the bean into the text views one to one. The premium gets a space and 元 appended to
     * whatever getTotalPremium returns.
     */
    private void setMessageState(Policy.ResultBean resultBean) {
        txt_policyhistorydetail_guarantee.setText(resultBean.getName());//保险公司
        txt_policyhistorydetail_policyholder.setText(resultBean.getPolicyholder());//投保人
        txt_policyhistorydetail_baoxianedu.setText(resultBean.getTotalCoverage());//保险总额
        txt_policyhistorydetail_baoxianfeiyong.setText(resultBean.getTotalPremium() + " 元");//保险费用
        txt_policyhistorydetail_time.setText(resultBean.getInsurancePeriod());     //保险时间
        txt_policyhistorydetail_order_number.setText(resultBean.getInsuranceOrderNumber());//保险单号
        txt_policyhistorydetail_applicant.setText(resultBean.getInsured());//被保险人
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(PolicyHistoryDetailActivity.this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        // progressDialog is built in init, so once onCreate has run this check always passes.
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        // Dismisses only a dialog that is showing, so repeated hides do no harm.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}

/*
 * Lists the user's past policies and opens a history detail screen for the one tapped. After view
 * injection, init builds a loading dialog the user cannot cancel, sets the title bar and asks
 * PolicyHistoryPresenter for the policies of the id stored under personalid. It passes "2" where
 * the current-policy screen passes "1". Results arrive through sendMessage, which replaces
 * policyList and the adapter.
 */
package com.belvavan.dirver.view.mine.guarantee;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.adapter.Policy;
import com.belvavan.dirver.adapter.PolicyHistoryAdapter;
import com.belvavan.dirver.presenter.guarantee.PolicyHistoryPresenter;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.controls.ActionBar;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_policyhistory)
public class PolicyHistoryActivity extends MainActivity implements PolicyHistoryActivityAble {
    private Context context;
    @ViewInject(R.id.title_policyhistory_bar)
    private ActionBar title_policyhistory_bar;
    @ViewInject(R.id.list_policyhistory_baodan)
    private ListView list_policyhistory_baodan;
    private PolicyHistoryAdapter policyHistoryAdapter;
    /**
     * Stays empty until sendMessage runs, so early taps fall through the size check.
     */
    private List<Policy.ResultBean> policyList;
    private PolicyHistoryPresenter policyHistoryPresenter;
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Must come before init, which uses the injected title bar and list.
        x.view().inject(this);
        init();
        setListener();
    }

    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        title_policyhistory_bar.setTxt_title("历史保单");
        title_policyhistory_bar.setImg_back(new View.OnClickListener() {
            //返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        policyList = new ArrayList<>();
        policyHistoryPresenter = new PolicyHistoryPresenter(this);
        // The presenter has just been handed this activity as its view, and its results come back
        // through the PolicyHistoryActivityAble methods.
        policyHistoryPresenter.getPolicy(context, SpUtils.getID(context, "personalid"), "2");
    }

    private void setListener() {
        list_policyhistory_baodan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Skips positions beyond the end of the list, such as any tap while the list is
                // still empty, which avoids IndexOutOfBoundsException.
                if (policyList.size() > position) {
                    Intent itemIntent = new Intent();
                    itemIntent.setClass(PolicyHistoryActivity.this, PolicyHistoryDetailActivity.class);
                    // Uses the key message, which PolicyHistoryDetailActivity reads back as a
                    // Serializable extra.
                    itemIntent.putExtra("message", policyList.get(position));
                    startActivity(itemIntent);
                }
            }
        });
    }

    @Override
    public void sendMessage(Policy policy) {
        // Each result replaces both the list and the adapter, so the click listener and the
        // adapter always index the same list.
        policyList = policy.getResult();
        policyHistoryAdapter = new PolicyHistoryAdapter(context, policyList, this);
        list_policyhistory_baodan.setAdapter(policyHistoryAdapter);
    }

    @Override
    public void startHistoryPolicy() {
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(PolicyHistoryActivity.this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        // The isShowing check makes a hide with no dialog on screen a no-op.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}

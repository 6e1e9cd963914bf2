/*
 * Shows the signed-in user's current policies in a list and opens a detail screen for the one
 * tapped. After view injection, init builds a loading dialog the user cannot cancel, sets up the
 * title bar and asks PolicyActivityPresenter for the policies of the id stored under personalid.
 * Loaded data comes back through sendEntity, which replaces policyList and the adapter. The click
 * listener reads that same field.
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
import com.belvavan.dirver.adapter.PolicyAdapter;
import com.belvavan.dirver.presenter.guarantee.PolicyActivityPresenter;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.controls.ActionBar;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_policy)
public class PolicyActivity extends MainActivity implements PolicyActivityAble {
    private Context context;
    @ViewInject(R.id.title_policy_bar)
    private ActionBar title_policy_bar;
    @ViewInject(R.id.list_policy_baodan)
    private ListView list_policy_baodan;
    private PolicyActivityPresenter policyActivityPresenter;
    /**
     * Starts as an empty list in init, so the click guard already works before any data arrives.
     * sendEntity then replaces it wholesale.
     */
    private List<Policy.ResultBean> policyList;
    private PolicyAdapter policyAdapter;
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Must run before init, because init uses the injected title bar and list view, which stay
        // null until xUtils fills them.
        x.view().inject(this);
        init();
        setListener();
    }

    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            // Neither outside taps nor the back key close the dialog, so hideLoadingCircle is the
            // only way it goes away.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        policyActivityPresenter = new PolicyActivityPresenter(this);
        title_policy_bar.setTxt_title("保单");
        title_policy_bar.setImg_back(new View.OnClickListener() {
            //返回
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        policyList = new ArrayList<>();
        //获取当前保单信息
        policyActivityPresenter.getInformations(context, SpUtils.getID(context, "personalid"), "1");
    }

    private void setListener() {
        list_policy_baodan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores positions past the end of the list, such as taps while policyList is
                // still the empty initial list, which would otherwise throw
                // IndexOutOfBoundsException.
                if (policyList.size() > position) {
                    Intent itemIntent = new Intent();
                    itemIntent.setClass(PolicyActivity.this, PolicyDetailActivity.class);
                    // Sent under the key message, which PolicyDetailActivity reads back with
                    // getSerializableExtra.
                    itemIntent.putExtra("message", policyList.get(position));
                    startActivity(itemIntent);
                }
            }
        });
    }

    @Override
    public void startHistoryPolicy() {
        Intent intent = new Intent();
        intent.setClass(this, PolicyHistoryActivity.class);
        startActivity(intent);
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(PolicyActivity.this, text, Toast.LENGTH_SHORT).show();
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
    public void sendEntity(Policy policy) {
        // Each delivery swaps in both a new list and a new adapter, so the adapter and the click
        // listener always index the same list.
        policyList = policy.getResult();
        policyAdapter = new PolicyAdapter(context, policyList, this);
        list_policy_baodan.setAdapter(policyAdapter);
    }
}

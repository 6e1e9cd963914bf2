/*
 * Shows the insurance guarantee list screen. onCreate injects the xUtils views, then init builds
 * the loading dialog, the call dialog and two presenters that are handed this activity as their
 * callback target. init requests the banner message (only when a personal id is stored) and the
 * guarantee list, and results arrive through sendMessage and getMessage. Tapping a row opens the
 * detail screen with that row's item, the policy image opens the policy screen, and the two phone
 * images reuse one call dialog whose callPhone opens the dialer.
 */
package com.belvavan.dirver.view.mine.guarantee;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.adapter.GuaranteeAdapter;
import com.belvavan.dirver.entity.Guarantee;
import com.belvavan.dirver.entity.GuaranteeMessage;
import com.belvavan.dirver.presenter.guarantee.GuaranteeMessagePresenter;
import com.belvavan.dirver.presenter.guarantee.GuaranteePresenter;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.controls.CallPhoneDialog;
import com.belvavan.dirver.view.controls.CallPhoneDialogListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_insurance_list)
public class GuaranteeListActivity extends MainActivity implements GuaranteeActivityAble, CallPhoneDialogListener {
    @ViewInject(R.id.img_guarantee_lunbo)
    private ImageView img_guarantee_lunbo;
    @ViewInject(R.id.img_guarantee_baodan)
    private ImageView img_guarantee_baodan;
    @ViewInject(R.id.img_guarantee_lipei)
    private ImageView img_guarantee_lipei;
    @ViewInject(R.id.img_guarantee_kefu)
    private ImageView img_guarantee_kefu;
    @ViewInject(R.id.title_guarantee_bar)
    private ActionBar title_guarantee_bar;
    @ViewInject(R.id.list_guarantee_baozhang)
    private ListView list_guarantee_baozhang;
    @ViewInject(R.id.tv_insurance_list_message)
    private TextView tv_insurance_list_message;
    private GuaranteePresenter guaranteePresenter;
    private Context context;
    /**
     * Starts empty and is replaced wholesale by sendMessage, so row positions always index the
     * list the current adapter was built from.
     */
    private List<Guarantee.ResultBean> guaranteeList;
    private GuaranteeAdapter guaranteeAdapter;
    private ProgressDialog progressDialog = null;
    private GuaranteeMessagePresenter guaranteeMessagePresenter;
    /**
     * One dialog instance is shared by the claim and service buttons; each click overwrites its
     * message and number before showing it.
     */
    private CallPhoneDialog callPhoneDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Injection must run before init, which dereferences the injected title bar and text view.
        x.view().inject(this);
        init();
        setListener();
    }

    private void init() {
        // The loading dialog is not cancellable by back or outside touch, so only
        // hideLoadingCircle closes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        guaranteeList = new ArrayList<>();
        callPhoneDialog=new CallPhoneDialog(context,this);

        guaranteePresenter = new GuaranteePresenter(this);
        guaranteeMessagePresenter = new GuaranteeMessagePresenter(this);

        title_guarantee_bar.setTxt_title("保险保障");
        title_guarantee_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The banner message is fetched only when a personal id is stored; otherwise the message
        // view keeps its layout default.
        if (!TextUtils.isEmpty(SpUtils.getID(context, "personalid"))) {
            guaranteeMessagePresenter.getMessages(context, SpUtils.getID(context, "personalid"));
        }
        guaranteePresenter.sendGuarantee(context);
    }

    private void setListener() {
        list_guarantee_baozhang.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent detailIntent = new Intent(GuaranteeListActivity.this, GuaranteeDetailActivity.class);
                // The item is taken from guaranteeList at the tapped position, which matches the
                // adapter because both are set together in sendMessage.
                detailIntent.putExtra("message", guaranteeList.get(position));
                startActivity(detailIntent);
            }
        });
    }

    /**
     * xUtils routes clicks on these three image ids here; the banner image is not bound.
     */
    @Event({R.id.img_guarantee_baodan, R.id.img_guarantee_lipei, R.id.img_guarantee_kefu})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_guarantee_baodan:
                Intent baodanIntent = new Intent(this, PolicyActivity.class);
                startActivity(baodanIntent);
                break;
            case R.id.img_guarantee_lipei:
                callPhoneDialog.setMessagePhone("当出现事故需要理赔时，请点击一下按钮联系保险公司","400-000-0000");
                callPhoneDialog.show();
                break;
            case R.id.img_guarantee_kefu:
                callPhoneDialog.setMessagePhone("当出现事故需要理赔时，请点击一下按钮联系本公司","4000000001");
                callPhoneDialog.show();
                break;
        }
    }

    @Override
    public void sendMessage(Guarantee guarantee) {
        // Both the list field and the adapter are replaced, so a later reload shows fresh rows
        // rather than appending.
        guaranteeList = guarantee.getResult();
        guaranteeAdapter = new GuaranteeAdapter(context, guaranteeList);
        list_guarantee_baozhang.setAdapter(guaranteeAdapter);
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
        // The isShowing check keeps a hide with no matching show from dismissing a dialog that is
        // not on screen.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void getMessage(GuaranteeMessage guaranteeMessage) {
        // TextUtils.isEmpty treats null and "" alike, so a missing message hides the view with
        // GONE and frees its space.
        if (!TextUtils.isEmpty(guaranteeMessage.getResult().getMessage())) {
            tv_insurance_list_message.setVisibility(View.VISIBLE);
            tv_insurance_list_message.setText(guaranteeMessage.getResult().getMessage());
        } else {
            tv_insurance_list_message.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is delivered a new intent instead of being recreated, the list is
        // requested again so it reflects changes made on other screens.
        guaranteePresenter.sendGuarantee(context);
    }

    @Override
    public void callPhone(String number) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}

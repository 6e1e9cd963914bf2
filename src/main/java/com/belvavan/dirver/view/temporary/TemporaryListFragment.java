/*
 * Shows a paged, pull-to-refresh list of temporary items in a fragment, requesting pages from
 * TemporaryPresenter and receiving them through the TemporaryReferendumActivityAble callbacks.
 * init creates the shared list, adapter and presenter, then asks for page 1. Pull gestures and
 * setUpdate repeat that request with other pageNo and pullType values. pullType tells sendEntity
 * whether to replace or append, and tells sendEntityError whether to undo a page step. Row taps
 * open MyApprovalActivity with the tapped entry, and the add button goes through the certification
 * check in isState.
 */
package com.belvavan.dirver.view.temporary;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvavan.dirver.R;
import com.belvavan.dirver.adapter.TemporaryReferendumAdapter;
import com.belvavan.dirver.entity.TemporaryInfo;
import com.belvavan.dirver.presenter.Approval.TemporaryPresenter;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.utils.function.ControlsToast;
import com.belvavan.dirver.view.CallBackCoastAble;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.controls.CertificationDialog;
import com.belvavan.dirver.view.controls.CertificationDialogListener;
import com.belvavan.dirver.view.mine.certification.CertificationActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 临时事项列表
 */
@ContentView(R.layout.activity_temporary_referendum)
public class TemporaryListFragment extends Fragment implements CertificationDialogListener, TemporaryReferendumActivityAble {
    private int pageCount = 5;
    /**
     * Page requested last; it starts at 1, is incremented by pull-up and is restored by
     * sendEntityError when that request fails.
     */
    private int pageNo = 1;
    /**
     * Request kind: 304 is an initial or reset load, 305 a pull-up for the next page (append), and
     * 306 a pull-down reload of page 1 (replace).
     */
    private int pullType = 304;
    private ProgressDialog progressDialog = null;

    private TemporaryPresenter temporaryPresenter;
    @ViewInject(R.id.list_temporary)
    private PullToRefreshListView list_temporary;
    /**
     * Backing list shared with the adapter; it is changed in place and never reassigned after
     * init, so the adapter keeps seeing the same instance.
     */
    private List<TemporaryInfo.ResultBean> temporaryInfoList;
    /**
     * Holds only the latest page; sendEntity overwrites it with each result before merging it into
     * temporaryInfoList.
     */
    private List<TemporaryInfo.ResultBean> itemtemporaryInfoList;
    private TemporaryReferendumAdapter temporaryReferendumAdapter;
    private String id;
    private String loginState = "0";
    private CertificationDialog certificationDialog;
    @ViewInject(R.id.title_temporary)
    private ActionBar title_temporary;
    @ViewInject(R.id.rel_no_temporary)
    private RelativeLayout rel_no_temporary;
    private CallBackCoastAble callBackCoastAble;
    private Context context;

    public TemporaryListFragment() {
    }

    /**
     * Lets the host pass a context directly; if the fragment is instead created through the no-arg
     * constructor, context stays null and onActivityCreated falls back to the activity.
     */
    @SuppressLint("ValidFragment")
    public TemporaryListFragment(Context context, CallBackCoastAble callBackCoastAble) {
        this.callBackCoastAble = callBackCoastAble;
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the layout named by @ContentView and fills the @ViewInject fields, so
        // those views exist before onActivityCreated runs init.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (context == null) {
            context = getActivity();
        }
        init();
    }

    /**
     * Reloads from page 1 as an initial load (pullType 304); temporaryInfoList must already exist,
     * so this is only valid after init has run.
     */
    public void setUpdate() {
        pageNo = 1; pullType = 304;
        temporaryInfoList.clear();
        temporaryPresenter = new TemporaryPresenter(this);
        temporaryPresenter.getIds(context, SpUtils.getID(context, "personalid"), String.valueOf(pageNo));
    }

    /**
     * Order matters: the adapter is bound to temporaryInfoList before the first request, so
     * sendEntity only has to fill the list and notify the adapter when the reply arrives.
     */
    private void init() {
        loginState = SpUtils.getState(context, "State");
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        title_temporary.setTxt_title("临时事项");
        title_temporary.setImgGreen_add(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isState itself shows the certification dialog or opens ApprovalActivity,
                // depending on the loginState read once in init.
                if (isState(loginState)) {
                }

            }
        });
        if (!TextUtils.isEmpty(SpUtils.getID(context, "personalid"))) {
            id = SpUtils.getID(context, "personalid");
        }
        temporaryPresenter = new TemporaryPresenter(this);
        temporaryInfoList = new ArrayList<>();
        itemtemporaryInfoList = new ArrayList<>();
        temporaryReferendumAdapter = new TemporaryReferendumAdapter(context, temporaryInfoList);
        list_temporary.setAdapter(temporaryReferendumAdapter);

        temporaryPresenter.getIds(context, SpUtils.getID(context, "personalid"), String.valueOf(pageNo));
        setListen();
    }

    private void setListen() {
        list_temporary.setMode(PullToRefreshBase.Mode.BOTH);
        list_temporary.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullType = 306;
                pageNo = 1;
                temporaryPresenter.getIds(context, SpUtils.getID(context, "personalid"), String.valueOf(pageNo));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullType = 305;
                // Example: after pages 1 and 2, pageNo becomes 3; if that request fails,
                // sendEntityError moves it back to 2.
                pageNo = pageNo + 1;
                temporaryPresenter.getIds(context, SpUtils.getID(context, "personalid"), String.valueOf(pageNo));
            }
        });
        list_temporary.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, MyApprovalActivity.class);
                // PullToRefreshListView places a header row before the entries, so the click
                // position is shifted by one to index temporaryInfoList.
                intent.putExtra("temporaryInfoList",temporaryInfoList.get(position-1));
                startActivity(intent);
            }

        });
    }

    @Override
    public void showToast(String content) {
        ControlsToast.show(context, content);
    }

    @Override
    public void sendEntity(TemporaryInfo temporaryInfo) {
        // Replaces the list for 304 and 306 and appends for 305; any other pullType leaves the
        // shown list unchanged. Example: with 5 items shown, a pull-up that returns 3 gives 8.
        itemtemporaryInfoList = temporaryInfo.getResult();
        switch (pullType) {
            case 304:
                temporaryInfoList.clear();
                temporaryInfoList.addAll(itemtemporaryInfoList);
                break;
            case 305:
                temporaryInfoList.addAll(itemtemporaryInfoList);
                break;
            case 306:
                temporaryInfoList.clear();
                temporaryInfoList.addAll(itemtemporaryInfoList);
                break;
        }
        // The empty layout is swapped in whenever the merged list has no entries, which also hides
        // the list view itself.
        if (temporaryInfoList.size() <= 0) {
            showNoTemporary();
        } else {
            hideNoTemporary();
        }
        list_temporary.onRefreshComplete();
        temporaryReferendumAdapter.notifyDataSetChanged();
    }


    @Override
    public void showNoTemporary() {
        rel_no_temporary.setVisibility(View.VISIBLE);
        list_temporary.setVisibility(View.GONE);
    }

    @Override
    public void hideNoTemporary() {
        rel_no_temporary.setVisibility(View.GONE);
        list_temporary.setVisibility(View.VISIBLE);
    }

    @Override
    public void sendEntityError() {
        // Only a pull-up advanced pageNo, so only that case rolls it back; the shown list is left
        // as it was.
        if (pullType == 305) {
            pageNo -= 1;
        }
        temporaryReferendumAdapter.notifyDataSetChanged();
        list_temporary.onRefreshComplete();
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        if ((progressDialog != null) && (progressDialog.isShowing())) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setRefresh() {

    }


    /**
     * @param loginState 状态 0未认证，1已认证，2审核中，3审核不通过
     */
    private boolean isState(String loginState) {
        // Returns true only for state 1 (certified), after opening ApprovalActivity when an
        // Ownerid is stored, or showing a toast otherwise. States 0, 2 and 3 show a
        // CertificationDialog with this fragment as listener. Any other value does nothing and
        // returns false.
        if (loginState.equals("0")) {//未认证
            certificationDialog = new CertificationDialog(context, this, "尚未认证", false);
            certificationDialog.show();
        } else if (loginState.equals("1")) {//已认证
            if (!TextUtils.isEmpty(SpUtils.getOwnerid(context, "Ownerid"))) {
                Intent intent = new Intent(context, ApprovalActivity.class);
                startActivity(intent);
            } else {
                ControlsToast.show(context, "您还没有绑定的车队哦~快去通知车主添加你吧");
            }

            return true;
        } else if (loginState.equals("2")) {//提交中
            certificationDialog = new CertificationDialog(context, this, "审核中", true);
            certificationDialog.show();
        } else if (loginState.equals("3")) {//审核不通过
            certificationDialog = new CertificationDialog(context, this, "审核不通过", false);
            certificationDialog.show();
        }
        return false;
    }

    /**
     * Listener callback from the dialogs created in isState; it opens CertificationActivity.
     */
    @Override
    public void GoCertification() {
        startActivity(new Intent(context, CertificationActivity.class));
    }
}

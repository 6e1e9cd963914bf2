/*
 * Activity form of the same paged temporary-item list: it requests pages from TemporaryPresenter
 * and takes results back through the TemporaryReferendumActivityAble callbacks. init builds the
 * shared list, adapter and presenter, requests page 1, and then wires pull-down (reload page 1)
 * and pull-up (next page) to the same request. pullType tells sendEntity whether to replace or
 * append, and tells sendEntityError whether to undo a page step. The title's add button opens
 * ApprovalActivity directly, and its back button closes the activity.
 */
package com.belvavan.dirver.view.temporary;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.adapter.TemporaryReferendumAdapter;
import com.belvavan.dirver.entity.TemporaryInfo;
import com.belvavan.dirver.presenter.Approval.TemporaryPresenter;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.utils.function.ControlsToast;
import com.belvavan.dirver.view.controls.ActionBar;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 临时事项列表
 */
@ContentView(R.layout.activity_temporary_referendum)
public class TemporaryReferendumActivity extends MainActivity implements TemporaryReferendumActivityAble {
    private Context context;
    private int pageCount = 5;
    private int pageNo = 1;
    /**
     * 304 is the first load, 305 a pull-up append and 306 a pull-down replace; each is set before
     * its request so the reply can be merged the right way.
     */
    private int pullType = 304;
    private ProgressDialog progressDialog = null;

    private TemporaryPresenter temporaryPresenter;
    @ViewInject(R.id.list_temporary)
    private PullToRefreshListView list_temporary;
    /**
     * Backing list handed to the adapter; it is only changed in place, so the adapter and item
     * clicks read the current entries.
     */
    private List<TemporaryInfo.ResultBean> temporaryInfoList;
    private List<TemporaryInfo.ResultBean> itemtemporaryInfoList;
    private TemporaryReferendumAdapter temporaryReferendumAdapter;
    private String id;
    @ViewInject(R.id.title_temporary)
    private ActionBar title_temporary;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before init, since init dereferences title_temporary and
        // list_temporary.
        x.view().inject(this);
        context = this;
        init();

    }

    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            // Not cancelable, so only hideLoadingCircle can remove it.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        title_temporary.setTxt_title("临时事项");
        title_temporary.setImgGreen_add(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TemporaryReferendumActivity.this, ApprovalActivity.class);
                startActivity(intent);

            }
        });
        title_temporary.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TemporaryReferendumActivity.this.finish();
            }
        });
        if (!TextUtils.isEmpty(SpUtils.getID(context, "personalid"))) {
            id = SpUtils.getID(context, "personalid");
        }
        // The adapter is bound before the first request, so the reply only needs to fill
        // temporaryInfoList and notify.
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
                // Example: from page 1, a pull-up asks for page 2; on failure, sendEntityError
                // puts pageNo back to 1.
                pageNo = pageNo + 1;
                temporaryPresenter.getIds(context, SpUtils.getID(context, "personalid"), String.valueOf(pageNo));
            }
        });
        list_temporary.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, MyApprovalActivity.class);
                // Click positions count the list's leading header row, hence the minus one when
                // picking the entry.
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
        // Unlike the fragment, no empty-state toggle happens here, and showNoTemporary and
        // hideNoTemporary do nothing in this class. Example: 5 items shown plus a pull-up result
        // of 5 yields 10, while a pull-down result of 5 yields 5.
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
        // Stopping the refresh indicator here and in sendEntityError keeps the pull header from
        // spinning after either outcome.
        list_temporary.onRefreshComplete();
        temporaryReferendumAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNoTemporary() {

    }

    @Override
    public void hideNoTemporary() {

    }

    @Override
    public void sendEntityError() {
        // Only a pull-up advanced pageNo, so only it is undone; pull-down and initial loads
        // already target page 1.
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
}

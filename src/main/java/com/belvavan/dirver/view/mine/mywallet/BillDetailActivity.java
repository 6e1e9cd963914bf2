/*
 * Shows the driver's bill entries as a paged list with pull-to-refresh at both ends. init asks
 * BillDetailPresenter for page 1, five entries per page. Pulling down resets to page 1 and pulling
 * up moves to the next page. pullType records which action sent the request, and sendEntity uses
 * it to append to or replace billdetailList, which is the list the adapter displays. Both result
 * callbacks end the refresh spinner and recompute the empty-data panel.
 */
package com.belvavan.dirver.view.mine.mywallet;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.adapter.BillDetailAdapter;
import com.belvavan.dirver.entity.BillDetail;
import com.belvavan.dirver.presenter.mine.BillDetailPresenter;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.mine.BillDetailActivityAble;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 显示司机账单等情况；
 */
@ContentView(R.layout.activity_billdetail)
public class BillDetailActivity extends MainActivity implements BillDetailActivityAble {

    @ViewInject(R.id.title_bill_detail)
    private ActionBar title_bill_detail;
    @ViewInject(R.id.list_pullbill_detail)
    private PullToRefreshListView list_pull_billdetail;
    @ViewInject(R.id.rel_billdetail_zanwushuju)
    private RelativeLayout rel_billdetail_zanwushuju;

    private BillDetailPresenter  billDetailPresenter;
    private BillDetailAdapter billDetailAdapter;
    /**
     * The same list object is handed to the adapter, so it must be changed in place, never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<BillDetail.ResultBean> billdetailList;
    /**
     * Holds the entries of the most recently received page.
     */
    private List<BillDetail.ResultBean> itembilldetailList;
    /**
     * Page size, sent as a string with each request.
     */
    private int pageCount = 5;
    /**
     * 1-based page number; reset to 1 by pull-down and raised by pull-up.
     */
    private int pageNo = 1;
    /**
     * Request kind: 0X130 is the first load, 0X131 a pull-up that appends, 0X132 a pull-down that
     * replaces.
     */
    private int  pullType = 0X130;
    private ProgressDialog progressDialog;
    private Context context;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = null;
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
        title_bill_detail.setTxt_title("账单明细");
        title_bill_detail.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });
        billDetailPresenter = new BillDetailPresenter(this);
        Log.e("personlaid", SpUtils.getID(context, "personalid") );
        billDetailPresenter.getBillDetail(context, SpUtils.getID(context, "personalid"), String.valueOf(pageNo),
                String.valueOf(pageCount));
        billdetailList = new ArrayList<>();
        itembilldetailList = new ArrayList<>();
        // The adapter gets the live list, so later addAll and clear calls plus
        // notifyDataSetChanged update the rows.
        billDetailAdapter = new BillDetailAdapter(context, billdetailList);
        list_pull_billdetail.setAdapter(billDetailAdapter);
        setListen();

    }

    private void setListen() {
        // BOTH turns on the pull-down and pull-up gestures together.
        list_pull_billdetail.setMode(PullToRefreshBase.Mode.BOTH);
        list_pull_billdetail.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullType = 0X132;
                itembilldetailList.clear();
                pageNo= 1;
                billDetailPresenter.getBillDetail(context, SpUtils.getID(context, "personalid"), String.valueOf(pageNo), String.valueOf(pageCount));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullType = 0X131;
                itembilldetailList.clear();
                // After the first load of page 1, the first pull-up asks for page 2 with 5
                // entries, the next for page 3.
                pageNo++;
                billDetailPresenter.getBillDetail(context, SpUtils.getID(context, "personalid"), String.valueOf(pageNo), String.valueOf(pageCount));
            }
        });
    }


    @Override
    public void showToast(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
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
    public void sendEntity(BillDetail billDetail) {
        if(billDetail!=null){
            rel_billdetail_zanwushuju.setVisibility(View.GONE);
            itembilldetailList = billDetail.getResult();
            // On a pull-down after three pages (15 rows), the list is cleared and refilled with
            // the new page 1, so rows are not duplicated. Both append cases add to the end.
            switch (pullType){
                case 0X130:
                    billdetailList.addAll(itembilldetailList);
                    break;
                case 0X131:
                    billdetailList.addAll(itembilldetailList);
                    break;
                case 0X132:
                    billdetailList.clear();
                    billdetailList.addAll(itembilldetailList);
                    break;
            }
        }
        // Visibility follows the whole accumulated list, so a null result leaves earlier rows on
        // screen.
        if (billdetailList.size() > 0) {
            rel_billdetail_zanwushuju.setVisibility(View.GONE);
        } else {
            rel_billdetail_zanwushuju.setVisibility(View.VISIBLE);
        }
        // Ends the pull indicator; without it the header or footer would keep spinning after the
        // response.
        list_pull_billdetail.onRefreshComplete();
        billDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void sendError() {
        // On error the empty panel is shown even if rows are already loaded.
        rel_billdetail_zanwushuju.setVisibility(View.VISIBLE);
        list_pull_billdetail.onRefreshComplete();
        billDetailAdapter.notifyDataSetChanged();

    }
}

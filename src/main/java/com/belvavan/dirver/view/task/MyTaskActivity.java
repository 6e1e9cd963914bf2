/*
 * Lists the driver's tasks page by page in a pull-to-refresh list. init builds the adapter over
 * selecttruckList and requests page 1. A pull-down restarts at page 1 and a pull-up asks for the
 * next page, and each records its kind in pullType. Results come back through the
 * MyTaskActivityAble callbacks: sendEntity merges the page according to pullType, and
 * sendEntityError undoes a failed page advance. Tapping a row opens MyTaskDemandActivity with that
 * row's item.
 */
package com.belvavan.dirver.view.task;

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
import com.belvavan.dirver.adapter.MyTaskAdapter;
import com.belvavan.dirver.entity.MyTaskinfo;
import com.belvavan.dirver.presenter.MyTaskActivityPresenter;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.MyTaskActivityAble;
import com.belvavan.dirver.view.controls.ActionBar;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的任务
 */
@ContentView(R.layout.activity_my_task)
public class MyTaskActivity extends MainActivity implements MyTaskActivityAble

{
    private Context context;
    /**
     * 请求类对象
     */
    private MyTaskActivityPresenter myTaskActivityPresenter;
    /**
     * 每页加载条数
     */
    private int pageCount = 5;
    /**
     * 当前页号
     */
    private int pageNo = 1;
    /**
     * 刷新类型
     */
    private int pullType = 304;
    /**
     * 加载圈
     */
    private ProgressDialog progressDialog = null;
    @ViewInject(R.id.list_pull_my_task)
    private PullToRefreshListView list_pull_my_task;
    /**
     * 实体类
     */
    private List<MyTaskinfo.ResultBean> selecttruckList;
    /**
     * Holds only the last page received. sendEntity replaces it with each result, and the pull
     * handlers clear it before a new request, which leaves rows already copied into
     * selecttruckList untouched.
     */
    private List<MyTaskinfo.ResultBean> itemselecttruckList;

    /**
     * Built over selecttruckList itself, so that list must be changed in place (clear/addAll)
     * rather than reassigned, or the adapter would keep showing the old list.
     */
    private MyTaskAdapter myTaskAdapter;
    private String goodsId;
    @ViewInject(R.id.title_my_task)
    private ActionBar title_my_task;
    private String id;
    private String vehicleid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
        init();
    }

    private void init() {
        // The dialog is made once and can't be dismissed by touch or back, so only
        // hideLoadingCircle closes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);

        }
        if (!TextUtils.isEmpty(SpUtils.getID(context, "personalid"))) {
            id = SpUtils.getID(context, "personalid");

        }
        title_my_task.setTxt_title("我的任务");
        title_my_task.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myTaskActivityPresenter = new MyTaskActivityPresenter(this);


        // 定义数组
        selecttruckList = new ArrayList<>();
        itemselecttruckList = new ArrayList<>();
        myTaskAdapter = new MyTaskAdapter(context, selecttruckList, this);
        list_pull_my_task.setAdapter(myTaskAdapter);
        // The first request runs with pullType still at its initial 304, so its result is appended
        // to the empty list.
        myTaskActivityPresenter.getMytaskDemand(context, SpUtils.getID(context, "personalid"), String.valueOf(pageNo), String.valueOf(pageCount));
        setListen();

    }


    private void setListen() {
        // BOTH enables pull-down and pull-up, which map to the two callbacks below.
        list_pull_my_task.setMode(PullToRefreshBase.Mode.BOTH);
        //下拉加载的对象
        list_pull_my_task.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 306 marks a reload. pageNo goes back to 1, and sendEntity clears the shown rows
                // before adding the result, so rows are replaced only once data arrives.
                pullType = 306;
                itemselecttruckList.clear();
                pageNo = 1;
                myTaskActivityPresenter.getMytaskDemand(context, SpUtils.getID(context, "personalid"), String.valueOf(pageNo), String.valueOf(pageCount));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 305 marks a next page. Example: with five rows per page and page 2 shown, pageNo
                // becomes 3 and the result is appended; if the request fails, sendEntityError sets
                // it back to 2.
                pullType = 305;
                itemselecttruckList.clear();
                pageNo += 1;
                myTaskActivityPresenter.getMytaskDemand(context, SpUtils.getID(context, "personalid"), String.valueOf(pageNo), String.valueOf(pageCount));
            }
        });
        list_pull_my_task.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                myTaskAdapter.setTrue(position - 1);
                myTaskAdapter.notifyDataSetChanged();
            }
        });
        list_pull_my_task.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyTaskActivity.this, MyTaskDemandActivity.class);
                // position - 1 maps the clicked position to an index in selecttruckList, allowing
                // for the one row the pull-to-refresh list puts before the data. The chosen item
                // travels as a Serializable extra.
                intent.putExtra("selecttruckList", selecttruckList.get(position - 1));
                startActivity(intent);
            }
        });

    }

    @Override
    public void setVoiture(int position) {

    }

    @Override
    public void setRefresh() {

    }

    @Override
    public void showToast(String s) {

    }

    @Override
    public void sendEntity(MyTaskinfo myTaskinfo) {
        itemselecttruckList = myTaskinfo.getResult();
        // 304 and 305 both append after the rows already shown. Only 306 empties the list first,
        // so a pull-down shows exactly the returned page.
        switch (pullType) {
            case 304:
                selecttruckList.addAll(itemselecttruckList);
                break;
            case 305:
                selecttruckList.addAll(itemselecttruckList);
                break;
            case 306:
                selecttruckList.clear();
                selecttruckList.addAll(itemselecttruckList);
                break;
        }
        // onRefreshComplete hides the pull header or footer, and notifyDataSetChanged makes the
        // adapter redraw from selecttruckList.
        list_pull_my_task.onRefreshComplete();
        myTaskAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void getTruckgoid(String truckgoodid) {

    }

    @Override
    public void sendEntityError() {
        // Only a failed next page is rolled back, so the next pull-up asks for the same page
        // again. A failed reload keeps pageNo at 1 and keeps the rows already shown.
        if (pullType == 305) {
            pageNo -= 1;
        }
        list_pull_my_task.onRefreshComplete();
        myTaskAdapter.notifyDataSetChanged();
        list_pull_my_task.onRefreshComplete();
    }

    @Override
    public void showNoTask() {

    }

    @Override
    public void hideNoTask() {

    }
}

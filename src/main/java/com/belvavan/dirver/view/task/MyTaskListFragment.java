/*
 * Shows the user's task list in a pull-to-refresh list, loaded page by page through
 * MyTaskActivityPresenter, which reports back through the MyTaskActivityAble methods.
 * onActivityCreated runs init, which builds the progress dialog, the adapter and the first
 * request, then setListen wires the pull gestures and row clicks. The presenter answers with
 * sendEntity or sendEntityError. pageNo and pullType are shared between the request side and those
 * callbacks: every request sets them first, and sendEntity reads pullType to decide whether the
 * returned page replaces or extends selecttruckList, the list the adapter displays.
 */
package com.belvavan.dirver.view.task;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvavan.dirver.R;
import com.belvavan.dirver.adapter.MyTaskAdapter;
import com.belvavan.dirver.entity.MyTaskinfo;
import com.belvavan.dirver.presenter.MyTaskActivityPresenter;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.CallBackCoastAble;
import com.belvavan.dirver.view.MyTaskActivityAble;
import com.belvavan.dirver.view.controls.ActionBar;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 我的任务列表fragment
 */

@ContentView(R.layout.activity_my_task)
public class MyTaskListFragment extends  Fragment implements MyTaskActivityAble{
    @ViewInject(R.id.title_my_task)
    private ActionBar title_my_task;
    @ViewInject(R.id.list_pull_my_task)
    private PullToRefreshListView list_pull_my_task;
    @ViewInject(R.id.rel_no_task)
    private RelativeLayout rel_no_task;
    private MyTaskAdapter myTaskAdapter;
    /**
     * Backing list handed to the adapter; it is only cleared and refilled in place, so
     * notifyDataSetChanged picks up the changes.
     */
    private List<MyTaskinfo.ResultBean> selecttruckList;
    /**
     * Holds the page most recently returned by the presenter.
     */
    private List<MyTaskinfo.ResultBean> itemselecttruckList;
    private int pageCount = 5;//每页的条目数
    private int pageNo = 1;//页码数
    /**
     * 304 and 306 make sendEntity replace the list and 305 makes it append; the default of 304
     * makes the first load replace.
     */
    private int pullType = 304;//刷新，下拉加载设置
    private MyTaskActivityPresenter myTaskActivityPresenter;
    private ProgressDialog progressDialog = null;
    private CallBackCoastAble callBackCoastAble;
    private Context context;

    public MyTaskListFragment() {
    }
    /**
     * A context given here is kept, and onActivityCreated only falls back to the activity when it
     * is null.
     */
    @SuppressLint("ValidFragment")
    public MyTaskListFragment(Context context, CallBackCoastAble callBackCoastAble) {
        this.callBackCoastAble = callBackCoastAble;
        this.context = context;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }
    /**
     * 重新请求任务列表
     */
   public void setUpdate(){
       // Resets to page 1 with pullType 304, so the next sendEntity replaces the whole list
       // instead of appending to it; context must already be set.
       pageNo = 1; pullType = 304;
       myTaskActivityPresenter = new MyTaskActivityPresenter(MyTaskListFragment.this);
       myTaskActivityPresenter.getMytaskDemand(context, SpUtils.getID(context, "personalid"),String.valueOf(pageNo),String.valueOf(pageCount));
     }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The no-argument constructor leaves context null; it must be filled before init because
        // the dialog, adapter and request all use it.
        if (context == null) {
            context = getActivity();
        }
        init();
    }

    //    初始化
    private void init() {
        // The dialog is built once and cannot be cancelled, so it stays up until hideLoadingCircle
        // dismisses it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("\u52a0\u8f7d\u4e2d....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        title_my_task.setTxt_title("\u6211\u7684\u4efb\u52a1");
        myTaskActivityPresenter = new MyTaskActivityPresenter(this);
        // Both lists must exist before the adapter is built, since the adapter receives
        // selecttruckList itself.
        selecttruckList = new ArrayList<>();
        itemselecttruckList = new ArrayList<>();
        myTaskAdapter = new MyTaskAdapter(context, selecttruckList,this);
        list_pull_my_task.setAdapter(myTaskAdapter);
                 // The first request uses the field defaults, page 1 and pullType 304.
                 myTaskActivityPresenter.getMytaskDemand(context, SpUtils.getID(context, "personalid"),String.valueOf(pageNo),String.valueOf(pageCount));
        setListen();
    }
//    刷新监听
    private void setListen() {
        // BOTH enables pull-down (reload) and pull-up (next page).
        list_pull_my_task.setMode(PullToRefreshBase.Mode.BOTH);
        list_pull_my_task.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down goes back to page 1, and 306 makes sendEntity replace rather than
                // append.
                pullType = 306;
                pageNo = 1;
                myTaskActivityPresenter.getMytaskDemand(context, SpUtils.getID(context, "personalid"),String.valueOf(pageNo),String.valueOf(pageCount));
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up advances the page; if the page comes back empty or fails, pageNo is
                // stepped back so the next pull asks for the same page again (2 becomes 3, then
                // back to 2).
                pullType = 305;
                pageNo += 1;
                myTaskActivityPresenter.getMytaskDemand(context, SpUtils.getID(context, "personalid"),String.valueOf(pageNo),String.valueOf(pageCount));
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
                Intent intent = new Intent(context, MyTaskDemandActivity.class);
                // The click position is one past the index in selecttruckList, so position 1 opens
                // the first task.
                intent.putExtra("selecttruckList", selecttruckList.get(position - 1));
                startActivity(intent);
            }
        });
    }

    //    信息Toast提示
    @Override
    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    //    list显示
    @Override
    public void sendEntity(com.belvavan.dirver.entity.MyTaskinfo myTaskinfo) {
        // The cleared list is then replaced by the new result, so itemselecttruckList always
        // refers to the latest page.
        itemselecttruckList.clear();
        itemselecttruckList = myTaskinfo.getResult();
        switch (pullType) {
            case 304:
                selecttruckList.clear();
                selecttruckList.addAll(itemselecttruckList);
                break;
            case 305:
                selecttruckList.addAll(itemselecttruckList);
                // An empty appended page means there are no more pages, so the counter returns to
                // the last page that had data.
                if (itemselecttruckList.isEmpty()) {
                    pageNo -= 1;
                }
                break;
            case 306:
                selecttruckList.clear();
                selecttruckList.addAll(itemselecttruckList);
                break;
            default:
                break;
        }
        // With no tasks the placeholder is shown, but unlike showNoTask the list itself stays
        // visible.
        if (selecttruckList.size() > 0) {
            hideNoTask();
        } else {
            rel_no_task.setVisibility(View.VISIBLE);
        }
        // Ends the pull indicator for all three request types.
        list_pull_my_task.onRefreshComplete();
        myTaskAdapter.notifyDataSetChanged();
    }

    //    list显示错误展现
    @Override
    public void sendEntityError() {
        // Only pull-up moved pageNo forward; reloads already pinned it at 1, so nothing else needs
        // undoing.
        if (pullType == 305) {
            pageNo -= 1;
        }
        list_pull_my_task.onRefreshComplete();
        myTaskAdapter.notifyDataSetChanged();
    }

    //    加载进度条
    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    //    隐藏进度条
    @Override
    public void hideLoadingCircle() {
        // The isShowing check avoids dismissing a dialog that was never shown.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

//    显示没有任务
    @Override
    public void showNoTask() {
        // Hides the list entirely; hideNoTask restores it.
        rel_no_task.setVisibility(View.VISIBLE);
        list_pull_my_task.setVisibility(View.GONE);
    }
//   显示有任务
    @Override
    public void hideNoTask() {
        rel_no_task.setVisibility(View.GONE);
        list_pull_my_task.setVisibility(View.VISIBLE);

    }

    @Override
    public void setRefresh() {

    }

    @Override
    public void setVoiture(int position) {

    }

    @Override
    public void getTruckgoid(String truckgoid) {

    }
}

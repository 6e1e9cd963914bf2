/*
 * Job-search screen with two swipeable pages: recruitment posts and the user's sent applications.
 * Each page is a pull-to-refresh list with its own presenter, page number and pull-type code. A
 * gesture sets the code and page and calls the presenter, and the matching callback merges the
 * returned page into the list the adapter shows. Codes 304 and 306 replace the list, and 305
 * appends in sendRecruitmentEntity and sendJobInfoEntity. Lifecycle callbacks refetch both lists,
 * and the title-bar add button routes by the stored certification state.
 */
package com.belvavan.dirver.view.recruitment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.adapter.MySendAdapter;
import com.belvavan.dirver.adapter.RecrutimentAdapter;
import com.belvavan.dirver.entity.MySendInfo;
import com.belvavan.dirver.entity.RecrutimentInfo;
import com.belvavan.dirver.presenter.recrutiment.MySendPresenter;
import com.belvavan.dirver.presenter.recrutiment.RecrutimentPresenter;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.controls.CertificationDialog;
import com.belvavan.dirver.view.controls.CertificationDialogListener;
import com.belvavan.dirver.view.mine.certification.CertificationActivity;
import com.belvavan.dirver.view.temporary.ApprovalActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * <p>
 * 找工作界面
 */
@ContentView(R.layout.activity_recruitment)
public class RecruitmentActivity extends MainActivity implements CertificationDialogListener, RecruitmentActivityAble {
    /**
     * Placeholder that sendJobInfoEntity shows when the merged sent-applications list is empty.
     */
    @ViewInject(R.id.rel_myzhaopin_no)
    private RelativeLayout rel_myzhaopin_no;

    @ViewInject(R.id.vp_FindFragment_pager)
    private ViewPager vp_FindFragment_pager;//ViewPager容器

    private List<String> mTitleList = new ArrayList<>();//标题List集合

    private List<View> mViewList = new ArrayList<>();//view的集合
    private PullToRefreshListView list_pull_recrutiment;
    private PullToRefreshListView list_pull_my_send;
    /**
     * Merge mode for the next recruitment result: 304 is the initial or reset load, 305 a pull-up
     * for the next page, 306 a pull-down back to page 1.
     */
    private int pullType = 304;
    private int pageCount = 5;
    /**
     * Page number requested next for the recruitment list, starting at 1 and sent to the presenter
     * as a string.
     */
    private int pageNo = 1;
    /**
     * Same codes and paging as pullType and pageNo, kept separately for the sent-applications list
     * so the two pages scroll independently.
     */
    private int sendPullType = 304;
    private int sendPageNo = 1;
    private RecrutimentAdapter recrutimentAdapter;
    /**
     * resultBeanList and sendlist are the instances the adapters were built with, so they are
     * changed in place with clear and addAll, never reassigned; the item lists hold only the
     * latest page.
     */
    private List<RecrutimentInfo.ResultBean> resultBeanList;
    private List<RecrutimentInfo.ResultBean> itemresultBeanList;
    private List<MySendInfo.ResultBean> sendlist;
    private List<MySendInfo.ResultBean> itemsendlist;
    private MySendAdapter mySendAdapter;
    private Context context;
    private ProgressDialog progressDialog = null;
    private RecrutimentPresenter recrutimentPresenter;
    private MySendPresenter mySendPresenter;
    private View view1;
    private View view2;
    private String loginState = "0";//对应状态标

    @ViewInject(R.id.title_actionbar)
    private ActionBar title_actionbar;
    private LayoutInflater mInflater;
    /**
     * Stays null when no personal id is stored, and is then passed as-is to the sent-applications
     * request.
     */
    private String id;
    private CertificationDialog certificationDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        context = RecruitmentActivity.this;
        // init must run before the two setup calls, since it creates the list views and presenters
        // that their listeners use.
        init();
        setListNear();
        setListSend();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On return from the stopped state both lists are requested here, and onResume, which runs
        // next, requests them again.
        mySendPresenter.getIds(context, id, sendPageNo + "");
        recrutimentPresenter.getIds(context, pageNo + "");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resets both lists to page 1 in replace mode before refetching, so the page count reached
        // by pull-ups is dropped and onResume later asks for page 1 as well.
        pullType = 304;
        pageNo = 1;
        sendPullType = 304;
        sendPageNo = 1;
        mySendPresenter.getIds(context, id, sendPageNo + "");
        recrutimentPresenter.getIds(context, pageNo + "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the current page numbers; after onPause these are 1, and on first launch this
        // repeats the requests already made in init.
        mySendPresenter.getIds(context, id, sendPageNo + "");
        recrutimentPresenter.getIds(context, pageNo + "");
    }

    private void init() {
        // Read only here, so isState works from this cached value for the whole life of the
        // activity.
        loginState = SpUtils.getState(context, "State");
        // Cancelling is disabled for outside touch and back, so only hideLoadingCircle closes the
        // dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        if (!TextUtils.isEmpty(SpUtils.getID(context, "personalid"))) {
            id = SpUtils.getID(context, "personalid");
        }
        recrutimentPresenter = new RecrutimentPresenter(RecruitmentActivity.this);
        mySendPresenter = new MySendPresenter(RecruitmentActivity.this);
        title_actionbar.setTxt_title("找工作");
        title_actionbar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecruitmentActivity.this.finish();
            }
        });
        title_actionbar.setIv_add_jianli(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isState(loginState);
            }
        });
        mInflater = LayoutInflater.from(this);
        // The order of adding sets pager order: page 0 is the recruitment list, page 1 the sent
        // applications.
        view1 = mInflater.inflate(R.layout.fragment_recrutiment, null);
        view2 = mInflater.inflate(R.layout.fragment_my_send, null);
        mViewList.add(view1);
        mViewList.add(view2);
        //适配器
        MyPagerAdapter mAdapter = new MyPagerAdapter(mViewList);
        vp_FindFragment_pager.setAdapter(mAdapter);
        list_pull_recrutiment = (PullToRefreshListView) view1.findViewById(R.id.list_pull_recrutiment);
        list_pull_my_send = (PullToRefreshListView) view2.findViewById(R.id.list_pull_my_send);
        resultBeanList = new ArrayList<>();
        itemresultBeanList = new ArrayList<>();
        sendlist = new ArrayList<>();
        itemsendlist = new ArrayList<>();
        recrutimentAdapter = new RecrutimentAdapter(RecruitmentActivity.this, resultBeanList);
        mySendAdapter = new MySendAdapter(context, sendlist, this);
        list_pull_recrutiment.setAdapter(recrutimentAdapter);
        list_pull_my_send.setAdapter(mySendAdapter);

        // First load of both lists, with page 1 and code 304, so each reply replaces its list.
        mySendPresenter.getIds(context, id, sendPageNo + "");
        recrutimentPresenter.getIds(context, pageNo + "");
    }

    @Override
    public void showToast(String toast) {
    }

    /**
     * Example: after page 1 shows 10 posts, a pull-up sets page 2 and code 305, so 10 more are
     * appended for 20; a pull-down sets page 1 and code 306, so the list is replaced by the first
     * page. Any other code leaves the list unchanged but still ends the refresh.
     */
    @Override
    public void sendRecruitmentEntity(RecrutimentInfo recrutimentInfo) {
        list_pull_recrutiment.setVisibility(View.VISIBLE);
        itemresultBeanList = recrutimentInfo.getResult();
        switch (pullType) {
            case 304:
                resultBeanList.clear();
                resultBeanList.addAll(itemresultBeanList);
                break;
            case 305:
                resultBeanList.addAll(itemresultBeanList);
                break;
            case 306:
                resultBeanList.clear();
                resultBeanList.addAll(itemresultBeanList);
                break;
        }
        recrutimentAdapter.notifyDataSetChanged();
        list_pull_recrutiment.onRefreshComplete();
    }

    /**
     * Same merge as the recruitment list; the placeholder then follows the merged size, not the
     * page size, so an empty extra page keeps earlier rows visible.
     */
    @Override
    public void sendJobInfoEntity(MySendInfo mySendInfo) {
        list_pull_my_send.setVisibility(View.VISIBLE);
        itemsendlist = mySendInfo.getResult();
        switch (sendPullType) {
            case 304:
                sendlist.clear();
                sendlist.addAll(itemsendlist);
                break;
            case 305:
                sendlist.addAll(itemsendlist);
                break;
            case 306:
                sendlist.clear();
                sendlist.addAll(itemsendlist);
                break;
        }
        //判断集合是否为空
        if (sendlist.size() <= 0) {
            rel_myzhaopin_no.setVisibility(View.VISIBLE);
        } else {
            rel_myzhaopin_no.setVisibility(View.GONE);
        }
        mySendAdapter.notifyDataSetChanged();
        list_pull_my_send.onRefreshComplete();
    }

    /**
     * Ends the refresh animation on both lists, since this callback takes no argument saying which
     * request failed; list contents stay as they were.
     */
    @Override
    public void sendEntityError() {
        recrutimentAdapter.notifyDataSetChanged();
        list_pull_recrutiment.onRefreshComplete();
        mySendAdapter.notifyDataSetChanged();
        list_pull_my_send.onRefreshComplete();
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

    /**
     * Marks the sent-application row at this position through the adapter, which was given this
     * activity as a listener, then redraws.
     */
    @Override
    public void setVoiture(int position) {
        //接口回调过来的数据处理
        mySendAdapter.setTrue(position);
        mySendAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPosition(int position) {

    }

    /**
     * Opens the progress screen for one application, passing the three values as string extras
     * under the same names.
     */
    @Override
    public void startIntent(String replyState, String recruitingId, String resumeId) {
        Intent intent = new Intent(RecruitmentActivity.this, ScheduleActivity.class);
        intent.putExtra("replyState", replyState);
        intent.putExtra("recruitingId", recruitingId);
        intent.putExtra("resumeId", resumeId);
        startActivity(intent);
    }

    @Override
    public void startActivity(String id) {

    }

    @Override
    public void showMyZhaoPinNo() {

    }

    @Override
    public void hideMyZhaoPinNo() {

    }

    @Override
    public void showZhaoPinNo() {

    }

    @Override
    public void hideZhaoPinNo() {

    }

    /**
     * Unlike sendRecruitmentEntity, every code including 305 replaces the list here, so results
     * arriving through this callback never accumulate across pages.
     */
    @Override
    public void sendEntity(RecrutimentInfo recrutimentInfo) {
        list_pull_recrutiment.setVisibility(View.VISIBLE);
        itemresultBeanList = recrutimentInfo.getResult();
        switch (pullType) {
            case 304:
                resultBeanList.clear();
                resultBeanList.addAll(itemresultBeanList);
                break;
            case 305:
                resultBeanList.clear();
                resultBeanList.addAll(itemresultBeanList);
                break;
            case 306:
                resultBeanList.clear();
                resultBeanList.addAll(itemresultBeanList);
                break;
        }
        recrutimentAdapter.notifyDataSetChanged();
        list_pull_recrutiment.onRefreshComplete();
    }

    /**
     * Runs the listener setup again, replacing the recruitment list's mode and listeners while
     * keeping the paging state.
     */
    @Override
    public void setRefresh() {
        setListNear();
    }

    @Override
    public void setSendRefresh() {
        setListSend();
    }

    private void setListNear() {
        //设置模式
        list_pull_recrutiment.setMode(PullToRefreshBase.Mode.BOTH);
        list_pull_recrutiment.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullType = 306;
                pageNo = 1;
                recrutimentPresenter.getIds(context, String.valueOf(pageNo));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                pullType = 305;
                // Advanced before the request, so a list showing page 1 asks for page 2.
                pageNo += 1;
                recrutimentPresenter.getIds(context, String.valueOf(pageNo));
            }
        });
        //每一项的点击事件
        list_pull_recrutiment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RecruitmentActivity.this, RecruitmentDetailsActivity.class);
                // Click positions count one leading row before the data, so position 1 reads index
                // 0.
                intent.putExtra("resultBeanList", resultBeanList.get(position-1));
                startActivity(intent);
            }
        });
    }

    private void setListSend() {
        //设置模式
        list_pull_my_send.setMode(PullToRefreshBase.Mode.BOTH);
        list_pull_my_send.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                sendPullType = 306;
                // Drops only the last received page; sendlist holds its own copies from addAll, so
                // the shown rows stay until the reply arrives.
                itemsendlist.clear();
                sendPageNo = 1;
                mySendPresenter.getIds(context, id, String.valueOf(sendPageNo));

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                sendPullType = 305;
                itemsendlist.clear();
                sendPageNo += 1;
                mySendPresenter.getIds(context, id, String.valueOf(sendPageNo));
            }
        });
        //每一项的点击事件
        list_pull_my_send.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(RecruitmentActivity.this, MySendDetailsActivity.class);
                // Same one-row offset as the recruitment list; type 1 is sent along with the
                // chosen item.
                intent.putExtra("sendlist", sendlist.get(position-1));
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
    }

    /**
     * ViewPage适配器
     */
    class MyPagerAdapter extends PagerAdapter {
        /**
         * The same list instance the activity filled in init, so getCount is 2 once both pages are
         * added.
         */
        private List<View> mViewList;

        public MyPagerAdapter(List<View> mViewList) {
            this.mViewList = mViewList;
        }

        @Override//获取当前窗体界面数
        public int getCount() {
            return mViewList.size();
        }

        @Override//判断是否由对象生成界面
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return view == object;
        }

        //初始化position位置的界面
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Page views are inflated once and reused: added when the pager needs them and removed
            // in destroyItem, never recreated.
            container.addView(mViewList.get(position));

            return mViewList.get(position);
        }

        //销毁position位置的界面
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        //此方法用来显示tab上的名字
        @Override
        public CharSequence getPageTitle(int position) {

            return mTitleList.get(position);
        }

    }

    /**
     * 参数 state
     * 表示用户注册的状态
     * 0表示没有认证的
     * 1表示认证之后通过的
     * 2表示正在审核
     * 3表示没有通过
     */
    private boolean isState(String state) {
        // Returns true only for state 1, which opens the approval screen; states 0, 2 and 3 show
        // the certification dialog with a matching message, its flag true only for state 2, and
        // any other value does nothing and returns false.
        boolean istrue = false;
        if (state.equals("0")) {
            certificationDialog = new CertificationDialog(context, this, "尚未认证",false);
            certificationDialog.show();
        } else if (state.equals("1")) {
            Intent intent = new Intent(context, ApprovalActivity.class);
            startActivity(intent);
            istrue = true;
        } else if (state.equals("2")) {
            certificationDialog = new CertificationDialog(context, this, "审核中",true);
            certificationDialog.show();
        } else if (state.equals("3")) {
            certificationDialog = new CertificationDialog(context, this, "审核不通过",false);
            certificationDialog.show();
        }
        return istrue;
    }

    /**
     * Callback from the certification dialog; opens the certification screen.
     */
    @Override
    public void GoCertification() {
        startActivity(new Intent(RecruitmentActivity.this, CertificationActivity.class));
    }
}

/*
 * Shows two swipeable pages, a list of job postings and a list of the driver's own submissions,
 * each a pull-to-refresh list filled by its own presenter. init inflates both pages, wires them
 * into a ViewPager with tabs, builds the list adapters over shared backing lists and asks for page
 * one of each. setListNear and setListSend then attach the pull and click listeners. Each listener
 * sets a pull-type code and a page number before its request, and the presenter callbacks read
 * that code to decide whether the returned page replaces or extends the backing list. The action
 * bar button checks the stored login state and either opens the resume screen or shows a
 * certification dialog.
 */
package com.belvavan.dirver.view.recruitment;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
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
import com.belvavan.dirver.R;
import com.belvavan.dirver.adapter.MySendAdapter;
import com.belvavan.dirver.adapter.RecrutimentAdapter;
import com.belvavan.dirver.entity.MySendInfo;
import com.belvavan.dirver.entity.RecrutimentInfo;
import com.belvavan.dirver.presenter.recrutiment.MySendPresenter;
import com.belvavan.dirver.presenter.recrutiment.RecrutimentPresenter;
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
 * 找工作
 */
@ContentView(R.layout.fragment_select_work)
public class SelectWorkFragment extends Fragment implements
        CertificationDialogListener, RecruitmentActivityAble {
    /**
     * Filled by xUtils when onCreateView calls x.view().inject, so these views are null until
     * then.
     */
    @ViewInject(R.id.title_actionbar_recruitment)
    private ActionBar title_actionbar_recruitment;
    @ViewInject(R.id.vp_FindFragment_pager)
    private ViewPager vp_FindFragment_pager;
    @ViewInject(R.id.mTabLayout_recruitment)
    private TabLayout mTabLayout_recruitment;
    // 页卡内容
    private List<String> mTitleList = new ArrayList<>();
    /**
     * Holds the two inflated pages; index 0 is the postings page and index 1 the submissions page,
     * matching mTitleList and the pager positions.
     */
    private List<View> mViewList = new ArrayList<>();
    private LayoutInflater mInflater;

    private View view1;
    private View view2;
    /**
     * Both list views live inside view1 and view2, not in the fragment layout, so init finds them
     * on those pages.
     */
    private PullToRefreshListView list_pull_recrutiment;
    private PullToRefreshListView list_pull_my_send;

    private RelativeLayout rel_zhaopin_no, rel_myzhaopin_no;
    private RecrutimentPresenter recrutimentPresenter;
    private MySendPresenter mySendPresenter;
    private RecrutimentAdapter recrutimentAdapter;//招聘adapter
    /**
     * After init this field is only cleared and refilled, never reassigned, so the adapter and the
     * click handler keep working on the same list object.
     */
    private List<RecrutimentInfo.ResultBean> resultBeanList;//招聘列表
    /**
     * Reassigned in each callback to the page the presenter returned; it holds only the latest
     * page, not the accumulated list.
     */
    private List<RecrutimentInfo.ResultBean> itemresultBeanList;//招聘列表
    private MySendAdapter mySendAdapter;//发送招聘列表
    private CertificationDialog certificationDialog;
    private List<MySendInfo.ResultBean> sendlist;//发送招聘
    private List<MySendInfo.ResultBean> itemsendlist;//发送招聘
    /**
     * Set by the pull listeners just before a request and read when the result arrives: 304 and
     * 306 replace the list, 305 appends to it.
     */
    private int pullType = 304;//刷新类型  304 首次加载  305  加载更多 306  刷新
    private int pageCount = 5;//请求条数
    private int pageNo = 1;//查询页码
    /**
     * The submissions tab keeps its own mode and page counter, so paging one tab never moves the
     * other.
     */
    private int sendPullType = 304;//我的投递刷新类型
    private int sendPageNo = 1;//我的投递查询页码
    /**
     * Stays null when no driver id is stored, and is passed to MySendPresenter.getIds as it is.
     */
    private String id;//司机id
    private String loginState = "0";
    private CallBackCoastAble callBackCoastAble;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment; in that case
     * context starts null and onActivityCreated falls back to the activity.
     */
    public SelectWorkFragment() {
    }

    private Context context;

    /**
     * Values passed here are not restored when the system recreates the fragment through the
     * no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public SelectWorkFragment(Context context, CallBackCoastAble callBackCoastAble) {
        this.callBackCoastAble = callBackCoastAble;
        this.context = context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the layout named in @ContentView and fills every @ViewInject field on this
        // instance.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (context == null) {
            context = getActivity();
        }
        // init must run first because both list setups use the list views and presenters that init
        // creates.
        init();
        setListNear();
        setListSend();
    }


    /**
     * Resets both tabs to page 1, empties both lists and requests page 1 again with new
     * presenters; the results are still merged by whatever pullType and sendPullType were last
     * set.
     */
    public void setUpdate() {
        pageNo = 1;
        sendPageNo = 1;
        resultBeanList.clear();
        sendlist.clear();
        recrutimentPresenter = new RecrutimentPresenter(this);
        mySendPresenter = new MySendPresenter(this);
        recrutimentPresenter.getIds(context, pageNo + "");
        mySendPresenter.getIds(context, id, sendPageNo + "");
    }

    private void init() {
        recrutimentPresenter = new RecrutimentPresenter(this);
        mySendPresenter = new MySendPresenter(this);
        // The stored state decides the branch isState takes when the action bar button is tapped.
        loginState = SpUtils.getState(context, "State");
        // id is only overwritten when a non-empty value is stored.
        if (!TextUtils.isEmpty(SpUtils.getID(context, "personalid"))) {
            id = SpUtils.getID(context, "personalid");
        }
        title_actionbar_recruitment.setTxt_title("找工作");
        title_actionbar_recruitment.setIv_add_jianli(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isState opens the next screen or dialog itself as a side effect.
                if (isState(loginState)) {
                }
            }
        });

        // 初始化滑动页面的列表
        mInflater = LayoutInflater.from(context);
        view1 = mInflater.inflate(R.layout.fragment_recrutiment, null);
        view2 = mInflater.inflate(R.layout.fragment_my_send, null);

        mViewList.add(view1);
        mViewList.add(view2);
        mTitleList.add("招聘信息");
        mTitleList.add("我的投递");

        // MODE_FIXED spreads the two tabs across the full width instead of scrolling.
        mTabLayout_recruitment.setTabMode(TabLayout.MODE_FIXED);
        MyPagerAdapter mAdapter = new MyPagerAdapter(mViewList);
        vp_FindFragment_pager.setAdapter(mAdapter);
        mTabLayout_recruitment.setTabsFromPagerAdapter(mAdapter);


        // These empty-state layouts are shown or hidden against their list view by the show/hide
        // callbacks.
        rel_zhaopin_no = (RelativeLayout) view1.findViewById(R.id.rel_zhaopin_no);
        list_pull_recrutiment = (PullToRefreshListView) view1.findViewById(R.id.list_pull_recrutiment);

        rel_myzhaopin_no = (RelativeLayout) view2.findViewById(R.id.rel_myzhaopin_no);
        list_pull_my_send = (PullToRefreshListView) view2.findViewById(R.id.list_pull_my_send);

        // The lists are created before the adapters because each adapter is built over its list.
        resultBeanList = new ArrayList<>();//招聘集合
        itemresultBeanList = new ArrayList<>();//招聘子集合
        sendlist = new ArrayList<>();//发送集合
        itemsendlist = new ArrayList<>();//发送子集
        recrutimentAdapter = new RecrutimentAdapter(context, resultBeanList);//招聘adapter
        mySendAdapter = new MySendAdapter(context, sendlist, this);//发送adapter
        list_pull_recrutiment.setAdapter(recrutimentAdapter);
        list_pull_my_send.setAdapter(mySendAdapter);

        // First load: pullType is still 304, so each result replaces its list.
        recrutimentPresenter.getIds(context, pageNo + "");
        mySendPresenter.getIds(context, id, sendPageNo + "");

        // Posted so that it runs after the view is laid out; setupWithViewPager rebuilds the tabs
        // from the adapter's page titles and keeps tab and page selection in sync.
        mTabLayout_recruitment.post(new Runnable() {
            @Override
            public void run() {
                mTabLayout_recruitment.setupWithViewPager(vp_FindFragment_pager);
            }
        });

    }

    private void setListNear() {
        // BOTH turns on pull-down (refresh) and pull-up (next page) on the same list.
        list_pull_recrutiment.setMode(PullToRefreshBase.Mode.BOTH);
        list_pull_recrutiment.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down: code 306 with page 1, so the reply replaces everything shown.
                pullType = 306;
                pageNo = 1;
                itemresultBeanList.clear();
                recrutimentPresenter.getIds(context, String.valueOf(pageNo));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up: for example page 3 becomes 4 under code 305, and with 10 rows shown and
                // 5 returned the list grows to 15.
                pullType = 305;
                pageNo = pageNo + 1;
                itemresultBeanList.clear();
                recrutimentPresenter.getIds(context, String.valueOf(pageNo));
            }
        });
        list_pull_recrutiment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, RecruitmentDetailsActivity.class);
                // The pull-to-refresh list puts a header row at position 0, so clicked position 1
                // maps to index 0 of resultBeanList.
                intent.putExtra("resultBeanList", resultBeanList.get(position - 1));
                startActivity(intent);
            }
        });

    }

    private void setListSend() {
        // Same paging rules as the postings list, using sendPullType and sendPageNo instead.
        list_pull_my_send.setMode(PullToRefreshBase.Mode.BOTH);
        list_pull_my_send.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                sendPullType = 306;
                sendPageNo = 1;
                itemsendlist.clear();
                mySendPresenter.getIds(context, id, String.valueOf(sendPageNo));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                sendPullType = 305;
                sendPageNo = sendPageNo + 1;
                itemsendlist.clear();
                mySendPresenter.getIds(context, id, String.valueOf(sendPageNo));
            }
        });
        list_pull_my_send.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, MySendDetailsActivity.class);
                // Same one-row header offset as the postings list.
                intent.putExtra("sendlist", sendlist.get(position - 1));
                // The detail screen receives type "1" alongside the submission it shows.
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });

    }


    @Override
    public void showToast(String text) {

    }

    @Override
    public void showLoadingCircle() {

    }

    @Override
    public void hideLoadingCircle() {

    }

    /**
     * Merges a page of postings by pullType. An empty reply under 304 or 306 leaves the list empty
     * and shows the empty-state layout, while under 305 it keeps the rows already shown. A
     * pullType outside the three codes leaves the list unchanged.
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
        if (resultBeanList.size() <= 0) {
            showZhaoPinNo();
        } else {
            hideZhaoPinNo();
        }
        recrutimentAdapter.notifyDataSetChanged();
        // Ends the pull animation, which otherwise stays visible after the data arrives.
        list_pull_recrutiment.onRefreshComplete();
    }

    /**
     * Submissions follow the same merge rules; here an empty list shows the empty-state layout but
     * leaves the list view visible.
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
        if (sendlist.size() <= 0) {
            rel_myzhaopin_no.setVisibility(View.VISIBLE);
        } else {
            rel_myzhaopin_no.setVisibility(View.GONE);
        }
        mySendAdapter.notifyDataSetChanged();
        list_pull_my_send.onRefreshComplete();
    }

    @Override
    public void sendEntityError() {

    }

    /**
     * Marks the row at this adapter position and redraws the list so the change appears.
     */
    @Override
    public void setVoiture(int position) {
        mySendAdapter.setTrue(position);
        mySendAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPosition(int position) {

    }

    /**
     * Opens the schedule screen with the reply state and the recruiting and resume ids passed as
     * extras.
     */
    @Override
    public void startIntent(String replyState, String recruitingId, String resumeId) {
        Intent intent = new Intent(context, ScheduleActivity.class);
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
        rel_myzhaopin_no.setVisibility(View.VISIBLE);
        list_pull_my_send.setVisibility(View.GONE);
    }

    @Override
    public void hideMyZhaoPinNo() {
        rel_myzhaopin_no.setVisibility(View.GONE);
        list_pull_my_send.setVisibility(View.VISIBLE);
    }

    @Override
    public void showZhaoPinNo() {

        rel_zhaopin_no.setVisibility(View.VISIBLE);
        list_pull_recrutiment.setVisibility(View.GONE);
    }

    @Override
    public void hideZhaoPinNo() {
        rel_zhaopin_no.setVisibility(View.GONE);
        list_pull_recrutiment.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike sendRecruitmentEntity, all three codes replace the list, so a pulled page is shown on
     * its own, and the empty-state layout is not touched.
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
     * pagerAdapter
     */
    class MyPagerAdapter extends PagerAdapter {
        private List<View> mViewList;

        public MyPagerAdapter(List<View> mViewList) {
            this.mViewList = mViewList;
        }

        @Override
        public int getCount() {
            return mViewList.size();//页卡数
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from the outer mTitleList, which uses the same indexes as the page list.
            return mTitleList.get(position);
        }
    }

    /**
     * Reapplies the pull mode and replaces the listeners on the postings list; it does not fetch
     * any data.
     */
    @Override
    public void setRefresh() {
        setListNear();
    }

    @Override
    public void setSendRefresh() {
        setListSend();

    }

    /**
     * Codes: "0" not certified, "2" under review and "3" rejected each show a certification dialog
     * and return false. "1" opens the resume screen when an owner id is stored, otherwise it shows
     * a toast, and returns true either way. Any other value returns false and does nothing.
     */
    private boolean isState(String loginState) {

        if (loginState.equals("0")) {
            certificationDialog = new CertificationDialog(context, this, "尚未认证", false);
            certificationDialog.show();
            return false;
        } else if (loginState.equals("1")) {
            if (!TextUtils.isEmpty(SpUtils.getOwnerid(context, "Ownerid"))) {
                Intent intent = new Intent(context, ResumeActivity.class);
                startActivity(intent);
            } else {
                ControlsToast.show(context, "您还没有绑定的车队哦~快去通知车主添加你吧");
            }
            return true;
        } else if (loginState.equals("2")) {
            certificationDialog = new CertificationDialog(context, this, "审核中", true);
            certificationDialog.show();
            return false;
        } else if (loginState.equals("3")) {
            certificationDialog = new CertificationDialog(context, this, "审核不通过", false);
            certificationDialog.show();
            return false;
        }
        return false;
    }

    /**
     * Called back by the certification dialog, which was given this fragment as its listener, and
     * opens the certification screen.
     */
    @Override
    public void GoCertification() {
        startActivity(new Intent(context, CertificationActivity.class));
    }
}

/*
 * Shows the user's messages as a paged list that refreshes from the top and loads more from the
 * bottom. Every request goes through MessageCenterPresenter with the stored user id, a page number
 * and a page size of 5. pullType records which action a response answers: 304 for the first load,
 * 306 for a pull down, 305 for a pull up. sendEntity or sendEntityError merges the result into
 * messageList, the adapter's list. Tapping a message opens either ReferrerDriverActivity or the
 * detail screen, and returning from either reloads from page 1.
 */
package com.belvavan.dirver.view.mine.mineinformation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.adapter.MessageCenterAdapter;
import com.belvavan.dirver.entity.MessageCenter;
import com.belvavan.dirver.presenter.mine.MessageCenterPresenter;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.mine.MessageCenterActivityAble;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 描述  消息中心
 */
@ContentView(R.layout.activity_messagecenter)
public class MessageCenterActivity extends MainActivity implements MessageCenterActivityAble {

    @ViewInject(R.id.title_messagecenter)
    private ActionBar title_messagecenter;//标题
    @ViewInject(R.id.list_pull_message)
    private PullToRefreshListView list_pull_message;//消息列表
    @ViewInject(R.id.rel_message_zanwuxiaoxi)
    private RelativeLayout rel_message_zanwuxiaoxi;//暂无消息

    private MessageCenterAdapter messageCenterAdapter;
    private Context context;
    private MessageCenterPresenter messageCenterPresenter;
    /**
     * The list handed to the adapter. It is only changed in place, never reassigned, and
     * notifyDataSetChanged follows each change.
     */
    private List<MessageCenter.ResultBean> messageList;
    /**
     * Staging buffer for one response. It is cleared before each request, then merged into
     * messageList according to pullType.
     */
    private List<MessageCenter.ResultBean> itemmessageList;
    /**
     * The last tapped message, read by startIntent to pass to the detail screen.
     */
    private MessageCenter.ResultBean messageCenter;
    /**
     * Page size and 1-based page number, both sent as strings with each request.
     */
    private int pageCount = 5;
    private int pageNo = 1;
    /**
     * Starts at 304 so the first response from init is treated as the first load.
     */
    private int pullType = 304;
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = MessageCenterActivity.this;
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
        //设置标题
        title_messagecenter.setTxt_title("消息中心");
        //设置返回
        title_messagecenter.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        messageCenterPresenter = new MessageCenterPresenter(MessageCenterActivity.this);
        messageList = new ArrayList<>();
        itemmessageList = new ArrayList<>();
        messageCenterAdapter = new MessageCenterAdapter(context, messageList);
        list_pull_message.setAdapter(messageCenterAdapter);
        // First request: page 1 with 5 items.
        messageCenterPresenter.getMessage(context, SpUtils.getID(context, "personalid"), String.valueOf(pageNo), String.valueOf(pageCount));
        this.setLien();
    }

    private void setLien() {
        //双向刷新
        list_pull_message.setMode(PullToRefreshBase.Mode.BOTH);
        //下拉刷新与上拉加载监听
        list_pull_message.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // A pull down resets to page 1. messageList is cleared only when the response
                // arrives (case 306), so old items stay visible while loading.
                pullType = 306;
                itemmessageList.clear();
                pageNo = 1;
                messageCenterPresenter.getMessage(context, SpUtils.getID(context, "personalid"), String.valueOf(pageNo), String.valueOf(pageCount));
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // The page number moves forward before the request. sendEntityError moves it back
                // if the request fails, e.g. a failed page 3 returns pageNo to 2, and the next
                // pull up asks for page 3 again.
                pullType = 305;
                itemmessageList.clear();
                pageNo = pageNo + 1;
                messageCenterPresenter.getMessage(context, SpUtils.getID(context, "personalid"), String.valueOf(pageNo), String.valueOf(pageCount));
            }
        });
        list_pull_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Click positions run one ahead of messageList indices, so the first message is at
                // position 1.
                messageCenter = messageList.get(position - 1);

                // Operation type "3" opens ReferrerDriverActivity with the ids it needs. Every
                // other type opens the detail screen. Both use request code 0x196, so returning
                // from either triggers a reload.
                if (messageCenter.getOperationType().equals("3")) {
                    Intent intent = new Intent();
                    intent.setClass(context, ReferrerDriverActivity.class);
                    intent.putExtra("messageid", messageCenter.getMessageid());
                    intent.putExtra("name", messageCenter.getOwnername());
                    intent.putExtra("recruitingid", messageCenter.getRecruitingid());
                    startActivityForResult(intent, 0x196);
                } else {
                    startIntent();
                }
            }
        });
    }


    @Override
    public void showToast(String string) {
        Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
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
    public void startIntent() {
        //跳转到消息的详情页面
        Intent intent = new Intent();
        intent.setClass(context, MessageCenterDetailActivity.class);
        intent.putExtra("messageCenter", messageCenter);
        startActivityForResult(intent, 0x196);
    }

    @Override
    public void sendEntity(MessageCenter messageCenter) {
        // The empty-state layout is hidden first and shown again below only if the result turns
        // out empty.
        if (messageCenter != null) {
            //隐藏无消息布局
            rel_message_zanwuxiaoxi.setVisibility(View.GONE);
            if (messageCenter != null) {
                // The result is a list of lists, and only one inner list is taken: for sizes 1 to
                // 3, always the last one, e.g. size 2 adds get(1). Any other size adds nothing.
                switch (messageCenter.getResult().size()) {
                    case 1:
                        itemmessageList.addAll(messageCenter.getResult().get(0));
                        break;
                    case 2:
                        itemmessageList.addAll(messageCenter.getResult().get(1));
                        break;
                    case 3:
                        itemmessageList.addAll(messageCenter.getResult().get(2));
                        break;
                }
            }
            // pullType decides how the staged items are merged: appended for the first load or a
            // pull up, replacing the list for a pull down.
            switch (pullType) {
                case 304://初始化进来
                    if (itemmessageList.size() > 0) {
                        messageList.addAll(itemmessageList);
                    } else {
                        //设置无消息布局显示
                        rel_message_zanwuxiaoxi.setVisibility(View.VISIBLE);

                    }
                    break;
                // A pull up that returns nothing leaves both the list and the empty-state layout
                // unchanged.
                case 305://上拉加载
                    if (itemmessageList.size() > 0) {
                        messageList.addAll(itemmessageList);
                    }
                    break;
                case 306://下拉刷新
                    // A pull down replaces the whole list, and an empty response shows the
                    // empty-state layout.
                    messageList.clear();
                    if (itemmessageList.size() > 0) {
                        messageList.addAll(itemmessageList);
                    } else {
                        rel_message_zanwuxiaoxi.setVisibility(View.VISIBLE);
                    }
                    break;
            }

        }
        // These run even for a null response, so the pull-to-refresh indicator always stops.
        messageCenterAdapter.notifyDataSetChanged();
        list_pull_message.onRefreshComplete();
    }

    @Override
    public void sendEntityError() {
        // Only a failed pull up has moved the page forward, so only that case is undone.
        if (pullType == 305) {
            //上拉加载失败,页码退回
            pageNo = pageNo - 1;
        }
        //没有消息时设置无消息布局显示
        if (messageList.isEmpty()) {
            // Items already loaded stay on screen after a failure; the empty-state layout appears
            // only if none were loaded.
            rel_message_zanwuxiaoxi.setVisibility(View.VISIBLE);
        }
        messageCenterAdapter.notifyDataSetChanged();
        list_pull_message.onRefreshComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the two screens started with 0x196 reloads, whatever the result code.
        if (requestCode == 0x196) {
            // 数据归位
            pageCount = 5;
            // Resets to the first-load state so the new response refills the emptied list from
            // page 1.
            pageNo = 1;
            pullType = 304;
            itemmessageList.clear();
            messageList.clear();
            // 请求新数据
            messageCenterPresenter.getMessage(context, SpUtils.getID(context, "personalid"), String.valueOf(pageNo), String.valueOf(pageCount));
        }
    }
}

package com.belvavan.dirver.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavan.dirver.AppCase;
import com.belvavan.dirver.R;
import com.belvavan.dirver.view.MenuActivity;
import com.belvavan.dirver.view.mine.mineinformation.MessageCenterActivity;
import com.belvavan.dirver.view.mine.mineinformation.MessageCenterDetailActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import standin.MessageApi;
import standin.Store;

/** Issue 8 job 4: the message center lists the messages page by page; an owner's cancellation is refused. */
public class MessageCenterTest extends AppCase {

    /** From the app's start: driver "1" logs in, tab 我的, the news icon; the first page loaded. */
    static MessageCenterActivity openMessages() {
        MenuActivity menu = logIn("13800000001", "123456");
        click(menu.findViewById(R.id.tab_home_newmy));
        click(menu.findViewById(R.id.img_mine_news));
        MessageCenterActivity list = next(menu, MessageCenterActivity.class);
        // The first page holds 5 messages.
        waitFor("first page", () -> rows(list) == 5);
        return list;
    }

    static ListView listView(Activity list) {
        return ((PullToRefreshListView) list.findViewById(R.id.list_pull_message)).getRefreshableView();
    }

    static int rows(Activity list) {
        // The adapter counts the list header, hence minus 1.
        return listView(list).getAdapter().getCount() - 1;
    }

    static String row(Activity list, int i) {
        ListView lv = listView(list);
        // Position i + 1 skips the header.
        View v = lv.getAdapter().getView(i + 1, null, lv);
        return ((TextView) v.findViewById(R.id.txt_messagecenter_title)).getText() + "|"
                + ((TextView) v.findViewById(R.id.txt_messagecenter_message)).getText();
    }

    /** Taps row i (the list has a header, so its position is i + 1). */
    static void tap(Activity list, int i) {
        listView(list).performItemClick(null, i + 1, i + 1);
    }

    static int unread() {
        // Unread count of driver "1" as the server reports it.
        return Store.COUNTS.get("messageCount").applyAsInt("1");
    }

    @Test
    public void pagesMarksReadAndKeepsTheRefusal() {
        MessageCenterActivity list = openMessages();
        assertEquals("平台推送|平台将于今晚23点进行系统维护。", row(list, 0));
        assertEquals("车主撤单|车主李四申请撤销京A12345的运单，请确认。", row(list, 1));
        ((PullToRefreshListView) list.findViewById(R.id.list_pull_message)).pullUp();
        waitFor("second page", () -> rows(list) == 6);
        assertEquals("平台推送|欢迎使用货运司机端，祝您一路平安。", row(list, 5));

        // Before any tap, all 6 messages are unread.
        assertEquals(6, unread());
        tap(list, 0);
        MessageCenterDetailActivity detail = next(list, MessageCenterDetailActivity.class);
        assertEquals("平台将于今晚23点进行系统维护。", text(detail, R.id.txt_messagecenterdetail_message));
        assertEquals(View.GONE, detail.findViewById(R.id.linear_btn_hide).getVisibility());
        // Opening a message marks it read on the server: 6 becomes 5.
        waitFor("message read", () -> unread() == 5);

        tap(list, 1);
        detail = next(list, MessageCenterDetailActivity.class);
        assertEquals("京A12345  车主", text(detail, R.id.txt_messagecenterdetail_title));
        // An owner's cancellation shows the accept and refuse buttons.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linear_btn_hide).getVisibility());
        click(detail.findViewById(R.id.btn_messagecenterdetail_no));
        MessageCenterDetailActivity d = detail;
        waitFor("the detail closes", d::isFinishing);
        // Refusing closes the detail with result 406, records decision "2" and marks it read: 5
        // becomes 4.
        assertEquals(406, shadowOf(detail).getResultCode());
        MessageApi.Msg cancel = MessageApi.MESSAGES.stream().filter(m -> "4".equals(m.operationType)).findFirst().get();
        assertEquals("2", cancel.decision);
        assertEquals(4, unread());

        // back in the list: it reloads, and the cancellation no longer offers the buttons
        shadowOf(list).receiveResult(new Intent(list, MessageCenterDetailActivity.class), 406, new Intent());
        waitFor("reloaded", () -> rows(list) == 5);
        tap(list, 1);
        detail = next(list, MessageCenterDetailActivity.class);
        // The decided cancellation no longer offers the buttons.
        assertEquals(View.GONE, detail.findViewById(R.id.linear_btn_hide).getVisibility());
        assertTrue(row(list, 1).startsWith("车主撤单"));
    }

}

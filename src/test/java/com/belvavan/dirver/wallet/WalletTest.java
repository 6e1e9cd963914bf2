/*
 * Covers the wallet's pay password, bank card and bill screens for driver "1", with each test
 * starting from login. The static helpers are shared: wallet() logs in and opens MyWalletActivity,
 * and open() builds whatever screen an activity just started from the intent it recorded.
 * TopUpTest reuses both of these helpers. Pay passwords are seeded into and read back from the
 * Store as MD5 hashes, and post() binds a bank card on the server directly. Tests that need a
 * password already set go through walletReady(), so that the wallet has finished checking the
 * password before anything is tapped.
 */
package com.belvavan.dirver.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavan.dirver.AppCase;
import com.belvavan.dirver.R;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.MenuActivity;
import com.belvavan.dirver.view.mine.mywallet.BankActivity;
import com.belvavan.dirver.view.mine.mywallet.BillDetailActivity;
import com.belvavan.dirver.view.mine.mywallet.ForgetPayPwdFirstActivity;
import com.belvavan.dirver.view.mine.mywallet.ForgetPayPwdSecondActivity;
import com.belvavan.dirver.view.mine.mywallet.MyWalletActivity;
import com.belvavan.dirver.view.mine.mywallet.PayPassWordActivity;
import com.belvavan.dirver.view.mine.mywallet.RememberPayPwdActivity;
import com.belvavan.dirver.view.mine.mywallet.SettingPayPassWordActivity;
import com.belvavan.dirver.view.mine.mywallet.addbank.EnterBankActivity;
import com.belvavan.dirver.view.mine.mywallet.addbank.EnterNoteActivity;
import com.belvavan.dirver.view.mine.mywallet.addbank.EnterPhoneActivity;
import com.belvavan.dirver.view.mine.mywallet.addbank.EnterPwdActivity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cn.smssdk.SMSSDK;
import standin.Store;

/** Issue 9, jobs 1-7: pay password, bank card, bills (driver "1", 我的 → 我的钱包). */
public class WalletTest extends AppCase {

    /** From the app's start: log in as driver "1", 我的 → 我的钱包. */
    static ActivityController<MyWalletActivity> wallet() {
        // Logs in as driver "1" with that driver's phone number and password.
        MenuActivity menu = logIn("13800000001", "123456");
        click(menu.findViewById(R.id.tab_home_newmy));
        // The mine tab's content appears only after the tab click is processed, so the test waits
        // for the wallet row before clicking it.
        waitFor("我的", () -> menu.findViewById(R.id.linear_mine_wallet) != null);
        click(menu.findViewById(R.id.linear_mine_wallet));
        // Returns the controller rather than the activity, so callers can later deliver new
        // intents to this same wallet instance.
        return open(menu, MyWalletActivity.class);
    }

    /** Waits until `from` starts `cls`, then creates and shows it. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> cls) {
        // Peeking does not consume the started intent, so the poll can repeat until the screen has
        // actually started something.
        waitFor(cls.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        // Consuming the intent here means that the next open() on the same activity only sees
        // activities started after this one.
        Intent i = shadowOf(from).getNextStartedActivity();
        // Fails at once if a different screen was started than the one expected.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        // setup() drives the new activity through create, start and resume, so its views are ready
        // to query.
        return Robolectric.buildActivity(cls, i).setup();
    }


    /**
     * Polls rather than asserts, because visibility often changes only after an asynchronous load;
     * the view id must exist in the activity.
     */
    static void shown(Activity a, int id) {
        waitFor("view shown", () -> a.findViewById(id).getVisibility() == View.VISIBLE);
    }

    static void payPassword(String pwd) {
        // Stores the MD5 hash under "payPassword", the same form the assertions compare against
        // through Store.md5.
        Store.byId("1").extra.put("payPassword", Store.md5(pwd));
    }

    /**
     * Returns null while no pay password has been set, which is what job 2 checks after a
     * mismatch.
     */
    static Object stored() {
        return Store.byId("1").extra.get("payPassword");
    }

    /** The wallet once it knows a pay password is set. */
    static MyWalletActivity walletReady() {
        MyWalletActivity w = wallet().get();
        // Waits until the "paypassword" preference flag reads true, so later taps see the state in
        // which a password is set.
        waitFor("pay password check", () -> SpUtils.getPayBoolean(w, "paypassword"));
        return w;
    }

    static PayPassWordActivity hub(MyWalletActivity w) {
        click(w.findViewById(R.id.linear_mywallet_paypassword));
        return open(w, PayPassWordActivity.class).get();
    }

    @Test
    public void job1_walletAsksForPayPasswordWhenNoneIsSet() {
        MyWalletActivity w = wallet().get();
        // With no password stored, the wallet both shows this toast and opens the dialog checked
        // next.
        waitForToast("请先设置支付密码！");
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("请设置支付密码", ((TextView) d.findViewById(R.id.txt_message_dialog)).getText().toString());
        // Confirming the dialog starts the pay-password hub.
        click(d.findViewById(R.id.txt_determine_dialog));
        PayPassWordActivity hub = open(w, PayPassWordActivity.class).get();
        shown(hub, R.id.txt_paypassword_setting);
        // Before any password exists, only the setting option shows and the change option stays
        // hidden.
        assertEquals(View.GONE, hub.findViewById(R.id.txt_paypassword_change).getVisibility());
    }

    @Test
    public void job2_setPayPasswordThenBankCardOpens() {
        ActivityController<MyWalletActivity> c = wallet();
        MyWalletActivity w = c.get();
        waitForToast("请先设置支付密码！");
        PayPassWordActivity hub = hub(w);
        shown(hub, R.id.txt_paypassword_setting);
        click(hub.findViewById(R.id.txt_paypassword_setting));
        SettingPayPassWordActivity set = open(hub, SettingPayPassWordActivity.class).get();
        EditText first = set.findViewById(R.id.edt_settingpaypwd_first), second = set.findViewById(R.id.edt_settingpaypwd_second);
        View ok = set.findViewById(R.id.btn_settingpaypwd_submit);
        type(first, "123456");
        // Five digits against six keeps the submit button disabled.
        type(second, "12345");
        assertFalse(ok.isEnabled());
        // Two six-digit entries that differ enable the button, but submitting gives a mismatch
        // toast and stores nothing.
        type(second, "654321");
        click(ok);
        assertEquals("两次输入的密码不一致", toast());
        assertNull(stored());
        type(second, "123456");
        click(ok);
        waitForToast("设置成功");
        assertEquals(Store.md5("123456"), stored());
        // A successful save starts MyWalletActivity again.
        Intent back = shadowOf(set).getNextStartedActivity();
        assertEquals(MyWalletActivity.class.getName(), back.getComponent().getClassName());
        // Delivering that intent to the existing wallet, rather than building a new one, lets the
        // same instance pick up the change.
        c.newIntent(back);
        waitFor("pay password known", () -> SpUtils.getPayBoolean(w, "paypassword"));
        click(w.findViewById(R.id.linear_mywallet_bank));
        // The bank card screen only opens once the wallet knows a pay password is set.
        open(w, BankActivity.class);
    }

    @Test
    public void job3_changePayPasswordKnowingTheOldOne() {
        payPassword("111111");
        PayPassWordActivity hub = hub(walletReady());
        shown(hub, R.id.txt_paypassword_change);
        click(hub.findViewById(R.id.txt_paypassword_change));
        RememberPayPwdActivity r = open(hub, RememberPayPwdActivity.class).get();
        // An old password that is wrong must show an inline error and leave the stored hash
        // untouched.
        type(r.findViewById(R.id.edt_rememberpaypwd_old), "222222");
        type(r.findViewById(R.id.edt_rememberpaypwd_new), "333333");
        type(r.findViewById(R.id.edt_rememberpaypwd_again), "333333");
        click(r.findViewById(R.id.btn_rememberpaypwd_submit));
        shown(r, R.id.txt_rememberpaypwd_old_judge);
        assertEquals("密码错误", text(r, R.id.txt_rememberpaypwd_old_judge));
        assertEquals(Store.md5("111111"), stored());
        type(r.findViewById(R.id.edt_rememberpaypwd_old), "111111");
        click(r.findViewById(R.id.btn_rememberpaypwd_submit));
        waitForToast("修改成功");
        // A successful change finishes the screen and replaces the hash.
        assertTrue(r.isFinishing());
        assertEquals(Store.md5("333333"), stored());
    }

    @Test
    public void job4_forgotPayPasswordResetBySms() {
        payPassword("111111");
        PayPassWordActivity hub = hub(walletReady());
        shown(hub, R.id.txt_paypassword_forget);
        click(hub.findViewById(R.id.txt_paypassword_forget));
        ForgetPayPwdFirstActivity f = open(hub, ForgetPayPwdFirstActivity.class).get();
        // A number other than the logged-in driver's own is rejected before any code is sent.
        type(f.findViewById(R.id.edt_forgetpaypwd_phone), "13800000002");
        click(f.findViewById(R.id.btn_forgetpaypwd_sendnote));
        waitForToast("输入手机号有误");
        type(f.findViewById(R.id.edt_forgetpaypwd_phone), "13800000001");
        click(f.findViewById(R.id.btn_forgetpaypwd_sendnote));
        waitForToast("验证码发送成功");
        // SMSSDK.lastCode gives the code last sent to that number.
        String code = SMSSDK.lastCode("13800000001");
        // Picks a code that is certain to differ: "1111" if the real code is "0000", and "0000"
        // otherwise.
        type(f.findViewById(R.id.edt_forgetpaypwd_note), code.equals("0000") ? "1111" : "0000");
        click(f.findViewById(R.id.btn_forgetpaypwd_next));
        waitForToast("验证码错误");
        type(f.findViewById(R.id.edt_forgetpaypwd_note), code);
        click(f.findViewById(R.id.btn_forgetpaypwd_next));
        ForgetPayPwdSecondActivity s = open(f, ForgetPayPwdSecondActivity.class).get();
        // Seven digits are typed, and the field keeps six, so it holds "654321". That is why
        // "654321" is the matching second entry below.
        type(s.findViewById(R.id.edt_changepaypwd_first), "6543210"); // six digits at most
        type(s.findViewById(R.id.edt_changepaypwd_second), "123456");
        shown(s, R.id.txt_forgetpaypwd_toast_second);
        assertEquals("两次输入的密码不一致", text(s, R.id.txt_forgetpaypwd_toast_second));
        type(s.findViewById(R.id.edt_changepaypwd_second), "654321");
        click(s.findViewById(R.id.btn_forgetpaypwd_submit));
        waitForToast("设置成功");
        assertEquals(Store.md5("654321"), stored());
        // After the reset, the flow returns to the pay-password hub.
        open(s, PayPassWordActivity.class);
    }

    @Test
    public void job5_bankCardShowsNoCardOrTheBoundCard() throws Exception {
        payPassword("111111");
        MyWalletActivity w = walletReady();
        click(w.findViewById(R.id.linear_mywallet_bank));
        BankActivity b = open(w, BankActivity.class).get();
        // With no card bound, the card layout is hidden while the no-card view and the add link
        // show.
        waitFor("no-card view", () -> b.findViewById(R.id.linear_bank_pick).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, b.findViewById(R.id.rel_bank_wuka).getVisibility());
        assertEquals(View.VISIBLE, b.findViewById(R.id.txt_bank_addcard).getVisibility());
        // Binds a card on the server for driver "1" without going through the app.
        post("message/v1/mine/bankcardinfos/1", "bankName=建设银行&cardType=借记卡&cardNum=6217001234567890"
                + "&idNumber=110101199001011234&name=张三&phoneNumber=13800000001");
        // Reopening the bank screen reloads the card, which is now bound.
        click(w.findViewById(R.id.linear_mywallet_bank));
        BankActivity b2 = open(w, BankActivity.class).get();
        shown(b2, R.id.linear_bank_pick);
        assertEquals("建设银行", text(b2, R.id.txt_bank_name));
        // Only the last four digits stay readable: 6217001234567890 shows as "**** **** ****
        // 7890".
        assertEquals("**** **** **** 7890", text(b2, R.id.txt_bank_number));
        assertEquals(View.GONE, b2.findViewById(R.id.rel_bank_wuka).getVisibility());
    }

    @Test
    public void job6_addBankCard() {
        payPassword("111111");
        MyWalletActivity w = walletReady();
        click(w.findViewById(R.id.linear_mywallet_bank));
        ActivityController<BankActivity> bc = open(w, BankActivity.class);
        BankActivity b = bc.get();
        shown(b, R.id.txt_bank_addcard);
        click(b.findViewById(R.id.txt_bank_addcard));
        EnterPwdActivity p = open(b, EnterPwdActivity.class).get();
        // A wrong pay password keeps the driver on this step.
        type(p.findViewById(R.id.edt_addbank_enterpwd), "222222");
        click(p.findViewById(R.id.btn_addbank_enterpwd_next));
        waitForToast("密码错误");
        type(p.findViewById(R.id.edt_addbank_enterpwd), "111111");
        click(p.findViewById(R.id.btn_addbank_enterpwd_next));
        EnterBankActivity e = open(p, EnterBankActivity.class).get();
        assertEquals("张三", text(e, R.id.txt_addbank_name));
        // This card number is rejected with a toast, and the next button stays disabled
        // afterwards.
        type(e.findViewById(R.id.edt_addbank_entercard), "9999021234567890123");
        type(e.findViewById(R.id.edt_addbank_enteridcard), "110101199001011234");
        click(e.findViewById(R.id.btn_addbank_next));
        waitForToast("银行卡号有误");
        assertFalse(e.findViewById(R.id.btn_addbank_next).isEnabled());
        type(e.findViewById(R.id.edt_addbank_entercard), "6222021234567890123");
        // The field groups the digits in fours as they are typed: 19 digits become "6222 0212 3456
        // 7890 123".
        assertEquals("6222 0212 3456 7890 123", text(e, R.id.edt_addbank_entercard));
        assertEquals(View.VISIBLE, e.findViewById(R.id.txt_addbank_removebank).getVisibility()); // the clear button's word shows with it
        // The ID number is typed again after the card change, and the next button must then be
        // enabled.
        type(e.findViewById(R.id.edt_addbank_enteridcard), "110101199001011234");
        assertTrue(e.findViewById(R.id.btn_addbank_next).isEnabled());
        click(e.findViewById(R.id.btn_addbank_next));
        EnterPhoneActivity ph = open(e, EnterPhoneActivity.class).get();
        type(ph.findViewById(R.id.edt_addbank_enterphone), "13800000001");
        click(ph.findViewById(R.id.btn_addbank_enterphone_next));
        EnterNoteActivity n = open(ph, EnterNoteActivity.class).get();
        click(n.findViewById(R.id.btn_addbank_enternote_send));
        waitForToast("验证码发送成功");
        // Same trick as in job 4: a code guaranteed to be wrong is sent first.
        type(n.findViewById(R.id.edt_addbank_enternote), "0000".equals(SMSSDK.lastCode("13800000001")) ? "1111" : "0000");
        click(n.findViewById(R.id.btn_addbank_enternote_next));
        waitForToast("验证码错误");
        type(n.findViewById(R.id.edt_addbank_enternote), SMSSDK.lastCode("13800000001"));
        click(n.findViewById(R.id.btn_addbank_enternote_next));
        waitForToast("绑定银行卡成功");
        // Confirming the success dialog starts BankActivity, and that intent is delivered to the
        // bank screen already open.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_success_ok_dialog));
        Intent back = shadowOf(n).getNextStartedActivity();
        assertEquals(BankActivity.class.getName(), back.getComponent().getClassName());
        bc.newIntent(back);
        // The refreshed screen must show the bank name for the new card, so the test polls until
        // it does.
        waitFor("card shown", () -> "工商银行".equals(text(b, R.id.txt_bank_name)));
        // Twelve digits are masked as three groups, and the remaining 19 − 12 = 7 digits,
        // "7890123", show after them.
        assertEquals("**** **** **** 7890123", text(b, R.id.txt_bank_number));
        assertEquals("借记卡", text(b, R.id.txt_bank_cardtype));
    }

    @Test
    public void job7_billsArePagedAndNoneShowsTheEmptyView() {
        MyWalletActivity w = wallet().get();
        click(w.findViewById(R.id.linear_mywallet_bill_detail));
        BillDetailActivity bd = open(w, BillDetailActivity.class).get();
        PullToRefreshListView list = bd.findViewById(R.id.list_pullbill_detail);
        ListView rows = list.getRefreshableView();
        // The list's adapter wraps the bill adapter together with the pull-to-refresh header, so
        // it is unwrapped to count bills only.
        Adapter bills = ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
        // The first page holds 5 bills.
        waitFor("first page", () -> bills.getCount() == 5);
        View row = bills.getView(0, null, rows);
        assertEquals("2017-03-25", ((TextView) row.findViewById(R.id.txt_billdetail_date)).getText().toString());
        assertEquals("充值", ((TextView) row.findViewById(R.id.txt_billdetail_type)).getText().toString());
        assertEquals("+50.00", ((TextView) row.findViewById(R.id.txt_billdetail_trademoney)).getText().toString());
        row = bills.getView(1, null, rows);
        assertEquals("提现", ((TextView) row.findViewById(R.id.txt_billdetail_type)).getText().toString());
        assertEquals("-100.00", ((TextView) row.findViewById(R.id.txt_billdetail_trademoney)).getText().toString());
        // Pulling up loads the next page: 5 + 2 = 7 bills, and the refresh indicator must stop.
        list.pullUp();
        waitFor("second page", () -> bills.getCount() == 7 && !list.isRefreshing());
        // While there are bills, the empty view stays hidden.
        assertEquals(View.GONE, bd.findViewById(R.id.rel_billdetail_zanwushuju).getVisibility());
        // driver "2" has no bills
        SpUtils.setID(bd, "personalid", "2");
        BillDetailActivity none = Robolectric.buildActivity(BillDetailActivity.class).setup().get();
        shown(none, R.id.rel_billdetail_zanwushuju);
        assertEquals(0, ((HeaderViewListAdapter) ((PullToRefreshListView) none.findViewById(R.id.list_pullbill_detail))
                .getRefreshableView().getAdapter()).getWrappedAdapter().getCount());
    }

    /** A form POST to the stand-in server (a card bound elsewhere, e.g. from another device). */
    static void post(String path, String form) throws Exception {
        // Every path is appended under the server's rest root.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8866/belvavan_app/rest/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The form body is written as UTF-8 to match the charset declared in this header.
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 200 fails the test, so a card that was not bound cannot go
        // unnoticed.
        assertEquals(200, c.getResponseCode());
    }
}

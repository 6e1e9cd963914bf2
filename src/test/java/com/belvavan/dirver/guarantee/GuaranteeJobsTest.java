/*
 * Tests the insurance jobs reached from 我的 → 保险: the product list and its expiry notice, calling
 * for a claim or for service, current and past policies, buying a product, paying its order by
 * wallet, WeChat or a third method, and topping up on the pay screen. openInsurance, openProduct
 * and buy lead through the screens in that order. The controllers kept in detailScreen and
 * payScreen let a test hand an intent to a screen that is already open, through newIntent.
 * Balances and WeChat orders are read back from Store and WalletApi to check what the server
 * recorded.
 */
package com.belvavan.dirver.guarantee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavan.dirver.AppCase;
import com.belvavan.dirver.R;
import com.belvavan.dirver.view.MenuActivity;
import com.belvavan.dirver.view.mine.guarantee.GuaranteeDetailActivity;
import com.belvavan.dirver.view.mine.guarantee.GuaranteeListActivity;
import com.belvavan.dirver.view.mine.guarantee.GuaranteeTypeActivity;
import com.belvavan.dirver.view.mine.guarantee.MyOrderPayActivity;
import com.belvavan.dirver.view.mine.guarantee.PolicyActivity;
import com.belvavan.dirver.view.mine.guarantee.PolicyDetailActivity;
import com.belvavan.dirver.view.mine.guarantee.PolicyHistoryActivity;
import com.belvavan.dirver.view.mine.guarantee.PolicyHistoryDetailActivity;
import com.belvavan.dirver.view.mine.guarantee.PolicyTypeActivity;
import com.belvavan.dirver.view.mine.mywallet.SettingPayPassWordActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.Store;
import standin.WalletApi;

/** Issue 10: guarantees, policies and paying for an order, each job from 我的 → 保险. */
public class GuaranteeJobsTest extends AppCase {

    /** Logs in as driver "1", 我的 → 保险: the insurance screen with its products loaded. */
    private static GuaranteeListActivity openInsurance() {
        MenuActivity menu = logIn("13800000001", "123456");
        click(menu.findViewById(R.id.tab_home_newmy));
        // The 我的 content appears only after the tab click is handled, so the insurance entry is
        // looked up once it exists.
        waitFor("我的", () -> menu.findViewById(R.id.linear_mine_insurance) != null);
        click(menu.findViewById(R.id.linear_mine_insurance));
        GuaranteeListActivity list = next(menu, GuaranteeListActivity.class);
        ListView products = list.findViewById(R.id.list_guarantee_baozhang);
        // The adapter is set when the products reply arrives; 3 is the number of products the test
        // data holds.
        waitFor("products", () -> products.getAdapter() != null && products.getAdapter().getCount() == 3);
        return list;
    }

    /** The texts of row i of a list, joined by "/". */
    private static String row(ListView list, int i) {
        StringBuilder b = new StringBuilder();
        // getView with a null convertView inflates a fresh row, so its texts can be read without
        // the list being laid out.
        texts(list.getAdapter().getView(i, null, list), b);
        return b.toString();
    }

    private static void texts(View v, StringBuilder b) {
        // Every TextView adds its text and a slash, even an empty one, in depth-first layout
        // order, e.g. product name / coverage / insurer / price / for a product row.
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('/');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), b);
    }


    private static void clickRow(ListView list, int i) {
        // The row view is null; the list's item-click listener gets position and id both equal to
        // i.
        list.performItemClick(null, i, i);
    }

    /**
     * Kept so that payForTheOrder can send the pay screen's return intent back to this same detail
     * screen with newIntent.
     */
    private ActivityController<GuaranteeDetailActivity> detailScreen;

    /** Opens product i and waits for the driver's name to be filled in. */
    private GuaranteeDetailActivity openProduct(GuaranteeListActivity list, int i) {
        clickRow(list.findViewById(R.id.list_guarantee_baozhang), i);
        // The detail screen is built from the intent the row tap started, through a controller
        // rather than next, so the controller can be kept.
        detailScreen = Robolectric.buildActivity(GuaranteeDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup();
        GuaranteeDetailActivity detail = detailScreen.get();
        // The insured field is filled from the driver's profile reply; waiting for it means the
        // profile has loaded before any buying.
        waitFor("driver's name", () -> text(detail, R.id.edt_guaranteedetail_insured).equals("张三"));
        return detail;
    }

    /**
     * Replaced each time the pay screen restarts itself, so newIntent always reaches the instance
     * currently shown.
     */
    private ActivityController<MyOrderPayActivity> payScreen;

    /** 立即投保: "投保成功", then the pay screen. */
    private MyOrderPayActivity buy(GuaranteeDetailActivity detail) {
        click(detail.findViewById(R.id.btn_guaranteedetail_buy));
        // The pay screen is started only once the order is accepted, which the toast signals.
        waitForToast("投保成功");
        payScreen = Robolectric.buildActivity(MyOrderPayActivity.class, shadowOf(detail).getNextStartedActivity()).setup();
        return payScreen.get();
    }

    @Test
    public void productsAndNotice() {
        GuaranteeListActivity list = openInsurance();
        ListView products = list.findViewById(R.id.list_guarantee_baozhang);
        assertEquals("司机意外伤害保险/意外身故、伤残 | 意外医疗 | 住院津贴/中国平安财产保险/30起/", row(products, 0));
        assertEquals("货物运输保险/货物损失/中国太平洋财产保险/200起/", row(products, 2));
        TextView notice = list.findViewById(R.id.tv_insurance_list_message);
        // The notice stays hidden until the reply about an expired policy arrives.
        waitFor("notice", () -> notice.getVisibility() == View.VISIBLE);
        assertEquals("您的保单已到期，请及时续保", notice.getText().toString());
    }

    @Test
    public void callForClaimOrService() {
        GuaranteeListActivity list = openInsurance();
        int[] buttons = {R.id.img_guarantee_lipei, R.id.img_guarantee_kefu};
        String[] numbers = {"400-000-0000", "4000000001"};
        for (int k = 0; k < 2; k++) {
            click(list.findViewById(buttons[k]));
            // Each button opens a call dialog showing its own number; its dial row starts
            // ACTION_DIAL with a tel: URI of that number.
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertEquals(numbers[k], ((TextView) dialog.findViewById(R.id.txt_callphone_phone_dialog)).getText().toString());
            click(dialog.findViewById(R.id.linear_callphone_dial_dialog));
            Intent dial = shadowOf(list).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:" + numbers[k], dial.getData().toString());
            // The dialog is closed before the next button opens its own.
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    @Test
    public void historyPolicies() {
        GuaranteeListActivity list = openInsurance();
        click(list.findViewById(R.id.img_guarantee_baodan));
        PolicyActivity policies = next(list, PolicyActivity.class);
        ListView current = policies.findViewById(R.id.list_policy_baodan);
        waitFor("policies", () -> current.getAdapter() != null);
        assertEquals(1, current.getAdapter().getCount()); // only the "history" row
        // The history row reacts to a click on rela_history_policy inside it rather than to an
        // item click, so that child of a fresh row is clicked.
        click(current.getAdapter().getView(0, null, current).findViewById(R.id.rela_history_policy));
        PolicyHistoryActivity history = next(policies, PolicyHistoryActivity.class);
        ListView past = history.findViewById(R.id.list_policyhistory_baodan);
        waitFor("history", () -> past.getAdapter() != null);
        assertEquals(1, past.getAdapter().getCount());
        // The row's texts are the failure message, showing the whole row if the prefix differs.
        assertTrue(row(past, 0), row(past, 0).startsWith("司机意外伤害保险/已过期/"));
        clickRow(past, 0);
        PolicyHistoryDetailActivity detail = next(history, PolicyHistoryDetailActivity.class);
        assertEquals("张三", text(detail, R.id.txt_policyhistorydetail_applicant));
        assertEquals("30 元", text(detail, R.id.txt_policyhistorydetail_baoxianfeiyong));
    }

    @Test
    public void productDetailAndBuying() {
        GuaranteeDetailActivity detail = openProduct(openInsurance(), 0);
        assertEquals("司机意外伤害保险", text(detail, R.id.txt_guaranteedetail_name));
        assertEquals("30 元", text(detail, R.id.txt_guaranteedetail_money));
        assertEquals("张三", text(detail, R.id.edt_guaranteedetail_policyholder));
        click(detail.findViewById(R.id.txt_guaranteedetail_type));
        ListView items = next(detail, GuaranteeTypeActivity.class).findViewById(R.id.list_guaranteetype_all);
        assertEquals(3, items.getAdapter().getCount());
        assertEquals("意外医疗/5万元/意外受伤产生的合理医疗费用，100元免赔/", row(items, 1));
        // With the insured name cleared, 立即投保 refuses with a toast and starts no screen.
        type(detail.findViewById(R.id.edt_guaranteedetail_insured), "");
        click(detail.findViewById(R.id.btn_guaranteedetail_buy));
        waitForToast("请填写被保险人和投保人");
        assertNull(shadowOf(detail).getNextStartedActivity());
        type(detail.findViewById(R.id.edt_guaranteedetail_insured), "李四");
        MyOrderPayActivity pay = buy(detail);
        // The amount arrives as a double, so 30 shows as 30.0.
        assertEquals("30.0", text(pay, R.id.txt_myorderpay_money));
    }

    @Test
    public void payForTheOrder() {
        GuaranteeDetailActivity detail = openProduct(openInsurance(), 0);
        MyOrderPayActivity pay = buy(detail);
        // On opening, the pay screen checks for a wallet pay password, and driver 1 has none yet.
        waitForToast("未设置支付密码");
        ListView methods = pay.findViewById(R.id.list_myorderpay_paymethod);
        View ok = pay.findViewById(R.id.btn_myorderpay_queding);
        clickRow(methods, 1); // 微信: WeChat answers unpaid
        click(ok);
        Intent answer = weChatAnswer(pay);
        assertEquals("支付失败", answer.getStringExtra("msg"));
        // WeChat's answer reaches the pay screen already open as a new intent, which is how the
        // real WXPayEntryActivity hands it back.
        payScreen.newIntent(answer);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After a failed payment the pay screen restarts itself with the same money, 30.0, and
        // finishes, so the test rebuilds it from that intent and looks its views up again.
        Intent again = shadowOf(pay).getNextStartedActivity();
        assertEquals(MyOrderPayActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(30.0, again.getDoubleExtra("money", 0), 0);
        assertTrue(pay.isFinishing());
        payScreen = Robolectric.buildActivity(MyOrderPayActivity.class, again).setup();
        pay = payScreen.get();
        methods = pay.findViewById(R.id.list_myorderpay_paymethod);
        ok = pay.findViewById(R.id.btn_myorderpay_queding);
        // Method 2 fails with 支付失败 and leaves the balance at 1000.
        clickRow(methods, 2);
        click(ok);
        waitForToast("支付失败");
        assertEquals(1000.0, Store.byId("1").extra.get("balance"));
        // the wallet, with no pay password yet: set one and come back
        clickRow(methods, 0);
        click(ok);
        // Confirming the no-password dialog starts the set-password screen for a result, with
        // request code 152.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_determine_dialog));
        ShadowActivity.IntentForResult set = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(152, set.requestCode);
        SettingPayPassWordActivity setting = Robolectric.buildActivity(SettingPayPassWordActivity.class, set.intent).setup().get();
        type(setting.findViewById(R.id.edt_settingpaypwd_first), "123456");
        type(setting.findViewById(R.id.edt_settingpaypwd_second), "123456");
        click(setting.findViewById(R.id.btn_settingpaypwd_submit));
        waitFor("password set", setting::isFinishing);
        // Returning RESULT_OK makes the pay screen check the password again; once one exists, its
        // dialog is dismissed.
        shadowOf(pay).receiveResult(set.intent, Activity.RESULT_OK, null);
        waitFor("pay password check", () -> !ShadowDialog.getLatestDialog().isShowing());
        // a wrong password, then the right one
        for (String pwd : new String[]{"654321", "123456"}) {
            click(ok);
            type(ShadowDialog.getLatestDialog().findViewById(R.id.edt_offermoney_pwd_dialog), pwd);
            if (pwd.equals("654321")) waitForToast("密码错误");
        }
        waitForToast("支付成功");
        assertEquals(970.0, Store.byId("1").extra.get("balance"));
        // After paying, the pay screen starts the detail screen and finishes; handing that intent
        // to the kept detail controller turns its buy button into 已支付.
        Intent back = shadowOf(pay).getNextStartedActivity();
        assertEquals(GuaranteeDetailActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(pay.isFinishing());
        detailScreen.newIntent(back);
        assertEquals("已支付", text(detail, R.id.btn_guaranteedetail_buy));
    }

    @Test
    public void topUpOnThePayScreen() {
        MenuActivity menu = logIn("13800000001", "123456");
        payScreen = Robolectric.buildActivity(MyOrderPayActivity.class,
                new Intent(menu, MyOrderPayActivity.class).putExtra("source", "topup")).setup();
        MyOrderPayActivity pay = payScreen.get();
        type(pay.findViewById(R.id.edt_myorderpay_money), "1.15");
        click(pay.findViewById(R.id.btn_myorderpay_queding)); // 微信: unpaid
        payScreen.newIntent(weChatAnswer(pay));
        // 1.15 is recorded as a WeChat order of 115, the amount times 100.
        assertEquals("[115]", WalletApi.WX_ORDERS.values().toString());
        Intent again = shadowOf(pay).getNextStartedActivity();
        assertEquals("topup", again.getStringExtra("source"));
        assertTrue(pay.isFinishing());
        payScreen = Robolectric.buildActivity(MyOrderPayActivity.class, again).setup();
        pay = payScreen.get();
        type(pay.findViewById(R.id.edt_myorderpay_money), "1.15");
        // The next WeChat answer reports errCode 0, so this attempt is paid, whereas the first
        // answer above was unpaid.
        WXAPIFactory.setNextErrCodeForTest(0);
        click(pay.findViewById(R.id.btn_myorderpay_queding)); // 微信: paid
        payScreen.newIntent(weChatAnswer(pay));
        waitForToast("充值成功");
        // The balance goes from 1000 to 1001.15, compared within 0.001 for floating-point error.
        assertEquals(1001.15, (Double) Store.byId("1").extra.get("balance"), 0.001);
    }

    @Test
    public void currentPolicies() {
        GuaranteeListActivity list = openInsurance();
        // Buying product 0 adds a current policy, so the list holds it plus the history row, two
        // in all.
        buy(openProduct(list, 0));
        click(list.findViewById(R.id.img_guarantee_baodan));
        PolicyActivity policies = next(list, PolicyActivity.class);
        ListView current = policies.findViewById(R.id.list_policy_baodan);
        waitFor("policies", () -> current.getAdapter() != null);
        assertEquals(2, current.getAdapter().getCount());
        // A policy bought but not paid here shows as 出单中.
        assertTrue(row(current, 0), row(current, 0).startsWith("司机意外伤害保险/出单中/"));
        clickRow(current, 0);
        PolicyDetailActivity detail = next(policies, PolicyDetailActivity.class);
        assertEquals("张三", text(detail, R.id.txt_policydetail_applicant));
        assertEquals("30 元", text(detail, R.id.txt_policydetail_baoxianfeiyong));
        assertEquals("60万元", text(detail, R.id.txt_policydetail_baoxianedu));
        click(detail.findViewById(R.id.txt_policydetail_order_detail));
        ListView items = next(detail, PolicyTypeActivity.class).findViewById(R.id.list_policytype_all);
        assertEquals("住院津贴/5万元/因意外住院每日补贴100元，最长180天/", row(items, 2));
    }
}

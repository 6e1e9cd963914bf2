/*
 * Tests the wallet top-up flow from the login screen. In the first test no ID card is on record,
 * so tapping top-up shows a certification dialog and the driver uploads both card photos through
 * CardActivity before reaching PayModelActivity. There, an empty amount is rejected, and WeChat
 * and then Alipay both answer unpaid, so the balance is unchanged. The second test marks the ID
 * card as on record beforehand, enters an amount with cents, and has the card plugin answer paid
 * so the amount is credited.
 */
package com.belvavan.dirver.wallet;

import static com.belvavan.dirver.wallet.WalletTest.open;
import static com.belvavan.dirver.wallet.WalletTest.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.belvavan.dirver.AppCase;
import com.belvavan.dirver.R;
import com.belvavan.dirver.view.loginregister.CardActivity;
import com.belvavan.dirver.view.mine.mywallet.MyWalletActivity;
import com.belvavan.dirver.view.mine.mywallet.PayModelActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Store;
import standin.WalletApi;

/** Issue 9, job 8: top-up behind the ID-card gate; the payment stand-ins answer unpaid (WeChat through WXPayEntryActivity). */
public class TopUpTest extends AppCase {

    @Test
    public void job8_topUpNeedsIdCardThenPaymentFailsUnpaid() throws Exception {
        MyWalletActivity w = wallet().get();
        click(w.findViewById(R.id.linear_mywallet_topup));
        // The dialog appears after the tap is handled, so the test polls until the latest dialog
        // has the certification text view.
        waitFor("ID card dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog()
                .findViewById(R.id.txt_info_certificationdialog) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(((android.widget.TextView) d.findViewById(R.id.txt_info_certificationdialog)).getText().toString()
                .contains("需要您上传身份证信息"));
        click(d.findViewById(R.id.txt_ok_certificationdialog));
        // open() waits until the wallet starts CardActivity and builds the screen from that exact
        // intent.
        CardActivity card = open(w, CardActivity.class).get();
        pickIdCardPhoto(card, R.id.rel_card_front, 8, 8);
        pickIdCardPhoto(card, R.id.rel_card_back, 8, 8);
        click(card.findViewById(R.id.btn_card_ok));
        // The card screen finishes only once the upload has gone through, and the Store then
        // records the card for driver "1".
        waitFor("card uploaded", card::isFinishing);
        assertEquals(Boolean.TRUE, Store.byId("1").extra.get("idCard"));

        // With the card now on record, the same tap goes straight to the payment screen instead of
        // the dialog.
        click(w.findViewById(R.id.linear_mywallet_topup));
        ActivityController<PayModelActivity> payScreen = open(w, PayModelActivity.class);
        PayModelActivity pay = payScreen.get();
        assertEquals("充值", ((com.belvavan.dirver.view.controls.ActionBar) pay.findViewById(R.id.title_myorderpay_bar)).txt_title.getText().toString());
        assertEquals("输入金额", text(pay, R.id.txt_pay_tishi));
        click(pay.findViewById(R.id.btn_myorderpay_queding));
        assertEquals("请输入金额", toast());
        type(pay.findViewById(R.id.edt_myorderpay_money), "100");
        click(pay.findViewById(R.id.btn_myorderpay_queding)); // 微信 (row 0): WeChat answers unpaid
        // The WeChat answer is delivered to the running pay screen as a new intent, which is how
        // the failure toast gets raised.
        payScreen.newIntent(weChatAnswer(pay));
        assertEquals("支付失败", toast());
        // After a failed payment, the latest dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ListView methods = pay.findViewById(R.id.list_myorderpay_paymethod);
        // Selects list position 1, the second payment method.
        methods.performItemClick(methods.getAdapter().getView(1, null, methods), 1, 1); // 支付宝
        // Clears the earlier failure toast so that waitForToast can only match the one from this
        // second attempt.
        ShadowToast.reset();
        click(pay.findViewById(R.id.btn_myorderpay_queding));
        waitForToast("支付失败");
        // The balance stays at 1000.0, the starting balance the later test also builds on.
        assertEquals(1000.0, (Double) Store.byId("1").extra.get("balance"), 0);
        assertTrue(!pay.isFinishing());
    }

    @Test
    public void job8_topUpWithCentsAsksForTheExactAmountAndACardPluginPaymentIsCredited() {
        // Setting the flag directly skips the certification dialog.
        Store.byId("1").extra.put("idCard", true);
        MyWalletActivity w = wallet().get();
        click(w.findViewById(R.id.linear_mywallet_topup));
        PayModelActivity pay = open(w, PayModelActivity.class).get();
        type(pay.findViewById(R.id.edt_myorderpay_money), "1.15");
        click(pay.findViewById(R.id.btn_myorderpay_queding)); // 微信
        weChatAnswer(pay);
        // WeChat orders hold the amount in cents: 1.15 × 100 = 115. A double product (114.999…)
        // cut to an int would give 114 and fail this check.
        assertEquals("[115]", WalletApi.WX_ORDERS.values().toString());
        // the UnionPay plugin answers paid
        shadowOf(pay).callOnActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
        waitForToast("充值成功");
        // 1000 + 1.15 = 1001.15, compared within 0.001 because the balance is a double.
        assertEquals(1001.15, (Double) Store.byId("1").extra.get("balance"), 0.001);
    }
}

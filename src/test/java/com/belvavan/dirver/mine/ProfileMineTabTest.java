/*
 * Checks the 我的 tab of MenuActivity: driver 1's profile and counters, the customer-service dial,
 * and the message badge. It also covers the certification prompt that a gated row gives driver 2,
 * and a tab built with the empty constructor, as the system rebuilds it. Returning from a started
 * screen is simulated with receiveResult and RESULT_CANCELED. Each such test then waits for the
 * tab to change, which shows the tab reloads on return and not from any result data.
 */
package com.belvavan.dirver.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvavan.dirver.R;
import com.belvavan.dirver.view.MenuActivity;
import com.belvavan.dirver.view.mine.certification.CertificationActivity;
import com.belvavan.dirver.view.mine.mineinformation.MyPageFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.MessageApi;
import standin.Store;

/** Issue 8 jobs 1 and 12: the 我的 tab shows the profile and counters; gated rows ask an uncertified driver to certify. */
public class ProfileMineTabTest extends ProfileCase {

    @Test
    public void mineTabShowsProfileCountersAndBadge() {
        MenuActivity menu = mine("13800000001", "123456");
        assertEquals("张三", text(menu, R.id.txt_head_name));
        assertEquals("13800000001", text(menu, R.id.txt_head_phone));
        assertEquals("27700", text(menu, R.id.txt_mine_licheng));
        assertEquals("5200", text(menu, R.id.txt_mine_jifen));
        assertEquals("1", text(menu, R.id.txt_mine_paihang));
        assertEquals("6", text(menu, R.id.txt_mine_newsnumber));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.img_mine_dengji).getVisibility());

        click(menu.findViewById(R.id.rel_customer_service));
        // The service row starts a dial intent with the number filled in, not a call.
        Intent dial = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        MessageApi.MESSAGES.forEach(m -> m.read = true); // every message read: back from the message center, no badge
        click(menu.findViewById(R.id.img_mine_news));
        // Returning from the message center with nothing unread hides the badge rather than
        // showing 0.
        shadowOf(menu).receiveResult(shadowOf(menu).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        waitFor("badge hidden", () -> menu.findViewById(R.id.txt_mine_newsnumber).getVisibility() == View.GONE);
    }

    @Test
    public void uncertifiedDriverIsSentToCertification() {
        MenuActivity menu = mine("13800000002", "123456");
        // Mileage is gated for driver 2: it shows the not-certified dialog, whose OK opens
        // certification.
        click(menu.findViewById(R.id.linear_mileage));
        assertEquals("尚未认证", ((android.widget.TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.txt_title_certificationdialog)).getText().toString());
        clickInDialog(R.id.txt_ok_certificationdialog);
        next(menu, CertificationActivity.class);
    }

    /** After a rotation or a restore the system rebuilds the tab with its empty constructor. */
    @Test
    public void mineTabRebuiltBySystemLoadsAndReloads() {
        MenuActivity menu = logIn("13800000001", "123456");
        MyPageFragment page = new MyPageFragment();
        // commitNow attaches the fragment at once, so its view exists when the next line reads it.
        menu.getFragmentManager().beginTransaction().add(R.id.fragment_home_tab, page).commitNow();
        TextView phone = page.getView().findViewById(R.id.txt_head_phone);
        waitFor("我的 loaded", () -> phone.getText().toString().equals("13800000001"));
        // The stored phone is changed directly; coming back from settings must show it, proving
        // the tab reloads from the Store on return.
        Store.byId("1").phoneNumber = "13900000009";
        click(page.getView().findViewById(R.id.img_mine_setting));
        shadowOf(menu).receiveResult(shadowOf(menu).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        waitFor("reloaded", () -> phone.getText().toString().equals("13900000009"));
    }
}

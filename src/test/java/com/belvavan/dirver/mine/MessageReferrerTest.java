/*
 * Drives a recruitment message from the message center to its ad and on to the recommendation
 * form, checking what the ad shows and what the form sends. Helpers from MessageCenterTest open
 * the list, tap an entry and count unread messages; next and waitForNext pick up the activity each
 * click starts. MessageApi.RECOMMENDS collects each recommendation the form sends. It is empty
 * after the refused phone and holds one entry after the accepted one, so the form sends only once
 * the number passes.
 */
package com.belvavan.dirver.mine;

import static com.belvavan.dirver.mine.MessageCenterTest.openMessages;
import static com.belvavan.dirver.mine.MessageCenterTest.tap;
import static com.belvavan.dirver.mine.MessageCenterTest.unread;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belvavan.dirver.AppCase;
import com.belvavan.dirver.R;
import com.belvavan.dirver.view.mine.mineinformation.MessageCenterActivity;
import com.belvavan.dirver.view.mine.mineinformation.ReferrerDriverActivity;
import com.belvavan.dirver.view.mine.mineinformation.ReferrerDriverDetailsActivity;

import org.junit.Test;

import java.util.Map;

import standin.MessageApi;

/** Issue 8 job 5: a recruitment message shows its ad, and the driver recommends another driver for it. */
public class MessageReferrerTest extends AppCase {

    @Test
    public void recruitmentMessageShowsTheAdAndTakesARecommendation() {
        MessageCenterActivity list = openMessages();
        tap(list, 2);
        ReferrerDriverActivity ad = next(list, ReferrerDriverActivity.class);
        // The ad fills in after the screen is built, so waiting for a non-empty company name keeps
        // the field checks from reading an unfilled screen.
        waitFor("the ad", () -> !text(ad, R.id.tv_driver_company_name).isEmpty());
        assertEquals("顺达物流", text(ad, R.id.tv_referrer_name));
        assertEquals("8000-10000", text(ad, R.id.tv_referrer_salary));
        assertEquals("平板/13.0米货车司机", text(ad, R.id.tv_vehicle));
        assertEquals("13.0米", text(ad, R.id.tv_driver_chechang));
        // Opening the message marks it read and the unread count drops to 5; this is waited for
        // because it may land after the ad shows.
        waitFor("message read", () -> unread() == 5);

        click(ad.findViewById(R.id.btn_referrer_recommend));
        ReferrerDriverDetailsActivity form = next(ad, ReferrerDriverDetailsActivity.class);
        type(form.findViewById(R.id.et_driver_details_name), "李四");
        type(form.findViewById(R.id.et_driver_details_phone), "12345678901");
        click(form.findViewById(R.id.btn_details_recommend));
        // The first number is refused with a toast, and nothing is recorded.
        assertEquals("推荐人电话有误请重新输入", toast());
        assertTrue(MessageApi.RECOMMENDS.isEmpty());

        type(form.findViewById(R.id.et_driver_details_phone), "13800000002");
        click(form.findViewById(R.id.btn_details_recommend));
        waitForNext(form, MessageCenterActivity.class);
        // The recorded map pairs the driver and recruitment ids with the typed name and the
        // corrected phone.
        assertEquals(Map.of("driverID", "1", "recruitId", "1", "driverName", "李四", "driverPhone", "13800000002"),
                MessageApi.RECOMMENDS.get(0));
    }
}

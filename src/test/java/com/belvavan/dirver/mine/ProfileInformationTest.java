/*
 * Covers driver 1's information screen: changing the address through the address screen and the
 * three-level place picker, and changing the avatar through camera and crop. openInformation waits
 * for the name to load before returning. Results between activities are passed by hand with
 * receiveResult, using intents peeked before next takes them. The avatar test checks the upload by
 * fetching the stored head-photo name from the server path and comparing the bytes.
 */
package com.belvavan.dirver.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ListView;

import com.belvavan.dirver.R;
import com.belvavan.dirver.view.MenuActivity;
import com.belvavan.dirver.view.mine.mineinformation.ChangeAddressActivity;
import com.belvavan.dirver.view.mine.mineinformation.MyInformationActivity;
import com.belvavan.dirver.view.mine.mineinformation.SettingPortraitActivity;
import com.belvavan.dirver.view.recruitment.ProvinceActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;

import standin.Store;

/** Issue 8 jobs 2 and 3: my information, change the address, change the avatar. */
public class ProfileInformationTest extends ProfileCase {

    private static MyInformationActivity openInformation() {
        MenuActivity menu = mine("13800000001", "123456");
        click(menu.findViewById(R.id.linear_my_information));
        MyInformationActivity info = next(menu, MyInformationActivity.class);
        waitFor("my information", () -> text(info, R.id.txt_myinformation_name).equals("张三"));
        return info;
    }

    /**
     * Clicks the first adapter item equal to place, passing null as the view; a missing province,
     * city or district fails here rather than at a later text check.
     */
    private static void pick(ListView list, String place) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (place.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(place + " not offered");
    }

    @Test
    public void changedAddressShowsInMyInformation() {
        MyInformationActivity info = openInformation();
        assertEquals("13800000001", text(info, R.id.txt_myinformation_phone));
        // The stored address shows as province, city, district and street joined by "|".
        assertEquals("北京市|北京市|朝阳区|建国路88号", text(info, R.id.edt_myinformation_address));
        click(info.findViewById(R.id.edt_myinformation_address));
        Intent toChange = shadowOf(info).peekNextStartedActivity();
        ChangeAddressActivity change = next(info, ChangeAddressActivity.class);
        click(change.findViewById(R.id.btn_changeaddress_queding));
        // Confirming with no place chosen is refused by toast.
        assertEquals("请选择地址", toast());

        click(change.findViewById(R.id.linear_changeaddress_address));
        Intent toPick = shadowOf(change).peekNextStartedActivity();
        ProvinceActivity picker = next(change, ProvinceActivity.class);
        // Each pick narrows the same list, from province to city to district; after the district
        // the picker finishes itself.
        for (String place : new String[]{"河北省", "石家庄市", "长安区"}) pick(picker.findViewById(R.id.list), place);
        assertTrue(picker.isFinishing());
        shadowOf(change).receiveResult(toPick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The change screen shows the three places run together, with no separator.
        assertEquals("河北省石家庄市长安区", text(change, R.id.txt_changeaddress_address));
        fill(change, R.id.edt_changeaddress_detailaddress, "中山路1号");
        click(change.findViewById(R.id.btn_changeaddress_queding));
        waitFor("address saved", change::isFinishing);
        // The saved address joins the picked places and the typed street with "|".
        assertEquals("河北省|石家庄市|长安区|中山路1号", Store.byId("1").extra.get("address"));

        // Even a cancelled result with no data makes the information screen show the new address,
        // so it reads the address again rather than taking it from the result.
        shadowOf(info).receiveResult(toChange, Activity.RESULT_CANCELED, null);
        waitFor("new address shown", () -> text(info, R.id.edt_myinformation_address).equals("河北省|石家庄市|长安区|中山路1号"));
    }

    @Test
    public void newAvatarIsUploadedAndServed() throws Exception {
        MyInformationActivity info = openInformation();
        click(info.findViewById(R.id.linear_mine_portrait));
        SettingPortraitActivity portrait = next(info, SettingPortraitActivity.class);
        // Upload is disabled until a picture is set.
        assertFalse(portrait.findViewById(R.id.btn_add_photo).isEnabled());

        click(portrait.findViewById(R.id.img_add_photo));
        clickInDialog(R.id.tv_photo_take);
        // Without the camera permission, taking a photo is refused with a toast; after CAMERA is
        // granted the dialog is opened again.
        assertEquals("请开启照相权限", toast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(portrait.findViewById(R.id.img_add_photo));
        byte[] cropped = jpeg(Color.RED);
        // takePhoto answers camera and crop with the same bytes, so these are what must be
        // uploaded.
        takePhoto(portrait, cropped);
        assertTrue(portrait.findViewById(R.id.btn_add_photo).isEnabled());

        click(portrait.findViewById(R.id.btn_add_photo));
        waitFor("avatar uploaded", portrait::isFinishing);
        String head = (String) Store.byId("1").extra.get("headPhoto");
        // The stored name is relative; prefixing the server_path string gives the URL the avatar
        // is served from.
        try (InputStream in = new URL(portrait.getString(R.string.server_path) + head).openStream()) {
            assertArrayEquals(cropped, in.readAllBytes());
        }
    }
}

/*
 * Exercises the province/city/county picker opened from the address screen, and the full-screen
 * picture viewer. pick opens ProvinceActivity, taps one row per level and passes the picker's
 * result back to the address screen with receiveResult. The picture test serves two PNGs that
 * differ only in width, tells the pages apart by decoded bitmap width, and uses shown to find the
 * page whose left edge matches the pager's scroll.
 */
package com.belvavan.dirver.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvavan.dirver.AppCase;
import com.belvavan.dirver.R;
import com.belvavan.dirver.view.MenuActivity;
import com.belvavan.dirver.view.controls.photolook.ImagePagerActivity;
import com.belvavan.dirver.view.mine.mineinformation.ChangeAddressActivity;
import com.belvavan.dirver.view.mine.mineinformation.MyInformationActivity;
import com.belvavan.dirver.view.recruitment.ProvinceActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import standin.Files;

/** Map G's control jobs: province/city/county picking (CityAdapter) for the address screen, the picture viewer. */
public class ControlsTest extends AppCase {


    /** Opens the picker from the address screen, taps the rows at `positions` in turn; the picker's result goes back. */
    private static void pick(ChangeAddressActivity address, int... positions) {
        click(address.findViewById(R.id.linear_changeaddress_address));
        // The start intent is peeked before next consumes it, so that receiveResult can later
        // match the picker's result to this request.
        Intent started = shadowOf(address).peekNextStartedActivity();
        ProvinceActivity picker = next(address, ProvinceActivity.class);
        assertEquals(View.GONE, picker.findViewById(R.id.tv_city).getVisibility());
        ListView list = picker.findViewById(R.id.list);
        for (int p : positions) {
            // Each tap replaces the list with the next level, so position p refers to the list
            // left by the previous tap; the idle lets that refresh run before the next getChildAt.
            list.performItemClick(list.getChildAt(p), p, p);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the county tap the picker finishes by itself, and its result code and intent are
        // fed back to the address screen.
        assertTrue(picker.isFinishing());
        shadowOf(address).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The saving of a picked province/city/county is the profile tests'; here: a municipality, and the marks on reopening. */
    @Test
    public void pickerReturnsMunicipalityAndMarksTheLastChoice() {
        MenuActivity menu = logIn("13800000001", "123456");
        click(menu.findViewById(R.id.tab_home_newmy));
        click(menu.findViewById(R.id.linear_my_information));
        MyInformationActivity info = next(menu, MyInformationActivity.class);
        click(info.findViewById(R.id.edt_myinformation_address));
        ChangeAddressActivity address = next(info, ChangeAddressActivity.class);
        pick(address, 0, 0, 1); // 北京市 → 北京市 → 朝阳区
        assertEquals("北京市北京市朝阳区", text(address, R.id.txt_changeaddress_address));

        // On reopening, the earlier choice at each level is drawn in TextColorCertificationBlue:
        // row 0 among the provinces, while row 3 is not.
        click(address.findViewById(R.id.linear_changeaddress_address));
        ListView list = next(address, ProvinceActivity.class).findViewById(R.id.list);
        int blue = RuntimeEnvironment.getApplication().getResources().getColor(R.color.TextColorCertificationBlue);
        assertEquals(blue, ((TextView) list.getChildAt(0)).getCurrentTextColor());
        assertTrue(blue != ((TextView) list.getChildAt(3)).getCurrentTextColor());
        // Two taps on row 0 go from province to city to the county list, where row 1, the county
        // picked before, is blue and row 0 is not.
        list.performItemClick(list.getChildAt(0), 0, 0);
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("朝阳区", ((TextView) list.getChildAt(1)).getText().toString());
        assertEquals(blue, ((TextView) list.getChildAt(1)).getCurrentTextColor());
        assertTrue(blue != ((TextView) list.getChildAt(0)).getCurrentTextColor());
    }

    private static byte[] png(int width) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The height is fixed at 10, so the width alone identifies a picture once its bitmap is
        // decoded.
        Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The picture shown on the pager's current page. */
    private static ImageView shown(ViewPager pager) {
        // The page on screen is the child whose left edge equals the pager's scroll offset; if
        // none matches yet, the AssertionError fails the test.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return (ImageView) pager.getChildAt(i);
        }
        throw new AssertionError("no page shown");
    }

    private static int width(ImageView image) {
        // Gives 0 while no drawable is set, so waitFor keeps polling until the picture has loaded.
        return image.getDrawable() == null ? 0 : ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void picturesAreShownFullScreenFromTheTappedOne() {
        String server = RuntimeEnvironment.getApplication().getString(R.string.server_path);
        // Each URL is server_path followed by what Files.put returns for the stored image.
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(server + Files.put("upload/circle/a.png", png(20)),
                server + Files.put("upload/circle/b.png", png(30))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class);
        intent.putExtra("image_urls", urls); // as the grids put them
        // With index 1 the viewer opens on the second picture, so the indicator reads 2/2 (index +
        // 1 over the count).
        intent.putExtra("image_index", 1);
        ImagePagerActivity viewer = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.pager_imagepager);
        assertEquals("2/2", text(viewer, R.id.txt_imagepager_indicator));
        waitFor("second picture", () -> width(shown(pager)) == 30);

        // Passing false jumps to page 0 without animation, so the scroll offset equals that page's
        // left edge straight away.
        pager.setCurrentItem(0, false);
        waitFor("first picture", () -> width(shown(pager)) == 20);
        assertEquals("1/2", text(viewer, R.id.txt_imagepager_indicator));
        // Tapping the picture closes the viewer.
        click(shown(pager));
        assertTrue(viewer.isFinishing());
    }
}

/*
 * Walks the settings screen and About us in one test. A 2048-byte file written to the cache shows
 * as 2.0KB, and clearing the cache empties both the label and the directory. About us then shows
 * version 1.0, reports 已是最新, opens the QR dialog and changes the Bugtags invocation event after
 * ten taps. After the server's version is raised through TaskApi, a fresh About screen shows 2.0,
 * and its 确定 starts DownloadService with the APK URL. openAbout is shared by both visits: it opens
 * the screen and waits for its update check to finish.
 */
package com.belvavan.dirver.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belvavan.dirver.AppCase;
import com.belvavan.dirver.R;
import com.belvavan.dirver.view.MenuActivity;
import com.belvavan.dirver.view.controls.QrCodeDialog;
import com.belvavan.dirver.view.mine.mineinformation.DownloadService;
import com.belvavan.dirver.view.mine.setting.AboutUsActivity;
import com.belvavan.dirver.view.mine.setting.SettingActivity;
import com.bugtags.library.Bugtags;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import standin.TaskApi;

/** Issue 8 job 6: settings show and clear the cache; About us shows the version, checks for updates, the QR code, Bugtags. */
public class SettingAboutTest extends AppCase {

    @Test
    public void clearsCacheAndChecksForUpdates() throws Exception {
        MenuActivity menu = logIn("13800000001", "123456");
        Files.write(new File(menu.getCacheDir(), "pic.jpg").toPath(), new byte[2048]);
        click(menu.findViewById(R.id.tab_home_newmy));
        click(menu.findViewById(R.id.img_mine_setting));
        SettingActivity setting = next(menu, SettingActivity.class);
        assertEquals("2.0KB", text(setting, R.id.txt_cache_size));
        click(setting.findViewById(R.id.linear_setting_clearcache));
        // Clearing and its toast may be posted as delayed work on the main looper, so one second
        // of looper time runs before the result is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("清除成功", toast());
        assertEquals("0.0B", text(setting, R.id.txt_cache_size));
        // The directory listing is checked too, so the test proves the files were deleted and not
        // just that the label was reset.
        assertEquals(0, menu.getCacheDir().list().length);

        AboutUsActivity about = openAbout(setting);
        assertEquals("当前版本号: 1.0", text(about, R.id.txt_aboutus_version));
        assertEquals(View.GONE, about.findViewById(R.id.txt_aboutus_update).getVisibility());
        click(about.findViewById(R.id.linear_aboutus_update));
        assertEquals("已是最新", toast());

        click(about.findViewById(R.id.linear_aboutus_thepublic));
        // Both conditions are tested on the latest dialog: it must be a QrCodeDialog and it must
        // still be showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof QrCodeDialog && ShadowDialog.getLatestDialog().isShowing());

        // The invocation event is recorded before the taps, so the test only needs the value to
        // change, not any particular new value.
        int event = Bugtags.currentInvocationEvent();
        for (int i = 0; i < 10; i++) click(about.findViewById(R.id.about_us_tv_company));
        assertNotEquals(event, Bugtags.currentInvocationEvent());

        // The server now reports a newer version with this message; a new About screen is opened
        // because the first one has already run its check.
        TaskApi.setVersion("2", "1", "修复了已知问题");
        AboutUsActivity again = openAbout(setting);
        // The update label stays GONE until the asynchronous check answers, so the test waits for
        // it to become VISIBLE.
        waitFor("the new version", () -> again.findViewById(R.id.txt_aboutus_update).getVisibility() == View.VISIBLE);
        assertEquals("2.0", text(again, R.id.txt_aboutus_update));
        click(again.findViewById(R.id.linear_aboutus_update));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("修复了已知问题", ((TextView) dialog.findViewById(R.id.txt_message_dialog)).getText().toString());
        click(dialog.findViewById(R.id.txt_determine_dialog));
        // The download is started by the second About screen, so its shadow holds the started
        // service intent.
        Intent download = shadowOf(again).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8866/download/driver.apk", download.getStringExtra("url"));
    }

    /** Taps 关于我们 and waits for the update check to answer (its loading circle closes). */
    private static AboutUsActivity openAbout(SettingActivity setting) {
        click(setting.findViewById(R.id.linear_setting_aboutus));
        AboutUsActivity about = next(setting, AboutUsActivity.class);
        // This relies on the loading circle being the latest dialog; if no dialog had been shown
        // yet, getLatestDialog would return null and the check would throw.
        waitFor("the update check", () -> !ShadowDialog.getLatestDialog().isShowing());
        return about;
    }
}

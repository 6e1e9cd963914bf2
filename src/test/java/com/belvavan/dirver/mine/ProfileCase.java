package com.belvavan.dirver.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.belvavan.dirver.AppCase;
import com.belvavan.dirver.R;
import com.belvavan.dirver.view.MenuActivity;
import com.belvavan.dirver.view.loginregister.login.LoginActivity;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** Steps the 我的 tests share: log in, open the tab, read texts, answer the camera and the crop as the system does. */
abstract class ProfileCase extends AppCase {
    /** Logs in and opens the 我的 tab, its data loaded. */
    static MenuActivity mine(String phone, String pwd) {
        MenuActivity menu = logIn(phone, pwd);
        click(menu.findViewById(R.id.tab_home_newmy));
        waitFor("我的 loaded", () -> !text(menu, R.id.txt_head_phone).isEmpty() && !text(menu, R.id.txt_mine_jifen).isEmpty());
        return menu;
    }

    /** Logs out from the 我的 tab and logs in on the login screen that follows. */
    static MenuActivity logOutAndIn(MenuActivity menu, String phone, String pwd) {
        click(menu.findViewById(R.id.linear_mine_exit));
        clickInDialog(R.id.txt_determine_dialog);
        LoginActivity login = waitForNext(menu, LoginActivity.class);
        fill(login, R.id.edt_login_name, phone);
        fill(login, R.id.edt_login_pwd, pwd);
        click(login.findViewById(R.id.btn_login_login));
        return waitForNext(login, MenuActivity.class);
    }



    /** Clicks a view of the dialog shown last. */
    static void clickInDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(id));
    }

    /** A small JPEG, as a camera or the crop writes it. */
    static byte[] jpeg(int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = File.createTempFile("pic", ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Files.readAllBytes(f.toPath());
    }

    /**
     * Answers the request `a` made last (camera or crop) as the system does: writes the picture where EXTRA_OUTPUT
     * points and returns RESULT_OK with that uri as data. Returns the intent that was answered.
     */
    static Intent answer(Activity a, String action, byte[] picture) throws Exception {
        return answer(a, action, picture, true);
    }

    /** As above; without `withData` it returns RESULT_OK with no intent, as many crop apps do. */
    static Intent answer(Activity a, String action, byte[] picture, boolean withData) throws Exception {
        Intent asked = shadowOf(a).getNextStartedActivity();
        assertEquals(action, asked.getAction());
        Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        String path = "content".equals(out.getScheme()) ? out.getPath().substring("/root".length()) : out.getPath();
        Files.write(new File(path).toPath(), picture);
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, withData ? new Intent().setData(out) : null);
        shadowOf(Looper.getMainLooper()).idle();
        return asked;
    }

    /** 拍照 in the photo dialog, then the camera's and the crop's results. */
    static void takePhoto(Activity a, byte[] picture) throws Exception {
        clickInDialog(R.id.tv_photo_take);
        answer(a, MediaStore.ACTION_IMAGE_CAPTURE, picture);
        answer(a, "com.android.camera.action.CROP", picture);
    }
}

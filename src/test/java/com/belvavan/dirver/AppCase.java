package com.belvavan.dirver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import com.belvavan.dirver.view.MenuActivity;
import com.belvavan.dirver.view.loginregister.CardActivity;
import com.belvavan.dirver.view.loginregister.login.LoginActivity;
import com.belvavan.dirver.view.startpage.SplashActivity;
import com.belvavan.dirver.wxapi.WXPayEntryActivity;

import cn.smssdk.SMSSDK;
import standin.StandInServer;
import standin.Store;

/** Base of the app's tests: the stand-in server up with fresh data, and the steps a user takes. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    /**
     * The server starts once for each test class.
     */
    @BeforeClass
    public static void startServer() {
        StandInServer.start();
    }

    @Before
    public void resetData() {
        // Every test starts from fresh data and with no SMS handlers left over from an earlier
        // test.
        Store.reset();
        SMSSDK.unregisterAllEventHandler();
    }

    /** Lets the main looper run until the condition holds (replies arrive from worker threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        // Waits up to 10 s of wall-clock time, checking every 20 ms. The main looper is drained
        // each round so replies posted by workers run before the check.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the test with an error instead of a timeout.
                throw new RuntimeException(e);
            }
        }
    }

    public static void type(EditText field, String text) {
        field.setText(text);
        // Drains the main looper so anything the text change posted runs before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View view) {
        view.performClick();
        // Drains the main looper so work the click posted runs before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void fill(Activity activity, int id, String text) {
        type((EditText) activity.findViewById(id), text);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the toast with this text. */
    public static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(toast()));
    }

    /** The activity that `from` started, which must be of class `cls`, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Takes the intent off the queue, so a second call sees the activity started after it.
        Intent started = shadowOf(from).getNextStartedActivity();
        if (started == null) fail("no activity started from " + from.getClass().getSimpleName());
        assertEquals(cls.getName(), started.getComponent().getClassName());
        // Built from the started intent, so its extras reach the new screen.
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /** Waits until `from` starts an activity of class `cls`, then shows it. */
    public static <T extends Activity> T waitForNext(Activity from, Class<T> cls) {
        // Peeks without taking the intent, which leaves it for next().
        waitFor(cls.getSimpleName() + " to start", () -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, cls);
    }

    /** WeChat's answer to the payment that `screen` asked for: the app's WXPayEntryActivity takes it and hands it back. */
    public static Intent weChatAnswer(Activity screen) {
        WXPayEntryActivity entry = waitForNext(screen, WXPayEntryActivity.class);
        // The entry activity must finish itself after handing the answer on.
        assertTrue(entry.isFinishing());
        Intent back = shadowOf(entry).getNextStartedActivity();
        assertEquals(screen.getClass().getName(), back.getComponent().getClassName());
        return back;
    }

    /** Picks a width x height photo for one side of the ID card from the album. */
    public static void pickIdCardPhoto(CardActivity card, int side, int width, int height) throws Exception {
        click(card.findViewById(side));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_album));
        // Writes a real JPEG of the given size so the picked path decodes.
        File jpg = File.createTempFile("idcard", ".jpg");
        jpg.deleteOnExit();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        Intent pick = shadowOf(card).getNextStartedActivity();
        // Answers as the album would, with this file. CardActivity fills whichever side was tapped
        // above.
        shadowOf(card).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
    }

    /** From the app's start (no saved login): splash, its 2 s delay, the login screen, phone and password, 登录. */
    public static MenuActivity logIn(String phone, String password) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the looper clock past the splash delay so its start of the login screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        LoginActivity login = next(splash, LoginActivity.class);
        type(login.findViewById(R.id.edt_login_name), phone);
        type(login.findViewById(R.id.edt_login_pwd), password);
        click(login.findViewById(R.id.btn_login_login));
        return waitForNext(login, MenuActivity.class);
    }
}

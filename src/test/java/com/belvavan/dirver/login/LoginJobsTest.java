/*
 * Tests starting the app, logging in, registering, reading the agreement, resetting a forgotten
 * password, being sent back to login by a remote login, and logging out, each reached from
 * SplashActivity. start advances the looper clock in 200 ms steps until the splash starts its next
 * screen. sendCode types the code that SMSSDK recorded for the phone, so the code steps need no
 * real message. Results are checked through toasts and screen texts, through what SpUtils saved,
 * and through the driver records in Store.
 */
package com.belvavan.dirver.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.belvavan.dirver.AppCase;
import com.belvavan.dirver.Manifest;
import com.belvavan.dirver.R;
import com.belvavan.dirver.utils.NumberUtils;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.MenuActivity;
import com.belvavan.dirver.view.loginregister.CardActivity;
import com.belvavan.dirver.view.loginregister.RemoteLoginActivity;
import com.belvavan.dirver.view.loginregister.forgetpwd.ForgetFirstActivity;
import com.belvavan.dirver.view.loginregister.forgetpwd.ForgetSecondActivity;
import com.belvavan.dirver.view.loginregister.login.LoginActivity;
import com.belvavan.dirver.view.loginregister.register.RegisterFirstActivity;
import com.belvavan.dirver.view.loginregister.register.RegisterSecondActivity;
import com.belvavan.dirver.view.mine.mineinformation.ClauseActivity;
import com.belvavan.dirver.view.startpage.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;
import cn.smssdk.SMSSDK;
import standin.Store;

/** Issue 5: start, log in, register, agreement, forgot password, remote login, log out — from the app's start. */
public class LoginJobsTest extends AppCase {
    /**
     * Used for the SpUtils checks and to send the push broadcasts.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    private static void idle(long ms) {
        // Advances the main looper's clock by ms, running every delayed post that falls due within
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts the app; waits (the clock running) until the splash moves on to `cls`. */
    private static <T extends Activity> T start(Class<T> cls) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Each poll adds 200 ms of looper time, and waitFor sleeps between polls, until the splash
        // has started some screen.
        waitFor("splash to move on", () -> {
            idle(200);
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        // The splash finishes itself as it moves on.
        assertTrue(splash.isFinishing());
        return next(splash, cls);
    }

    /** Types phone and password on the login screen and clicks 登录. */
    private static void logInAt(LoginActivity login, String phone, String pwd) {
        fill(login, R.id.edt_login_name, phone);
        fill(login, R.id.edt_login_pwd, pwd);
        click(login.findViewById(R.id.btn_login_login));
    }

    /** On a code screen (register / forgot step 1): phone, 发送, the code received. */
    private static void sendCode(Activity first, String phone) {
        fill(first, R.id.edt_register_name, phone);
        click(first.findViewById(R.id.btn_register_note_send));
        waitForToast("发送验证码成功");
        // SMSSDK.lastCode gives the code sent to this phone, which then goes into the code field.
        fill(first, R.id.edt_register_note, SMSSDK.lastCode(phone));
    }

    private static RegisterFirstActivity registerFirst() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.txt_login_new));
        return next(login, RegisterFirstActivity.class);
    }

    @Test
    public void startWithoutLoginShowsLoginWithLastPhone() {
        // A phone saved under telnum is prefilled on the login screen.
        SpUtils.putTelNum(ctx, "telnum", "13800000002");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 1900 ms is not enough and 100 ms more is: the splash moves on at 2 s.
        idle(1900);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        idle(100);
        LoginActivity login = next(splash, LoginActivity.class);
        assertEquals("13800000002", text(login, R.id.edt_login_name));
    }

    @Test
    public void startWithSavedTokenLogsInElseShowsLogin() {
        // With the same token in Store and in SpUtils, start skips login, goes to the menu and
        // saves the driver's ids.
        Store.byId("1").token = "tok1";
        SpUtils.setToken(ctx, "token", "tok1");
        start(MenuActivity.class);
        assertEquals("1", SpUtils.getID(ctx, "personalid"));
        assertEquals("1", SpUtils.getState(ctx, "State"));
        assertEquals("1", SpUtils.getOwnerid(ctx, "Ownerid"));
        Store.byId("1").token = Store.newToken(); // the account logged in on another phone since
        // Once the server's token differs from the saved one, start lands on the login screen
        // instead.
        start(LoginActivity.class);
    }

    @Test
    public void logInWithPhoneAndPassword() {
        LoginActivity login = start(LoginActivity.class);
        // A 10-digit phone, and then a 5-character password, each keep 登录 disabled, while 11
        // digits with 6 characters pass.
        fill(login, R.id.edt_login_name, "1380000000");
        fill(login, R.id.edt_login_pwd, "123456");
        assertFalse(login.findViewById(R.id.btn_login_login).isEnabled());
        fill(login, R.id.edt_login_name, "13800000001");
        fill(login, R.id.edt_login_pwd, "12345");
        assertFalse(login.findViewById(R.id.btn_login_login).isEnabled());
        logInAt(login, "13800000001", "654321");
        waitForToast("用户名或密码错误");
        logInAt(login, "13800000001", "123456");
        waitForNext(login, MenuActivity.class);
        assertEquals("1", SpUtils.getID(ctx, "personalid"));
        assertEquals("1", SpUtils.getState(ctx, "State"));
        assertEquals("1", SpUtils.getOwnerid(ctx, "Ownerid"));
        assertEquals("VIP0001", SpUtils.getVipNum(ctx, "vipnum"));
        // A login saves the token the server issued, along with the ids, VIP number and phone
        // checked around it.
        assertEquals(Store.byId("1").token, SpUtils.getToken(ctx, "token"));
        assertEquals("13800000001", SpUtils.getTelNum(ctx, "telnum"));
    }

    @Test
    public void registerThenLogIn() {
        RegisterFirstActivity first = registerFirst();
        sendCode(first, "13800000002");
        // 13800000002 already belongs to a driver, so step 1 stops at 该手机号已注册.
        click(first.findViewById(R.id.btn_register_next));
        waitForToast("该手机号已注册");
        String phone = "13912345678";
        sendCode(first, phone);
        String code = SMSSDK.lastCode(phone);
        // Picks whichever of 0000 and 1111 differs from the real code, so the code is certainly
        // wrong.
        fill(first, R.id.edt_register_note, code.equals("0000") ? "1111" : "0000");
        click(first.findViewById(R.id.btn_register_next));
        waitForToast("验证码错误");
        fill(first, R.id.edt_register_note, code);
        click(first.findViewById(R.id.btn_register_next));
        RegisterSecondActivity second = waitForNext(first, RegisterSecondActivity.class);
        fill(second, R.id.edt_register_pwd, "abc123");
        fill(second, R.id.edt_register_pwd_again, "abc124");
        click(second.findViewById(R.id.btn_register_register));
        waitForToast("两次密码不一致");
        fill(second, R.id.edt_register_pwd_again, "abc123");
        // A referrer must be a registered driver: 13700000000 is not, 13800000001 is.
        fill(second, R.id.edt_register_referrer, "13700000000");
        click(second.findViewById(R.id.btn_register_register));
        waitForToast("您的推荐人不是本平台会员");
        fill(second, R.id.edt_register_referrer, "13800000001");
        click(second.findViewById(R.id.btn_register_register));
        waitForToast("注册成功");
        LoginActivity login = next(second, LoginActivity.class);
        Store.Driver d = Store.byPhone(phone);
        // Registration stores a city, a district and the referrer on the new driver.
        assertEquals("北京市", d.extra.get("shi"));
        assertEquals("朝阳区", d.extra.get("qu"));
        assertEquals("13800000001", d.extra.get("referrerNumber"));
        logInAt(login, phone, "abc123");
        waitForNext(login, MenuActivity.class);
        assertEquals(d.id, SpUtils.getID(ctx, "personalid"));
    }

    @Test
    public void numbersWhoseSecondDigitIs6Or9GetACode() {
        // Numbers starting 166 and 199 get a code on both the register and the forgot-password
        // screens, and NumberUtils.isMobileNO accepts 199 as well.
        sendCode(registerFirst(), "16612345678");
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.txt_login_forget));
        sendCode(next(login, ForgetFirstActivity.class), "19912345678");
        assertTrue(NumberUtils.isMobileNO("19912345678"));
    }

    @Test
    public void registerScreenClosesFromItsBackArea() {
        RegisterFirstActivity first = registerFirst();
        View back = first.findViewById(R.id.relative_back);
        float dp = first.getResources().getDisplayMetrics().density;
        // The back area must be at least 24 dp on each side, converted to pixels by the screen
        // density.
        assertTrue(back.getWidth() >= 24 * dp && back.getHeight() >= 24 * dp);
        click(back);
        assertTrue(first.isFinishing());
    }

    @Test
    public void readUserAgreement() {
        RegisterFirstActivity first = registerFirst();
        sendCode(first, "13912345678");
        click(first.findViewById(R.id.btn_register_next));
        RegisterSecondActivity second = waitForNext(first, RegisterSecondActivity.class);
        click(second.findViewById(R.id.txt_agreement));
        ClauseActivity clause = next(second, ClauseActivity.class);
        assertEquals("用户协议", text(clause, R.id.txt_clause_title));
        assertTrue(text(clause, R.id.txt_clause).contains("正式的协议文本由中科一路通提供"));
    }

    @Test
    public void forgotPasswordSetsNewOne() {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.txt_login_forget));
        ForgetFirstActivity first = next(login, ForgetFirstActivity.class);
        fill(first, R.id.edt_register_name, "13912345678");
        // A phone with no account is refused before the code is checked.
        fill(first, R.id.edt_register_note, "1234");
        click(first.findViewById(R.id.btn_register_next));
        waitForToast("该手机号未注册");
        sendCode(first, "13800000002");
        click(first.findViewById(R.id.btn_register_next));
        waitForToast("验证成功");
        ForgetSecondActivity second = waitForNext(first, ForgetSecondActivity.class);
        fill(second, R.id.edt_register_pwd, "654321");
        fill(second, R.id.edt_register_pwd_again, "654321");
        click(second.findViewById(R.id.btn_register_register));
        waitForToast("修改成功");
        LoginActivity again = waitForNext(second, LoginActivity.class);
        // After the reset the old password 123456 is refused.
        logInAt(again, "13800000002", "123456");
        waitForToast("用户名或密码错误");
        logInAt(again, "13800000002", "654321");
        waitForNext(again, MenuActivity.class);
        assertEquals("2", SpUtils.getID(ctx, "personalid"));
    }

    @Test
    public void idCardPhotoIsShownScaledDown() throws Exception {
        CardActivity card = Robolectric.buildActivity(CardActivity.class).setup().get();
        // A 1200 x 1600 photo is shown as a bitmap 600 wide, half its width.
        pickIdCardPhoto(card, R.id.rel_card_front, 1200, 1600);
        ImageView front = card.findViewById(R.id.img_card_front);
        assertEquals(600, ((BitmapDrawable) front.getDrawable()).getBitmap().getWidth());
    }

    /** JPush's broadcasts, as its SDK sends them to the app's receiver. */
    private void push(Intent intent) {
        // The package name as category and the JPUSH_MESSAGE permission restrict delivery to
        // receivers that declare both.
        ctx.sendBroadcast(intent.addCategory(ctx.getPackageName()), Manifest.permission.JPUSH_MESSAGE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushRegistersAliasAndRemoteLoginLeadsToLogin() {
        // The registration id pushed before login is sent at login as the driver's alias, so reg42
        // shows up in Store.
        push(new Intent(JPushInterface.ACTION_REGISTRATION_ID).putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "reg42"));
        logIn("13800000001", "123456");
        assertEquals("reg42", Store.byId("1").alias);
        push(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED));
        // The app starts RemoteLoginActivity from the application context, so the start is read
        // from the application rather than from an activity.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RemoteLoginActivity.class.getName(), started.getComponent().getClassName());
        RemoteLoginActivity remote = Robolectric.buildActivity(RemoteLoginActivity.class, started).setup().get();
        assertEquals("重新登录", text(remote, R.id.remote_btn));
        click(remote.findViewById(R.id.remote_btn));
        next(remote, LoginActivity.class);
    }

    @Test
    public void logOutClearsLogin() {
        MenuActivity menu = logIn("13800000001", "123456");
        click(menu.findViewById(R.id.tab_home_newmy));
        // Opening 我的 saves the driver's name; waiting for it shows that logout really clears it.
        waitFor("name kept", () -> "张三".equals(SpUtils.getDriverName(ctx, "DriverName")));
        click(menu.findViewById(R.id.linear_mine_exit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_determine_dialog));
        waitForNext(menu, LoginActivity.class);
        assertTrue(menu.isFinishing());
        // Logout clears the token both in SpUtils and in Store, and clears the saved names, so a
        // later start shows the login screen.
        assertEquals("", SpUtils.getToken(ctx, "token"));
        assertNull(Store.byId("1").token);
        assertEquals("", SpUtils.getDriverName(ctx, "DriverName") + SpUtils.getName(ctx, "personalname"));
        start(LoginActivity.class);
    }
}

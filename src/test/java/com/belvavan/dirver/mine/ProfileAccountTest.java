/*
 * Tests two account changes for driver "1", the new phone and the new login password, on the 我的
 * tab reached through mine. Each change is checked in the Store and then by logOutAndIn. That
 * helper fails unless the login screen accepts the new value and opens the menu again. Each test
 * tries the wrong input first, so the refusal is seen while the stored value is still the old one.
 */
package com.belvavan.dirver.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belvavan.dirver.R;
import com.belvavan.dirver.view.MenuActivity;
import com.belvavan.dirver.view.mine.tochange.ChangePhoneFirstActivity;
import com.belvavan.dirver.view.mine.tochange.ChangePhoneSecondActivity;
import com.belvavan.dirver.view.mine.tochange.SettingPassWordActivity;

import org.junit.Test;

import cn.smssdk.SMSSDK;
import standin.Store;

/** Issue 8 jobs 10 and 11: change the phone and the login password; the new one logs in. */
public class ProfileAccountTest extends ProfileCase {

    @Test
    public void changedPhoneLogsInNext() {
        MenuActivity menu = mine("13800000001", "123456");
        click(menu.findViewById(R.id.linear_mine_changephone));
        ChangePhoneFirstActivity first = next(menu, ChangePhoneFirstActivity.class);
        assertEquals("当前手机号: 13800000001", text(first, R.id.txt_changephone_oldphone));
        fill(first, R.id.edt_changephone_pwd, "654321");
        click(first.findViewById(R.id.btn_changephone_next));
        // A wrong current password is refused by toast and the second step is not opened;
        // waitForToast is used since the answer may come after the click returns.
        waitForToast("密码错误");
        fill(first, R.id.edt_changephone_pwd, "123456");
        click(first.findViewById(R.id.btn_changephone_next));
        ChangePhoneSecondActivity second = waitForNext(first, ChangePhoneSecondActivity.class);

        fill(second, R.id.edt_changephone_phone, "13900000009");
        click(second.findViewById(R.id.btn_changephone_sendnote));
        waitForToast("验证码发送成功");
        // SMSSDK.lastCode gives the code last sent to that number, so the test types what the user
        // would have received.
        fill(second, R.id.edt_changephone_note, SMSSDK.lastCode("13900000009"));
        click(second.findViewById(R.id.btn_changephone_ok));
        // The screen finishing marks the change as done; only after that is the stored phone read.
        waitFor("phone changed", second::isFinishing);
        assertEquals("13900000009", Store.byId("1").phoneNumber);
        // Logging in with the new phone and the unchanged password proves the change took.
        logOutAndIn(menu, "13900000009", "123456");
    }

    @Test
    public void changedPasswordLogsInNextWrongOldRefused() {
        MenuActivity menu = mine("13800000001", "123456");
        click(menu.findViewById(R.id.linear_mine_changepassword));
        SettingPassWordActivity pwd = next(menu, SettingPassWordActivity.class);
        View ok = pwd.findViewById(R.id.btn_settingpwd_ok);
        fill(pwd, R.id.edt_settingpwd_old, "654321");
        fill(pwd, R.id.edt_settingpwd_new, "abcdef");
        // OK stays disabled while the repeat field is empty.
        assertFalse(ok.isEnabled());
        fill(pwd, R.id.edt_settingpwd_again, "abcdeg");
        assertTrue(ok.isEnabled());
        click(ok);
        // New and repeat passwords that differ show the new-password hint.
        assertEquals(View.VISIBLE, pwd.findViewById(R.id.txt_settingpwd_newjudge).getVisibility());
        fill(pwd, R.id.edt_settingpwd_again, "abcdef");
        click(ok);
        // With matching new passwords but the wrong old one, the old-password hint appears, and
        // the stored hash is still that of 123456.
        waitFor("old password refused", () -> pwd.findViewById(R.id.txt_settingpwd_oldjudge).getVisibility() == View.VISIBLE);
        assertEquals(Store.md5("123456"), Store.byId("1").passwordMd5);

        fill(pwd, R.id.edt_settingpwd_old, "123456");
        click(ok);
        waitForToast("修改成功");
        // A successful change finishes the screen right after the toast.
        assertTrue(pwd.isFinishing());
        logOutAndIn(menu, "13800000001", "abcdef");
    }
}

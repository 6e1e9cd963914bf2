package com.belvavan.dirver.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belvavan.dirver.AppCase;
import com.belvavan.dirver.entity.LoginInfo;
import com.belvavan.dirver.model.loginregister.LoginModel;
import com.belvavan.dirver.utils.EncryptionUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LoginModelTest extends AppCase {
    private Message reply;

    private LoginInfo askLogin(String phone, String password) {
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply = Message.obtain(msg);
            }
        };
        new LoginModel().getId(RuntimeEnvironment.getApplication(), phone, EncryptionUtils.MD5(password), "", "", handler);
        waitFor("login reply", () -> reply != null);
        assertEquals(101, reply.what);
        return (LoginInfo) reply.obj;
    }

    @Test
    public void registeredDriverLogsInAndWrongPasswordIsRefused() {
        LoginInfo ok = askLogin("13800000001", "123456");
        assertEquals("0", ok.getStatus());
        assertEquals("1", ok.getResult().getId());
        assertEquals("1", ok.getResult().getState());
        assertNotNull(ok.getResult().getToken());

        reply = null;
        LoginInfo refused = askLogin("13800000001", "654321");
        assertEquals("1", refused.getStatus());
        assertEquals("用户名或密码错误", refused.getMessage());
    }
}

/*
 * Calls LoginModel.getId directly and catches its answer on a main-looper Handler; askLogin waits
 * for that message, requires what to be 101 and returns its LoginInfo. The login test installs a
 * default CookieHandler only to see the URL of each HTTP request, then checks that the login path
 * was hit and the password hash never appeared in a URL. A second login with the wrong password
 * must come back with status 1 and an error message. The last test checks that ForgetFirstModel
 * rejects a code for a phone that was never sent one.
 */
package com.belvavan.dirver.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belvavan.dirver.AppCase;
import com.belvavan.dirver.entity.LoginInfo;
import com.belvavan.dirver.model.loginregister.ForgetFirstModel;
import com.belvavan.dirver.model.loginregister.LoginModel;
import com.belvavan.dirver.utils.EncryptionUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.CookieHandler;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class LoginModelTest extends AppCase {
    /**
     * Shared between askLogin and the test; it must be null before each askLogin call, or waitFor
     * returns at once with the previous answer.
     */
    private Message reply;

    private LoginInfo askLogin(String phone, String password) {
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The looper recycles a message once handleMessage returns, so a copy is kept
                // instead of the original.
                reply = Message.obtain(msg);
            }
        };
        // The model is given the MD5 of the password, not the plain text.
        new LoginModel().getId(RuntimeEnvironment.getApplication(), phone, EncryptionUtils.MD5(password), "", "", handler);
        waitFor("login reply", () -> reply != null);
        assertEquals(101, reply.what);
        return (LoginInfo) reply.obj;
    }

    @Test
    public void registeredDriverLogsInAndWrongPasswordIsRefused() {
        StringBuilder urls = new StringBuilder();
        // HttpURLConnection asks the default CookieHandler for cookies with each request's URI,
        // which lets get() record every URL; the empty map means no cookies are added, and put()
        // ignores the answers.
        CookieHandler.setDefault(new CookieHandler() { // sees each request's URL
            @Override
            public Map<String, List<String>> get(URI uri, Map<String, List<String>> headers) {
                urls.append(uri).append('\n');
                return Collections.emptyMap();
            }

            @Override
            public void put(URI uri, Map<String, List<String>> headers) {
            }
        });
        LoginInfo ok;
        try {
            ok = askLogin("13800000001", "123456");
        } finally {
            // Removed in finally so later tests do not run through this handler even if the login
            // throws.
            CookieHandler.setDefault(null);
        }
        assertTrue(urls.toString().contains("driverlogin"));
        // The hash is absent from every URL, so the password must travel outside the query string.
        assertFalse(urls.toString().contains(EncryptionUtils.MD5("123456")));
        assertEquals("0", ok.getStatus());
        assertEquals("1", ok.getResult().getId());
        assertEquals("1", ok.getResult().getState());
        assertNotNull(ok.getResult().getToken());

        // Cleared so the second askLogin waits for its own answer.
        reply = null;
        LoginInfo refused = askLogin("13800000001", "654321");
        assertEquals("1", refused.getStatus());
        assertEquals("用户名或密码错误", refused.getMessage());
    }

    @Test
    public void forgetModelRefusesACodeNeverSent() {
        // The code 1234 is offered for a phone that was never sent a code, so setName must return
        // false.
        assertFalse(new ForgetFirstModel().setName("13800000002", "1234"));
    }
}

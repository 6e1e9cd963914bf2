// Stand-in for the app's backend server, which can't be had here: login, phone check, registration, password reset (map A, E1-E4).
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Routes login, phone check, registration and password reset to handlers that read and change the
 * drivers in Store. A token login fails when no driver holds that token, while a
 * phone-and-password login gives the driver a new token.
 */
public final class LoginApi {
    private LoginApi() {
    }

    public static void register(StandInServer s) {
        s.on("POST", "/message/v1/universal/driverlogin", LoginApi::login);
        s.on("GET", "/message/v1/universal/verifyphonenumber",
                r -> Store.byPhone(r.param("phoneNum")) != null ? Api.fail("该手机号已注册") : Api.ok("该手机号未注册"));
        s.on("POST", "/message/v1/universal/driverregister", LoginApi::registerDriver);
        s.on("PUT", "/message/v1/mine/updatePassword", LoginApi::updatePassword);
    }

    private static Object login(Req r) {
        String token = r.param("token");
        Store.Driver d;
        if (token != null && !token.isEmpty()) {
            d = Store.byToken(token);
            if (d == null) return Api.fail("您的账号已在其他手机登录，请重新登录");
        } else {
            d = Store.byPhone(r.param("phoneNumber"));
            String pwd = r.param("password");
            if (d == null || pwd == null || !pwd.equalsIgnoreCase(d.passwordMd5)) return Api.fail("用户名或密码错误");
            d.token = Store.newToken();
        }
        d.alias = r.param("alias");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", d.id);
        m.put("vipNum", d.vipNum);
        m.put("state", d.state);
        m.put("ownerid", d.ownerid);
        m.put("token", d.token);
        return Api.ok(m);
    }

    private static Object registerDriver(Req r) {
        String phone = r.param("phoneNumber"), pwd = r.param("password");
        if (phone == null || phone.isEmpty() || pwd == null || pwd.isEmpty()) return Api.fail("手机号或密码不能为空");
        if (Store.byPhone(phone) != null) return Api.fail("该手机号已注册");
        String id = Store.nextId();
        Store.Driver d = new Store.Driver(id, phone, pwd.toLowerCase(), "VIP" + id, "0", "", "");
        for (String k : new String[]{"referrerNumber", "shi", "qu"}) if (r.param(k) != null) d.extra.put(k, r.param(k));
        Store.drivers.add(d);
        return Api.ok("注册成功");
    }

    private static Object updatePassword(Req r) {
        Store.Driver d = Store.byPhone(r.param("phoneNumber"));
        String pwd = r.param("password");
        if (d == null) return Api.fail("该手机号未注册");
        if (pwd == null || pwd.isEmpty()) return Api.fail("密码不能为空");
        d.passwordMd5 = pwd.toLowerCase();
        return Api.ok("修改成功");
    }
}

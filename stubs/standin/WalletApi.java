// Stand-in for the app's backend server, which can't be had here: the wallet (map E): pay password, bank card, bills,
// balance, top-up, withdraw, wallet payment; also plain stand-ins for three outside services the wallet calls:
// the bank-card lookup, the UnionPay TN / payout (daifu) service and WeChat's unified order (no money moves there).
package standin;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WalletApi {
    private static final String V1 = "/message/v1";
    /** Per driver: bills newest first; the bound card (bankName, cardNum, cardType, idNumber, name, phoneNumber). */
    private static final Map<String, List<Map<String, Object>>> BILLS = new HashMap<>();
    private static final Map<String, Map<String, String>> CARDS = new HashMap<>();
    /** UnionPay orders by tn, and payouts to bound cards (outside services' records). */
    static final Map<String, Map<String, String>> UNION_ORDERS = new LinkedHashMap<>();
    static final List<Map<String, String>> PAYOUTS = new ArrayList<>();
    /** WeChat unified orders: total_fee (fen) by prepay id. */
    public static final Map<String, String> WX_ORDERS = new LinkedHashMap<>();
    /** Bank-card lookup stand-in: card number prefix → bank. */
    private static final String[][] BINS = {{"622202", "工商银行"}, {"621700", "建设银行"}, {"622848", "农业银行"},
            {"621661", "中国银行"}, {"622260", "交通银行"}, {"622588", "招商银行"}};

    private WalletApi() {
    }

    public static void register(StandInServer s) {
        Store.onReset("wallet", WalletApi::seed);
        s.on("POST", V1 + "/mine/verification/(\\w+)", WalletApi::verify);
        s.on("PUT", V1 + "/mine/myinfomation/paypassword/setPassword/(\\w+)", WalletApi::setPassword);
        s.on("PUT", V1 + "/mine/myinfomation/paypassword/resetPassword/(\\w+)", WalletApi::resetPassword);
        s.on("GET", V1 + "/mine/bankcards/(\\w+)", WalletApi::card);
        s.on("POST", V1 + "/mine/bankcardinfos/(\\w+)", WalletApi::bindCard);
        s.on("GET", V1 + "/mine/bills/(\\w+)", WalletApi::bills);
        s.on("PUT", V1 + "/mine/wallet/totalBalance/(\\w+)", WalletApi::totalBalance);
        s.on("POST", V1 + "/mine/recharge", r -> credit(Store.byId(r.param("personalid")), r.param("rechargeNum")));
        s.on("PUT", V1 + "/messages/payment", WalletApi::payment);
        s.on("GET", "/unionPay/getTN", WalletApi::unionTn);
        s.on("GET", "/daifu/daiFu", WalletApi::daiFu);
        s.on("GET", "/bank/query", WalletApi::bankQuery);
        s.on("POST", "/pay/unifiedorder", WalletApi::unifiedOrder);
    }

    private static void seed() {
        BILLS.clear();
        CARDS.clear();
        UNION_ORDERS.clear();
        PAYOUTS.clear();
        WX_ORDERS.clear();
        Store.seed("wallet.balance", new TypeToken<Map<String, Double>>() {}).forEach((id, v) -> Store.byId(id).extra.put("balance", v));
        BILLS.putAll(Store.seed("wallet.bills", new TypeToken<Map<String, List<Map<String, Object>>>>() {}));
    }

    private static double balance(Store.Driver d) {
        Object b = d.extra.get("balance");
        return b instanceof Number ? ((Number) b).doubleValue() : 0;
    }

    private static long fen(double yuan) {
        return Math.round(yuan * 100);
    }

    private static void addBill(String id, String date, String time, String source, long money, long after) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("date", date);
        b.put("time", time);
        b.put("moneySource", source);
        b.put("tradeMoney", money);
        b.put("balance", after);
        BILLS.computeIfAbsent(id, k -> new ArrayList<>()).add(0, b);
    }

    /** Changes the balance by `yuan` and records the bill. */
    private static double book(Store.Driver d, double yuan, String source) {
        double after = Math.round((balance(d) + yuan) * 100) / 100.0;
        d.extra.put("balance", after);
        Date now = new Date();
        addBill(d.id, new SimpleDateFormat("yyyy-MM-dd").format(now), new SimpleDateFormat("HH:mm").format(now), source,
                fen(Math.abs(yuan)), fen(after));
        return after;
    }

    /** A positive amount, or null. */
    private static Double amount(String s) {
        try {
            double v = Double.parseDouble(s.trim());
            return v > 0 && !Double.isInfinite(v) ? v : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** payPWD "": "2" set / "3" not set; payPWD given: "5" match / "4" wrong / "1" not set. */
    private static Object verify(Req r) {
        Store.Driver d = Store.byId(r.group(1));
        if (d == null) return Api.fail("用户不存在");
        Object pwd = d.extra.get("payPassword");
        String given = r.param("payPWD");
        if (blank(given)) return pwd != null ? Api.reply("2", "已设置支付密码", null) : Api.reply("3", "未设置支付密码", null);
        if (pwd == null) return Api.reply("1", "未设置支付密码", null);
        return given.equalsIgnoreCase((String) pwd) ? Api.reply("5", "密码正确", null) : Api.reply("4", "密码错误", null);
    }

    private static Object setPassword(Req r) {
        Store.Driver d = Store.byId(r.group(1));
        String pwd = r.param("payPassword");
        if (d == null) return Api.fail("用户不存在");
        if (blank(pwd)) return Api.fail("支付密码不能为空");
        d.extra.put("payPassword", pwd.toLowerCase());
        return Api.ok("设置成功");
    }

    private static Object resetPassword(Req r) {
        Store.Driver d = Store.byId(r.group(1));
        String oldPwd = r.param("oldPwd"), newPwd = r.param("newPwd");
        if (d == null) return Api.fail("用户不存在");
        Object pwd = d.extra.get("payPassword");
        if (pwd == null) return Api.reply("1", "未设置支付密码", null);
        if (oldPwd == null || !oldPwd.equalsIgnoreCase((String) pwd)) return Api.reply("4", "密码错误", null);
        if (blank(newPwd)) return Api.fail("新密码不能为空");
        d.extra.put("payPassword", newPwd.toLowerCase());
        return Api.ok("修改成功");
    }

    private static Object card(Req r) {
        Map<String, String> c = CARDS.get(r.group(1));
        Map<String, String> out = new LinkedHashMap<>();
        for (String k : new String[]{"bankName", "cardNum", "cardType"}) out.put(k, c == null ? "" : c.get(k));
        return c == null ? Api.reply("1", "未绑定银行卡", out) : Api.ok(out);
    }

    private static Object bindCard(Req r) {
        if (Store.byId(r.group(1)) == null) return Api.fail("用户不存在");
        Map<String, String> c = new LinkedHashMap<>();
        for (String k : new String[]{"bankName", "cardType", "cardNum", "idNumber", "name", "phoneNumber"}) {
            if (blank(r.param(k))) return Api.fail("银行卡信息不完整");
            c.put(k, r.param(k).trim());
        }
        CARDS.put(r.group(1), c);
        return Api.ok("绑定成功");
    }

    private static Object bills(Req r) {
        List<Map<String, Object>> all = BILLS.getOrDefault(r.group(1), new ArrayList<>());
        int no, count;
        try {
            no = Math.max(1, Integer.parseInt(r.param("pageNo")));
            count = Math.max(1, Integer.parseInt(r.param("pageCount")));
        } catch (RuntimeException e) {
            return Api.reply("1", "分页参数错误", new ArrayList<>());
        }
        int from = (int) Math.min(all.size(), (long) (no - 1) * count);
        return Api.ok(new ArrayList<>(all.subList(from, Math.min(all.size(), from + count))));
    }

    /** addBanlance (top-up, yuan) or decreaseBalance (withdraw, yuan). */
    private static Object totalBalance(Req r) {
        Store.Driver d = Store.byId(r.group(1));
        if (d == null) return Api.fail("用户不存在");
        if (!blank(r.param("addBanlance"))) return credit(d, r.param("addBanlance"));
        Double v = blank(r.param("decreaseBalance")) ? null : amount(r.param("decreaseBalance"));
        if (v == null) return Api.fail("金额有误");
        if (v > balance(d)) return Api.fail("余额不足");
        book(d, -v, "2");
        return Api.ok("提现成功");
    }

    private static Object credit(Store.Driver d, String money) {
        if (d == null) return Api.fail("用户不存在");
        Double v = money == null ? null : amount(money);
        if (v == null) return Api.fail("金额有误");
        book(d, v, "1");
        return Api.ok("充值成功");
    }

    /** Wallet payment (yuan): needs a pay password set and enough balance; books a "消费" bill. */
    private static Object payment(Req r) {
        Store.Driver d = Store.byId(r.param("personnelId"));
        if (d == null) return Api.fail("用户不存在");
        if (d.extra.get("payPassword") == null) return Api.fail("未设置支付密码");
        Double v = r.param("amount") == null ? null : amount(r.param("amount"));
        if (v == null) return Api.fail("金额有误");
        if (v > balance(d)) return Api.fail("余额不足");
        double after = book(d, -v, "3");
        Map<String, String> res = new LinkedHashMap<>();
        res.put("totalBalance", String.format("%.2f", after));
        return Api.reply("0", "支付成功", res);
    }

    private static Object unionTn(Req r) {
        Double fen = r.param("txnAmt") == null ? null : amount(r.param("txnAmt"));
        if (fen == null || blank(r.param("orderId"))) return Api.fail("订单信息有误");
        String tn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + Store.nextId();
        Map<String, String> o = new LinkedHashMap<>();
        o.put("orderId", r.param("orderId"));
        o.put("txnAmt", r.param("txnAmt"));
        o.put("state", "unpaid");
        UNION_ORDERS.put(tn, o);
        Map<String, String> res = new LinkedHashMap<>();
        res.put("tn", tn);
        return Api.ok(res);
    }

    /** Payout (fen) to the driver's bound card. */
    private static Object daiFu(Req r) {
        Map<String, String> c = CARDS.get(r.param("memberId"));
        if (c == null) return Api.fail("未绑定银行卡");
        if (r.param("txnAmt") == null || amount(r.param("txnAmt")) == null) return Api.fail("金额有误");
        Map<String, String> p = new LinkedHashMap<>();
        p.put("memberId", r.param("memberId"));
        p.put("cardNum", c.get("cardNum"));
        p.put("txnAmt", r.param("txnAmt"));
        p.put("orderId", r.param("orderId"));
        p.put("txnTime", r.param("txnTime"));
        PAYOUTS.add(p);
        return Api.ok("提现成功");
    }

    /** Bank-card lookup (outside service): bank by card number prefix, AvatarData's shape. */
    private static Object bankQuery(Req r) {
        String num = r.param("cardnum") == null ? "" : r.param("cardnum");
        Map<String, Object> m = new LinkedHashMap<>();
        if (num.matches("\\d{16,19}")) {
            for (String[] b : BINS) {
                if (num.startsWith(b[0])) {
                    Map<String, String> res = new LinkedHashMap<>();
                    res.put("bankname", b[1]);
                    res.put("cardtype", "借记卡");
                    m.put("result", res);
                    m.put("error_code", 0);
                    m.put("reason", "Succes");
                    return m;
                }
            }
        }
        m.put("error_code", 1);
        m.put("reason", "银行卡号有误");
        return m;
    }

    /** WeChat unified order (outside service): a prepay id for the app's order, its amount kept; payment itself never happens here. */
    private static Object unifiedOrder(Req r) {
        String appid = tag(r.body(), "appid"), nonce = tag(r.body(), "nonce_str");
        // Only appid and total_fee are checked here, and the reply carries no sign. WeChat Pay's
        // real unified order also requires fields such as mch_id, body, out_trade_no and a valid
        // sign, rejects requests that lack them, and signs its own reply.
        if (appid == null || tag(r.body(), "total_fee") == null)
            return Raw.bytes("text/xml", "<xml><return_code>FAIL</return_code><return_msg>参数错误</return_msg></xml>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        String prepay = "wx" + Store.nextId();
        WX_ORDERS.put(prepay, tag(r.body(), "total_fee"));
        String xml = "<xml><return_code>SUCCESS</return_code><result_code>SUCCESS</result_code><appid>" + appid
                + "</appid><nonce_str>" + nonce + "</nonce_str><prepay_id>" + prepay + "</prepay_id><trade_type>APP</trade_type></xml>";
        return Raw.bytes("text/xml", xml.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<" + name + ">([^<]*)</" + name + ">").matcher(xml);
        return m.find() ? m.group(1) : null;
    }
}

/*
 * Builds the parameters for an Alipay app payment and signs them. buildOrderParamMyOrderPayMap
 * produces the map, and buildOrderParam and getSign each take that map. The first gives the
 * URL-encoded k=v string and the second gives the sign=... pair. Each map build calls
 * NumberUtils.getOutTradeNo again, so both strings should come from the same map.
 */
package com.belvavan.dirver.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付宝：拼接订单参数并签名（RSA2）
 */
public class OrderInfoUtils {
    /** 支付宝应用ID（占位） */
    private static final String APP_ID = "YOUR_ALIPAY_APP_ID";
    /** 商户RSA2私钥（占位） */
    private static final String RSA2_PRIVATE = "YOUR_ALIPAY_RSA2_PRIVATE_KEY";

    /**
     * 订单参数
     * @param time 时间 yyyy-MM-dd HH:mm:ss
     * @param totalAmount 金额（元）
     */
    public static Map<String, String> buildOrderParamMyOrderPayMap(String time, String totalAmount) {
        Map<String, String> map = new HashMap<>();
        map.put("app_id", APP_ID);
        // biz_content is a JSON string built by concatenation from a 30-minute timeout, a product
        // code, the amount in yuan as given, a subject and the trade number. totalAmount is
        // inserted without escaping, so it must already be a plain number such as "12.50".
        map.put("biz_content", "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\""
                + totalAmount + "\",\"subject\":\"示例物流-订单支付\",\"out_trade_no\":\"" + NumberUtils.getOutTradeNo() + "\"}");
        map.put("charset", "utf-8");
        map.put("method", "alipay.trade.app.pay");
        map.put("sign_type", "RSA2");
        map.put("timestamp", time);
        map.put("version", "1.0");
        return map;
    }

    /**
     * 订单参数串 k=v&...（值URL编码）
     */
    public static String buildOrderParam(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        // HashMap iteration order is unspecified, so the pairs come out in no fixed order. Only
        // the values are URL-encoded; keys are written as they are.
        for (String key : map.keySet()) {
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(key).append("=").append(encode(map.get(key)));
        }
        return sb.toString();
    }

    /**
     * 签名串 sign=...（按名称排序的 k=v&... 用RSA2私钥签名，URL编码）
     */
    public static String getSign(Map<String, String> map) {
        // The signed content uses the keys in sorted order and the raw, unencoded values, for
        // example app_id=...&biz_content=...&charset=utf-8. The signature is SHA256 with RSA over
        // the UTF-8 bytes of that string.
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        StringBuilder content = new StringBuilder();
        for (String key : keys) {
            if (content.length() > 0) {
                content.append("&");
            }
            content.append(key).append("=").append(map.get(key));
        }
        String sign = "";
        try {
            // RSA2_PRIVATE is Base64-decoded and read as a PKCS#8 private key.
            PrivateKey privateKey = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(RSA2_PRIVATE, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256WithRSA");
            signature.initSign(privateKey);
            signature.update(content.toString().getBytes("UTF-8"));
            // NO_WRAP keeps the Base64 signature on one line before it is URL-encoded.
            sign = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            // If key parsing or signing throws, sign stays empty, so the method returns just
            // "sign=".
            e.printStackTrace();
        }
        return "sign=" + encode(sign);
    }

    /**
     * Encodes with UTF-8, under which a space becomes + and = becomes %3D.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}

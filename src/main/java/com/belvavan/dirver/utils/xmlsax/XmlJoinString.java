package com.belvavan.dirver.utils.xmlsax;

import com.belvavan.dirver.utils.EncryptionUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 微信支付：拼接统一下单XML与调起支付的签名
 */
public class XmlJoinString {
    /** 商户API密钥（占位） */
    private static final String API_KEY = "YOUR_WECHAT_API_KEY";

    /**
     * 统一下单请求XML（带签名）
     */
    public static String xmlToString(String appid, String mchId, String nonceStr, String apiKey, String body,
                                     String outTradeNo, int totalFee, String ip, String notifyUrl, String tradeType) {
        // TreeMap keeps keys in ascending order. Both the sign string and the XML body depend on
        // that order.
        Map<String, String> map = new TreeMap<>();
        map.put("appid", appid);
        map.put("mch_id", mchId);
        map.put("nonce_str", nonceStr);
        map.put("body", body);
        map.put("out_trade_no", outTradeNo);
        map.put("total_fee", String.valueOf(totalFee));
        map.put("spbill_create_ip", ip);
        map.put("notify_url", notifyUrl);
        map.put("trade_type", tradeType);
        // The signature is computed over the raw values, before the XML escaping below.
        String sign = getSign(map, apiKey);
        StringBuilder xml = new StringBuilder("<xml>");
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // "&" is replaced first so the entities added next are not escaped twice. A null value
            // throws here.
            xml.append("<").append(entry.getKey()).append(">").append(entry.getValue().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"))
                    .append("</").append(entry.getKey()).append(">");
        }
        xml.append("<sign>").append(sign).append("</sign></xml>");
        return xml.toString();
    }

    /**
     * 调起微信支付（PayReq）的签名
     */
    public static String appPayParameter(String appid, String partnerId, String prepayId, String nonceStr, String timeStamp) {
        Map<String, String> map = new TreeMap<>();
        map.put("appid", appid);
        map.put("partnerid", partnerId);
        map.put("prepayid", prepayId);
        map.put("noncestr", nonceStr);
        map.put("timestamp", timeStamp);
        map.put("package", "Sign=WXPay");
        // This signs with the class API_KEY, whereas xmlToString signs with the key passed by the
        // caller.
        return getSign(map, API_KEY);
    }

    /** 参数按名称排序拼接 k=v&...&key=密钥，MD5后转大写 */
    private static String getSign(Map<String, String> map, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Empty values are still included, as "k=&".
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
        }
        sb.append("key=").append(key);
        return EncryptionUtils.MD5(sb.toString()).toUpperCase();
    }
}

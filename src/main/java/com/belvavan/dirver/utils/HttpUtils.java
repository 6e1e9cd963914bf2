/*
 * Wraps xUtils3 requests. Each method builds RequestParams from the URL and a map, then starts the
 * request with the caller's callback and returns before the reply arrives. GET puts the entries in
 * the query string, POST and PUT share formParams to put them in the body, and the file variant
 * builds a multipart body. A null map sends the bare URL.
 */
package com.belvavan.dirver.utils;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.Map;

/**
 * 网络请求工具类(xUtils3)
 * 回调在主线程; 值为null的参数不发送
 */
public class HttpUtils {

    /**
     * GET请求, 参数放在查询串中
     */
    public static void sendGet(String url, Map<String, String> map, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(url);
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params.addQueryStringParameter(entry.getKey(), entry.getValue());
            }
        }
        x.http().get(params, callback);
    }

    /**
     * POST请求, 表单参数
     */
    public static void sendPost(String url, Map<String, String> map, Callback.CommonCallback<String> callback) {
        x.http().post(formParams(url, map), callback);
    }

    /**
     * PUT请求, 表单参数
     */
    public static void sendPut(String url, Map<String, String> map, Callback.CommonCallback<String> callback) {
        // PUT uses the same form body as POST, but is sent through the general request call with
        // HttpMethod.PUT.
        x.http().request(HttpMethod.PUT, formParams(url, map), callback);
    }

    /**
     * 上传文件, multipart: File值为文件, 其他值为文本
     */
    public static void sendFilePost(String url, Map<String, Object> map, Callback.CommonCallback<String> callback) {
        RequestParams params = new RequestParams(url);
        // Multipart is switched on before any parameter is added. File values become file parts,
        // and every other value is sent as its String.valueOf text, so an Integer 5 goes as "5"; a
        // null value stays null.
        params.setMultipart(true);
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof File) {
                    params.addBodyParameter(entry.getKey(), (File) value);
                } else {
                    params.addBodyParameter(entry.getKey(), value == null ? null : String.valueOf(value));
                }
            }
        }
        x.http().post(params, callback);
    }

    /**
     * Shared by sendPost and sendPut, so both encode the map the same way, as body parameters.
     */
    private static RequestParams formParams(String url, Map<String, String> map) {
        RequestParams params = new RequestParams(url);
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params.addBodyParameter(entry.getKey(), entry.getValue());
            }
        }
        return params;
    }
}

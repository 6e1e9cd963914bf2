// Stand-in for xUtils3 (org.xutils), which no registry serves: x.http(): runs a request with HttpURLConnection on a worker thread
// and calls back on the main thread: onSuccess(body) or onError (non-2xx too, or onSuccess threw), then onFinished.
package org.xutils;

import android.os.Handler;
import android.os.Looper;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A concrete class here, whereas xUtils3's HttpManager is an interface reached through x.http().
 * Each request is sent once, with no response cache, cookie store or retries such as xUtils3
 * offers.
 */
public class HttpManager {
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "xutils-worker");
        thread.setDaemon(true);
        return thread;
    });

    public <T> void get(RequestParams params, Callback.CommonCallback<T> callback) {
        request(HttpMethod.GET, params, callback);
    }

    public <T> void post(RequestParams params, Callback.CommonCallback<T> callback) {
        request(HttpMethod.POST, params, callback);
    }

    @SuppressWarnings("unchecked")
    public <T> void request(final HttpMethod method, final RequestParams params, final Callback.CommonCallback<T> callback) {
        // Nothing is returned. xUtils3's get, post and request return a Callback.Cancelable, so a
        // request started here cannot be cancelled.
        EXECUTOR.execute(() -> {
            String body = null;
            Throwable error = null;
            try {
                body = execute(method, params);
            } catch (Throwable e) {
                error = e;
            }
            final String result = body;
            final Throwable failure = error;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (failure != null) {
                    callback.onError(failure, false);
                } else {
                    // The body always reaches onSuccess as a String, whatever T is. xUtils3
                    // instead converts the response to the callback's type, for example a
                    // JSONObject or File.
                    try {
                        ((Callback.CommonCallback<String>) callback).onSuccess(result);
                    } catch (Throwable e) {
                        callback.onError(e, true);
                    }
                }
                callback.onFinished();
            });
        });
    }

    private static String execute(HttpMethod method, RequestParams params) throws IOException {
        String url = params.getUri();
        String query = encode(params.getQueryStringParams());
        if (!query.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Timeouts are fixed at 15 s, because this stub reads no timeout from RequestParams.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod(method.name());
            if (method != HttpMethod.GET) {
                writeBody(conn, params);
            }
            int code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String text = in == null ? "" : new String(readAll(in), StandardCharsets.UTF_8);
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " " + conn.getResponseMessage() + ": " + text);
            }
            return text;
        } finally {
            conn.disconnect();
        }
    }

    private static void writeBody(HttpURLConnection conn, RequestParams params) throws IOException {
        boolean multipart = params.isMultipart();
        for (Object[] kv : params.getBodyParams()) {
            multipart |= kv[1] instanceof File;
        }
        conn.setDoOutput(true);
        if (params.getBodyContent() != null) {
            conn.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(params.getBodyContent().getBytes(StandardCharsets.UTF_8));
            }
        } else if (!multipart) {
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(encode(params.getBodyParams()).getBytes(StandardCharsets.UTF_8));
            }
        } else {
            String boundary = "----xutils" + System.nanoTime();
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream out = conn.getOutputStream()) {
                for (Object[] kv : params.getBodyParams()) {
                    if (kv[1] == null) {
                        continue;
                    }
                    StringBuilder head = new StringBuilder("--").append(boundary)
                            .append("\r\nContent-Disposition: form-data; name=\"").append(kv[0]).append('"');
                    if (kv[1] instanceof File) {
                        File file = (File) kv[1];
                        String type = URLConnection.guessContentTypeFromName(file.getName());
                        head.append("; filename=\"").append(file.getName()).append("\"\r\nContent-Type: ")
                                .append(type == null ? "application/octet-stream" : type).append("\r\n\r\n");
                        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                        try (InputStream in = new FileInputStream(file)) {
                            out.write(readAll(in));
                        }
                    } else {
                        head.append("\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n").append(kv[1]);
                        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    out.write("\r\n".getBytes(StandardCharsets.UTF_8));
                }
                out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    /** name=value pairs joined with '&'; null values are left out. */
    private static String encode(List<? extends Object[]> pairs) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Object[] kv : pairs) {
            if (kv[1] == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(String.valueOf(kv[0]), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(kv[1]), "UTF-8"));
        }
        return sb.toString();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}

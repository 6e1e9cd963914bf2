// Stand-in for xUtils3 (org.xutils), which no registry serves: x.image(): loads an http(s) URL or a file path on a worker thread,
// decodes it with BitmapFactory and sets it on the view on the main thread; on failure the view keeps its image
// (or gets the options' failure drawable). Only the last bind of a view is shown.
package org.xutils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import org.xutils.image.ImageOptions;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Has no memory or disk cache, so every bind fetches and decodes the image again at full size.
 * xUtils3 caches bitmaps and scales them to the view.
 */
public class ImageManager {
    private final Map<ImageView, String> pending = new WeakHashMap<>();

    public void bind(ImageView view, String url) {
        bind(view, url, null);
    }

    public void bind(final ImageView view, final String url, final ImageOptions options) {
        if (options != null && options.getLoadingDrawableId() != 0
                && (options.isForceLoadingDrawable() || view.getDrawable() == null)) {
            view.setImageResource(options.getLoadingDrawableId());
        }
        final String key = String.valueOf(url);
        pending.put(view, key);
        HttpManager.EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            try {
                bitmap = load(url);
            } catch (Exception e) {
                Log.w("ImageManager", "cannot load " + url + ": " + e);
            }
            final Bitmap result = bitmap;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!key.equals(pending.get(view))) {
                    return;
                }
                pending.remove(view);
                if (result != null) {
                    view.setImageBitmap(result);
                } else if (options != null && options.getFailureDrawableId() != 0) {
                    view.setImageResource(options.getFailureDrawableId());
                }
            });
        });
    }

    private static Bitmap load(String url) throws IOException {
        if (url == null || url.isEmpty()) {
            return null;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                if (conn.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + conn.getResponseCode());
                }
                try (InputStream in = conn.getInputStream()) {
                    byte[] data = HttpManager.readAll(in);
                    return BitmapFactory.decodeByteArray(data, 0, data.length);
                }
            } finally {
                conn.disconnect();
            }
        }
        String path = url.startsWith("file://") ? url.substring(7) : url;
        int query = path.indexOf('?');
        return BitmapFactory.decodeFile(query >= 0 ? path.substring(0, query) : path);
    }
}

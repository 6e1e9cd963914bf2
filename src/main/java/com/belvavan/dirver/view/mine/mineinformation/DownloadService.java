/*
 * Downloads an APK from the "url" extra with the system DownloadManager as driver.apk in the
 * public download folder, then opens the package installer. Each start registers a completion
 * receiver and only then enqueues the download. The receiver ignores other download ids, checks
 * the final status, and builds an install intent: a FileProvider content Uri from Android N on, a
 * file Uri before. Whether or not the download succeeds, it stops the service, and onDestroy
 * unregisters the receiver.
 */
package com.belvavan.dirver.view.mine.mineinformation;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import java.io.File;

public class DownloadService extends Service {
    private String url;
    /**
     * Id returned by dm.enqueue. The receiver compares each completion broadcast against it, so
     * other apps' downloads are ignored.
     */
    private long enqueue;
    private DownloadManager dm;
    private BroadcastReceiver receiver;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        url = intent.getStringExtra("url");
        // A repeated start replaces the old receiver instead of stacking a second one, and since
        // enqueue is overwritten, only the newest download leads to an install.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != enqueue) {
                    return;
                }
                Cursor cursor = dm.query(new DownloadManager.Query().setFilterById(enqueue));
                // moveToFirst is false when the download row no longer exists. Any status other
                // than successful, such as failed, counts as not done.
                boolean done = cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
                cursor.close();
                // A failed or missing download ends the service without installing anything.
                if (!done) {
                    stopSelf();
                    return;
                }
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                // Same path that startDownload deletes before each download.
                String urlUri = Environment.getExternalStorageDirectory() + "/download/driver.apk";
                File file = new File(urlUri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    File newFile = new File(urlUri);
                    //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致,参数3  共享的文件
                    Uri apkUri = FileProvider.getUriForFile(context, "com.fileprovider.driver", newFile);
                    //添加这一句表示对目标应用临时授权该Uri所代表的文件
                    installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    //从Service启动Activity需要新任务
                    installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    // setFlags replaces all flags, which is enough here because the intent has no
                    // other flags yet.
                    installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }
                // Starting an activity from a Service needs FLAG_ACTIVITY_NEW_TASK, which both
                // branches set. stopSelf then leads to onDestroy and the receiver's removal.
                startActivity(installIntent);
                stopSelf();
            }
        };
        // The receiver is registered before the download is enqueued, so a very fast completion is
        // not missed.
        registerReceiver(receiver, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        startDownload();

        // If the process is killed, the system restarts the service with the same intent.
        // onStartCommand then runs again and starts a new download.
        return Service.START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void startDownload() {
        String urlUri = Environment.getExternalStorageDirectory() + "/download/driver.apk";
        File file = new File(urlUri);
        try {
            // Removes an earlier driver.apk. DownloadManager renames a new file when the target
            // name is taken, and the install step always opens the fixed name.
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception ex) {
        }
        dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        //设置下载路径和文件名
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url)); request.setMimeType("application/vnd.android.package-archive");
        // Saves into the public Downloads directory under the fixed name driver.apk.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "driver.apk");
        //开始下载
        enqueue = dm.enqueue(request); }
}

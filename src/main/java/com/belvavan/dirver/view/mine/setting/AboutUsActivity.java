/*
 * Shows version information and offers an update check, a support dialer, a QR code dialog and a
 * hidden Bugtags toggle. init reads the installed version code into version and asks
 * AboutUsPresenter for update data; setUpdate stores the response and parses its version name into
 * webVersion. The update row compares the two values: if the server value is larger, it offers to
 * start DownloadService with the returned app URL, and otherwise it shows a toast. If the row is
 * tapped before setUpdate has run, the comparison is made against 0.0.
 */
package com.belvavan.dirver.view.mine.setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bugtags.library.Bugtags;
import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.entity.UpdateEntity;
import com.belvavan.dirver.presenter.mine.AboutUsPresenter;
import com.belvavan.dirver.utils.NumberUtils;
import com.belvavan.dirver.utils.UpdateUtils;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.controls.AppleDialog;
import com.belvavan.dirver.view.controls.QrCodeDialog;
import com.belvavan.dirver.view.mine.AboutUsActivityAble;
import com.belvavan.dirver.view.mine.mineinformation.DownloadService;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_aboutus)
public class AboutUsActivity extends MainActivity implements AboutUsActivityAble {

    @ViewInject(R.id.title_aboutus)
    private ActionBar title_aboutus;
    @ViewInject(R.id.txt_aboutus_version)
    private TextView txt_aboutus_version;
    @ViewInject(R.id.txt_aboutus_noversion)
    private TextView txt_aboutus_noversion;
    @ViewInject(R.id.txt_aboutus_update)
    private TextView txt_aboutus_update;
    @ViewInject(R.id.txt_aboutus_kfphone)
    private TextView txt_aboutus_kfphone;
    @ViewInject(R.id.linear_aboutus_kfphone)
    private LinearLayout linear_aboutus_kfphone;
    @ViewInject(R.id.linear_aboutus_thepublic)
    private LinearLayout linear_aboutus_thepublic;
    @ViewInject(R.id.linear_aboutus_update)
    private LinearLayout linear_aboutus_update;
    private Context context;
    private AboutUsPresenter aboutUsPresenter;
    private String versionName;
    private QrCodeDialog qrCodeDialog;
    /**
     * Stores the installed version code as a double so it can be compared directly with
     * webVersion.
     */
    double version;
    /**
     * Stays 0.0 until setUpdate parses the server's version name into it.
     */
    double webVersion;
    private ProgressDialog progressDialog = null;
    /**
     * Set only in setUpdate. The update branch reads its message and app URL, and that branch runs
     * only when webVersion is greater than version; with a non-negative version code, this means
     * setUpdate has already run.
     */
    private UpdateEntity updateEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        x.view().inject(this);
        init();
    }

    private void init() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        version = UpdateUtils.getVersionCode(context);
        aboutUsPresenter = new AboutUsPresenter(this);
        title_aboutus.setTxt_title("关于我们");
        title_aboutus.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        versionName = UpdateUtils.getVersionName(context);
        txt_aboutus_version.setText("当前版本号: " + versionName);
        // Created once here and reused for every tap on the public-account row.
        qrCodeDialog = new QrCodeDialog(context);
        // The result comes back asynchronously through setUpdate, so webVersion may still be 0.0
        // for a while after init.
        aboutUsPresenter.getUpdate(context);

    }

    /**
     * xUtils binds this private method as the click handler for all four ids, including
     * about_us_tv_company, which has no injected field.
     */
    @Event({R.id.linear_aboutus_update,
            R.id.linear_aboutus_kfphone,
            R.id.linear_aboutus_thepublic,
            R.id.about_us_tv_company})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_aboutus_update:
                // Uses the same check as setUpdate. For example, version 12 and webVersion 13.0
                // open the update dialog, while webVersion 12.0 shows the up-to-date toast.
                if (version < webVersion) {
                    AppleDialog.Builder builder = new AppleDialog.Builder(context);
                    builder.setTitle("版本更新");
                    builder.setMessage(updateEntity.getResult().getMessage());
                    builder.setLeftButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // DownloadService receives the download address in the "url" extra,
                            // and the dialog closes once the service has been started.
                            startService(new Intent(context, DownloadService.class).putExtra("url", updateEntity.getResult().getAppurl()));
                            dialog.dismiss();
                        }
                    });
                    builder.setRightButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else {
                    showToast("已是最新");
                }
                break;
            case R.id.linear_aboutus_kfphone:
                getPhonePost("4000000000");
                break;
            case R.id.linear_aboutus_thepublic:
                qrCodeDialog.show();
                break;
            case R.id.about_us_tv_company:
                // ten taps within five seconds toggle the Bugtags invocation event
                if (times == 0) {
                    times++;
                    Timer tExit = new Timer();
                    tExit.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            times = 0;
                        }
                    }, 5000);
                } else {
                    times++;
                }
                // Only the tenth tap toggles; taps 11, 12 and so on do nothing until the timer
                // resets the count. Only the values 0 and 2 swap, and any other current event
                // value is left unchanged.
                if (times == 10) {
                    if (Bugtags.currentInvocationEvent() == 0) {
                        Bugtags.setInvocationEvent(2);
                    } else if (Bugtags.currentInvocationEvent() == 2) {
                        Bugtags.setInvocationEvent(0);
                    }
                }
                break;
        }
    }

    private void getPhonePost(String phone) {
        // ACTION_DIAL opens the dialer with the number already filled in and does not place the
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setUpdate(UpdateEntity update) {
        // The parsed value is stored before the comparison, so the update row later uses the same
        // number that this method checks.
        webVersion = NumberUtils.stringToDouble(update.getResult().getVersionName());
        updateEntity = update;
        if (version < webVersion) {
            txt_aboutus_noversion.setVisibility(View.GONE);
            // Shows the parsed double rather than the raw version name, so a value of 13 appears
            // as "13.0".
            txt_aboutus_update.setText(webVersion + "");
            txt_aboutus_update.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Counts taps on the company text. Only the timer set at the first tap resets it.
     */
    int times = 0;
}

/*
 * Settings screen with a link to the about page and a cache-clearing action. init shows the
 * current cache size reported by DataCleanManager. A tap on clear cache removes the cache on the
 * UI thread and shows a dialog; a runnable posted one second earlier then dismisses the dialog,
 * refreshes the size and shows a success toast. The back button either finishes the screen or
 * returns to MenuActivity, depending on settingCall.
 */
package com.belvavan.dirver.view.mine.setting;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.utils.DataCleanManager;
import com.belvavan.dirver.view.MenuActivity;
import com.belvavan.dirver.view.controls.ActionBar;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_setting)
public class SettingActivity extends MainActivity {
    private Context context;
    @ViewInject(R.id.title_setting_bar)
    private ActionBar title_setting;
    @ViewInject(R.id.linear_setting_aboutus)
    private LinearLayout linear_setting_aboutus;
    @ViewInject(R.id.linear_setting_clearcache)
    private LinearLayout linear_setting_clearcache;
    @ViewInject(R.id.txt_cache_size)
    private TextView txt_cache_size;
    /**
     * Created as the activity is constructed on the main thread, so it posts to the main looper
     * and the runnable can update views.
     */
    private Handler handler = new Handler();
    private ProgressDialog progressDialog = null;
    /**
     * Chooses the back behaviour: true finishes this screen, false returns to MenuActivity. It
     * starts true and the runnable sets it to true again.
     */
    private boolean settingCall = true;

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
            progressDialog.setMessage("清空缓存中.....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        title_setting.setTxt_title("设置");
        title_setting.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (settingCall) {
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(SettingActivity.this, MenuActivity.class);
                    intent.putExtra("settingP", "true");
                    // CLEAR_TOP combined with SINGLE_TOP brings an existing MenuActivity to the
                    // front, closes the activities above it, and hands it this intent along with
                    // the "settingP" extra.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            }
        });
        try {
            // getTotalCacheSize can throw; if it fails, the label keeps its layout default text.
            txt_cache_size.setText(DataCleanManager.getTotalCacheSize(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Event({R.id.linear_setting_aboutus, R.id.linear_setting_clearcache})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_setting_aboutus:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.linear_setting_clearcache:
                // Posted before the synchronous clear. If clearing takes longer than 1000 ms, the
                // runnable runs as soon as this handler returns.
                handler.postDelayed(runnable, 1000);
                DataCleanManager.clearAllCache(context);
                if (progressDialog != null) {
                    progressDialog.show();
                }
                break;
        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            try {
                txt_cache_size.setText(DataCleanManager.getTotalCacheSize(context));
            } catch (Exception e) {
                e.printStackTrace();
            }
            settingCall = true;
            Toast.makeText(SettingActivity.this, "清除成功", Toast.LENGTH_SHORT).show();
            // Removes any pending posts of this runnable, so several quick taps lead to a single
            // dismissal and toast.
            handler.removeCallbacks(this);
        }
    };
}

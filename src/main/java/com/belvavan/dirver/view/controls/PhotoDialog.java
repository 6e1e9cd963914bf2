/*
 * Bottom-anchored dialog with take-photo, album and cancel options. Each click closes the dialog,
 * and the first two then call the matching method on the listener from setPhotoDialongListener.
 * show() applies full-width, bottom-gravity window attributes and the slide animation every time
 * it is shown.
 */
package com.belvavan.dirver.view.controls;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.belvavan.dirver.R;

/**
 * 拍照 / 相册 选择
 */
public class PhotoDialog extends Dialog implements View.OnClickListener {
    /**
     * Must be set before a take or album click, because onClick calls it without a null check.
     */
    private PhotoDialongListener photoDialongListener;

    public PhotoDialog(Context context) {
        super(context, R.style.PhotoDialog);
    }

    public void setPhotoDialongListener(PhotoDialongListener photoDialongListener) {
        this.photoDialongListener = photoDialongListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_photo);
        findViewById(R.id.tv_photo_take).setOnClickListener(this);
        findViewById(R.id.tv_photo_album).setOnClickListener(this);
        findViewById(R.id.tv_photo_cancel).setOnClickListener(this);
    }

    @Override
    public void show() {
        // Window attributes are changed after super.show(), which has run onCreate and created the
        // window by then.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setWindowAnimations(R.style.PhotoAnim);
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With the decor padding removed, the content spans the full screen width.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the switch means every option closes the dialog, including cancel,
        // which has no case of its own.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_photo_take:
                photoDialongListener.tv_photo_take();
                break;
            case R.id.tv_photo_album:
                photoDialongListener.tv_photo_album();
                break;
        }
    }
}

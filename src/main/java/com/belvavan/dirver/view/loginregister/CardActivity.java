/*
 * Lets the user pick front and back ID card images from the camera or the gallery, then uploads
 * both through CardPresenter. Tapping a side sets front and opens PhotoDialog. Its callbacks start
 * a camera capture (request 301, writing to filePath) or a gallery pick (302). onActivityResult
 * turns the returned image into a file path and stores it for whichever side front names. Confirm
 * uploads only when both paths are set. The presenter then drives the loading dialog, toasts and
 * finishOwn through the view methods.
 */
package com.belvavan.dirver.view.loginregister;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.presenter.loginregister.Certification.CardPresenter;
import com.belvavan.dirver.utils.PictureUtil;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.controls.PhotoDialog;
import com.belvavan.dirver.view.controls.PhotoDialongListener;
import com.belvavan.dirver.view.mine.certification.UploadPhotosActivity;

import java.util.Calendar;
import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 上传身份证（正面、反面）
 */
@ContentView(R.layout.activity_card)
public class CardActivity extends MainActivity implements CardActivityAble, PhotoDialongListener {
    @ViewInject(R.id.title_card_bar)
    private ActionBar title_card_bar;
    @ViewInject(R.id.img_card_front)
    private ImageView img_card_front; //图片-正
    @ViewInject(R.id.txt_card_front)
    private TextView txt_card_front;
    @ViewInject(R.id.img_card_back)
    private ImageView img_card_back; //图片-反
    @ViewInject(R.id.txt_card_back)
    private TextView txt_card_back;

    /**
     * An empty string means no image has been chosen yet; the confirm button checks both sides for
     * this.
     */
    private String cardFront = ""; //正面路径
    private String cardBack = ""; //反面路径
    /**
     * Decides which side onActivityResult fills, so each tap sets it before the dialog opens.
     */
    private boolean front = true; //当前选择的是正面
    /**
     * Used only for camera shots: with EXTRA_OUTPUT the camera writes into this file instead of
     * returning the image in data.
     */
    private Uri filePath; //拍照地址
    private PhotoDialog photoDialog;
    private ProgressDialog progressDialog;
    private CardPresenter cardPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        title_card_bar.setTxt_title("身份证");
        title_card_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Not cancelable, so the dialog stays up until hideLoadingCircle dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("加载中....");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        photoDialog = new PhotoDialog(this);
        photoDialog.setPhotoDialongListener(this);
        cardPresenter = new CardPresenter(this);
    }

    @Event({R.id.rel_card_front, R.id.rel_card_back, R.id.btn_card_ok})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_card_front:
                front = true;
                photoDialog.show();
                break;
            case R.id.rel_card_back:
                front = false;
                photoDialog.show();
                break;
            case R.id.btn_card_ok:
                // Both sides are required; a single missing path shows the toast and sends
                // nothing.
                if (TextUtils.isEmpty(cardFront) || TextUtils.isEmpty(cardBack)) {
                    showToast("请添加身份证");
                } else {
                    cardPresenter.uploadIdentityCard(this, cardFront, cardBack);
                }
                break;
        }
    }

    @Override
    public void tv_photo_take() {
        // The file is named after the current time as yyyyMMddhhmmss. The hh field is a 12-hour
        // hour, so 15:04:05 gives 030405.
        filePath = Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/"
                + DateFormat.format("yyyyMMddhhmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, filePath);
        startActivityForResult(intent, 301);
    }

    @Override
    public void tv_photo_album() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 302);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the earlier image and path for that side unchanged.
        if (resultCode != RESULT_OK) return;
        // For 301 the source is the file the camera wrote to filePath; for 302 it is the URI the
        // gallery returned. Both are turned into a filesystem path.
        String path = UploadPhotosActivity.getRealFilePath(this, requestCode == 301 ? filePath : data.getData());
        // A URI that cannot be resolved to a path is dropped without changing either side.
        if (TextUtils.isEmpty(path)) return;
        if (front) {
            cardFront = path;
            // The preview is a reduced bitmap from PictureUtil, while the stored path still points
            // at the original file that gets uploaded.
            img_card_front.setImageBitmap(PictureUtil.getSmallBitmap(path, 600, 800));
            // Hides the placeholder text once an image is shown.
            txt_card_front.setVisibility(View.GONE);
        } else {
            cardBack = path;
            img_card_back.setImageBitmap(PictureUtil.getSmallBitmap(path, 600, 800));
            txt_card_back.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLoadingCircle() {
        progressDialog.show();
    }

    @Override
    public void hideLoadingCircle() {
        // Guarded so a hide call with no dialog showing does nothing.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void finishOwn() {
        finish();
    }
}

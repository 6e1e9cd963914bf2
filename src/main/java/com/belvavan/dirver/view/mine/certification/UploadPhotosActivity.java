/*
 * Lets the user take or pick one or two certification photos, crop them, preview them and submit
 * them through UploadPhotosPresenter. The launching intent's "type" extra decides whether the back
 * slot is shown and which state code is sent, and any paths passed in as extras are previewed at
 * start. Tapping a slot records the active slot in photoType and opens PhotoDialog, whose
 * callbacks start the camera (request 301) or the gallery (302); both results go to a crop
 * activity (303) that writes to the file held in filePath. The cropped file is compressed,
 * previewed and stored as positivePhotoPath or contraryPhotoPath. The confirm button checks the
 * required paths and hands them to the presenter, which drives the loading dialog and, through
 * startIntent, returns the paths to the caller and closes the screen.
 */
package com.belvavan.dirver.view.mine.certification;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.presenter.mine.UploadPhotosPresenter;
import com.belvavan.dirver.utils.FileUtils;
import com.belvavan.dirver.utils.PictureUtil;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.controls.PhotoDialog;
import com.belvavan.dirver.view.controls.PhotoDialongListener;
import com.belvavan.dirver.view.mine.UploadPhotosActivityAble;

import java.util.Calendar;
import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_uploadphotos)
public class UploadPhotosActivity extends MainActivity implements PhotoDialongListener, UploadPhotosActivityAble {

    private Context context;
    @ViewInject(R.id.title_uploadphotos_bar)
    private ActionBar title_uploadphotos_bar; //actionBar

    @ViewInject(R.id.img_uploadphotos_positive)
    private ImageView img_uploadphotos_positive; //图片-正
    @ViewInject(R.id.txt_uploadphotos_positive)
    private TextView txt_uploadphotos_positive; //文字说明-正
    /**
     * Absolute file path of the front photo; it is what gets uploaded and returned, and an empty
     * value means no front photo yet.
     */
    private String positivePhotoPath = ""; //正图片信息
    @ViewInject(R.id.img_uploadphotos_contrary)
    private ImageView img_uploadphotos_contrary; //图片-反
    @ViewInject(R.id.txt_uploadphotos_contrary)
    private TextView txt_uploadphotos_contrary; //文字说明-反
    /**
     * Absolute file path of the back photo, used only for the idcard type; it stays "" unless the
     * caller passes one or the user picks one.
     */
    private String contraryPhotoPath = ""; //反图片信息

    @ViewInject(R.id.rel_uploadphotos_positive)
    private RelativeLayout rel_uploadphotos_positive; //正
    @ViewInject(R.id.rel_uploadphotos_contrary)
    private RelativeLayout rel_uploadphotos_contrary; //反

    @ViewInject(R.id.btn_uploadphotos_ok)
    private Button btn_uploadphotos_ok; //确认

    /**
     * Read once from the launch intent and compared against idcard, license, jobcard and realphoto
     * throughout.
     */
    private String type; //类型
    /**
     * Set once in init, so every crop result on this screen is saved under the same name.
     */
    private String fileName; //文件名字
    private PhotoDialog photoDialog; //弹窗
    /**
     * Holds the latest capture or crop target, and is reassigned by each of the three launch
     * methods; request 303 reads the crop output from it.
     */
    private Uri filePath; //图片地址

    private ProgressDialog progressDialog = null;

    private UploadPhotosPresenter uploadPhotosPresenter; //Presenter
    /**
     * State code sent with single-photo uploads, derived from type just before the call.
     */
    private String state; //状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Fills the @ViewInject fields and wires the @Event handler; init uses those views, so it
        // must run after this.
        x.view().inject(this);
        init();
    }

    private void init() {
        type = getIntent().getStringExtra("type"); //类型
        // Unlike the back path, this can be null when the extra is absent; every later check uses
        // TextUtils.isEmpty, which treats null the same as an empty string.
        positivePhotoPath = getIntent().getStringExtra("positivePhotoPath");
        //初始化presenter
        uploadPhotosPresenter = new UploadPhotosPresenter(UploadPhotosActivity.this);
        // With no usable extra, contraryPhotoPath keeps its "" default, so setBitmapType and the
        // confirm check both see no back photo.
        if (getIntent().getStringExtra("contraryPhotoPath") == null || TextUtils.isEmpty(getIntent().getStringExtra("contraryPhotoPath"))) {
            //反地址
        } else {
            contraryPhotoPath = getIntent().getStringExtra("contraryPhotoPath");
        }
        // The dialog cannot be dismissed by the user; only hideLoadingCircle closes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        // Must follow the path assignments above so that photos passed in by the caller show up as
        // previews.
        setBitmapType();
        title_uploadphotos_bar.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回
                finish();
            }
        });
        // type must be non-null here; only idcard makes the back slot visible, the other three
        // types set just the title and the front hint.
        if (type.equals("idcard")) {
            title_uploadphotos_bar.setTxt_title("身份证");
            rel_uploadphotos_contrary.setVisibility(View.VISIBLE);
            txt_uploadphotos_positive.setText("请添加正面身份证");
            txt_uploadphotos_contrary.setText("请添加反面身份证");
        } else if (type.equals("license")) {
            title_uploadphotos_bar.setTxt_title("驾驶证");
            txt_uploadphotos_positive.setText("请添加驾驶证");
        } else if (type.equals("jobcard")) {
            title_uploadphotos_bar.setTxt_title("从业资格证");
            txt_uploadphotos_positive.setText("请添加从业资格证");
        } else if (type.equals("realphoto")) {
            title_uploadphotos_bar.setTxt_title("真实照片");
            txt_uploadphotos_positive.setText("请添加真实照片");
        }
        photoDialog = new PhotoDialog(context);
        photoDialog.setPhotoDialongListener(UploadPhotosActivity.this);
        // The pattern yyyyMMddHHmmss gives a 14-digit timestamp string with one-second resolution.
        fileName = DateFormat.format("yyyyMMddHHmmss", Calendar.getInstance(Locale.CHINA)) + "";
    }

    /**
     * true means the front slot is being filled, false the back slot; it is set before the dialog
     * opens and read later by setPicToView to pick the target.
     */
    private boolean photoType = true;

    @Event(value = {R.id.rel_uploadphotos_positive, R.id.rel_uploadphotos_contrary, R.id.btn_uploadphotos_ok})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_uploadphotos_positive:
                //正
                photoType = true;
                photoDialog.show();
                break;
            case R.id.rel_uploadphotos_contrary:
                //反
                photoType = false;
                photoDialog.show();
                break;
            case R.id.btn_uploadphotos_ok:
                //确认
                if (type.equals("idcard")) {
                    // An ID card needs both sides; if either path is null or empty a toast is
                    // shown and nothing is sent.
                    if (TextUtils.isEmpty(positivePhotoPath) || TextUtils.isEmpty(contraryPhotoPath)) {
                        //判断
                        Toast.makeText(UploadPhotosActivity.this, "请添加身份证", Toast.LENGTH_SHORT).show();
                    } else {
                        // The user id comes from SpUtils under the key "personalid"; both paths go
                        // in one call together with the raw type.
                        uploadPhotosPresenter.setPhotos(context, SpUtils.getID(context, "personalid"),
                                type, positivePhotoPath, contraryPhotoPath);
                    }
                } else {
                    if (TextUtils.isEmpty(positivePhotoPath)) {
                        Toast.makeText(UploadPhotosActivity.this, "请添加照片", Toast.LENGTH_SHORT).show();
                    } else {
                        // Maps the type to a state code: license gives "2", jobcard "3", realphoto
                        // "4"; any other type leaves state unchanged.
                        if (type.equals("license")) {
                            state = "2";
                        } else if (type.equals("jobcard")) {
                            state = "3";
                        } else if (type.equals("realphoto")) {
                            state = "4";
                        }
                        uploadPhotosPresenter.setPhoto(context, SpUtils.getID(context, "personalid"),
                                state, positivePhotoPath);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches first on the result code and then on the request code; a cancel at any of the
        // three steps reopens the photo dialog so the user can choose again.
        switch (resultCode) {
            case RESULT_OK: //成功
                // The camera wrote into filePath, so that URI is cropped; startPhotoZoom then
                // points filePath at a new crop output file.
                if (requestCode == 301) {
                    startPhotoZoom(filePath);
                }
                if (requestCode == 302) {
                    // The gallery returns the chosen image's URI in data, which is cropped
                    // directly.
                    startPhotoZoom(data.getData());
                }
                // The crop output sits in filePath; it is reduced with the bounds 600 and 800 and
                // saved under fileName before the preview is set.
                if (requestCode == 303) {
                    Bitmap bitmap = PictureUtil.getSmallBitmap(getRealFilePath(context, filePath),
                            600, 800);
                    FileUtils.saveBitmap(bitmap, fileName);
                    // When the crop returns no intent, filePath is wrapped in an empty one so
                    // setPicToView's no-extras branch can read it.
                    setPicToView(data == null ? new Intent().setData(filePath) : data);
                }
                break;
            case RESULT_CANCELED: //取消
                photoDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * 显示到ImageView
     *
     * @param picdata
     */
    private void setPicToView(Intent picdata) {
        // Two cases: an intent with extras, where the path always comes from filePath, and one
        // without, where the path comes from the intent's data URI.
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            // Since return-data is false, the crop is not asked for an inline bitmap, so photo can
            // be null and the preview is then decoded from the saved file.
            Bitmap photo = extras.getParcelable("data");
            Drawable drawable = new BitmapDrawable(null, photo);
            if (photoType) {
                // The stored path is the crop output in filePath, not anything carried by the
                // intent.
                positivePhotoPath = getRealFilePath(context, filePath);
                if (photo == null) {
                    img_uploadphotos_positive.setImageBitmap(BitmapFactory.decodeFile(positivePhotoPath));
                } else {
                    img_uploadphotos_positive.setImageDrawable(drawable);
                }
                txt_uploadphotos_positive.setVisibility(View.GONE);
                Log.e("Type", "正" + positivePhotoPath);
            } else {
                contraryPhotoPath = getRealFilePath(context, filePath);
                if (photo == null) {
                    img_uploadphotos_contrary.setImageBitmap(BitmapFactory.decodeFile(contraryPhotoPath));
                } else {
                    img_uploadphotos_contrary.setImageDrawable(drawable);
                }
                txt_uploadphotos_contrary.setVisibility(View.GONE);
                Log.e("Type", "反" + contraryPhotoPath);
            }
        } else {

            // Covers the wrapper intent built in onActivityResult, whose data is filePath.
            Uri pictureUri = picdata.getData();
            if (photoType) {
                positivePhotoPath = getRealFilePath(context, pictureUri);
                img_uploadphotos_positive.setImageBitmap(BitmapFactory.decodeFile(positivePhotoPath));
                txt_uploadphotos_positive.setVisibility(View.GONE);
            } else {
                contraryPhotoPath = getRealFilePath(context, pictureUri);
                img_uploadphotos_contrary.setImageBitmap(BitmapFactory.decodeFile(contraryPhotoPath));
                txt_uploadphotos_contrary.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置返回图片
     */
    private void setBitmapType() {
        // Shows photos supplied by the caller and hides the matching hint text; empty paths leave
        // the slot untouched.
        if (!TextUtils.isEmpty(positivePhotoPath)) {
            txt_uploadphotos_positive.setVisibility(View.GONE);
            img_uploadphotos_positive.setImageBitmap(BitmapFactory.decodeFile(positivePhotoPath));
        }
        if (!TextUtils.isEmpty(contraryPhotoPath)) {
            txt_uploadphotos_contrary.setVisibility(View.GONE);
            img_uploadphotos_contrary.setImageBitmap(BitmapFactory.decodeFile(contraryPhotoPath));
        }
    }

    /**
     * Starts the system crop action on uri and asks it to write the result to a fresh timestamped
     * .jpg at the root of external storage; the reply arrives as request 303.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", true);
        // 设置为不返回数据
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // Replaces filePath, so any earlier camera file URI is no longer referenced and request
        // 303 reads the crop output from here.
        filePath = Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/"
                + DateFormat.format("yyyyMMddHHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, filePath);
        startActivityForResult(intent, 303);
    }

    @Override
    public void tv_photo_take() {
        // The camera writes the full-size photo to this file, and request 301 then crops it from
        // filePath.
        filePath = Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/"
                + DateFormat.format("yyyyMMddHHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg");
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, filePath);
        startActivityForResult(getImageByCamera, 301);
    }

    @Override
    public void tv_photo_album() {
        filePath = Uri.parse("file://" + Environment.getExternalStorageDirectory() + "/"
                + DateFormat.format("yyyyMMddHHmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg");
        Intent getImage = new Intent(Intent.ACTION_PICK, null);
        getImage.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        // filePath is reset here, but the 302 result uses the URI returned in data, and
        // startPhotoZoom assigns a new filePath before cropping.
        getImage.putExtra(MediaStore.EXTRA_OUTPUT, filePath);
        startActivityForResult(getImage, 302);
    }

    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri)
            return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Reads only the DATA column; an empty cursor or a missing column leaves data null.
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null,
                    null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor
                            .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed on every non-null result, whether or not a row was read.
                cursor.close();
            }
        }
        return data;
    }

    //region接口回调
    @Override
    public void showToast(String msg) {
        // Called by the presenter to show upload messages.
        Toast.makeText(UploadPhotosActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called by the presenter when an upload starts; it does nothing if the dialog was never
     * created.
     */
    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        // The isShowing check keeps a hide without an earlier show from doing anything.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Presenter callback after an upload; it rechecks the same paths as the confirm button and,
     * only when they are present, returns them under the same extra names used at launch and
     * closes the screen. With a missing path the screen stays open.
     */
    @Override
    public void startIntent() {
        //返回前一个界面
        if (type.equals("idcard")) {
            if (TextUtils.isEmpty(positivePhotoPath) || TextUtils.isEmpty(contraryPhotoPath)) {
                //判断
            } else {
                Intent intent = new Intent();
                intent.putExtra("positivePhotoPath", positivePhotoPath);
                intent.putExtra("contraryPhotoPath", contraryPhotoPath);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            // For single-photo types only the front path is returned; state is recomputed here but
            // is not put into the result.
            if (TextUtils.isEmpty(positivePhotoPath)) {
            } else {
                if (type.equals("license")) {
                    state = "2";
                } else if (type.equals("jobcard")) {
                    state = "3";
                } else if (type.equals("realphoto")) {
                    state = "4";
                }
                Intent intent = new Intent();
                intent.putExtra("positivePhotoPath", positivePhotoPath);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }
    //endregion
}

/*
 * Lets the user choose a portrait from the camera or the gallery, crop it, preview it and upload
 * it. Tapping the image shows PhotoDialog, whose callbacks start the camera (request 301) or the
 * gallery picker (302). onActivityResult sends either result to the crop activity (303), which
 * writes to the fixed file behind imageUri. The 303 result decodes that file into imageBitmap and
 * enables the upload button. Upload turns imageUri into a file path for SettingPortraitPresenter,
 * and startIntent deletes that file and finishes.
 */
package com.belvavan.dirver.view.mine.mineinformation;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.belvavan.dirver.MainActivity;
import com.belvavan.dirver.R;
import com.belvavan.dirver.constants.Constants;
import com.belvavan.dirver.presenter.mine.SettingPortraitPresenter;
import com.belvavan.dirver.utils.DataCleanManager;
import com.belvavan.dirver.utils.SpUtils;
import com.belvavan.dirver.view.controls.ActionBar;
import com.belvavan.dirver.view.controls.PhotoDialog;
import com.belvavan.dirver.view.controls.PhotoDialongListener;
import com.belvavan.dirver.view.mine.SettingPortraitActivityAble;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_settingprotrait)
public class SettingPortraitActivity extends MainActivity implements PhotoDialongListener,SettingPortraitActivityAble{
    @ViewInject(R.id.title_protrait_head)
    private ActionBar title_protrait_head;
    @ViewInject(R.id.img_add_photo)
    private ImageView img_add_photo;
    @ViewInject(R.id.btn_add_photo)
    private Button btn_add_photo;
    /**
     * A file URI for sjhead.jpg in the external storage root. The crop step writes here and the
     * upload reads from here.
     */
    private Uri imageUri;
    /**
     * The camera output target, replaced in tv_photo_take by a FileProvider URI from Android N on.
     */
    private Uri imageTakeUri;

    /**
     * Starts as Constants.SETTING_PORTRAIT. The upload button only checks that this is non-null.
     */
    private Bitmap imageBitmap;
    private PhotoDialog photoDialog;
    private String image_url;

    private String imagePath;
    private Context context;
    private SettingPortraitPresenter settingPortraitPresenter;
    /**
     * Created once in init and made non-cancelable, so the user cannot dismiss it by touch or Back
     * while an upload runs.
     */
    private ProgressDialog progressDialog = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        x.view().inject(this);
        init();
    }
    private void init(){
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("加载中....");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }
        // Appending "" turns the returned File into its path string.
        String imgurl=Environment.getExternalStorageDirectory()+"";
        imageUri = Uri.parse("file://"+imgurl+"/sjhead"+".jpg");
        imageTakeUri = Uri.parse("file://"+imgurl+"/sjtaketemp"+".jpg");
        title_protrait_head.setTxt_title("我的头像");
        title_protrait_head.setImg_back(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageBitmap=Constants.SETTING_PORTRAIT;
        img_add_photo.setImageBitmap(imageBitmap);
        settingPortraitPresenter=new SettingPortraitPresenter(this);
        photoDialog=new PhotoDialog(context);
        photoDialog.setPhotoDialongListener(this);
        // When a URL is given, xUtils loads it into the image view, with the add-portrait icon
        // shown while loading and on failure. Without a URL, the icon is set as the background
        // instead.
        image_url=getIntent().getStringExtra("url");
        if(!TextUtils.isEmpty(image_url)){
            ImageOptions options = new ImageOptions.Builder()
                    .setLoadingDrawableId(R.mipmap.icon_tianjia_touxiang)
                    .setFailureDrawableId(R.mipmap.icon_tianjia_touxiang)
                    .build();
            x.image().bind(img_add_photo,image_url,options);
        }else {
            img_add_photo.setBackgroundResource(R.mipmap.icon_tianjia_touxiang);
        }

    }
    @Event(value = {R.id.img_add_photo,R.id.btn_add_photo})
    private void onClick(View v){
        switch (v.getId()) {
            case R.id.img_add_photo:
                photoDialog.show();
                break;
            case R.id.btn_add_photo:
                //图片上传
                if(imageBitmap!=null){
                    imagePath=getRealFilePath(context,imageUri);
                     settingPortraitPresenter.upPhoto(context, SpUtils.getID(context,"personalid"),SpUtils.getVipNum(context,"vipnum"),imagePath);
                }else {
                    showToast("图片为空");

                }
                break;
        }
    }
    /**
     * For a null or file scheme it returns the URI's path. For a content URI it reads the
     * MediaStore DATA column of the first row and closes the cursor. Any other scheme, a missing
     * row or a missing column returns null.
     */
    public static String getRealFilePath( final Context context, final Uri uri ) {
        if ( null == uri ) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if ( scheme == null )
            data = uri.getPath();
        else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
            data = uri.getPath();
        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
            Cursor cursor = context.getContentResolver().query( uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null );
            if ( null != cursor ) {
                if ( cursor.moveToFirst() ) {
                    int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
                    if ( index > -1 ) {
                        data = cursor.getString( index );
                    }
                }
                cursor.close();
            }
        }
        return data;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is checked first, then each request code. 301 and 302 both go to
        // cropping, and 303 loads the cropped file.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == 301) {
                    startPhotoZoom(imageTakeUri);
                }
                if (requestCode == 302) {
                    // The gallery reports the picked image's URI in the result Intent, and that
                    // URI is handed to the cropper.
                    startPhotoZoom(data.getData());
                }
                if (requestCode == 303) {
                    setPicToView(imageUri);
                }
                break;
            // Cancelling the camera, the gallery or the crop step opens the chooser dialog again.
            case Activity.RESULT_CANCELED:
                photoDialog.show();
                break;
            default:
                break;
        }
    }
    @Override
    public void tv_photo_take() {
        // Without the camera permission it only shows a toast, and this method does not request
        // the permission.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            showToast("请开启照相权限");
        } else {
            File file = new File(Environment.getExternalStorageDirectory() + "/sjtaketemp.jpg");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imageTakeUri = FileProvider.getUriForFile(context,
                        "com.fileprovider.driver",
                        file);
            } else {
                imageTakeUri = Uri.fromFile(file);
            }
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageTakeUri);
            startActivityForResult(intent, 301);
        }
    }
    @Override
    public void tv_photo_album() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 302);
    }

    /*图片截取后保存并显示*/
    public void startPhotoZoom(Uri uri) {
        // The crop result is written to imageUri. With return-data false, the image arrives as
        // that file rather than as a bitmap in the result Intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", true);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 303);
    }
    /*将图片设置*/
    private void setPicToView(Uri uri) {
        // try-with-resources closes the stream. If decodeStream cannot decode the file it returns
        // null, and the upload then shows the empty-image toast.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            imageBitmap = BitmapFactory.decodeStream(in);
            img_add_photo.setImageBitmap(imageBitmap);
            // The upload button is enabled only after a cropped image has been loaded here.
            btn_add_photo.setBackgroundResource(R.drawable.btn_circle_true);
            btn_add_photo.setEnabled(true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**显示toast*/
    @Override
    public void showToast(String text) {
        Toast.makeText(this,text,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void startIntent() {
        // Called after the upload; the local cropped file is deleted before the screen closes.
        DataCleanManager.deleteFile(imagePath);
        this.finish();

    }

    @Override
    public void showLoadingCircle() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoadingCircle() {
        // Dismisses only when the dialog is showing, so calling this without an earlier show does
        // nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}

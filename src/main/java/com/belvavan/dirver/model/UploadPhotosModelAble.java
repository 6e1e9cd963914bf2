package com.belvavan.dirver.model;

import android.content.Context;
import android.os.Handler;

/**
 * Upload contract for one or two images of a given type for a user. The image arguments are file
 * paths, and the single-image call names its path img2.
 */
public interface UploadPhotosModelAble {
    /**
     * 上传一张图片
     * @param context
     * @param personalid 用户id
     * @param type 图片类型
     * @param img2 图片地址
     * @param handler
     */
    void sendPhoto(Context context,String personalid,String type,String img2,Handler handler);

    /**
     * 上传两张图片
     * @param context
     * @param personalid 用户id
     * @param type 图片类型
     * @param img1 图片地址1
     * @param img2 图片地址2
     * @param handler
     */
    void sendPhotos(Context context,String personalid,String type,String img1,String img2,Handler handler);
}

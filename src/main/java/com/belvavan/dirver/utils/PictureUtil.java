/*
 * Loads an image file scaled down close to a requested size by decoding it twice: first only the
 * dimensions, then the pixels at the chosen sample size.
 */
package com.belvavan.dirver.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class PictureUtil {
    /**
     * 按所需宽高压缩读取图片
     * @param filePath 图片路径
     * @param reqWidth 所需宽度
     * @param reqHeight 所需高度
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and does not
        // allocate the bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Reset so that the second decode returns real pixels.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Keeps 1 when the image already fits within both limits, and otherwise takes the smaller of
     * the rounded height and width ratios. For an image 1920 wide by 1080 high with 480 by 480
     * requested, the ratios are round(2.25)=2 and 4, so 2 is used.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = Math.min(heightRatio, widthRatio);
        }
        return inSampleSize;
    }
}

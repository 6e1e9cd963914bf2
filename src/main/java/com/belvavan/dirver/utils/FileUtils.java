/*
 * Writes a bitmap as a quality-90 JPEG into a pos folder on external storage, overwriting any file
 * of the same name. IO errors are printed and otherwise ignored.
 */
package com.belvavan.dirver.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
    /**
     * 保存图片到 SD卡/pos/文件名.JPEG
     * @param bm 图片
     * @param fileName 文件名（不带后缀）
     */
    public static void saveBitmap(Bitmap bm, String fileName) {
        File dir = new File(Environment.getExternalStorageDirectory() + "/pos/");
        // If the folder can't be created, opening the stream below throws and is caught there.
        dir.mkdirs();
        File file = new File(dir, fileName + ".JPEG");
        // try-with-resources closes the stream even when compress or flush throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

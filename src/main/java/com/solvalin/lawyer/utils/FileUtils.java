package com.solvalin.lawyer.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saving pictures to files.
 */
public class FileUtils {

    /** Writes the bitmap (PNG for a ".png" or ".gif" name, else JPEG) to dir/name; the file's path, or null on failure. */
    public static String saveBitmap(Bitmap bitmap, String dir, String name) {
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File file = new File(folder, name);
        Bitmap.CompressFormat format = name.endsWith(".png") || name.endsWith(".gif")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out) ? file.getAbsolutePath() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** "" when path names a saved file, else a hint to show. */
    public static String getSaveBitmapError(String path) {
        return path != null && new File(path).exists() ? "" : "图片保存失败";
    }
}

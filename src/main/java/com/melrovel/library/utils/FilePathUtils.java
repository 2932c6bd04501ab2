package com.melrovel.library.utils;

import android.os.Environment;

/**
 * Folders the app writes to.
 */
public class FilePathUtils {

    private static final FilePathUtils INSTANCE = new FilePathUtils();

    public static FilePathUtils getInstance() {
        return INSTANCE;
    }

    /** The camera folder of the shared DCIM directory, where saved pictures go. */
    public String getRootTakePhotoDCIMFilePath() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera";
    }
}

package lib.toolkit.core.file;

import android.os.Environment;

import java.io.File;

public final class FileUtils {
    /** The absolute path of a folder under the shared external storage, e.g. "Download/Lawyer". */
    public static String getExternalPath(String path) {
        return new File(Environment.getExternalStorageDirectory(), path).getAbsolutePath();
    }

    public static boolean isFileExists(String path) {
        return new File(path).isFile();
    }
}

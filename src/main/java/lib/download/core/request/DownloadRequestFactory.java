package lib.download.core.request;

import android.os.Environment;

import java.io.File;

import lib.toolkit.core.file.FileUtils;

public final class DownloadRequestFactory {
    /** A request that writes to the given path under the shared Downloads folder. */
    public static DownloadRequest create(String relativePath) {
        return new DownloadRequest(new File(FileUtils.getExternalPath(Environment.DIRECTORY_DOWNLOADS),
                relativePath));
    }
}

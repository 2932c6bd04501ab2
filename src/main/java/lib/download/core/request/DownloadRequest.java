package lib.download.core.request;

import java.io.File;

/** Where a download is written. */
public class DownloadRequest {
    public final File file;

    public DownloadRequest(File file) {
        this.file = file;
    }
}

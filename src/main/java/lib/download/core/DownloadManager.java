/*
 * Downloads each task's URL into its request file on one shared worker thread and reports every
 * state change to the task on the main thread. start posts Waiting and queues run. run skips the
 * fetch when the file exists and overwrite is off; otherwise it streams the body into a ".part"
 * sibling, renames it into place and posts Finished. Any IOException on the way deletes the part
 * file and posts Failed.
 */
package lib.download.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Downloads tasks one after another on a worker thread, reporting on the main thread. */
public final class DownloadManager {
    /**
     * There is one thread, so queued tasks download strictly one after another, in the order start
     * was called.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Queues the task; with overwrite, a file already at its place is downloaded again. */
    public static void start(DownloadTask task, boolean overwrite) {
        post(task, DownloadTask.Status.Waiting, 0, DownloadTask.STATUS);
        WORKER.execute(() -> run(task, overwrite));
    }

    private static void run(DownloadTask task, boolean overwrite) {
        File file = task.request.file;
        if (!overwrite && file.isFile()) {
            post(task, DownloadTask.Status.Finished, 1, DownloadTask.STATUS | DownloadTask.PROGRESS);
            return;
        }
        // The target appears only after a complete stream and rename, so the isFile check above
        // never takes a half-written download as finished.
        File part = new File(file.getPath() + ".part");
        try (Response response = CLIENT.newCall(new Request.Builder().url(task.url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            // contentLength is -1 when the size is unknown; total > 0 then fails, so no progress
            // is posted until Finished sets 1.
            long total = body.contentLength();
            file.getParentFile().mkdirs();
            post(task, DownloadTask.Status.Downloading, 0, DownloadTask.STATUS);
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                int percent = 0;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Posts only when the whole percent rises, so at most about 100 times: with
                    // total 200000, a first read of 8192 gives 4 and posts 0.04096.
                    if (total > 0 && done * 100 / total > percent) {
                        percent = (int) (done * 100 / total);
                        post(task, DownloadTask.Status.Downloading, done / (float) total, DownloadTask.PROGRESS);
                    }
                }
            }
            if (!part.renameTo(file)) {
                throw new IOException("cannot write " + file);
            }
            post(task, DownloadTask.Status.Finished, 1, DownloadTask.STATUS | DownloadTask.PROGRESS);
        } catch (IOException e) {
            Log.e("DownloadManager", "download " + task.id + " failed", e);
            part.delete();
            post(task, DownloadTask.Status.Failed, task.progress(), DownloadTask.STATUS | DownloadTask.ERROR);
        }
    }

    private static void post(DownloadTask task, DownloadTask.Status status, float progress, int changed) {
        MAIN.post(() -> task.update(status, progress, changed));
    }
}

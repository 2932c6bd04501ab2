package lib.download.core;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import lib.download.core.request.DownloadRequest;

/**
 * One file to download. Each change is published on the main thread through changes() as a set of
 * flags (STATUS, PROGRESS, ERROR) that isChanged() tests.
 */
public class DownloadTask {
    public enum Status { Waiting, Downloading, Finished, Failed }

    public static final int STATUS = 1;
    public static final int PROGRESS = 2;
    public static final int ERROR = 4;

    final String id;
    final String url;
    final DownloadRequest request;
    private final MutableLiveData<Integer> changes = new MutableLiveData<>();
    private Status status = Status.Waiting;
    private float progress;
    private int changed;

    public DownloadTask(String id, String url, DownloadRequest request) {
        this.id = id;
        this.url = url;
        this.request = request;
    }

    public LiveData<Integer> changes() {
        return changes;
    }

    public boolean isChanged(int flag) {
        return (changed & flag) != 0;
    }

    public Status status() {
        return status;
    }

    /** The share downloaded so far, from 0 to 1. */
    public float progress() {
        return progress;
    }

    void update(Status status, float progress, int changed) {
        this.status = status;
        this.progress = progress;
        this.changed = changed;
        changes.setValue(changed);
    }
}

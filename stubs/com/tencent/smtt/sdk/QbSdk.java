package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.Log;
import android.webkit.ValueCallback;

import java.util.HashMap;

/**
 * Stand-in for Tencent's TBS document reader (a host program, not rebuilt): it opens nothing and
 * reports the file it was asked to open (log, callback and lastOpenedFile).
 */
public class QbSdk {
    public static volatile String lastOpenedFile;

    public static int getMiniQBVersion(Context context) {
        return 0;
    }

    public static int openFileReader(Context context, String path, HashMap<String, String> params,
                                     ValueCallback<String> callback) {
        lastOpenedFile = path;
        Log.i("QbSdk", "asked to open " + path + " " + params);
        callback.onReceiveValue("openFileReader " + path);
        return 0;
    }
}

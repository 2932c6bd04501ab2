/*
 * Saves a previewed picture to the device. The save hook fetches the image as a Bitmap through
 * MainApiIO while a loading dialog shows. A worker thread then writes the Bitmap to the DCIM photo
 * folder and sends the outcome to mHandler as a Message. The handler closes the dialog, shows a
 * toast and, on success, asks the media scanner to index the new file. onDestroy clears and nulls
 * mHandler, and the worker checks it before posting, so a result that arrives after the activity
 * is gone is dropped.
 */
package com.solvalin.lawyer.ui.activity.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.pickerimage.activity.BasePicturePreviewActivity;
import com.melrovel.library.utils.FilePathUtils;
import com.melrovel.library.utils.StringUtils;
import com.melrovel.library.utils.TimeUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.io.api.MainApiIO;
import com.solvalin.lawyer.utils.FileUtils;
import com.solvalin.lawyer.utils.ToastUtils;

import java.io.File;

public class PicturePreviewActivity extends BasePicturePreviewActivity {

    /**
     * These are the two message codes the worker sends to mHandler; handleMessage treats any what
     * other than the success code as a failure.
     */
    private final int MSG_WHAT_SAVE_BITMAP_OK = 1;

    private final int MSG_WHAT_SAVE_BITMAP_FAIL = 2;

    private Handler mHandler;

    public PicturePreviewActivity() {
        // The handler is built in the constructor with no Looper argument, so it handles messages
        // on the thread that creates the activity. It closes the loading dialog first, because
        // both outcomes end the save.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                dismissDialog();
                if (msg.what == MSG_WHAT_SAVE_BITMAP_OK) {
                    ToastUtils.showShort(R.string.text_save_local_success);
                    // Only a String obj, which is the saved file path, triggers the scan broadcast
                    // that makes the file visible to media apps.
                    if (msg.obj instanceof String) {
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File((String) msg.obj))));
                    }
                } else {
                    // A failure normally carries the error hint from FileUtils. The empty message
                    // sent for a null bitmap has no obj, so it shows the generic save-failed text.
                    ToastUtils.showShort(msg.obj instanceof String ? (String) msg.obj : getString(R.string.text_save_fail));
                }
            }
        };
    }

    @Override
    protected void doPreviewPictureSave(final String imgUrl) {
        doSave(imgUrl);
    }

    private void doSave(final String imgUrl) {
        // An empty URL returns before showing the dialog, so no loading dialog is left open.
        if (StringUtils.isEmpty(imgUrl)) {
            return;
        }
        showLoadingDialog();
        MainApiIO.getInstance().getBitmap(imgUrl, new APIRequestCallback<Bitmap, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(final Bitmap bitmap) {
                // The file is written off the callback thread, and its result reaches the UI only
                // through mHandler.
                new Thread(() -> {
                    if (bitmap == null || StringUtils.isEmpty(imgUrl)) {
                        // no picture to save: the failure toast, which also closes the loading dialog
                        Handler handler = mHandler;
                        if (handler != null) {
                            handler.sendEmptyMessage(MSG_WHAT_SAVE_BITMAP_FAIL);
                        }
                        return;
                    }
                    // Only a URL ending in .gif keeps that extension. Any other URL, for example
                    // one ending in .png, is written as .jpeg, which gives a name like
                    // p_<millis>.jpeg.
                    String format = imgUrl.endsWith(".gif") ? ".gif" : ".jpeg";
                    String saveFilePath = FileUtils.saveBitmap(bitmap, FilePathUtils.getInstance().getRootTakePhotoDCIMFilePath(),
                            "p_" + TimeUtils.getCurrentTimeMillis() + format);
                    String saveErrorHint = FileUtils.getSaveBitmapError(saveFilePath);
                    Message msg = new Message();
                    // obj holds the saved path on success or the error hint on failure.
                    msg.what = StringUtils.isEmpty(saveErrorHint) ? MSG_WHAT_SAVE_BITMAP_OK : MSG_WHAT_SAVE_BITMAP_FAIL;
                    if (StringUtils.isEmpty(saveErrorHint)) {
                        msg.obj = saveFilePath;
                    } else {
                        msg.obj = saveErrorHint;
                    }
                    // the handler is released once the activity is destroyed
                    Handler handler = mHandler;
                    // Reading the field once into a local variable stops onDestroy from nulling it
                    // between the check and the send.
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                }).start();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Tuple2<Integer, String> error) {
                // A failed download never starts the worker, so the dialog is closed here and the
                // error's text part is shown.
                dismissDialog();
                ToastUtils.showShort(error._2);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dropping the queued messages and the handler reference stops a late save result from
        // toasting or broadcasting after destroy.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

}

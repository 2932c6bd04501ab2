package com.solvalin.lawyer.common.help;

import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.solvalin.lawyer.utils.ToastUtils;

import java.util.function.Consumer;

/**
 * A screen's request answered under its loading dialog: a success goes to onResult, an error is
 * shown as a toast, and the dialog is dismissed when the request ends (a request without a dialog
 * gives none).
 */
public class LoadingRequestCallback<T> implements APIRequestCallback<T, Tuple2<Integer, String>> {

    private final Runnable mDismiss;
    private final Consumer<T> mOnResult;

    public LoadingRequestCallback(Runnable dismiss, Consumer<T> onResult) {
        mDismiss = dismiss;
        mOnResult = onResult;
    }

    public LoadingRequestCallback(Consumer<T> onResult) {
        this(() -> { }, onResult);
    }

    @Override
    public void onSuccess(T json) {
        mOnResult.accept(json);
    }

    @Override
    public void onError(Tuple2<Integer, String> error) {
        ToastUtils.showShort(error._2);
    }

    @Override
    public void onComplete() {
        mDismiss.run();
    }
}

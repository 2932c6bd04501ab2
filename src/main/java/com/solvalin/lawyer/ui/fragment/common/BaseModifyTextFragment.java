package com.solvalin.lawyer.ui.fragment.common;

import android.view.View;
import android.widget.EditText;

import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.ui.fragment.BaseFragment;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.LoadingRequestCallback;
import com.solvalin.lawyer.utils.ToastUtils;

import java.util.function.Consumer;

/**
 * One text entry and a submit button: the entry starts with the argument "keyTextContent"; an
 * empty entry is refused with the hint, any other goes to onSubmit. A request made with
 * callback() closes the screen once it succeeds.
 */
public abstract class BaseModifyTextFragment extends BaseFragment {

    protected EditText et_modify_text;

    /** The entry's hint, also shown when the entry is empty. */
    protected abstract int getHintResID();

    /** Called with the trimmed, non-empty entry. */
    protected abstract void onSubmit(String text);

    @Override
    protected int getResID() {
        return R.layout.fragment_modify_text;
    }

    @Override
    protected void onInitView(View rootView) {
        et_modify_text = rootView.findViewById(R.id.et_modify_text);
        rootView.findViewById(R.id.btn_modify_text).setOnClickListener(this);
    }

    @Override
    protected void onInitData() {
        et_modify_text.setHint(getHintResID());
        et_modify_text.setText(getStringArguments("keyTextContent"));
    }

    @Override
    protected void onInitListener() {
    }

    @Override
    protected void widgetClick(View v) {
        String text = et_modify_text.getText().toString().trim();
        if (text.isEmpty()) {
            ToastUtils.showShort(getHintResID());
            return;
        }
        onSubmit(text);
    }

    /** A request callback that closes the screen on success. */
    protected <T> APIRequestCallback<T, Tuple2<Integer, String>> callback() {
        return callback(result -> {
            ToastUtils.showShort(R.string.text_commit_success);
            finish();
        });
    }

    /** A request callback showing the loading dialog until the answer: success to onResult, an error shown. */
    protected <T> APIRequestCallback<T, Tuple2<Integer, String>> callback(final Consumer<T> onResult) {
        showLoadingDialog();
        return new LoadingRequestCallback<>(this::dismissDialog, onResult);
    }
}

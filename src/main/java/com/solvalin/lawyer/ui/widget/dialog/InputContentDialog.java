/*
 * Asks for one line of text and returns it to the host together with the type the dialog was
 * created with. The type decides only the hint: 7 shows the target-amount hint and any other value
 * shows the expected-fee hint. The button sends the text straight back and closes the dialog, with
 * no check on what was typed.
 */
package com.solvalin.lawyer.ui.widget.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.R;

/**
 * A text entry whose hint follows its type (7: the target amount, 8: the expected fee); the text
 * goes with the type to the parent fragment, or else the activity, as OnInputContentListener.
 */
public class InputContentDialog extends DialogFragment {

    /**
     * code is the type given to newInstance, so one host can tell apart several inputs that share
     * this dialog.
     */
    public interface OnInputContentListener {
        void onInputContentSuccess(int code, String content);
    }

    public static InputContentDialog newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("keyInputType", type);
        InputContentDialog dialog = new InputContentDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read from the arguments, so the type survives fragment recreation; the lambda below
        // captures this local.
        int type = getArguments().getInt("keyInputType");
        View view = inflater.inflate(R.layout.dialog_input_content, container, false);
        EditText editText = view.findViewById(R.id.et_input_content);
        // Only 7 gets the target-amount hint; 8 or any other value gets the expected-fee hint.
        editText.setHint(type == 7 ? R.string.text_please_input_standard_money : R.string.text_please_input_expect_fee);
        view.findViewById(R.id.btn_input_content_ok).setOnClickListener(v -> {
            // The parent fragment is used if it implements the listener; otherwise the activity
            // must implement it.
            OnInputContentListener listener = getParentFragment() instanceof OnInputContentListener
                    ? (OnInputContentListener) getParentFragment() : (OnInputContentListener) getActivity();
            // The text is passed on as returned by getEditTextString, with no emptiness check
            // here.
            listener.onInputContentSuccess(type, StringUtils.getEditTextString(editText.getText()));
            dismiss();
        });
        return view;
    }
}

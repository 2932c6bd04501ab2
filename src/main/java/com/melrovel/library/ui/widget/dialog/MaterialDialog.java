/*
 * Keeps its content and cancel flag in the argument Bundle that newInstance fills, so they are
 * still there when the system recreates the fragment and onCreateDialog reads them back. Both
 * buttons have null listeners, so pressing either only dismisses the dialog.
 */
package com.melrovel.library.ui.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.melrovel.library.entity.DialogParams;

/**
 * A tip dialog: the content of its DialogParams with a confirm button and, unless turned off,
 * a cancel button. Both close it.
 */
public class MaterialDialog extends DialogFragment {

    private static final String KEY_CONTENT = "keyContent";
    private static final String KEY_SHOW_CANCEL = "keyShowCancel";

    public static MaterialDialog newInstance(DialogParams params) {
        Bundle args = new Bundle();
        args.putString(KEY_CONTENT, params.getContent());
        args.putBoolean(KEY_SHOW_CANCEL, params.isShowCancel());
        MaterialDialog dialog = new MaterialDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no arguments, e.g. when the constructor is used directly, there is no message and
        // the cancel button shows, because its flag defaults to true.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setMessage(args.getString(KEY_CONTENT))
                .setPositiveButton(android.R.string.ok, null);
        if (args.getBoolean(KEY_SHOW_CANCEL, true)) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        return builder.create();
    }
}

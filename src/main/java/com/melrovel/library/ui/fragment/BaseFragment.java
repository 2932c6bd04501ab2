/*
 * Stores the context in onAttach, inflates getResID without attaching it to the container, and
 * runs the setup hooks in onViewCreated. Clicks this fragment receives as a listener go to
 * widgetClick. The loading dialog calls go to the host BaseTranBarActivity when there is one, so
 * the activity and its fragments share one dialog; otherwise the fragment uses its own.
 */
package com.melrovel.library.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrovel.library.R;
import com.melrovel.library.ui.activity.BaseTranBarActivity;

/**
 * The base of the app's fragments: inflates getResID, then calls onInitView, onInitData and
 * onInitListener in that order. Views given this fragment as their click listener reach
 * widgetClick.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected Context mContext;
    private Dialog mLoadingDialog;

    protected abstract int getResID();

    protected abstract void onInitView(View rootView);

    protected abstract void onInitData();

    protected abstract void onInitListener();

    protected void widgetClick(View v) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is only set once the fragment is attached, and getColor and the fragment's own
        // dialog depend on it.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves adding the view to the container to the fragment manager.
        return inflater.inflate(getResID(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run each time the view is created, so onInitData runs again when the view is
        // rebuilt.
        onInitView(view);
        onInitData();
        onInitListener();
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    public String getStringArguments(String key) {
        // Returns null when there are no arguments or the key is missing.
        return getArguments() == null ? null : getArguments().getString(key);
    }

    public int getColor(int colorId) {
        return ContextCompat.getColor(mContext, colorId);
    }

    /** Closes the hosting activity. */
    public void finish() {
        // Does nothing when the fragment is not attached to an activity.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void showLoadingDialog() {
        // The return skips the fragment's own dialog whenever the host can show one.
        if (getActivity() instanceof BaseTranBarActivity) {
            ((BaseTranBarActivity) getActivity()).showLoadingDialog();
            return;
        }
        // The fragment's own dialog is built once and reused.
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(mContext);
            mLoadingDialog.setContentView(R.layout.dialog_loading_found);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.show();
    }

    public void dismissDialog() {
        // Picks the same dialog that showLoadingDialog used, based on the host type.
        if (getActivity() instanceof BaseTranBarActivity) {
            ((BaseTranBarActivity) getActivity()).dismissDialog();
        } else if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}

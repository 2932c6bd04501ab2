/*
 * Sets mContext, loads the layout and runs the setup hooks in onCreate, and forwards every click
 * it receives to widgetClick. When isChatHideKeyboard returns true, it hides the keyboard on
 * touches away from the focused view. It also reads intent extras and offers helpers for fragment
 * transactions. It keeps one loading dialog, created lazily, which onDestroy closes.
 */
package com.melrovel.library.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.melrovel.library.ui.fragment.BaseFragment;
import com.melrovel.library.R;

/**
 * The base of the app's activities: sets the layout of getTranBarResID, then calls onInitView,
 * onInitData, onInitListener and onInitSuccess in that order. Views given this activity as their
 * click listener reach widgetClick.
 */
public abstract class BaseTranBarActivity extends AppCompatActivity implements View.OnClickListener {

    protected Context mContext;
    private Dialog mLoadingDialog;

    public abstract int getTranBarResID();

    protected abstract void onInitView();

    protected abstract void onInitData(Bundle savedInstanceState);

    protected abstract void onInitListener();

    protected void widgetClick(View v) {
    }

    /** Called once the view, data and listeners are set up. */
    protected void onInitSuccess() {
    }

    /** True: a touch outside the focused view hides the soft keyboard. */
    protected boolean isChatHideKeyboard() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is set before the hooks so they can use it.
        mContext = this;
        setContentView(getTranBarResID());
        // This runs after setContentView so findViewById works, and onInitListener runs after it
        // because listeners are set on those views.
        onInitView();
        onInitData(savedInstanceState);
        onInitListener();
        onInitSuccess();
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View focus = getCurrentFocus();
        // Only vertical position is compared, on ACTION_DOWN. With the focused view at y 400 and
        // height 100, a touch at y 450 keeps the keyboard even far to the side, while a touch at y
        // 520 hides it.
        if (isChatHideKeyboard() && ev.getAction() == MotionEvent.ACTION_DOWN && focus != null) {
            int[] location = new int[2];
            focus.getLocationOnScreen(location);
            if (ev.getRawY() < location[1] || ev.getRawY() > location[1] + focus.getHeight()) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
        // The event is always passed on, so the tap still reaches its target.
        return super.dispatchTouchEvent(ev);
    }

    /** The int extra, -1 when missing. */
    public int getIntExtra(String key) {
        // Because the default is -1, a stored -1 cannot be told apart from a missing extra.
        return getIntent().getIntExtra(key, -1);
    }

    public String getStringExtra(String key) {
        // Returns null when the extra is missing.
        return getIntent().getStringExtra(key);
    }

    public boolean getBooleanExtra(String key) {
        return getBooleanExtra(key, false);
    }

    public boolean getBooleanExtra(String key, boolean defaultValue) {
        return getIntent().getBooleanExtra(key, defaultValue);
    }

    public BaseFragment replaceFragment(BaseFragment fragment, int containerId) {
        // commitAllowingStateLoss does not throw after onSaveInstanceState, but the change can be
        // lost if the state is restored.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
        return fragment;
    }

    public BaseFragment addFragment(BaseFragment fragment, int containerId) {
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commitAllowingStateLoss();
        return fragment;
    }

    /** Hides from and shows to (adding it first when it is new); returns to. */
    public BaseFragment switchFragment(BaseFragment from, BaseFragment to, int containerId) {
        // Passing the same fragment does nothing; otherwise to must not be null.
        if (from == to) {
            return to;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (from != null) {
            transaction.hide(from);
        }
        // to is added the first time and only shown after that, while from is hidden rather than
        // removed, so it keeps its view and state.
        if (to.isAdded()) {
            transaction.show(to);
        } else {
            transaction.add(containerId, to);
        }
        transaction.commitAllowingStateLoss();
        return to;
    }

    public void showLoadingDialog() {
        // The dialog is built once and reused; touches outside it do not close it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(this);
            mLoadingDialog.setContentView(R.layout.dialog_loading_found);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        // It is not shown on a finishing activity, and not shown a second time while already open.
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Closing the dialog before super keeps it from outliving the activity's window.
        dismissDialog();
        super.onDestroy();
    }
}

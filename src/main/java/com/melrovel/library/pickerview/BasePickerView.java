/*
 * Builds a dialog in code that is pinned to the bottom of the screen. It has a grey bar holding
 * cancel, a centred title and confirm, and below it a horizontal row of NumberPicker wheels.
 * Subclasses call setTitle and addWheel from their constructors after super, then load each
 * wheel's texts with fill. Cancel only closes the dialog, while confirm first calls onConfirm with
 * the confirm view and then closes it. show, dismiss and isShowing forward to the one Dialog built
 * here.
 */
package com.melrovel.library.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * A dialog at the bottom of the screen with a bar of cancel, title and confirm over a row of
 * wheels. Subclasses fill the wheels and answer the confirm click.
 */
public abstract class BasePickerView {

    protected final Context mContext;
    protected final LinearLayout mWheelLayout;
    private final Dialog mDialog;
    private final TextView mTitleView;

    protected BasePickerView(Context context) {
        mContext = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.rgb(0xF5, 0xF5, 0xF5));
        TextView cancel = barText(android.R.string.cancel, Color.rgb(0x99, 0x99, 0x99));
        cancel.setOnClickListener(v -> dismiss());
        mTitleView = barText(0, Color.rgb(0x33, 0x33, 0x33));
        mTitleView.setGravity(Gravity.CENTER);
        TextView confirm = barText(android.R.string.ok, Color.rgb(0x1E, 0x88, 0xE5));
        // onConfirm runs before dismiss, so an exception thrown in onConfirm leaves the dialog
        // open.
        confirm.setOnClickListener(v -> {
            onConfirm(v);
            dismiss();
        });
        bar.addView(cancel);
        // Width 0 with weight 1 gives the title all the bar width left over between the two
        // buttons.
        bar.addView(mTitleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        mWheelLayout = new LinearLayout(context);
        mWheelLayout.setGravity(Gravity.CENTER);
        root.addView(mWheelLayout);

        // The dialog has no title, and its window spans the full width, wraps its height and sits
        // at the bottom; the null check guards getWindow.
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView barText(int resId, int color) {
        TextView textView = new TextView(mContext);
        // Converts 12 dp to pixels, so a density of 2.0 gives 24 px of padding on each side.
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(color);
        // A resId of 0 leaves the text empty, which is how the title starts until setTitle.
        if (resId != 0) {
            textView.setText(resId);
        }
        return textView;
    }

    protected void setTitle(String title) {
        mTitleView.setText(title);
    }

    /** Adds a wheel to the row. */
    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(mContext);
        // Blocking descendant focus keeps the picker's inner text field from taking focus for
        // typing; without wrapping, scrolling stops at the first and last items.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        // Every wheel gets weight 1, so the visible wheels share the row width equally.
        mWheelLayout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Shows the texts on the wheel, keeping its value where it still fits. */
    protected static void fill(NumberPicker wheel, List<String> texts) {
        // Clearing the old texts first keeps the new range from indexing into an old, shorter
        // array while min and max change.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        // setMaxValue pulls the current value down into the new range. For example, 3 texts give
        // max 2, and a value of 4 becomes 2; an empty list gives max 0 with one blank text.
        wheel.setMaxValue(Math.max(0, texts.size() - 1));
        wheel.setDisplayedValues(texts.isEmpty() ? new String[]{""} : texts.toArray(new String[0]));
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    /**
     * Receives the confirm view and runs before the dialog is dismissed.
     */
    protected abstract void onConfirm(View confirmView);
}

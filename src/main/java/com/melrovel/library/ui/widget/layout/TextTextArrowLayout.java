/*
 * Builds the row in code as three TextViews: the label, a right-aligned value that takes the spare
 * width, and a "›" arrow, all inside 12dp padding. Only the label is read from the layout, through
 * android:text; the value is set later with setArrowText.
 */
package com.melrovel.library.ui.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of a label on the left and a value with an arrow on the right, e.g. "Region   Beijing >".
 * The label may come from the layout's android:text.
 */
public class TextTextArrowLayout extends LinearLayout {

    private final TextView mTextView;
    private final TextView mArrowTextView;

    public TextTextArrowLayout(Context context) {
        this(context, null);
    }

    public TextTextArrowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12dp in pixels, used for all four sides and halved for the gap before the arrow.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);

        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        // A one-attribute array, so index 0 is android:text; when it is absent getText returns
        // null and the label stays empty.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mTextView.setText(array.getText(0));
        array.recycle();
        addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mArrowTextView = new TextView(context);
        mArrowTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mArrowTextView.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        mArrowTextView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // Weight 1 on the value pushes the arrow to the right edge, whatever the length of the
        // label.
        addView(mArrowTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView arrow = new TextView(context);
        arrow.setText("\u203A");
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        arrow.setTextColor(Color.rgb(0x99, 0x99, 0x99));
        // Half the padding separates the arrow from the value.
        arrow.setPadding(padding / 2, 0, 0, 0);
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Sets the label. */
    public void setText(int resId) {
        mTextView.setText(resId);
    }

    /** Sets the value shown before the arrow. */
    public void setArrowText(String text) {
        mArrowTextView.setText(text);
    }
}

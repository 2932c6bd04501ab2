/*
 * Wraps one single-line EditText that fills the row, and the public methods pass straight through
 * to it. setCashierInputFilter changes the field's input type and filters so that only an amount
 * can be typed.
 */
package com.melrovel.library.ui.widget.layout;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A row holding one input field, e.g. for an amount of money.
 */
public class TextEditLayout extends LinearLayout {

    private final EditText mEditText;

    public TextEditLayout(Context context) {
        this(context, null);
    }

    public TextEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mEditText = new EditText(context);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mEditText.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        mEditText.setSingleLine();
        // Zero width with weight 1 makes the field take all the width the row has left.
        addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    /**
     * Limits the input to an amount of money: digits with at most one point and two decimals.
     */
    public void setCashierInputFilter() {
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // setFilters replaces any filters the field had before.
        mEditText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the whole text as it would read after this edit: the kept start, the
                // inserted part and the kept end.
                String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                // Returning null accepts the edit and "" rejects it, e.g. "12.3" plus "4" gives
                // "12.34", which passes, while another digit gives "12.345", which is refused;
                // deletions down to "" also pass.
                return result.matches("\\d*(\\.\\d{0,2})?") ? null : "";
            }
        }});
    }

    public void addTextChangedListener(TextWatcher watcher) {
        mEditText.addTextChangedListener(watcher);
    }

    public void setEditText(String text) {
        mEditText.setText(text);
    }

    /** Puts the cursor after the given text, i.e. at its length. */
    public void setSelection(String text) {
        // Clamped to the field's length so the cursor is never set past the end; null puts it at
        // 0.
        mEditText.setSelection(Math.min(text == null ? 0 : text.length(), mEditText.length()));
    }

    public String getEditText() {
        return mEditText.getText().toString();
    }
}

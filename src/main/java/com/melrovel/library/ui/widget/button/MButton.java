/*
 * An AppCompatButton that adds nothing of its own; both constructors only pass their arguments to
 * the superclass.
 */
package com.melrovel.library.ui.widget.button;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * The library's button.
 */
public class MButton extends AppCompatButton {

    public MButton(Context context) {
        super(context);
    }

    public MButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * A small centred tag with fixed padding, 11sp text and a themed colour and background; it can
 * only be created from code, since it has no attribute-set constructor.
 */
package com.solvalin.lawyer.ui.widget.textview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.Gravity;

import com.melrovel.library.utils.ScreenSizeUtils;
import com.solvalin.lawyer.R;

/**
 * 律师擅长领域的小标签
 */
public class FieldTextView extends AppCompatTextView {

    public FieldTextView(Context context) {
        super(context);
        // The padding is given in dp and converted for the screen: 6 dp at the sides and 2 dp top
        // and bottom.
        int horizontalPadding = ScreenSizeUtils.dp2px(context, 6);
        int verticalPadding = ScreenSizeUtils.dp2px(context, 2);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        setGravity(Gravity.CENTER);
        // Sizing in sp makes the tag follow the user's font-size setting.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setTextColor(ContextCompat.getColor(context, R.color.color_field_text));
        setBackgroundResource(R.drawable.shape_bkg_field_text);
    }
}

/*
 * An entry bar for opening a super membership that inflates its own content and is clickable; the
 * click action is left to the code that uses it.
 */
package com.solvalin.lawyer.ui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.solvalin.lawyer.R;

/**
 * “开通超级会员”入口条，点击由使用者处理
 */
public class OpenSuperVipLayout extends LinearLayout {

    public OpenSuperVipLayout(Context context) {
        this(context, null);
    }

    public OpenSuperVipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_open_super_vip, this, true);
        // Being clickable makes the bar take touches and show a pressed state even before a
        // listener is attached.
        setClickable(true);
    }
}

/*
 * Lays out the steps of a lawyer card vertically; each addChildView call appends one inflated step
 * in call order.
 */
package com.solvalin.lawyer.ui.widget.step;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvalin.lawyer.R;

/**
 * 律师名片上的一段经历：竖直排列的步骤，每步一个标题（空则不显示）和内容
 */
public class LawyerCardStepLayout extends LinearLayout {

    public LawyerCardStepLayout(Context context) {
        this(context, null);
    }

    public LawyerCardStepLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addChildView(String title, String content) {
        // Inflated with this as parent but not attached, so the step gets this layout's
        // LayoutParams before addView appends it.
        View step = LayoutInflater.from(getContext()).inflate(R.layout.item_lawyer_card_step, this, false);
        TextView tvTitle = step.findViewById(R.id.tv_lawyer_card_step_title);
        tvTitle.setText(title);
        // A null or empty title hides the title view, leaving only the content for that step.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        ((TextView) step.findViewById(R.id.tv_lawyer_card_step_content)).setText(content);
        addView(step);
    }
}

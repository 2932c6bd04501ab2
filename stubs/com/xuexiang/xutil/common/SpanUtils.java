/*
 * Builds styled text; each style spans the latest append, and create returns the same builder, not
 * a copy.
 */
package com.xuexiang.xutil.common;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Stand-in for XUtil's SpanUtils: builds styled text; a style applies to the text appended just
 * before it.
 */
public class SpanUtils {
    private final SpannableStringBuilder text = new SpannableStringBuilder();
    private int start;

    public SpanUtils append(CharSequence part) {
        start = text.length();
        text.append(part);
        return this;
    }

    public SpanUtils setFontSize(int size, boolean isDp) {
        int px = isDp ? (int) (size * Resources.getSystem().getDisplayMetrics().density) : size;
        return span(new AbsoluteSizeSpan(px));
    }

    public SpanUtils setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public SpannableStringBuilder create() {
        return text;
    }

    private SpanUtils span(Object what) {
        text.setSpan(what, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}

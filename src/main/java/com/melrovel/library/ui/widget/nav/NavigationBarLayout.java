/*
 * Inflates the bar's layout into itself, finds its title, back and edit views, and reads the title
 * and the two optional texts from XML once, at construction. The private setText helper hides the
 * back text or edit text while it is empty, but the title always stays visible. All three
 * clickable views share one onClick, which routes to the listener by view id.
 */
package com.melrovel.library.ui.widget.nav;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrovel.library.R;
import com.melrovel.library.listener.nav.OnNavigationBarClickListener;

/**
 * The title bar of a page: a back arrow (iv_nav_bar_back), a back text (tv_nav_bar_back, shown
 * when navBarBackText is set), the title and an edit text at the right (shown when it has text).
 * Both back views report through onBackClick, the edit text through onEditClick.
 * XML attributes: navBarTitle, navBarBackText, navBarEditText.
 */
public class NavigationBarLayout extends RelativeLayout implements View.OnClickListener {

    private final TextView mTitleView;
    private final TextView mBackTextView;
    private final TextView mEditTextView;
    private OnNavigationBarClickListener mListener;

    public NavigationBarLayout(Context context) {
        this(context, null);
    }

    public NavigationBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the inflated views children of this layout, which the
        // findViewById calls just below depend on.
        LayoutInflater.from(context).inflate(R.layout.layout_navigation_bar_found, this, true);
        mTitleView = findViewById(R.id.tv_nav_bar_title);
        mBackTextView = findViewById(R.id.tv_nav_bar_back);
        mEditTextView = findViewById(R.id.tv_nav_bar_edit);
        findViewById(R.id.iv_nav_bar_back).setOnClickListener(this);
        mBackTextView.setOnClickListener(this);
        mEditTextView.setOnClickListener(this);
        // Attributes missing from the XML come back as null, which setText turns into a hidden
        // view.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NavigationBarLayout);
        setNavBarTitle(array.getString(R.styleable.NavigationBarLayout_navBarTitle));
        setText(mBackTextView, array.getString(R.styleable.NavigationBarLayout_navBarBackText));
        setText(mEditTextView, array.getString(R.styleable.NavigationBarLayout_navBarEditText));
        array.recycle();
    }

    public void setOnNavigationBarClickListener(OnNavigationBarClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is set.
        if (mListener == null) {
            return;
        }
        // Any click that is not on the edit text, that is on the arrow or the back text, counts as
        // a back click.
        if (v.getId() == R.id.tv_nav_bar_edit) {
            mListener.onEditClick(v);
        } else {
            mListener.onBackClick(v);
        }
    }

    public void setNavBarTitle(String title) {
        mTitleView.setText(title);
    }

    /**
     * Resource-id overload; the string overload above also accepts null.
     */
    public void setNavBarTitle(int titleRes) {
        mTitleView.setText(titleRes);
    }

    public void setNavBarTitleAlpha(float alpha) {
        mTitleView.setAlpha(alpha);
    }

    /** Shows the edit text with the given string, colour, size (sp) and boldness. */
    public void setNavBarEditTextColorSize(int strRes, int colorRes, int sizeSp, boolean bold) {
        // Going through setText means an empty string hides the edit text; colorRes is a colour
        // resource and is resolved through ContextCompat.
        setText(mEditTextView, getContext().getString(strRes));
        mEditTextView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        mEditTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        mEditTextView.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    public void setNavBarEditTextEnable(boolean enable) {
        // A disabled view gets no clicks, so onEditClick stops while this is false.
        mEditTextView.setEnabled(enable);
    }

    public View getEditTextView() {
        return mEditTextView;
    }

    private static void setText(TextView view, String text) {
        view.setText(text);
        // isEmpty is true for both null and "".
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }
}

/*
 * A navigation bar built on ConstraintLayout, with a back icon at the top left, an edit label at
 * the right and three text tabs in a chain between them. The selected tab is marked by its text
 * size, colour and fake bold. The constructor reads the styled attributes and prepares drawing
 * objects for an optional background fill, bottom border and bottom shadow. It then builds and
 * constrains the child views and enables onDraw. A tab click restyles the tabs through
 * switchNavTab and then reports the position to the registered listener, while back and edit
 * clicks only forward to it.
 */
package com.melrovel.library.ui.widget.nav;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import com.melrovel.library.R;
import com.melrovel.library.listener.CheckDoubleClickListener;
import com.melrovel.library.listener.nav.OnNavSwitchTabClickListener;
import com.melrovel.library.utils.AppUtils;
import com.melrovel.library.utils.ColorUtils;
import com.melrovel.library.utils.ScreenSizeUtils;

public class NavigationSwitch3TabLayout extends ConstraintLayout {
    /**
     * Tab positions shared by the selected-position attribute, the click handlers and
     * switchNavTab. A stored value outside these three styles every tab as unselected.
     */
    private final int POSITION_TAB_LEFT = 0;
    private final int POSITION_TAB_MIDDLE = 1;
    private final int POSITION_TAB_RIGHT = 2;
    private final int mTabMargin = 0;
    private int mBackId, mTabTextColor, mTabTextSize, mTabTextChooseSize, mTabTextChooseColor, mEditTextColor, mEditTextSize, mBorderWidth, mBorderColor;
    private final int mStatusBarHeight;
    private final int mNavBarHeight;
    /**
     * The currently selected tab. It starts from navTabSelectedPos, which defaults to the left
     * tab, and afterwards changes only inside switchNavTab.
     */
    private int mTabChoosePosition;
    private int mNavBackgroundColor;
    /**
     * Non-null only when the view has no background drawable and a nonzero background colour.
     * onDraw uses its presence to decide whether to paint a fill.
     */
    private RectF mNavBackgroundRectF;
    private String mTabLeftText, mTabMiddleText, mTabRightText, mEditText;
    private AppCompatTextView mLeftTabView, mMiddleTabView, mRightTabView, mEditTextView;
    private AppCompatImageView mImageView;
    private Drawable mEditDrawLeft, mEditDrawTop, mEditDrawRight, mEditDrawBottom;
    private boolean showImageBack, showEditText, mTabChooseBold, mBottomBorder, mShowShadow;
    private OnNavSwitchTabClickListener onNavSwitchTabClickListener;
    /**
     * One paint is shared by the background fill and the border stroke. It is created only when
     * one of them is needed and stays null otherwise, so every use sits behind the same checks.
     */
    private Paint mPaint;
    private Rect mShadowRect;
    private Path mPath;
    /**
     * The gradient strip painted over the bottom mBorderWidth pixels. It exists only when
     * navTabShowShadow is true, and onDraw tests it for null to decide whether to draw.
     */
    private GradientDrawable mGradientDrawable;

    public NavigationSwitch3TabLayout(Context context) {
        this(context, null);
    }

    public NavigationSwitch3TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: attributes must be read before initPaint and initShadow test their flags,
     * and before addTabView uses the texts, sizes and icon. setWillNotDraw(false) is required
     * because a ViewGroup skips onDraw by default, which would lose the fill, border and shadow.
     */
    public NavigationSwitch3TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mNavBarHeight = context.getResources().getDimensionPixelSize(R.dimen.height_navigation_bar);
        mStatusBarHeight = AppUtils.isVersionCodeGreaterThanOrEqualToKITKAT() && !isInEditMode() ? ((int) ScreenSizeUtils.getStatusBarHeightWithAndroid(context)) : 0;
        // On KitKat and later outside the layout editor, the top padding becomes the status bar
        // height so the children are laid out below that area. Because setPadding sets all four
        // sides, any left, right or bottom padding from XML is replaced with zero.
        if (AppUtils.isVersionCodeGreaterThanOrEqualToKITKAT() && !isInEditMode()) {
            setPadding(0, (int) ScreenSizeUtils.getStatusBarHeightWithAndroid(context), 0, 0);
        }
        init(context, attrs, defStyleAttr);
        initPaint();
        initShadow();
        addTabView();
        setWillNotDraw(false);
    }

    /**
     * Reads NavSwitchTabLayoutStyleable with the given default style attribute. With null attrs
     * nothing is read, so every field keeps its Java default of zero, null or false. Text sizes
     * are read as plain integers and later applied as sp, so 18 becomes 18sp. The border width is
     * a pixel dimension and defaults to 2 px.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.NavSwitchTabLayoutStyleable, defStyleAttr, 0);
            mNavBackgroundColor = array.getColor(R.styleable.NavSwitchTabLayoutStyleable_navTabBackgroundColor, 0);
            mTabLeftText = array.getString(R.styleable.NavSwitchTabLayoutStyleable_navTabLeftText);
            mTabMiddleText = array.getString(R.styleable.NavSwitchTabLayoutStyleable_navTabMiddleText);
            mTabRightText = array.getString(R.styleable.NavSwitchTabLayoutStyleable_navTabRightText);
            mEditText = array.getString(R.styleable.NavSwitchTabLayoutStyleable_navTabEditText);

            mTabChoosePosition = array.getInt(R.styleable.NavSwitchTabLayoutStyleable_navTabSelectedPos, POSITION_TAB_LEFT);
            mTabTextSize = array.getInt(R.styleable.NavSwitchTabLayoutStyleable_navTabTextSize, 18);
            mTabTextChooseSize = array.getInt(R.styleable.NavSwitchTabLayoutStyleable_navTabSelectedTextSize, 18);
            mTabTextColor = array.getColor(R.styleable.NavSwitchTabLayoutStyleable_navTabTextColor, ColorUtils.getColorById(context, R.color.color_999999));
            mTabTextChooseColor = array.getColor(R.styleable.NavSwitchTabLayoutStyleable_navTabSelectedTextColor, ColorUtils.getColorById(context, R.color.color_333333));
            mEditTextSize = array.getInt(R.styleable.NavSwitchTabLayoutStyleable_navTabEditTextSize, 14);
            mEditTextColor = array.getColor(R.styleable.NavSwitchTabLayoutStyleable_navTabEditTextColor, ColorUtils.getColorById(context, R.color.color_main_black));
            mBackId = array.getResourceId(R.styleable.NavSwitchTabLayoutStyleable_navTabBackId, R.mipmap.icon_back);
            mEditDrawLeft = array.getDrawable(R.styleable.NavSwitchTabLayoutStyleable_android_drawableLeft);
            mEditDrawTop = array.getDrawable(R.styleable.NavSwitchTabLayoutStyleable_android_drawableTop);
            mEditDrawRight = array.getDrawable(R.styleable.NavSwitchTabLayoutStyleable_android_drawableRight);
            mEditDrawBottom = array.getDrawable(R.styleable.NavSwitchTabLayoutStyleable_android_drawableBottom);

            mShowShadow = array.getBoolean(R.styleable.NavSwitchTabLayoutStyleable_navTabShowShadow, false);
            showImageBack = array.getBoolean(R.styleable.NavSwitchTabLayoutStyleable_navTabShowImageBack, true);
            showEditText = array.getBoolean(R.styleable.NavSwitchTabLayoutStyleable_navTabShowEdit, false);
            mTabChooseBold = array.getBoolean(R.styleable.NavSwitchTabLayoutStyleable_navTabTextBold, true);
            mBottomBorder = array.getBoolean(R.styleable.NavSwitchTabLayoutStyleable_navTabBottomBorder, false);
            mBorderWidth = array.getDimensionPixelSize(R.styleable.NavSwitchTabLayoutStyleable_navTabBorderWidth, 2);
            mBorderColor = array.getColor(R.styleable.NavSwitchTabLayoutStyleable_navTabBottomColor, ColorUtils.getColorById(context, R.color.color_line));
            array.recycle();
        }
    }

    /**
     * A fill is prepared only when no background drawable is set and the colour is nonzero, so a
     * background given in XML wins over navTabBackgroundColor. The paint starts with the border
     * colour and stroke width, and onDraw resets its style and colour for each use.
     */
    private void initPaint() {
        if (mBottomBorder) {
            mPath = new Path();
        }
        if (getBackground() == null && mNavBackgroundColor != 0) {
            mNavBackgroundRectF = new RectF();
        }
        if (mPath != null || mNavBackgroundRectF != null) {
            mPaint = new Paint();
            mPaint.setDither(true);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mBorderColor);
            mPaint.setStrokeWidth(mBorderWidth);
            mPaint.setAntiAlias(true);
        }
    }

    /**
     * 初始化 阴影
     */
    private void initShadow() {
        // The null checks let a repeated call reuse the same rect and drawable. The gradient runs
        // top to bottom from the first colour to the second across the strip.
        if (mShowShadow) {
            if (mShadowRect == null) {
                mShadowRect = new Rect();
            }
            if (mGradientDrawable == null) {
                mGradientDrawable = new GradientDrawable();
                mGradientDrawable.setDither(true);
                mGradientDrawable.setShape(GradientDrawable.RECTANGLE);
                mGradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                mGradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                mGradientDrawable.setColors(new int[]{ColorUtils.getColorById(getContext(), R.color.color_80dfdfdf), ColorUtils.getColorById(getContext(), R.color.color_1adfdfdf)});
            }
        }
    }

    private void addTabView() {
        // In the layout editor, missing texts get placeholders so the preview shows text in every
        // tab and in the edit label.
        if (isInEditMode()) {
            if (mTabLeftText == null) mTabLeftText = "left tab";
            if (mTabMiddleText == null) mTabMiddleText = "middle tab";
            if (mTabRightText == null) mTabRightText = "right tab";
            if (mEditText == null) mEditText = "编辑";
        }
        // The 15dp horizontal padding widens the back icon and the edit label beyond their
        // content, which enlarges the area each one takes clicks in.
        int sidePadding = ScreenSizeUtils.dp2px(getContext(), 15);
        mImageView = new AppCompatImageView(getContext());
        mImageView.setId(R.id.iv_nav_bar_back);
        mImageView.setPadding(sidePadding, 0, sidePadding, 0);
        mImageView.setImageResource(mBackId);
        // INVISIBLE rather than GONE, so a hidden icon still keeps its measured size.
        mImageView.setVisibility(showImageBack ? VISIBLE : INVISIBLE);
        mImageView.setOnClickListener(new CheckDoubleClickListener() {

            @Override
            public void onCheckDoubleClick(View v) {
                // A back click has no effect inside this view beyond forwarding to the listener,
                // and nothing happens when no listener is set.
                if (onNavSwitchTabClickListener != null)
                    onNavSwitchTabClickListener.onBackClick(v);
            }
        });
        mEditTextView = new AppCompatTextView(getContext());
        mEditTextView.setId(R.id.tv_nav_bar_edit);
        mEditTextView.setPadding(sidePadding, 0, sidePadding, 0);
        mEditTextView.setTextColor(mEditTextColor);
        mEditTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mEditTextSize);
        mEditTextView.setText(mEditText);
        mEditTextView.setGravity(Gravity.CENTER);
        mEditTextView.setVisibility(showEditText ? VISIBLE : INVISIBLE);
        mEditTextView.setOnClickListener(new CheckDoubleClickListener() {
            @Override
            public void onCheckDoubleClick(View v) {
                if (onNavSwitchTabClickListener != null)
                    onNavSwitchTabClickListener.onEditClick(v);
            }
        });
        mLeftTabView = new AppCompatTextView(getContext());
        mMiddleTabView = new AppCompatTextView(getContext());
        mRightTabView = new AppCompatTextView(getContext());

        mLeftTabView.setId(R.id.tv_nav_switch_left);
        // Each tab's size, colour and bold state follow mTabChoosePosition. switchNavTab repeats
        // the same three rules on a change, so any edit here must be mirrored there.
        mLeftTabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTabChoosePosition == POSITION_TAB_LEFT ? mTabTextChooseSize : mTabTextSize);
        mLeftTabView.setTextColor(mTabChoosePosition == POSITION_TAB_LEFT ? mTabTextChooseColor : mTabTextColor);
        mLeftTabView.setText(mTabLeftText);
        mLeftTabView.setGravity(Gravity.CENTER);
        mLeftTabView.getPaint().setFakeBoldText(mTabChoosePosition == POSITION_TAB_LEFT);

        mMiddleTabView.setId(R.id.tv_nav_switch_middle);
        mMiddleTabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTabChoosePosition == POSITION_TAB_MIDDLE ? mTabTextChooseSize : mTabTextSize);
        mMiddleTabView.setTextColor(mTabChoosePosition == POSITION_TAB_MIDDLE ? mTabTextChooseColor : mTabTextColor);
        mMiddleTabView.setText(mTabMiddleText);
        mMiddleTabView.setGravity(Gravity.CENTER);
        mMiddleTabView.getPaint().setFakeBoldText(mTabChoosePosition == POSITION_TAB_MIDDLE);

        mRightTabView.setId(R.id.tv_nav_switch_right);
        mRightTabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTabChoosePosition == POSITION_TAB_RIGHT ? mTabTextChooseSize : mTabTextSize);
        mRightTabView.setTextColor(mTabChoosePosition == POSITION_TAB_RIGHT ? mTabTextChooseColor : mTabTextColor);
        mRightTabView.setText(mTabRightText);
        mRightTabView.setGravity(Gravity.CENTER);
        mRightTabView.getPaint().setFakeBoldText(mTabChoosePosition == POSITION_TAB_RIGHT);


        mLeftTabView.setOnClickListener(new CheckDoubleClickListener() {
            @Override
            public void onCheckDoubleClick(View v) {
                // The tab is restyled before the callback runs, so the listener already sees the
                // new selection. Re-clicking the selected tab skips the restyling in switchNavTab
                // but still fires the callback.
                switchNavTab(POSITION_TAB_LEFT);
                if (onNavSwitchTabClickListener != null)
                    onNavSwitchTabClickListener.onSwitchTabClick(v, POSITION_TAB_LEFT);
            }
        });
        mMiddleTabView.setOnClickListener(new CheckDoubleClickListener() {
            @Override
            public void onCheckDoubleClick(View v) {
                switchNavTab(POSITION_TAB_MIDDLE);
                if (onNavSwitchTabClickListener != null)
                    onNavSwitchTabClickListener.onSwitchTabClick(v, POSITION_TAB_MIDDLE);
            }
        });
        mRightTabView.setOnClickListener(new CheckDoubleClickListener() {
            @Override
            public void onCheckDoubleClick(View v) {
                switchNavTab(POSITION_TAB_RIGHT);
                if (onNavSwitchTabClickListener != null)
                    onNavSwitchTabClickListener.onSwitchTabClick(v, POSITION_TAB_RIGHT);
            }
        });
        // The views are added before the ConstraintSet is cloned and applied, because applyTo only
        // sets constraints on views that are children at that moment.
        addView(mImageView);
        addView(mLeftTabView);
        addView(mMiddleTabView);
        addView(mRightTabView);
        addView(mEditTextView);

        // 50dp is kept between each outer end of the tab chain and the parent edge.
        int tabSideMargin = ScreenSizeUtils.dp2px(getContext(), 50);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this);

        // The icon is pinned to the top left inside the padding and is exactly one nav bar tall.
        // Its width wraps the image plus 30dp of padding.
        constraintSet.constrainWidth(mImageView.getId(), ConstraintSet.WRAP_CONTENT);
        constraintSet.constrainHeight(mImageView.getId(), mNavBarHeight);
        constraintSet.connect(mImageView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        constraintSet.connect(mImageView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);

        // The three tabs form a horizontal chain with MATCH_CONSTRAINT widths, so they share the
        // width left between the two 50dp margins equally. For example, a 360dp bar gives 360 − 2
        // × 50 = 260dp, about 86.7dp per tab.
        constraintSet.constrainWidth(mLeftTabView.getId(), ConstraintSet.MATCH_CONSTRAINT);
        // Each tab is one nav bar tall and tied to the bottom. When the view's height is the top
        // padding plus the nav bar height, the tabs fill the strip below the padding.
        constraintSet.constrainHeight(mLeftTabView.getId(), mNavBarHeight);
        constraintSet.connect(mLeftTabView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, tabSideMargin);
        constraintSet.connect(mLeftTabView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.connect(mLeftTabView.getId(), ConstraintSet.RIGHT, mMiddleTabView.getId(), ConstraintSet.LEFT);

        constraintSet.constrainWidth(mMiddleTabView.getId(), ConstraintSet.MATCH_CONSTRAINT);
        constraintSet.constrainHeight(mMiddleTabView.getId(), mNavBarHeight);
        constraintSet.setGoneMargin(mMiddleTabView.getId(), ConstraintSet.END, tabSideMargin);
        constraintSet.connect(mMiddleTabView.getId(), ConstraintSet.LEFT, mLeftTabView.getId(), ConstraintSet.RIGHT, 0);
        constraintSet.connect(mMiddleTabView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.connect(mMiddleTabView.getId(), ConstraintSet.RIGHT, mRightTabView.getId(), ConstraintSet.LEFT, 0);

        constraintSet.constrainWidth(mRightTabView.getId(), ConstraintSet.MATCH_CONSTRAINT);
        constraintSet.constrainHeight(mRightTabView.getId(), mNavBarHeight);
        constraintSet.connect(mRightTabView.getId(), ConstraintSet.LEFT, mMiddleTabView.getId(), ConstraintSet.RIGHT);
        constraintSet.connect(mRightTabView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.connect(mRightTabView.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, tabSideMargin);

        // The edit label wraps its text and is centred vertically between the parent's top and
        // bottom anchors. Its 15dp right margin adds to its own 15dp right padding.
        constraintSet.constrainWidth(mEditTextView.getId(), ConstraintSet.WRAP_CONTENT);
        constraintSet.constrainHeight(mEditTextView.getId(), ConstraintSet.WRAP_CONTENT);
        constraintSet.connect(mEditTextView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(mEditTextView.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, sidePadding);
        constraintSet.connect(mEditTextView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

        // None of the constraints above take effect on the children until this call writes them.
        constraintSet.applyTo(this);
    }

    /**
     * Selects a tab and restyles all three. It never calls the listener, so programmatic switches
     * stay silent. Passing the current position returns at once. A value outside 0 to 2 is still
     * stored and leaves all three tabs in the unselected style.
     */
    public void switchNavTab(int tabPosition) {
        if (this.mTabChoosePosition == tabPosition) return;
        this.mTabChoosePosition = tabPosition;

        mLeftTabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, tabPosition == POSITION_TAB_LEFT ? mTabTextChooseSize : mTabTextSize);
        mLeftTabView.setTextColor(this.mTabChoosePosition == POSITION_TAB_LEFT ? mTabTextChooseColor : mTabTextColor);
        mLeftTabView.getPaint().setFakeBoldText(this.mTabChoosePosition == POSITION_TAB_LEFT);

        mMiddleTabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.mTabChoosePosition == POSITION_TAB_MIDDLE ? mTabTextChooseSize : mTabTextSize);
        mMiddleTabView.setTextColor(this.mTabChoosePosition == POSITION_TAB_MIDDLE ? mTabTextChooseColor : mTabTextColor);
        mMiddleTabView.getPaint().setFakeBoldText(this.mTabChoosePosition == POSITION_TAB_MIDDLE);

        mRightTabView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.mTabChoosePosition == POSITION_TAB_RIGHT ? mTabTextChooseSize : mTabTextSize);
        mRightTabView.setTextColor(this.mTabChoosePosition == POSITION_TAB_RIGHT ? mTabTextChooseColor : mTabTextColor);
        mRightTabView.getPaint().setFakeBoldText(this.mTabChoosePosition == POSITION_TAB_RIGHT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mNavBackgroundRectF != null) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mNavBackgroundColor);
            mNavBackgroundRectF.left = 0;
            mNavBackgroundRectF.top = 0;
            mNavBackgroundRectF.right = getMeasuredWidth();
            // The rect exists only for a nonzero colour, so the fill ends mBorderWidth above the
            // bottom. For example, a height of 120 with a width of 2 gives a bottom of 118, which
            // leaves the last strip for the border or shadow.
            mNavBackgroundRectF.bottom = mNavBackgroundColor == 0 && !mBottomBorder ? getMeasuredHeight() : getMeasuredHeight() - mBorderWidth;
            canvas.drawRect(mNavBackgroundRectF, mPaint);
        }
        super.onDraw(canvas);
        if (mBottomBorder) {
            // The shared paint may hold the background fill: a line is drawn by a stroke in the
            // border colour.
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mBorderColor);
            mPath.reset();
            // The line's centre sits half a stroke above the bottom so the whole stroke stays
            // inside the view. A height of 120 with a width of 2 gives y = 119, covering 118 to
            // 120. Dividing by 2D keeps the half for odd widths, so a width of 3 gives 1.5 rather
            // than 1.
            mPath.moveTo(0, (float) (getHeight() - mBorderWidth / 2D));
            mPath.lineTo(getWidth(), (float) (getHeight() - mBorderWidth / 2D));
            canvas.drawPath(mPath, mPaint);
        }

        if (mGradientDrawable != null) {
            // The shadow reuses mBorderWidth as its height and covers the same bottom strip as the
            // border. When both are on, it is painted over the border line.
            mShadowRect.right = getMeasuredWidth();
            mShadowRect.bottom = getMeasuredHeight();
            mShadowRect.left = 0;
            mShadowRect.top = mShadowRect.bottom - mBorderWidth;
            mGradientDrawable.setBounds(mShadowRect);
            mGradientDrawable.draw(canvas);
        }

    }

    /**
     * The listener is read at click time, so it can be set or replaced at any point after
     * construction. Passing null turns every callback off.
     */
    public void setOnNavSwitchTabClickListener(OnNavSwitchTabClickListener onTabClickListener) {
        this.onNavSwitchTabClickListener = onTabClickListener;
    }

    /**
     * GONE rather than INVISIBLE, so a hidden tab gives up its width in the chain to the tabs that
     * remain visible.
     */
    public void setTabLeftViewVisibility(boolean isVisibility) {
        if (mLeftTabView != null) {
            mLeftTabView.setVisibility(isVisibility ? VISIBLE : GONE);
        }
    }

    public void setTabMiddleViewVisibility(boolean isVisibility) {
        if (mMiddleTabView != null) {
            mMiddleTabView.setVisibility(isVisibility ? VISIBLE : GONE);
        }
    }

    public void setTabRightViewVisibility(boolean isVisibility) {
        if (mRightTabView != null) {
            mRightTabView.setVisibility(isVisibility ? VISIBLE : GONE);
        }
    }

    /**
     * The int overloads take a string resource id, which the view resolves itself. The String
     * overloads set the literal text. Neither changes the selection styling.
     */
    public void setTabLeftText(int resId) {
        if (mLeftTabView != null) {
            mLeftTabView.setText(resId);
        }
    }

    public void setTabMiddleText(int resId) {
        if (mMiddleTabView != null) {
            mMiddleTabView.setText(resId);
        }
    }

    public void setTabRightText(int resId) {
        if (mRightTabView != null) {
            mRightTabView.setText(resId);
        }
    }

    public void setTabLeftText(String textStr) {
        if (mLeftTabView != null) {
            mLeftTabView.setText(textStr);
        }
    }

    public void setTabMiddleText(String textStr) {
        if (mMiddleTabView != null) {
            mMiddleTabView.setText(textStr);
        }
    }

    public void setTabRightText(String textStr) {
        if (mRightTabView != null) {
            mRightTabView.setText(textStr);
        }
    }
}

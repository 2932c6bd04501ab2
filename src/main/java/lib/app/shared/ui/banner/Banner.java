/*
 * Stacks a ViewPager and a row of indicator views in one frame, with the row centred along the
 * bottom. setPages gives the pager an adapter that asks the creator for a fresh holder per page,
 * binds the item and wires the click, then rebuilds the row with one view per page. Whenever a
 * page is selected, every indicator view gets a new background, the checked colour for that page
 * and the normal colour for the rest. Set the indicator config before setPages, because the row's
 * sizes and gaps are fixed when it is built.
 */
package lib.app.shared.ui.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

import lib.app.base.util.banner.IndicatorConfig;

/**
 * Pages through views made by a holder creator, with an indicator of the current page. It does
 * not loop, so a clicked page's data index and pager position are the same number.
 */
public class Banner extends FrameLayout {
    public interface OnPageClickListener {
        void onPageClick(int index, int position);
    }

    public interface HolderCreator<T> {
        BannerViewHolder<T> createViewHolder();
    }

    private final ViewPager pager;
    private final LinearLayout indicator;
    private IndicatorConfig config;
    private OnPageClickListener clickListener;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // The pager is added first and the indicator second, so the indicator is drawn on top of
        // the pages.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Keeps the row in step as the user swipes; setPages colours the starting page itself.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                checkIndicator(position);
            }
        });
    }

    public Banner setIndicatorConfig(IndicatorConfig config) {
        this.config = config;
        return this;
    }

    public Banner setOnPageClickListener(OnPageClickListener listener) {
        clickListener = listener;
        return this;
    }

    public <T> Banner setPages(final List<T> pages, final HolderCreator<T> creator) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // Every call makes a new holder, so no page view is reused after destroyItem
                // removes it.
                BannerViewHolder<T> holder = creator.createViewHolder();
                holder.onBind(pages.get(position), position);
                // The listener is read when the click happens, so one set after setPages still
                // receives clicks.
                holder.itemView.setOnClickListener(v -> {
                    if (clickListener != null) {
                        clickListener.onPageClick(position, position);
                    }
                });
                container.addView(holder.itemView);
                // Returning the view itself is what lets isViewFromObject match pages by identity.
                return holder.itemView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        buildIndicator(pages.size());
        return this;
    }

    private void buildIndicator(int count) {
        indicator.removeAllViews();
        // Without a config the defaults are used, while the field stays null, so a later
        // setIndicatorConfig takes effect on the next build.
        IndicatorConfig indicatorConfig = config != null ? config : new IndicatorConfig();
        indicator.setVisibility(indicatorConfig.enabled ? indicatorConfig.visibility : View.GONE);
        // Converts dp to pixels: at density 2.0 the 8 dp defaults become 16 px slots and gaps.
        float dp = getResources().getDisplayMetrics().density;
        ((LayoutParams) indicator.getLayoutParams()).bottomMargin = (int) (indicatorConfig.bottomMargin * dp);
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (indicatorConfig.sliderWidth * dp),
                    (int) (indicatorConfig.sliderHeight * dp));
            // Gaps go only between slots, so three 8 dp slots with 8 dp gaps span 40 dp.
            lp.leftMargin = i == 0 ? 0 : (int) (indicatorConfig.sliderGap * dp);
            indicator.addView(new View(getContext()), lp);
        }
        // Colours the new row from the pager's current item; an empty page list leaves the row
        // empty.
        checkIndicator(pager.getCurrentItem());
    }

    private void checkIndicator(int position) {
        IndicatorConfig indicatorConfig = config != null ? config : new IndicatorConfig();
        for (int i = 0; i < indicator.getChildCount(); i++) {
            // A new drawable for each slot, because one shared drawable would give every slot the
            // same colour.
            GradientDrawable slider = new GradientDrawable();
            slider.setShape(indicatorConfig.style == IndicatorConfig.STYLE_CIRCLE ? GradientDrawable.OVAL
                    : GradientDrawable.RECTANGLE);
            // Half the height: an oval ignores the radius, while a bar gets fully rounded ends,
            // for example 4 dp on an 8 dp bar.
            slider.setCornerRadius(indicatorConfig.sliderHeight * getResources().getDisplayMetrics().density / 2);
            slider.setColor(i == position ? indicatorConfig.checkedColor : indicatorConfig.normalColor);
            indicator.getChildAt(i).setBackground(slider);
        }
    }
}

/*
 * Holds the settings a Banner reads to draw its page indicator; the defaults give 8 dp light grey
 * dots, a dark grey dot for the current page, 8 dp gaps and an 8 dp bottom margin. The Builder
 * changes those defaults one setter at a time on a single object, and Banner falls back to a fresh
 * default config when none has been set.
 */
package lib.app.base.util.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/** How a banner draws its page indicator; sizes are in dp. */
public class IndicatorConfig {
    /** Round dots; any other style draws rounded bars. */
    public static final int STYLE_CIRCLE = 0;

    /**
     * When false the Banner hides the indicator with GONE, whatever visibility holds.
     */
    public boolean enabled = true;
    /**
     * One of View.VISIBLE, INVISIBLE or GONE, applied as given while enabled is true.
     */
    public int visibility = View.VISIBLE;
    public int sliderWidth = 8;
    public int sliderHeight = 8;
    public int sliderGap = 8;
    public int bottomMargin = 8;
    public int normalColor = Color.LTGRAY;
    public int checkedColor = Color.DKGRAY;
    public int style = STYLE_CIRCLE;

    public static class Builder {
        private final IndicatorConfig config = new IndicatorConfig();

        public Builder(Context context) {
        }

        public Builder setIndicatorEnabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public Builder setIndicatorVisibility(int visibility) {
            config.visibility = visibility;
            return this;
        }

        public Builder setSliderWidth(int width) {
            config.sliderWidth = width;
            return this;
        }

        public Builder setSliderHeight(int height) {
            config.sliderHeight = height;
            return this;
        }

        public Builder setSliderGap(int gap) {
            config.sliderGap = gap;
            return this;
        }

        public Builder setBottomMargin(int margin) {
            config.bottomMargin = margin;
            return this;
        }

        public Builder setSliderColors(int normalColor, int checkedColor) {
            config.normalColor = normalColor;
            config.checkedColor = checkedColor;
            return this;
        }

        public Builder setStyle(int style) {
            config.style = style;
            return this;
        }

        /**
         * Returns the very config this builder has been editing rather than a copy, so calling
         * build twice gives one shared object and later setter calls still change it.
         */
        public IndicatorConfig build() {
            return config;
        }
    }
}

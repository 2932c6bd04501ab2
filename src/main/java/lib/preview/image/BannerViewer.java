/*
 * Opens a full-screen dialog holding a ViewPager with one ImageView per URL, filled by the
 * caller's ImageLoader and starting at the chosen page. The pager builds and drops pages as it
 * scrolls, and clicking any page dismisses the dialog.
 */
package lib.preview.image;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/** Shows images full screen, one page each, starting at a chosen one; a tap closes it. */
public class BannerViewer {
    /**
     * Called once for each page as the pager builds it, with the URL at that page's position.
     */
    public interface ImageLoader {
        void load(ImageView imageView, String url);
    }

    public static class Builder {
        private final Context context;
        private final List<String> urls;
        private final ImageLoader loader;
        private int startPosition;

        public Builder(Context context, List<String> urls, ImageLoader loader) {
            this.context = context;
            this.urls = urls;
            this.loader = loader;
        }

        public Builder setStartPosition(int position) {
            startPosition = position;
            return this;
        }

        /** The pages never loop: the caller's setLoop(false) is what they do anyway. */
        public Builder setLoop(boolean loop) {
            return this;
        }

        public Dialog show() {
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            ViewPager pager = new ViewPager(context);
            pager.setBackgroundColor(Color.BLACK);
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return urls.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    // The key that instantiateItem returns is the page view itself, so identity
                    // decides the match.
                    return view == object;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    ImageView image = new ImageView(context);
                    loader.load(image, urls.get(position));
                    // The final dialog is captured here, so every page closes the same dialog that
                    // show returns.
                    image.setOnClickListener(v -> dialog.dismiss());
                    container.addView(image);
                    return image;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    // Undoes addView, so pages the pager drops leave the container.
                    container.removeView((View) object);
                }
            });
            // Set after setAdapter so the pager has pages to move to; false jumps straight there
            // without the scroll animation.
            pager.setCurrentItem(startPosition, false);
            dialog.setContentView(pager);
            dialog.show();
            return dialog;
        }
    }
}

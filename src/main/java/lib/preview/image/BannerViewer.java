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
    public interface ImageLoader {
        void load(ImageView imageView, String url);
    }

    public static class Builder {
        private final Context context;
        private final List<String> urls;
        private final ImageLoader loader;
        private int startPosition;
        private boolean loop = true;

        public Builder(Context context, List<String> urls, ImageLoader loader) {
            this.context = context;
            this.urls = urls;
            this.loader = loader;
        }

        public Builder setStartPosition(int position) {
            startPosition = position;
            return this;
        }

        /** With loop on, paging past the last image comes back to the first. */
        public Builder setLoop(boolean loop) {
            this.loop = loop;
            return this;
        }

        public Dialog show() {
            final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            final int size = urls.size();
            final int rounds = loop && size > 1 ? 1000 : 1;
            ViewPager pager = new ViewPager(context);
            pager.setBackgroundColor(Color.BLACK);
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return size * rounds;
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    ImageView image = new ImageView(context);
                    loader.load(image, urls.get(position % size));
                    image.setOnClickListener(v -> dialog.dismiss());
                    container.addView(image);
                    return image;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView((View) object);
                }
            });
            pager.setCurrentItem(size * (rounds / 2) + startPosition, false);
            dialog.setContentView(pager);
            dialog.show();
            return dialog;
        }
    }
}

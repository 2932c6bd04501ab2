package lib.app.shared.ui.banner;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** One banner page's view; an ImageView page shows its item (an image address) through Glide. */
public class BannerViewHolder<T> {
    public final View itemView;

    public BannerViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public void onBind(T data, int position) {
        if (itemView instanceof ImageView) {
            Glide.with(itemView).load(data).into((ImageView) itemView);
        }
    }
}

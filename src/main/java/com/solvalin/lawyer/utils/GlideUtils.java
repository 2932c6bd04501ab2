package com.solvalin.lawyer.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solvalin.lawyer.R;

/**
 * Picture loading through Glide.
 */
public class GlideUtils {

    /** A round avatar; a grey circle while it loads or when it fails. */
    public static void loadAvatar(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(R.drawable.bg_avatar_default_found)
                        .error(R.drawable.bg_avatar_default_found))
                .into(imageView);
    }
}

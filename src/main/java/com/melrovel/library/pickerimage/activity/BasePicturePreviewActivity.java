package com.melrovel.library.pickerimage.activity;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melrovel.library.R;

/**
 * Shows one picture, given by its URL in the extra KEY_IMAGE_URL, on a black screen. A tap on
 * the picture closes the screen; the save button hands the URL to doPreviewPictureSave.
 */
public abstract class BasePicturePreviewActivity extends AppCompatActivity {

    public static final String KEY_IMAGE_URL = "keyImageUrl";

    private ProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String imageUrl = getIntent().getStringExtra(KEY_IMAGE_URL);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);

        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(v -> finish());
        root.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        TextView save = new TextView(this);
        save.setText(R.string.text_picture_preview_save);
        save.setTextColor(Color.WHITE);
        save.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        save.setPadding(padding, padding, padding, padding);
        save.setOnClickListener(v -> doPreviewPictureSave(imageUrl));
        root.addView(save, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));

        setContentView(root);
        if (imageUrl != null) {
            Glide.with(this).load(imageUrl).into(imageView);
        }
    }

    /** Saves the shown picture; called by the save button with its URL. */
    protected abstract void doPreviewPictureSave(String imgUrl);

    protected void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCancelable(false);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    protected void dismissDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }
}

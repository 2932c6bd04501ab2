package com.melrovel.library.pickerimage.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melrovel.library.R;
import com.melrovel.library.ui.activity.BaseTranBarActivity;

/**
 * Shows one picture, given by its URL in the extra KEY_IMAGE_URL, on a black screen. A tap on
 * the picture closes the screen; the save button hands the URL to doPreviewPictureSave.
 */
public abstract class BasePicturePreviewActivity extends BaseTranBarActivity {

    public static final String KEY_IMAGE_URL = "keyImageUrl";

    private ImageView iv_picture_preview;
    private View tv_picture_preview_save;
    private String mImageUrl;

    @Override
    public int getTranBarResID() {
        return R.layout.activity_picture_preview_widgetslib;
    }

    @Override
    protected void onInitView() {
        iv_picture_preview = findViewById(R.id.iv_picture_preview);
        tv_picture_preview_save = findViewById(R.id.tv_picture_preview_save);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        mImageUrl = getStringExtra(KEY_IMAGE_URL);
        if (mImageUrl != null) {
            Glide.with(this).load(mImageUrl).into(iv_picture_preview);
        }
    }

    @Override
    protected void onInitListener() {
        iv_picture_preview.setOnClickListener(this);
        tv_picture_preview_save.setOnClickListener(this);
    }

    @Override
    protected void widgetClick(View v) {
        if (v.getId() == R.id.iv_picture_preview) {
            finish();
        } else if (v.getId() == R.id.tv_picture_preview_save) {
            doPreviewPictureSave(mImageUrl);
        }
    }

    /** Saves the shown picture; called by the save button with its URL. */
    protected abstract void doPreviewPictureSave(String imgUrl);
}

/*
 * Base for lists with several item types: it passes the list to BaseMultiItemQuickAdapter and adds
 * a string lookup through the adapter's mContext.
 */
package com.melrovel.library.adapter;

import android.support.annotation.StringRes;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 多布局列表适配器基类
 */
public abstract class BaseMultiItemQuickRCVAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseMultiItemQuickAdapter<T, K> {

    public BaseMultiItemQuickRCVAdapter(List<T> data) {
        super(data);
    }

    public String getString(@StringRes int resId) {
        return mContext.getString(resId);
    }
}

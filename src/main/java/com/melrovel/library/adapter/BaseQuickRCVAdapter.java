/*
 * List adapter base that adds resource lookups through the adapter's context and two ready
 * empty-state layouts whose text can be changed afterwards.
 */
package com.melrovel.library.adapter;

import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrovel.library.R;

import java.util.List;

/**
 * 列表适配器基类：BaseQuickAdapter 加上取资源和设置空布局的方法
 */
public abstract class BaseQuickRCVAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    /**
     * The last inflated empty layout, kept so setEmptyText can find its text view; null until one
     * of the two setters runs.
     */
    private View mEmptyLayout;

    public BaseQuickRCVAdapter(@LayoutRes int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public String getString(@StringRes int resId) {
        return mContext.getString(resId);
    }

    public int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(mContext, resId);
    }

    /**
     * 空布局：图文靠上
     */
    public void setCommonEmpty(LayoutInflater inflater, RecyclerView recyclerView) {
        // The RecyclerView is passed only for layout params; attachToRoot is false because
        // setEmptyView places the view.
        mEmptyLayout = inflater.inflate(R.layout.layout_common_empty, recyclerView, false);
        setEmptyView(mEmptyLayout);
    }

    /**
     * 空布局：图文居中
     */
    public void setCenterEmpty(LayoutInflater inflater, RecyclerView recyclerView) {
        mEmptyLayout = inflater.inflate(R.layout.layout_center_empty, recyclerView, false);
        setEmptyView(mEmptyLayout);
    }

    /**
     * 空布局的提示文字，先调用 setCommonEmpty 或 setCenterEmpty
     */
    public void setEmptyText(@StringRes int resId) {
        // Does nothing before an empty layout exists, and a later setter inflates a fresh layout,
        // so the text must be set again.
        if (mEmptyLayout != null) {
            ((TextView) mEmptyLayout.findViewById(R.id.tv_empty_text)).setText(resId);
        }
    }
}

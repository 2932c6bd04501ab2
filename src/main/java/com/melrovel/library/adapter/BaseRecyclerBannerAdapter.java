/*
 * Base adapter for banner lists: subclasses supply the item count, a layout id per position, the
 * ViewHolder built on the inflated view and the binding, while this class inflates rows and wires
 * clicks. The layout id returned by getViewResourceId doubles as the view type, so
 * onCreateViewHolder can inflate it directly.
 */
package com.melrovel.library.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melrovel.library.listener.item.OnBannerItemClickListener;

/**
 * 轮播 RecyclerView 的适配器基类：子类给出真实条数、每条的布局、ViewHolder 和数据绑定，
 * 布局 id 作为 viewType
 */
public abstract class BaseRecyclerBannerAdapter<VH extends BaseRecyclerBannerAdapter.ViewHolder>
        extends RecyclerView.Adapter<VH> {
    private Context mContext;
    private OnBannerItemClickListener onItemClickListener;

    public BaseRecyclerBannerAdapter(Context context) {
        mContext = context;
    }

    /**
     * 真实数据条数
     */
    public abstract int getItemCountReal();

    public abstract Object getItem(int position);

    public abstract int getViewResourceId(int position);

    public abstract VH getViewHolder(View itemView, int viewType);

    public abstract void setView(VH holder, int position);

    @Override
    public int getItemCount() {
        // Exactly the real item count, with no extra copies added.
        return getItemCountReal();
    }

    @Override
    public int getItemViewType(int position) {
        return getViewResourceId(position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for its layout params but not attached; the RecyclerView
        // attaches it.
        return getViewHolder(LayoutInflater.from(mContext).inflate(viewType, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        setView(holder, position);
        // Reset on every bind, replacing the recycled holder's previous listener; the field is
        // read at click time, so a listener set later still applies.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder);
                }
            }
        });
    }

    public void setOnItemClickListener(OnBannerItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}

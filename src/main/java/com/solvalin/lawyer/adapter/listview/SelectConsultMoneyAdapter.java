/*
 * Backs a grid of reward amounts: addData appends CodeValue items, and getView shows each value
 * and marks the row at the chosen index as selected. The chosen index is read and set by the
 * caller.
 */
package com.solvalin.lawyer.adapter.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrovel.library.entity.CodeValue;
import com.solvalin.lawyer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布咨询的悬赏金额网格，选中项显示为选中状态（-1 表示没有选中）
 */
public class SelectConsultMoneyAdapter extends BaseAdapter {
    private Context mContext;
    private final List<CodeValue> mData = new ArrayList<>();
    /**
     * At -1 no position matches, so no cell shows selected until setCurrentChooseIndex is called.
     */
    private int mCurrentChooseIndex = -1;

    public SelectConsultMoneyAdapter(Context context) {
        mContext = context;
    }

    /**
     * Appends rather than replaces, so adding the same list twice shows each amount twice.
     */
    public void addData(List<CodeValue> data) {
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public CodeValue getItem(int position) {
        // Out-of-range positions, such as the -1 of no choice, give null instead of throwing.
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_consult_money, parent, false);
        }
        TextView tv = convertView.findViewById(R.id.tv_select_consult_money);
        tv.setText(mData.get(position).getValue());
        tv.setSelected(position == mCurrentChooseIndex);
        return convertView;
    }

    public int getCurrentChooseIndex() {
        return mCurrentChooseIndex;
    }

    /**
     * Does not call notifyDataSetChanged, so the highlight moves only when the grid is redrawn.
     */
    public void setCurrentChooseIndex(int index) {
        mCurrentChooseIndex = index;
    }
}

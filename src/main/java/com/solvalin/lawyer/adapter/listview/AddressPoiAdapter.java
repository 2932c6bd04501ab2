/*
 * Backs a ListView of Address search results: setData swaps in a whole new list and redraws, and
 * getView fills each reused row with the place name and first address line.
 */
package com.solvalin.lawyer.adapter.listview;

import android.content.Context;
import android.location.Address;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvalin.lawyer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址搜索结果列表：每行显示地点名和详细地址
 */
public class AddressPoiAdapter extends BaseAdapter {
    private Context mContext;
    private final List<Address> mData = new ArrayList<>();

    public AddressPoiAdapter(Context context) {
        mContext = context;
    }

    /**
     * 用新的搜索结果替换列表
     */
    public void setData(List<Address> data) {
        // Clearing first makes this a replacement rather than an append, and a null list leaves
        // the adapter empty.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        // Without this call the view keeps the old count and rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Address getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against parent without attaching keeps the row's layout params, and reused
            // rows skip inflation.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_address_poi, parent, false);
        }
        Address address = mData.get(position);
        ((TextView) convertView.findViewById(R.id.tv_address_poi_name)).setText(address.getFeatureName());
        ((TextView) convertView.findViewById(R.id.tv_address_poi_address)).setText(address.getMaxAddressLineIndex() >= 0
                ? address.getAddressLine(0) : "");
        return convertView;
    }
}

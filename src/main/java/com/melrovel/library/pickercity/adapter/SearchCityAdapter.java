/*
 * Lists the cities found by a search over a fixed set: getFilter returns a Filter that scans
 * allDatas and copies the matches into the caller's items list, which is what the adapter
 * displays. Each row is a TextView built in code showing the city name. A click reports the row's
 * name and code, and every published result reports its count to the same listener, zero included.
 */
package com.melrovel.library.pickercity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.melrovel.library.entity.CityEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The cities whose name contains the filter text, or whose pinyin starts with it. A click on a
 * city tells the listener its name and code.
 */
public class SearchCityAdapter extends RecyclerView.Adapter<SearchCityAdapter.ViewHolder> implements Filterable {

    public interface OnSearchResultListener {
        void onSelectedCity(String cityName, String cityCode);

        void noResult(int count);
    }

    private final Context mContext;
    private final List<CityEntity> mAllDatas;
    /**
     * Owned by the caller and shared: publishResults clears and refills it, so any other holder of
     * this list sees the search results change.
     */
    private final List<CityEntity> mItems;
    private OnSearchResultListener mListener;

    /**
     * @param allDatas the cities searched
     * @param items    the list that receives the cities found
     */
    public SearchCityAdapter(Context context, List<CityEntity> allDatas, List<CityEntity> items) {
        mContext = context;
        mAllDatas = allDatas;
        mItems = items;
    }

    public void setOnNoResultListener(OnSearchResultListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(mContext);
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        // Example at density 2: the padding is 24 px, and the left side gets a third more, 24 + 8
        // = 32 px.
        textView.setPadding(padding + padding / 3, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        // Set here because the view is made without a parent; without it the row would not fill
        // the list's width.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(textView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CityEntity entity = mItems.get(position);
        holder.textView.setText(entity.getName());
        // Captures this bind's city and replaces the listener a recycled holder had.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSelectedCity(entity.getName(), entity.getCode());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Null and blank queries become empty, which every name contains and every pinyin
                // starts with, so they list all cities.
                String query = constraint == null ? "" : constraint.toString().trim();
                List<CityEntity> found = new ArrayList<>();
                for (CityEntity entity : mAllDatas) {
                    String name = entity.getName() == null ? "" : entity.getName();
                    // The name test is a case-sensitive substring match and the pinyin test a
                    // prefix match against the lower-cased query; e.g. "bei" finds a city whose
                    // pinyin is "beijing", but "jing" finds it only through its name. getPinyin
                    // computes once and caches.
                    if (name.contains(query) || entity.getPinyin().startsWith(query.toLowerCase())) {
                        found.add(entity);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Filter runs performFiltering off the main thread and this method on it, so
                // mItems changes only on the UI thread, right before the adapter is told.
                mItems.clear();
                mItems.addAll((List<CityEntity>) results.values);
                notifyDataSetChanged();
                if (mListener != null) {
                    mListener.noResult(mItems.size());
                }
            }
        };
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textView;

        ViewHolder(TextView itemView) {
            super(itemView);
            textView = itemView;
        }
    }
}

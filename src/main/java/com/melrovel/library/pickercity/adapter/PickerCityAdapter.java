package com.melrovel.library.pickercity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.melrovel.library.entity.CityEntity;
import com.melrovel.library.pickercity.view.IndexableLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The cities of an IndexableLayout: their data, the look of their title and city rows and the
 * listeners for clicks on them.
 */
public class PickerCityAdapter {

    /** Told the cities once they are sorted by their index. */
    public interface IndexCallback {
        void onFinished(List<CityEntity> datas);
    }

    public interface OnItemContentClickListener {
        /**
         * @param originalPosition the city's position in the list given to setDatas, -1 for a header's city
         * @param currentPosition  the row's position in the shown list
         */
        void onItemClick(View v, int originalPosition, int currentPosition, CityEntity entity);
    }

    public interface OnItemTitleClickListener {
        void onItemClick(View v, int currentPosition, String indexTitle);
    }

    private final Context mContext;
    private List<CityEntity> mDatas = new ArrayList<>();
    private IndexCallback mIndexCallback;
    private OnItemContentClickListener mContentClickListener;
    private OnItemTitleClickListener mTitleClickListener;
    private IndexableLayout mLayout;

    public PickerCityAdapter(Context context) {
        mContext = context;
    }

    /** Sets the cities; the layout shows them grouped under the first letters of their pinyin. */
    public void setDatas(List<CityEntity> datas, IndexCallback callback) {
        mDatas = datas == null ? new ArrayList<>() : datas;
        mIndexCallback = callback;
        if (mLayout != null) {
            mLayout.refresh();
        }
    }

    public List<CityEntity> getDatas() {
        return mDatas;
    }

    public IndexCallback getIndexCallback() {
        return mIndexCallback;
    }

    public void setOnItemContentClickListener(OnItemContentClickListener listener) {
        mContentClickListener = listener;
    }

    public OnItemContentClickListener getOnItemContentClickListener() {
        return mContentClickListener;
    }

    public void setOnItemTitleClickListener(OnItemTitleClickListener listener) {
        mTitleClickListener = listener;
    }

    public OnItemTitleClickListener getOnItemTitleClickListener() {
        return mTitleClickListener;
    }

    /** Called by the IndexableLayout this adapter is set on. */
    public void attach(IndexableLayout layout) {
        mLayout = layout;
    }

    public TextView createTitleView() {
        TextView title = createRow(13, Color.rgb(0x99, 0x99, 0x99), 6);
        title.setBackgroundColor(Color.rgb(0xF2, 0xF2, 0xF2));
        return title;
    }

    public TextView createContentView() {
        TextView content = createRow(15, Color.rgb(0x33, 0x33, 0x33), 12);
        content.setBackgroundColor(Color.WHITE);
        return content;
    }

    private TextView createRow(int textSp, int color, int verticalDp) {
        TextView row = new TextView(mContext);
        float density = mContext.getResources().getDisplayMetrics().density;
        row.setPadding((int) (16 * density), (int) (verticalDp * density), (int) (32 * density), (int) (verticalDp * density));
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSp);
        row.setTextColor(color);
        return row;
    }
}

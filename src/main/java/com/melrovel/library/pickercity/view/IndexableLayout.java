/*
 * Flattens header groups and the adapter's cities into one list of title and content rows, shown
 * by an inner RecyclerView, with a drawn index column on the right and a centred overlay box.
 * refresh rebuilds that list together with the parallel lists of index labels and their title
 * positions; the index bar draws those labels and maps touches back to them. setAdapter,
 * setCompareMode and addHeaderAdapter each trigger refresh, and PickerCityAdapter.setDatas does
 * too once attached. Rows come from the PickerCityAdapter's view factories, and clicks go to its
 * listeners.
 */
package com.melrovel.library.pickercity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.melrovel.library.entity.CityEntity;
import com.melrovel.library.pickercity.adapter.PickerCityAdapter;
import com.melrovel.library.pickercity.adapter.SimpleHeaderAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A list of cities grouped under the first letters of their pinyin, after the header groups, with
 * an index bar on the right: touching a letter there scrolls to its group.
 */
public class IndexableLayout extends FrameLayout {

    /** Sorts by the first letter only, keeping the given order within a letter. */
    public static final int MODE_FAST = 0;
    /** Sorts by the whole pinyin. */
    public static final int MODE_ALL_LETTERS = 1;

    /**
     * Row types, also used as view types to pick the title or content view factory.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CONTENT = 1;

    private final RecyclerView mRecyclerView;
    private final IndexBar mIndexBar;
    private final TextView mOverlay;
    private final RowAdapter mRowAdapter = new RowAdapter();
    private final List<Row> mRows = new ArrayList<>();
    /**
     * mIndexes and mIndexPositions are parallel: entry i is an index label and the mRows position
     * of its title row; only refresh changes them.
     */
    private final List<String> mIndexes = new ArrayList<>();
    private final List<Integer> mIndexPositions = new ArrayList<>();
    private final List<SimpleHeaderAdapter<? extends CityEntity>> mHeaders = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    private PickerCityAdapter mAdapter;
    /**
     * Read inside the comparator, so a change takes effect only through the refresh that
     * setCompareMode runs.
     */
    private int mCompareMode = MODE_FAST;
    private boolean isShowOverlay;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        // Set before any layout manager, so nothing shows until setLayoutManager is called.
        mRecyclerView.setAdapter(mRowAdapter);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndexBar = new IndexBar(context);
        addView(mIndexBar, new LayoutParams(dp(24), LayoutParams.MATCH_PARENT, Gravity.END));

        mOverlay = new TextView(context);
        mOverlay.setGravity(Gravity.CENTER);
        mOverlay.setTextColor(Color.WHITE);
        mOverlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(0xAA, 0x33, 0x33, 0x33));
        background.setCornerRadius(dp(8));
        mOverlay.setBackground(background);
        mOverlay.setVisibility(GONE);
        // Added last so it draws above the list and the index bar.
        addView(mOverlay, new LayoutParams(dp(64), dp(64), Gravity.CENTER));
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(PickerCityAdapter adapter) {
        mAdapter = adapter;
        // attach lets the adapter call refresh when its data is replaced.
        adapter.attach(this);
        refresh();
    }

    /** @param mode MODE_FAST or MODE_ALL_LETTERS */
    public void setCompareMode(int mode) {
        mCompareMode = mode;
        refresh();
    }

    /** Adds a header group below those added before. */
    public void addHeaderAdapter(SimpleHeaderAdapter<? extends CityEntity> headerAdapter) {
        mHeaders.add(headerAdapter);
        refresh();
    }

    /** Shows the touched index in a box in the middle while the index bar is touched. */
    public void setOverlayStyle_Center() {
        isShowOverlay = true;
    }

    /** Sorts and shows the adapter's cities again with the headers; called when they change. */
    public void refresh() {
        // All three lists are rebuilt from scratch, keeping titles and positions in step.
        mRows.clear();
        mIndexes.clear();
        mIndexPositions.clear();
        for (SimpleHeaderAdapter<? extends CityEntity> header : mHeaders) {
            addTitle(header.getIndex(), header.getIndexTitle());
            for (CityEntity entity : header.getDatas()) {
                // Header cities are not in the adapter's list, so their original position is -1.
                mRows.add(new Row(TYPE_CONTENT, header.getIndexTitle(), entity, -1));
            }
        }
        if (mAdapter != null) {
            final List<CityEntity> datas = mAdapter.getDatas();
            // Sorted as a copy, so the adapter's list keeps its order and still serves for the
            // position lookup below.
            List<CityEntity> sorted = new ArrayList<>(datas);
            Collections.sort(sorted, new Comparator<CityEntity>() {
                @Override
                public int compare(CityEntity a, CityEntity b) {
                    // "#" (no letter) comes after Z.
                    int byIndex = sortKey(a.getIndex()).compareTo(sortKey(b.getIndex()));
                    // Both modes compare the index first; only MODE_ALL_LETTERS breaks ties by
                    // full pinyin. Example: pinyins "beijing" then "baotou", both index B, stay in
                    // that order in MODE_FAST but swap in MODE_ALL_LETTERS.
                    return byIndex != 0 || mCompareMode == MODE_FAST ? byIndex : a.getPinyin().compareTo(b.getPinyin());
                }
            });
            String lastIndex = null;
            for (CityEntity entity : sorted) {
                // The input is sorted by index, so each index forms one run and gets exactly one
                // title, placed before its first city.
                if (!entity.getIndex().equals(lastIndex)) {
                    lastIndex = entity.getIndex();
                    addTitle(lastIndex, lastIndex);
                }
                // indexOf matches by equals, which CityEntity does not override, so by identity;
                // an object listed twice gets its first position both times.
                mRows.add(new Row(TYPE_CONTENT, lastIndex, entity, datas.indexOf(entity)));
            }
            if (mAdapter.getIndexCallback() != null) {
                mAdapter.getIndexCallback().onFinished(sorted);
            }
        }
        mRowAdapter.notifyDataSetChanged();
        // The index bar draws straight from mIndexes, so it must be redrawn after each rebuild.
        mIndexBar.invalidate();
    }

    private static String sortKey(String index) {
        // '[' is the character right after 'Z' in char order, which is how the "#" group lands
        // last.
        return "#".equals(index) ? "[" : index;
    }

    private void addTitle(String index, String title) {
        mIndexes.add(index);
        // Recorded before the row is added, so it is exactly the title's position.
        mIndexPositions.add(mRows.size());
        mRows.add(new Row(TYPE_TITLE, title, null, -1));
    }

    private void onIndexTouched(int index, boolean touching) {
        if (touching && index >= 0 && index < mIndexes.size()) {
            if (mLayoutManager != null) {
                // Offset 0 brings the group's title to the top; nothing scrolls if no layout
                // manager was set.
                mLayoutManager.scrollToPositionWithOffset(mIndexPositions.get(index), 0);
            }
            mOverlay.setText(mIndexes.get(index));
            // The box shows only after setOverlayStyle_Center; without it scrolling still happens.
            mOverlay.setVisibility(isShowOverlay ? VISIBLE : GONE);
        } else if (!touching) {
            mOverlay.setVisibility(GONE);
        }
    }

    /**
     * Truncates: 24 dp at density 1.5 gives 36 px.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private static class Row {
        final int type;
        final String title;
        final CityEntity entity;
        final int originalPosition;

        Row(int type, String title, CityEntity entity, int originalPosition) {
            this.type = type;
            this.title = title;
            this.entity = entity;
            this.originalPosition = originalPosition;
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return mRows.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // mAdapter is non-null here, since getItemCount returns 0 until an adapter is set.
            TextView view = viewType == TYPE_TITLE ? mAdapter.createTitleView() : mAdapter.createContentView();
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final Row row = mRows.get(position);
            ((TextView) holder.itemView).setText(row.type == TYPE_TITLE ? row.title : row.entity.getName());
            holder.itemView.setOnClickListener(v -> {
                // Read at click time, since the row may have moved since binding; it can be
                // NO_POSITION while the list updates.
                int current = holder.getAdapterPosition();
                if (row.type == TYPE_TITLE) {
                    if (mAdapter.getOnItemTitleClickListener() != null) {
                        mAdapter.getOnItemTitleClickListener().onItemClick(v, current, row.title);
                    }
                } else if (mAdapter.getOnItemContentClickListener() != null) {
                    // The row captured at bind supplies the city and its original position;
                    // listeners are looked up on each click.
                    mAdapter.getOnItemContentClickListener().onItemClick(v, row.originalPosition, current, row.entity);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mAdapter == null ? 0 : mRows.size();
        }
    }

    /** The column of indexes on the right. */
    private class IndexBar extends View {

        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        IndexBar(Context context) {
            super(context);
            mPaint.setColor(Color.rgb(0x66, 0x66, 0x66));
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                    getResources().getDisplayMetrics()));
        }

        private float itemHeight() {
            // Each label gets an equal share of the height, capped at 1.6 times the text size.
            // Example: a 22 px text size caps at 35.2; 28 labels on an 800 px bar get 28.6 each,
            // 10 labels get 35.2.
            return mIndexes.isEmpty() ? 0 : Math.min(getHeight() / (float) mIndexes.size(), mPaint.getTextSize() * 1.6f);
        }

        private float top() {
            // Centres the column: 10 labels of 35.2 px on 800 px start at (800 - 352) / 2 = 224.
            return (getHeight() - itemHeight() * mIndexes.size()) / 2;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float itemHeight = itemHeight();
            float y = top();
            for (String index : mIndexes) {
                // Adding a third of the text size to the slot's middle roughly centres the glyphs
                // vertically.
                canvas.drawText(index, getWidth() / 2f, y + itemHeight / 2 + mPaint.getTextSize() / 3, mPaint);
                y += itemHeight;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mIndexes.isEmpty()) {
                // Not consuming the down event means no further events of that gesture arrive.
                return false;
            }
            int index = (int) ((event.getY() - top()) / itemHeight());
            // Clamping sends touches above or below the column to the first or last label.
            // Example: y 300 with top 224 and height 35.2 gives 76 / 35.2 = 2.16, label 2.
            index = Math.max(0, Math.min(mIndexes.size() - 1, index));
            int action = event.getActionMasked();
            // Down and move scroll and show the overlay; up and cancel only hide it.
            onIndexTouched(index, action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
            return true;
        }
    }
}

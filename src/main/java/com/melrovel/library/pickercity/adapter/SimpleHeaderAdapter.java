package com.melrovel.library.pickercity.adapter;

import com.melrovel.library.entity.CityEntity;

import java.util.List;

/**
 * A group of cities shown above the indexed ones, under its own title and index, e.g. "全国"
 * under index "全". Its cities look like the rows of the adapter it is made for.
 */
public class SimpleHeaderAdapter<T extends CityEntity> {

    private final String mIndex;
    private final String mIndexTitle;
    private final List<T> mDatas;

    public SimpleHeaderAdapter(PickerCityAdapter adapter, String index, String indexTitle, List<T> datas) {
        mIndex = index;
        mIndexTitle = indexTitle;
        mDatas = datas;
    }

    public String getIndex() {
        return mIndex;
    }

    public String getIndexTitle() {
        return mIndexTitle;
    }

    public List<T> getDatas() {
        return mDatas;
    }
}

/*
 * Lets the user pick a city from an indexed list or by text search, and returns the choice to the
 * caller. onInitData loads city names from a string array into the main adapter, adds a one-entry
 * nationwide header and a one-entry current-location header, and starts location updates.
 * onInitListener then attaches the search watcher and the location callback. The location header's
 * list is kept in locationList, so onLocationChanged renames its single entry in place and
 * refreshes the index. A list tap goes through onSelectedCity, which is also this screen's
 * search-result callback, to doFinish.
 */
package com.solvalin.lawyer.ui.activity.common;

import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melrovel.library.entity.CityEntity;
import com.melrovel.library.listener.nav.OnNavigationBarClickListener;
import com.melrovel.library.pickercity.adapter.PickerCityAdapter;
import com.melrovel.library.pickercity.adapter.SearchCityAdapter;
import com.melrovel.library.pickercity.adapter.SimpleHeaderAdapter;
import com.melrovel.library.pickercity.view.IndexableLayout;
import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.melrovel.library.ui.widget.nav.NavigationBarLayout;
import com.melrovel.library.ui.widget.recycler.MRecyclerView;
import com.melrovel.library.utils.LogUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.location.MyLocationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PickerCityActivity extends BaseTranBarActivity implements
        OnNavigationBarClickListener, SearchCityAdapter.OnSearchResultListener,MyLocationManager.MyLocationChangeListener {

    private NavigationBarLayout nav_picker_list;

    private EditText et_city_search;
    private IndexableLayout index_layout_city;
    private MRecyclerView rv_search_result;
    private TextView tv_no_result;

    /*主列表的数据*/
    private List<CityEntity> mDatas;
    /*搜索用的数据*/
    private List<CityEntity> mItems;
    /*GPS定位的数据*/
    private List<CityEntity> locationList;
    /*主界面的适配器*/
    private PickerCityAdapter mPickerCityAdapter;
    /**
     * Both header adapters wrap mPickerCityAdapter and each holds a one-entry list.
     */
    private SimpleHeaderAdapter<CityEntity> mCountryHeaderAdapter;
    private SimpleHeaderAdapter<CityEntity> mGPSHeaderAdapter;
    /*搜索结果界面的适配器*/
    private SearchCityAdapter mSearchCityAdapter;
    //定位
    private MyLocationManager mLocationManager;
    //定位是否成功
    private boolean isLocationSuccess;

    /**
     * Set by onSelectedCity just before doFinish puts both values into the result.
     */
    private String mCityCode;
    private String mCityName;

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        /*初始化数据*/
        mDatas = initDatas();
        // Requires index_layout_city to have been bound already by onInitView.
        mPickerCityAdapter = new PickerCityAdapter(mContext);
        index_layout_city.setLayoutManager(new LinearLayoutManager(this));
        index_layout_city.setAdapter(mPickerCityAdapter);
        index_layout_city.setCompareMode(IndexableLayout.MODE_FAST);
        // The completion callback is empty, so nothing waits for the data to be loaded.
        mPickerCityAdapter.setDatas(mDatas, datas -> {
        });
        //头部添加"全国"和"当前城市"两个索引
        mGPSHeaderAdapter = new SimpleHeaderAdapter<>(mPickerCityAdapter, "定", "当前城市", initGPSCityDatas());
        // Created after the location header but added before it.
        mCountryHeaderAdapter = new SimpleHeaderAdapter<>(mPickerCityAdapter, "全", "全国", initCountryDatas());
        index_layout_city.addHeaderAdapter(mCountryHeaderAdapter);
        index_layout_city.addHeaderAdapter(mGPSHeaderAdapter);
        index_layout_city.setOverlayStyle_Center();//设置HeadView样式
        //item的点击事件
        mPickerCityAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> {
            // Ignores a tap on the location entry while it still holds the placeholder: the
            // adapter reports position -1, no fix has arrived, and the entity belongs to
            // locationList.
            if (originalPosition == -1 && !isLocationSuccess && locationList.contains(entity)) {
                return;
            }
            LogUtils.d("选中:" + entity.getName() + "  当前位置:" + currentPosition + "  原始所在数组位置:" + originalPosition);
            onSelectedCity(entity.getName(), entity.getCode());
        });
        mPickerCityAdapter.setOnItemTitleClickListener((v, currentPosition, indexTitle) ->
                LogUtils.d("选中1:" + indexTitle + "  当前位置:" + currentPosition));

        // Starts empty and is handed to the search adapter together with mDatas.
        mItems = new ArrayList<>();

        //定位
        mLocationManager=MyLocationManager.getInstance(mContext);
        // Location is initialised before it is started; onInitListener later attaches this
        // activity as the change listener.
        mLocationManager.initLocation();
        mLocationManager.startLocation();
    }

    @Override
    public int getTranBarResID() {
        return R.layout.activity_picker_city;
    }

    @Override
    protected void onInitView() {
        nav_picker_list = findViewById(R.id.nav_picker_list);
        et_city_search = (EditText) findViewById(R.id.et_city_search);
        index_layout_city = (IndexableLayout) findViewById(R.id.index_layout_city);
        rv_search_result = (MRecyclerView) findViewById(R.id.rv_search_result);
        tv_no_result = (TextView) findViewById(R.id.tv_no_result);
    }

    @Override
    protected void onInitListener() {
        nav_picker_list.setOnNavigationBarClickListener(this);
        et_city_search.addTextChangedListener(new MyTextChangeListener());
        //设置监听
        mLocationManager.setLocationChangeListener(this);
    }

    @Override
    public void onEditClick(View itemView) {

    }

    @Override
    public void onBackClick(View backView) {
        finish();
    }

    @Override
    public void onSelectedCity(String cityName, String cityCode) {
        mCityName = cityName;
        mCityCode = cityCode;
        doFinish();
    }

    @Override
    public void onLocationChanged(Location location, Address address) {
        // A null address or locality changes nothing, so the placeholder stays and taps on it are
        // still ignored.
        if (address != null && address.getLocality() != null) {
            locationList.get(0).setName(address.getLocality());
            isLocationSuccess = true;
            index_layout_city.refresh();
        }
    }

    @Override
    public void noResult(int count) {

        // Zero results shows the empty label in place of the result list. Otherwise the label is
        // hidden and the result list is shown and refreshed.
        if (count == 0) {
            tv_no_result.setVisibility(View.VISIBLE);
            rv_search_result.setVisibility(View.GONE);
        } else {
            tv_no_result.setVisibility(View.GONE);
            rv_search_result.setVisibility(View.VISIBLE);
            mSearchCityAdapter.notifyDataSetChanged();
        }
    }

    class MyTextChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Built lazily on the first edit and shares mDatas and mItems with this activity; it
            // reports match counts back through noResult.
            if (mSearchCityAdapter == null) {
                mSearchCityAdapter = new SearchCityAdapter(mContext, mDatas, mItems);
                mSearchCityAdapter.setOnNoResultListener(PickerCityActivity.this);
                rv_search_result.setLayoutManager(new LinearLayoutManager(mContext));
                rv_search_result.setHasFixedSize(true);
                rv_search_result.setAdapter(mSearchCityAdapter);
            }
            // Non-empty text hides the index and filters on the lowercased query, so "Be" filters
            // as "be". noResult then chooses between the result list and the empty label.
            if (!TextUtils.isEmpty(s)) {
                index_layout_city.setVisibility(View.GONE);
                mSearchCityAdapter.getFilter().filter(s.toString().toLowerCase());
            } else {
                // Clearing the text hides both search views and brings back the indexed list.
                rv_search_result.setVisibility(View.GONE);
                tv_no_result.setVisibility(View.GONE);
                index_layout_city.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * init datas
     * 创建list 数据
     */
    private List<CityEntity> initDatas() {
        // Each string in the array becomes an entity with only its name set.
        String[] cities = getResources().getStringArray(R.array.city_array);

        List<CityEntity> data = new ArrayList<>();

        for (String city : Arrays.asList(cities)) {
            CityEntity cityEntity = new CityEntity();
            cityEntity.setName(city);
            data.add(cityEntity);
        }

        return data;
    }

    /**
     * 初始化全国集合
     */
    private List<CityEntity> initCountryDatas() {
        List<CityEntity> countryDatas = new ArrayList<>();
        // Holds a single entry for the whole country.
        CityEntity country = new CityEntity("全国");
        countryDatas.add(country);
        return countryDatas;
    }

    /**
     * 初始化Gps 获取市集合
     */
    private List<CityEntity> initGPSCityDatas() {
        // Keeps a reference to the list given to the location header, so onLocationChanged can
        // rename its entry in place.
        locationList = new ArrayList<>();

        CityEntity location = new CityEntity("定位中...");
        locationList.add(location);
        return locationList;
    }

    /**
     * 销毁定位
     */
    @Override
    protected void onDestroy() {
        // Stops location updates before the base class finishes teardown.
        if(mLocationManager!=null){
          mLocationManager.destroyLocation();
        }
        super.onDestroy();
    }

    @Override
    protected void widgetClick(View view) {

    }

    private void doFinish(){
        Intent intent = new Intent();
        intent.putExtra("keyCityID",mCityCode);
        intent.putExtra("keyCityName",mCityName);
        // The result code is 1, not RESULT_OK (-1), so callers must compare against 1. onBackClick
        // finishes without setting a result.
        setResult(1,intent);
        finish();
    }

}

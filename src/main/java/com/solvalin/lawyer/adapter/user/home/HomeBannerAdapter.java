/*
 * Supplies a looping image carousel built from five local banner images that the constructor loads
 * into mBannerData. The carousel's parent adapter asks getItemCount for a virtual size. getItem
 * and setView fold any virtual position back onto the real list with a modulo, so the same few
 * images repeat as the user scrolls. addBannerData either replaces or extends the list, and
 * getBannerData hands out the live list itself.
 */
package com.solvalin.lawyer.adapter.user.home;

import android.content.Context;
import android.view.View;

import com.melrovel.library.adapter.BaseRecyclerBannerAdapter;
import com.melrovel.library.ui.widget.image.RatioRoundImageView;
import com.melrovel.library.utils.CommonUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.entity.banner.BannerJson;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner适配器
 *
 * @see BaseRecyclerBannerAdapter
 * @see BaseRecyclerBannerAdapter.ViewHolder
 */
public class HomeBannerAdapter extends BaseRecyclerBannerAdapter<HomeBannerAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Backing list of banners; every position from the carousel is reduced modulo its size before
     * it is used as an index here.
     */
    private List<BannerJson.BannerList> mBannerData;

    public HomeBannerAdapter(Context context) {
        super(context);
        mContext = context;

        // The list must exist before the addBannerData calls below. Each entry pairs a mipmap
        // image with an id, so the adapter starts with five real items.
        mBannerData = new ArrayList<>();

        BannerJson.BannerList entity0 = new BannerJson.BannerList();
        entity0.setIconResId(R.mipmap.banner_home0);
        entity0.setId("rnSnqoSno9mydqKsrniqlrConGo");
        addBannerData(entity0);

        BannerJson.BannerList entity1 = new BannerJson.BannerList();
        entity1.setIconResId(R.mipmap.banner_home1);
        entity1.setId("rnSnqoSno9mydqKsrniqlrConGo");
        addBannerData(entity1);

        BannerJson.BannerList entity2 = new BannerJson.BannerList();
        entity2.setIconResId(R.mipmap.banner_home2);
        entity2.setId("rnSnqoSno9mydqKsrniqlq-4lGV9o3F0");
        addBannerData(entity2);

        BannerJson.BannerList entity3 = new BannerJson.BannerList();
        entity3.setIconResId(R.mipmap.banner_home3);
        entity3.setId("rnSnqoSno9mydqKsrniqlrDOmGo");
        addBannerData(entity3);

        BannerJson.BannerList entity4 = new BannerJson.BannerList();
        entity4.setIconResId(R.mipmap.banner_home4);
        entity4.setId("rnSnqoSno9mydqKsrniqlrC4gmd9yXF0");
        addBannerData(entity4);
    }

    @Override
    public int getItemCountReal() {
        // Real number of banners, as opposed to the virtual count reported to the view.
        return CommonUtils.getListSize(mBannerData);
    }

    @Override
    public int getItemCount() {
        // With two or more banners the view is told there are Integer.MAX_VALUE items so it can
        // keep scrolling. With zero or one banner the real count is returned and nothing loops.
        return getItemCountReal() > 1 ? Integer.MAX_VALUE : getItemCountReal();
    }

    @Override
    public BannerJson.BannerList getItem(int position) {
        // Maps a virtual position to a real index. For example, with five banners position 12
        // gives 12 % 5 = 2, the third banner. Returns null when the index falls outside the list.
        return CommonUtils.isArrayIndexOutOfBounds(mBannerData, position % getItemCountReal()) ? null : mBannerData.get(position % getItemCountReal());
    }

    @Override
    public int getViewResourceId(int position) {
        return R.layout.item_home_banner;
    }

    @Override
    public ViewHolder getViewHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    public void setView(ViewHolder holder, final int position) {
        // Only the image resource is bound; the id stored on each entry is not read here.
        holder.iv_home_banner.setImageResource(getItem(position % getItemCountReal()).getIconResId());
    }

    public List<BannerJson.BannerList> getBannerData() {
        return mBannerData;
    }

    public void addBannerData(List<BannerJson.BannerList> data) {
        if (mBannerData == null) {
            mBannerData = new ArrayList<>();
        }
        // Replaces rather than appends: old entries are dropped first, and a null list leaves the
        // carousel empty.
        mBannerData.clear();
        if (data != null) {
            mBannerData.addAll(data);
        }
    }

    public void addBannerData(BannerJson.BannerList data) {
        if (mBannerData == null) {
            mBannerData = new ArrayList<>();
        }
        // Appends one banner after the existing ones; a null entry is ignored.
        if (data != null) {
            mBannerData.add(data);
        }
    }

    /**
     * ViewHolder类，必须继承父类中的ViewHolder，;调用super(View)方法
     */
    class ViewHolder extends BaseRecyclerBannerAdapter.ViewHolder {

        RatioRoundImageView iv_home_banner;

        ViewHolder(View itemView) {
            super(itemView);
            iv_home_banner = itemView.findViewById(R.id.iv_home_banner);
        }
    }
}

/*
 * Drives a looping carousel of public question cards, each showing the asker's avatar, nickname,
 * question text and type name plus an ask button. Data arrives only through addBannerData; until
 * then mBannerData is null and the card count comes from CommonUtils.getListSize. As with the
 * image banner, a virtual count of Integer.MAX_VALUE is reported once there are two or more cards,
 * and positions are reduced modulo the real size before use. Taps on the ask button reach the
 * listener set with setOnListItemClickListener as real list indexes.
 */
package com.solvalin.lawyer.adapter.user.home;

import android.content.Context;
import android.view.View;

import com.melrovel.library.adapter.BaseRecyclerBannerAdapter;
import com.melrovel.library.listener.CheckDoubleClickListener;
import com.melrovel.library.listener.item.OnListItemClickListener;
import com.melrovel.library.ui.widget.button.MButton;
import com.melrovel.library.ui.widget.image.CircleImageView;
import com.melrovel.library.ui.widget.textview.MTextView;
import com.melrovel.library.utils.CommonUtils;
import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.entity.user.publicanswer.PublicAnswerListJson;
import com.solvalin.lawyer.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner适配器
 *
 * @see BaseRecyclerBannerAdapter
 * @see BaseRecyclerBannerAdapter.ViewHolder
 */
public class HomeQuesBannerAdapter extends BaseRecyclerBannerAdapter<HomeQuesBannerAdapter.ViewHolder> {

    private Context mContext;
    private List<PublicAnswerListJson.PublicAnswerListInfo> mBannerData;
    /**
     * Read when a button is tapped, not when the card is bound, so a listener set after binding
     * still receives taps on cards already on screen.
     */
    private OnListItemClickListener onListItemClickListener;

    public HomeQuesBannerAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getItemCountReal() {
        return CommonUtils.getListSize(mBannerData);
    }

    @Override
    public int getItemCount() {
        // Two or more cards report Integer.MAX_VALUE so the carousel can scroll endlessly; zero or
        // one card reports the real count.
        return getItemCountReal() > 1 ? Integer.MAX_VALUE : getItemCountReal();
    }

    @Override
    public PublicAnswerListJson.PublicAnswerListInfo getItem(int position) {
        // Example: with three cards, position 7 maps to 7 % 3 = 1, the second card. An index
        // outside the list returns null.
        return CommonUtils.isArrayIndexOutOfBounds(mBannerData, position % getItemCountReal()) ? null : mBannerData
                .get(position % getItemCountReal());
    }

    @Override
    public int getViewResourceId(int position) {
        return R.layout.item_home_ques_banner;
    }

    @Override
    public ViewHolder getViewHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    public void setView(ViewHolder holder, final int position) {
        GlideUtils.loadAvatar(mContext, holder.iv_home_public_answer_avatar, getItem(position % getItemCountReal()).getAvatar());
        // The nickname is passed through StringUtils.encryptUserAfterName before it is shown,
        // rather than being displayed as stored.
        holder.tv_home_public_answer_nickname.setText(StringUtils.encryptUserAfterName(getItem(position % getItemCountReal()).getNickname()));
        holder.tv_home_public_answer_content.setText(getItem(position % getItemCountReal()).getQuestion());
        holder.tv_home_public_answer_field.setText(getItem(position % getItemCountReal()).getTypeName());
        // A new listener replaces the old one on each bind, so a recycled button reports the card
        // it currently shows.
        holder.btn_home_public_answer_ask.setOnClickListener(new CheckDoubleClickListener() {
            @Override
            public void onCheckDoubleClick(View v) {
                if (onListItemClickListener != null) {
                    // Reports the real index (position modulo count) so the receiver can look it
                    // up in getBannerData. The view passed in is the ask button itself.
                    onListItemClickListener.onItemClick(v, position % getItemCountReal());
                }
            }
        });
    }

    public List<PublicAnswerListJson.PublicAnswerListInfo> getBannerData() {
        return mBannerData;
    }

    public void addBannerData(List<PublicAnswerListJson.PublicAnswerListInfo> data) {
        if (mBannerData == null) {
            mBannerData = new ArrayList<>();
        }
        // Old cards are cleared first, so this replaces the whole set; a null list empties it.
        mBannerData.clear();
        if (data != null) {
            mBannerData.addAll(data);
        }
    }

    public void addBannerData(PublicAnswerListJson.PublicAnswerListInfo data) {
        if (mBannerData == null) {
            mBannerData = new ArrayList<>();
        }
        if (data != null) {
            mBannerData.add(data);
        }
    }

    public void setOnListItemClickListener(OnListItemClickListener onListItemClickListener) {
        this.onListItemClickListener = onListItemClickListener;
    }

    /**
     * ViewHolder类，必须继承父类中的ViewHolder，;调用super(View)方法
     */
    class ViewHolder extends BaseRecyclerBannerAdapter.ViewHolder {

        CircleImageView iv_home_public_answer_avatar;
        MTextView tv_home_public_answer_nickname;
        MTextView tv_home_public_answer_content;
        MTextView tv_home_public_answer_field;
        MButton btn_home_public_answer_ask;

        ViewHolder(View itemView) {
            super(itemView);
            iv_home_public_answer_avatar = itemView.findViewById(R.id.iv_home_public_answer_avatar);
            tv_home_public_answer_nickname = itemView.findViewById(R.id.tv_home_public_answer_nickname);
            tv_home_public_answer_content = itemView.findViewById(R.id.tv_home_public_answer_content);
            tv_home_public_answer_field = itemView.findViewById(R.id.tv_home_public_answer_field);
            btn_home_public_answer_ask = itemView.findViewById(R.id.btn_home_public_answer_ask);
        }
    }
}

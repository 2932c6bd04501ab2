/*
 * Binds each reply in a public answer detail list into an item_public_answer_info_reply row, with
 * a white custom load-more footer. convert fills avatar, time, nickname, law firm and answer text
 * from the item and shows or hides the VIP and gold badges. It registers the avatar and the two
 * consult buttons as child clicks, so the screen that owns the adapter handles those taps through
 * its child-click listener.
 */
package com.solvalin.lawyer.adapter.user.publicanswer;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melrovel.library.adapter.BaseQuickRCVAdapter;
import com.melrovel.library.ui.widget.layout.CustomLoadMoreWhiteView;
import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.entity.user.publicanswer.PublicAnswerInfoJson;
import com.solvalin.lawyer.utils.GlideUtils;
import com.solvalin.lawyer.utils.StringUtilsEx;

import io.rong.imkit.utils.TimeUtils;

import java.util.List;

/**
 * <p>公开解答详情回复列表适配器<p/>
 */

public class PublicAnswerInfoAdapter extends BaseQuickRCVAdapter<PublicAnswerInfoJson.PublicAnswerList, BaseViewHolder> {

    public PublicAnswerInfoAdapter(Context context, List<PublicAnswerInfoJson.PublicAnswerList> data) {
        super(R.layout.item_public_answer_info_reply, data);
        setLoadMoreView(new CustomLoadMoreWhiteView());
    }

    /**
     * The update time arrives as a string and is turned into a long before TimeUtils formats it.
     * The VIP badge is shown when StringUtilsEx accepts the auth level and is GONE otherwise.
     */
    @Override
    protected void convert(BaseViewHolder helper, PublicAnswerInfoJson.PublicAnswerList item) {
        //头像
        GlideUtils.loadAvatar(mContext, (ImageView) helper.getView(R.id.iv_public_answer_info_avatar), item.getAvatar());
        //时间
        helper.setText(R.id.tv_public_answer_info_time, TimeUtils.formatTime(StringUtils.getLong(item.getUpdateTime())));
        //昵称
        helper.setText(R.id.tv_public_answer_info_nickname, item.getNickname());
        //执业律所
        helper.setText(R.id.tv_public_answer_info_place, item.getLawFirm());
        //回复
        helper.setText(R.id.tv_public_answer_info_reply, item.getAnswer());

        //VIP,金牌律师
        helper.setGone(R.id.iv_public_answer_info_vip_logo, StringUtilsEx.isLawyerVipLevel(item.getAuthLevel()));
        // The gold badge shows only when the level id is exactly the string "1". A null or any
        // other value sets it GONE, so it takes no space in the row.
        helper.setGone(R.id.iv_public_answer_info_gold_logo, "1".equals(item.getLevelId()));

        //点击
        helper.addOnClickListener(R.id.iv_public_answer_info_avatar,
                R.id.btn_public_answer_info_tel_consult, R.id.btn_public_answer_info_chat_consult);
    }
}

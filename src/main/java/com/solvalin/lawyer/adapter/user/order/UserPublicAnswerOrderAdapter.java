/*
 * Binds public-answer questions into item_user_public_answer_order rows, filling in avatar,
 * nickname, type name, question and a formatted update time. The urgent icon, reward, reply count
 * and seal are blanked on every bind, so the row shows only the question details.
 */
package com.solvalin.lawyer.adapter.user.order;

import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melrovel.library.adapter.BaseQuickRCVAdapter;
import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.entity.user.publicanswer.PublicAnswerListJson;
import com.solvalin.lawyer.utils.GlideUtils;

import io.rong.imkit.utils.TimeUtils;

import java.util.List;

public class UserPublicAnswerOrderAdapter extends BaseQuickRCVAdapter<PublicAnswerListJson.PublicAnswerListInfo, BaseViewHolder> {

    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    public UserPublicAnswerOrderAdapter(List<PublicAnswerListJson.PublicAnswerListInfo> data) {
        super(R.layout.item_user_public_answer_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicAnswerListJson.PublicAnswerListInfo item) {
        GlideUtils.loadAvatar(mContext, (ImageView) helper.getView(R.id.iv_u_public_answer_order_avatar), item.getAvatar());
        helper.setText(R.id.tv_u_public_answer_order_name, item.getNickname());
        // The urgent icon and seal are removed from the layout, while the reward label is only
        // made invisible and keeps its space.
        helper.setGone(R.id.iv_u_public_answer_order_urgent, false);
        helper.setVisible(R.id.tv_u_public_answer_order_reward, false);

        // The update-time string becomes a long through StringUtils.getLong and is then formatted
        // by the RongCloud IM kit's TimeUtils.formatTime.
        helper.setText(R.id.tv_u_public_answer_order_time, TimeUtils.formatTime(StringUtils.getLong(item.getUpdateTime())));
        helper.setText(R.id.tv_u_public_answer_order_field, item.getTypeName());
        helper.setText(R.id.tv_u_public_answer_order_content, item.getQuestion());
        // Building an empty string clears the reply-count label.
        appendBuild((TextView) helper.getView(R.id.tv_u_public_answer_order_reply_num), "");
        helper.setGone(R.id.iv_u_public_answer_order_seal, false);
    }

    /**
     * Clears the shared builder, appends each part with null read as empty, and sets the result on
     * tv.
     */
    private void appendBuild(TextView tv, String... args) {
        mBuilder.clearSpans();
        mBuilder.clear();

        if (args != null) {
            for (String arg : args) {
                mBuilder.append(arg == null ? "" : arg);
            }
        }
        tv.setText(mBuilder);
    }
}

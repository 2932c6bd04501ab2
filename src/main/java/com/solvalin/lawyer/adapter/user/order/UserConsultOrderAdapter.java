/*
 * Binds consult orders into item_user_consult_order rows, copying avatar, nickname, time, field
 * and content from the item, and composing the reward and reply-count labels with appendBuild.
 * Three checks set visibility: the urgent icon for a non-empty urgent order id, the reward label
 * for pay type "1", and the seal for any status other than "1".
 */
package com.solvalin.lawyer.adapter.user.order;

import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melrovel.library.adapter.BaseQuickRCVAdapter;
import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.entity.user.consult.ConsultOrderJson;
import com.solvalin.lawyer.utils.GlideUtils;

import java.util.List;

public class UserConsultOrderAdapter extends BaseQuickRCVAdapter<ConsultOrderJson.ConsultOrderList, BaseViewHolder> {

    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    public UserConsultOrderAdapter(List<ConsultOrderJson.ConsultOrderList> data) {
        super(R.layout.item_user_consult_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsultOrderJson.ConsultOrderList item) {
        GlideUtils.loadAvatar(mContext, (ImageView) helper.getView(R.id.iv_u_consult_order_avatar), item.getAvatar());
        helper.setText(R.id.tv_u_consult_order_name, item.getNickname());
        // In setGone, true means visible and false means gone, so the icon shows only when
        // StringUtils reports the urgent order id as non-empty.
        helper.setGone(R.id.iv_u_consult_order_urgent, !StringUtils.isEmpty(item.getUrgent_orderid()));

        if ("1".equals(item.getPaytype())) {
            // setVisible(false) leaves the reward label invisible but still taking its space,
            // unlike setGone.
            helper.setVisible(R.id.tv_u_consult_order_reward, true);
            appendBuild((TextView) helper.getView(R.id.tv_u_consult_order_reward), "悬赏¥", StringUtils.getNullEmptyConvert__(item.getMoney()));
        } else {
            helper.setVisible(R.id.tv_u_consult_order_reward, false);
        }

        helper.setText(R.id.tv_u_consult_order_time, item.getCreatetime());
        helper.setText(R.id.tv_u_consult_order_field, item.getField_name());
        helper.setText(R.id.tv_u_consult_order_content, item.getContent());
        // Example: answer_nu "5" gives 已回复(5); a missing count passes through the zero conversion
        // first.
        appendBuild((TextView) helper.getView(R.id.tv_u_consult_order_reply_num), "已回复(", StringUtils.getNullEmptyConvertZero(item.getAnswer_nu()), ")");
        helper.setGone(R.id.iv_u_consult_order_seal, !"1".equals(item.getStatus()));
    }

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

/*
 * Binds consult orders into item_user_at_order rows. Avatar, nickname, time and content come
 * straight from the item, while the reward and lawyer name get ¥ and @ prefixes through
 * appendBuild. Status "1" both hides the seal and disables the chat button; any other status shows
 * the seal and enables the button.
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

public class UserAtOrderAdapter extends BaseQuickRCVAdapter<ConsultOrderJson.ConsultOrderList, BaseViewHolder> {

    /**
     * Reused for every row; appendBuild clears it before building.
     */
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    public UserAtOrderAdapter(List<ConsultOrderJson.ConsultOrderList> data) {
        super(R.layout.item_user_at_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsultOrderJson.ConsultOrderList item) {
        GlideUtils.loadAvatar(mContext, (ImageView) helper.getView(R.id.iv_u_at_order_avatar), item.getAvatar());
        helper.setText(R.id.tv_u_at_order_name, item.getNickname());
        appendBuild((TextView) helper.getView(R.id.tv_u_at_order_reward), "¥", StringUtils.getNullEmptyConvert__(item.getMoney()));
        helper.setText(R.id.tv_u_at_order_time, item.getCreatetime());
        helper.setText(R.id.tv_u_at_order_content, item.getContent());
        appendBuild((TextView) helper.getView(R.id.tv_u_at_order_lawyer), "@", StringUtils.getNullEmptyConvert__(item.getLaywername()));

        helper.setGone(R.id.iv_u_at_order_seal, !"1".equals(item.getStatus()));
        helper.setEnabled(R.id.btn_u_at_order_chat, !"1".equals(item.getStatus()));
        // Registers the chat button with the adapter's child-click listener, which reports the tap
        // with this row's position.
        helper.addOnClickListener(R.id.btn_u_at_order_chat);
    }

    /**
     * Example: ("¥", "20") gives ¥20, and a null part is written as empty text.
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

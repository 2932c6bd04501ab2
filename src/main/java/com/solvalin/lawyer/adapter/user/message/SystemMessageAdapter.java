/*
 * Renders system messages with a layout chosen by each row's view type: item_order_msg for types
 * 1–3, 6–9, 11 and 12, and item_sys_msg_default for 0, 4, 5 and 10. convert switches on that type
 * and sends each row either to setDefaultData, which writes message and time, or to setOrderData
 * with a fixed title. setOrderData uses the current role from UserInfoSingleton to choose the
 * avatar and the type-7 title. The type-7 texts are built through appendBuild, which reuses the
 * single mBuilder field.
 */
package com.solvalin.lawyer.adapter.user.message;

import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melrovel.library.adapter.BaseMultiItemQuickRCVAdapter;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.UserInfoSingleton;
import com.solvalin.lawyer.entity.common.message.SysMsgJson;
import com.solvalin.lawyer.utils.GlideUtils;

import java.util.List;

public class SystemMessageAdapter extends BaseMultiItemQuickRCVAdapter<SysMsgJson.SysMsgList, BaseViewHolder> {

    /**
     * Scratch buffer shared by all rows; appendBuild empties it before each use.
     */
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    public SystemMessageAdapter(List<SysMsgJson.SysMsgList> data) {
        super(data);
        // Maps a view type to the layout inflated for it; these numbers must match the cases in
        // convert.
        addItemType(1, R.layout.item_order_msg);
        addItemType(2, R.layout.item_order_msg);
        addItemType(3, R.layout.item_order_msg);
        addItemType(4, R.layout.item_sys_msg_default);
        addItemType(5, R.layout.item_sys_msg_default);
        addItemType(6, R.layout.item_order_msg);
        addItemType(7, R.layout.item_order_msg);
        addItemType(8, R.layout.item_order_msg);
        addItemType(9, R.layout.item_order_msg);
        addItemType(10, R.layout.item_sys_msg_default);
        addItemType(11, R.layout.item_order_msg);
        addItemType(12, R.layout.item_order_msg);

        addItemType(0, R.layout.item_sys_msg_default);
    }

    @Override
    protected void convert(BaseViewHolder helper, SysMsgJson.SysMsgList item) {
        switch (helper.getItemViewType()) {
            case 1: //咨询
                setOrderData(helper, item, getString(R.string.text_word_consult));
                break;
            case 2: //书状
                setOrderData(helper, item, getString(R.string.text_document_service));
                break;
            case 3: //律师函
                setOrderData(helper, item, getString(R.string.text_lawyer_letter));
                break;
            case 4:
                setDefaultData(helper, item);
                break;
            case 5:
                setDefaultData(helper, item);
                break;
            case 6: //@
                setOrderData(helper, item, getString(R.string.text_one_click_at_consult));
                break;
            case 7: //订单回复数量
                // No title is passed because setOrderData builds the type-7 title from the answer
                // count.
                setOrderData(helper, item, null);
                break;
            case 8: //抢单已被接单
                setOrderData(helper, item, getString(R.string.text_at_order_already_take));
                break;
            case 9: //抢单成功
                setOrderData(helper, item, getString(R.string.text_grab_at_order_success));
                break;
            case 10:
                setDefaultData(helper, item);
                break;
            case 11: //通话订单生成
                setOrderData(helper, item, getString(R.string.text_create_tel_order_success));
                break;
            case 12: //诉讼指南
                setOrderData(helper, item, getString(R.string.text_litigation_guide));
                break;
            case 0: //默认
            // Type 0 and any type without its own case show the plain message and time.
            default:
                setDefaultData(helper, item);
                break;
        }
    }

    private void setDefaultData(BaseViewHolder helper, SysMsgJson.SysMsgList item) {
        helper.setText(R.id.tv_sys_msg_default_content, item.getMessage());
        helper.setText(R.id.tv_sys_msg_default_time, item.getCreatetime());
    }

    /**
     * Fills an item_order_msg row: avatar, then the type-7 count texts or defTitle, then the
     * arrow, message and time; defTitle is ignored for type 7.
     */
    private void setOrderData(BaseViewHolder helper, SysMsgJson.SysMsgList item, String defTitle) {
        // A lawyer sees the asking user's avatar; any other role sees the lawyer's avatar.
        if (UserInfoSingleton.getInstance().getIsLawyerRole()) {
            GlideUtils.loadAvatar(mContext, (ImageView) helper.getView(R.id.iv_order_msg_avatar), item.getUser_avatar());
        } else {
            GlideUtils.loadAvatar(mContext, (ImageView) helper.getView(R.id.iv_order_msg_avatar), item.getLaywer_avatar());
        }

        // Example with ans_nu "3": the title wraps 3 in the prefix and suffix literals, and the
        // count line reads 已回复(3). A null ans_nu leaves the gap empty, giving 已回复(). For
        // non-lawyers whose lawyer level id is "1", the title is the fixed sentence instead.
        if (helper.getItemViewType() == 7) {
            if (UserInfoSingleton.getInstance().getIsLawyerRole()) {
                appendBuild((TextView) helper.getView(R.id.tv_order_msg_title), "共有", item.getAns_nu(), "个律师参与解答");
            } else {
                if ("1".equals(item.getLaywer_levelid())) {
                    appendBuild((TextView) helper.getView(R.id.tv_order_msg_title), "您的问题有金牌律师参与解答");
                } else {
                    appendBuild((TextView) helper.getView(R.id.tv_order_msg_title), "您的问题有", item.getAns_nu(), "个律师参与解答");
                }
            }
            appendBuild((TextView) helper.getView(R.id.tv_order_msg_reply_num), "已回复(", item.getAns_nu(), ")");
        } else {
            // Only type 7 fills the count line, so the other types blank it.
            helper.setText(R.id.tv_order_msg_title, defTitle);
            helper.setText(R.id.tv_order_msg_reply_num, "");
        }

        // Types 6 to 9 get a right arrow after the title; 0 clears the drawable for the rest.
        helper.<TextView>getView(R.id.tv_order_msg_title).setCompoundDrawablesWithIntrinsicBounds(0, 0, (helper.getItemViewType() == 7
                || helper.getItemViewType() == 6
                || helper.getItemViewType() == 8
                || helper.getItemViewType() == 9) ? R.mipmap.icon_arrow_right : 0, 0);
        helper.setText(R.id.tv_order_msg_content, item.getMessage());
        helper.setText(R.id.tv_order_msg_time, item.getCreatetime());
    }

    /**
     * Joins the parts with null read as empty and sets the result on tv; clearing first drops the
     * previous row's text and spans.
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

/*
 * Binds legal-aid orders into item_law_aid_ques rows. Avatar, lawyer nickname, type name, detail,
 * city and time come from the item, and the money gets a ¥ prefix through the shared builder. A
 * seal image switches between a grabbed and a finished stamp depending on status.
 */
package com.solvalin.lawyer.adapter.user.order;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melrovel.library.adapter.BaseQuickRCVAdapter;
import com.melrovel.library.utils.ScreenSizeUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.entity.order.LawAidOrderJson;
import com.solvalin.lawyer.utils.GlideUtils;

import java.util.List;

public class UserLawAidOrderAdapter extends BaseQuickRCVAdapter<LawAidOrderJson.LawAidOrderList, BaseViewHolder> {
    private SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    /**
     * sp20 holds 20 sp converted to pixels for the passed context, worked out once at
     * construction.
     */
    private int sp20, end;

    public UserLawAidOrderAdapter(Context context, List<LawAidOrderJson.LawAidOrderList> data) {
        super(R.layout.item_law_aid_ques, data);
        sp20 = ScreenSizeUtils.sp2Px(context, 20);
    }

    @Override
    protected void convert(BaseViewHolder helper, LawAidOrderJson.LawAidOrderList item) {
        GlideUtils.loadAvatar(mContext, (ImageView) helper.getView(R.id.iv_law_aid_ques_avatar), item.getAvatar());

        helper.setText(R.id.tv_law_aid_ques_nickname, item.getLawyer_nickname());
        helper.setText(R.id.tv_law_aid_ques_name, item.getTypename());
        helper.setText(R.id.tv_law_aid_ques_content, item.getDetail());
        appendBuild((TextView) helper.getView(R.id.tv_law_aid_ques_money), "¥", item.getMoney());
        helper.setText(R.id.tv_law_aid_ques_location, item.getCity());
        helper.setText(R.id.tv_law_aid_ques_time, item.getCreatetime());

        // Status "4" shows the grabbed seal, "2" the finished seal, and any other value, including
        // null, hides it. setGone(true) makes the view visible before its image is set.
        if ("4".equals(item.getStatus())) {
            helper.setGone(R.id.iv_law_aid_ques_seal, true);
            helper.setImageResource(R.id.iv_law_aid_ques_seal, R.mipmap.icon_seal_grabbed);
        } else if ("2".equals(item.getStatus())) {
            helper.setGone(R.id.iv_law_aid_ques_seal, true);
            helper.setImageResource(R.id.iv_law_aid_ques_seal, R.mipmap.icon_seal_finished);
        } else {
            helper.setGone(R.id.iv_law_aid_ques_seal, false);
        }
    }

    /**
     * Clears the shared builder and then appends each part, with null read as empty, so a null
     * money shows just ¥.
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

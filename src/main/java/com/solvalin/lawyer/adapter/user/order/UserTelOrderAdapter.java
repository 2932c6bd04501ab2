/*
 * Shows phone-call orders as a mixed list: type-1 rows inflate item_u_order_time and type-2 rows
 * item_u_order_content. Only type-2 rows are filled here, with avatar, call status, name and two
 * labelled times built through appendBuild.
 */
package com.solvalin.lawyer.adapter.user.order;

import android.text.SpannableStringBuilder;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melrovel.library.adapter.BaseMultiItemQuickRCVAdapter;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.entity.tel.CallTelOrderJson;
import com.solvalin.lawyer.utils.GlideUtils;

import java.util.List;

public class UserTelOrderAdapter extends BaseMultiItemQuickRCVAdapter<CallTelOrderJson.CallTelOrderList, BaseViewHolder> {
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    public UserTelOrderAdapter(List<CallTelOrderJson.CallTelOrderList> data) {
        super(data);
        addItemType(1, R.layout.item_u_order_time);
        addItemType(2, R.layout.item_u_order_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, CallTelOrderJson.CallTelOrderList item) {
        // Type-1 rows get no binding and keep their inflated content.
        if (helper.getItemViewType() == 2) {
            GlideUtils.loadAvatar(mContext, (ImageView) helper.getView(R.id.iv_u_order_avatar), item.getAvatar());
            helper.setText(R.id.tv_u_order_status, item.getCallstatus());
            helper.setText(R.id.tv_u_order_nickname, item.getName());
            // Each time is a label string followed by the item's value, and a null time leaves
            // just the label.
            appendBuild((TextView) helper.getView(R.id.tv_u_order_take_time), getString(R.string.text_take_order_time_colon), item.getCreatetime());
            appendBuild((TextView) helper.getView(R.id.tv_u_order_end_time), getString(R.string.text_end_time_colon), item.getUpdatetime());
        }
    }

    /**
     * Rebuilds the shared builder from empty on each call, so the take-time and end-time texts
     * never mix.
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

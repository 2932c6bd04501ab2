/*
 * Shows a list of strings as rows inflated from item_order_msg; convert writes nothing into the
 * row, so every row keeps the layout's own content.
 */
package com.solvalin.lawyer.adapter.user.message;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melrovel.library.adapter.BaseQuickRCVAdapter;
import com.solvalin.lawyer.R;

import java.util.List;

public class OrderMessageAdapter extends BaseQuickRCVAdapter<String, BaseViewHolder> {

    public OrderMessageAdapter(List<String> data) {
        super(R.layout.item_order_msg, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
    }
}

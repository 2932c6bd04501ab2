/*
 * Shows call records as item_call_log rows. Each row copies the item's byetype, duration and start
 * time into its status, call-time and time labels exactly as the item holds them, with no
 * formatting.
 */
package com.solvalin.lawyer.adapter.user.order;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melrovel.library.adapter.BaseQuickRCVAdapter;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.entity.tel.CallTelRecordJson;

import java.util.List;

public class UserCallLogAdapter extends BaseQuickRCVAdapter<CallTelRecordJson.CallTelRecordList, BaseViewHolder> {

    public UserCallLogAdapter(List<CallTelRecordJson.CallTelRecordList> data) {
        super(R.layout.item_call_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CallTelRecordJson.CallTelRecordList item) {
        helper.setText(R.id.tv_call_log_status, item.getByetype());
        helper.setText(R.id.tv_call_log_call_time, item.getDuration());
        helper.setText(R.id.tv_call_log_time, item.getStarttime());
    }
}

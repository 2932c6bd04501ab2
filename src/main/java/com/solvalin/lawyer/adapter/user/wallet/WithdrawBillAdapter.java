/*
 * Binds withdrawal application records into item_withdraw_bill rows. convert copies the money,
 * status and creation time straight from the item into their text views with no formatting or
 * conversion, so the entity's strings are shown as they are. No child clicks are registered.
 */
package com.solvalin.lawyer.adapter.user.wallet;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melrovel.library.adapter.BaseQuickRCVAdapter;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.entity.common.wallet.WithdrawCashBillJson;

import java.util.List;

/**
 * <p>申请记录适配器<p/>
 */
public class WithdrawBillAdapter extends BaseQuickRCVAdapter<WithdrawCashBillJson.WithdrawCashBillList, BaseViewHolder> {

    public WithdrawBillAdapter(List<WithdrawCashBillJson.WithdrawCashBillList> data) {
        super(R.layout.item_withdraw_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawCashBillJson.WithdrawCashBillList item) {
        //金额
        helper.setText(R.id.tv_withdraw_bill_money, item.getMoney());
        //状态
        helper.setText(R.id.tv_withdraw_bill_status, item.getStatus());
        //时间
        helper.setText(R.id.tv_withdraw_bill_time, item.getCreatetime());
    }
}

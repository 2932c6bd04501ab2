/*
 * Binds wallet transaction records into item_wallet_bill rows: a title, a signed amount and the
 * creation time. The sign of the amount and the view's selected flag both come from the type
 * field, and only "1" counts as income.
 */
package com.solvalin.lawyer.adapter.user.wallet;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melrovel.library.adapter.BaseQuickRCVAdapter;
import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.entity.common.wallet.WalletBillJson;

import java.util.List;

/**
 * <p>交易记录适配器<p/>
 */

public class WalletBillAdapter extends BaseQuickRCVAdapter<WalletBillJson.WalletBillList, BaseViewHolder> {

    /**
     * <p>交易类型：收入</p>
     */
    private final String TYPE_BILL_INCOME = "1";
    /**
     * <p>交易类型：支出</p>
     */
    private final String TYPE_BILL_PAY = "2";

    public WalletBillAdapter(List<WalletBillJson.WalletBillList> data) {
        super(R.layout.item_wallet_bill, data);
    }

    /**
     * When from_user is empty, the raw message is the title. Otherwise the message, after
     * null/empty conversion, is inserted into the text_format_from string.
     */
    @Override
    protected void convert(BaseViewHolder helper, WalletBillJson.WalletBillList item) {
        //标题
        helper.setText(R.id.tv_wallet_bill_type, StringUtils.isEmpty(item.getFrom_user()) ? item.getMessage() : String.format(getString(R.string.text_format_from), StringUtils.getNullEmptyConvert__(item.getMessage())));
        //金额
        TextView tv = helper.getView(R.id.tv_wallet_bill_money);
        // Any type other than "1", including "2", null or unknown values, takes the expense branch
        // with the minus format. In both branches the money first goes through
        // getNotNumberConvertZeroPrice.
        if (TYPE_BILL_INCOME.equals(item.getType())) {
            //收入
            tv.setSelected(true);
            tv.setText(String.format(getString(R.string.text_format_plus_money), StringUtils.getNotNumberConvertZeroPrice(item.getMoney())));
        } else {
            //支出
            tv.setSelected(false);
            tv.setText(String.format(getString(R.string.text_format_minus_money), StringUtils.getNotNumberConvertZeroPrice(item.getMoney())));
        }

        //时间
        helper.setText(R.id.tv_wallet_bill_time, item.getCreatetime());

    }
}

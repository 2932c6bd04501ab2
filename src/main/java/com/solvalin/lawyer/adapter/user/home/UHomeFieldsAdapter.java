/*
 * Shows field categories as a row of text items and marks the one at mCurrentIndex as selected and
 * bold; setCurrentIndex moves the mark and redraws every row.
 */
package com.solvalin.lawyer.adapter.user.home;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melrovel.library.adapter.BaseQuickRCVAdapter;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.entity.common.field.ReclassifyJson;

import java.util.List;

public class UHomeFieldsAdapter extends BaseQuickRCVAdapter<ReclassifyJson.ReclassifyList, BaseViewHolder> {

    private int mCurrentIndex = 0;

    public UHomeFieldsAdapter(List<ReclassifyJson.ReclassifyList> data) {
        super(R.layout.item_u_home_fields, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReclassifyJson.ReclassifyList item) {
        TextView tv_h_f_value = helper.getView(R.id.tv_u_home_fields_value);
        tv_h_f_value.setText(item.getName());
        // The layout position plus the header count is compared with mCurrentIndex. With no
        // headers, index 0 marks the first item.
        tv_h_f_value.setSelected(helper.getLayoutPosition() + getHeaderLayoutCount() == mCurrentIndex);
        tv_h_f_value.setTypeface(helper.getLayoutPosition() + getHeaderLayoutCount() == mCurrentIndex ? Typeface.defaultFromStyle(Typeface.BOLD) :
                Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public void setCurrentIndex(int index) {
        this.mCurrentIndex = index;
        // A full refresh is used because both the previously marked row and the newly marked row
        // change their look.
        notifyDataSetChanged();
    }
}

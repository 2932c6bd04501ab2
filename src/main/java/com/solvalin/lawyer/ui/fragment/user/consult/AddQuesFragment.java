/*
 * Lets the user add a question text to a consult order. The order id and the starting text travel
 * as arguments, and the inherited entry refuses empty text before onSubmit sends it.
 */
package com.solvalin.lawyer.ui.fragment.user.consult;

import android.os.Bundle;

import com.solvalin.lawyer.R;
import com.solvalin.lawyer.io.api.OrderApiIO;
import com.solvalin.lawyer.ui.fragment.common.BaseModifyTextFragment;

/**
 * Adds a supplement to a consult order's question (OrderApiIO.addConsultOrderQues).
 */
public class AddQuesFragment extends BaseModifyTextFragment {

    public static AddQuesFragment newInstance(String orderId, String text) {
        AddQuesFragment fragment = new AddQuesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("keyOrderId", orderId);
        bundle.putString("keyTextContent", text);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getHintResID() {
        return R.string.text_hint_add_ques;
    }

    @Override
    protected void onSubmit(String text) {
        // callback() shows the loading dialog and, on success, shows a toast and closes the
        // screen.
        OrderApiIO.getInstance().addConsultOrderQues(getStringArguments("keyOrderId"), text, callback());
    }
}

/*
 * Shows a vertical list of order messages through OrderMessageAdapter. The list is found in
 * onInitView and set up once in onInitData, and nothing here ever adds an item, so only the shared
 * empty view with the no-message text is shown.
 */
package com.solvalin.lawyer.ui.fragment.common;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.melrovel.library.ui.fragment.BaseFragment;
import com.melrovel.library.ui.widget.recycler.MRecyclerView;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.adapter.user.message.OrderMessageAdapter;

import java.util.ArrayList;

/**
 * The order messages through OrderMessageAdapter; no request in the tree fills it, so it shows
 * its empty view.
 */
public class OrderMessageFragment extends BaseFragment {

    private MRecyclerView rcv_message_list;

    public static OrderMessageFragment newInstance() {
        return new OrderMessageFragment();
    }

    @Override
    protected int getResID() {
        return R.layout.fragment_message_list;
    }

    @Override
    protected void onInitView(View rootView) {
        rcv_message_list = rootView.findViewById(R.id.rcv_message_list);
    }

    @Override
    protected void onInitData() {
        rcv_message_list.setLayoutManager(new LinearLayoutManager(mContext));
        // The backing list starts empty and no request fills it, so the empty view set up next is
        // all the list shows.
        OrderMessageAdapter adapter = new OrderMessageAdapter(new ArrayList<>());
        adapter.setCommonEmpty(getLayoutInflater(), rcv_message_list);
        adapter.setEmptyText(R.string.text_no_message);
        adapter.bindToRecyclerView(rcv_message_list);
    }

    @Override
    protected void onInitListener() {
    }
}

/*
 * Pages through the system messages from CommonApiIO.getSystemMsg into a SystemMessageAdapter.
 * onInitData builds the list and its empty view, then asks for the first page itself by calling
 * onLoadMoreRequested. onInitListener registers that same method as the adapter's load-more hook,
 * so later pages come from scrolling. mPage holds the page to ask for next.
 */
package com.solvalin.lawyer.ui.fragment.common;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrovel.library.ui.fragment.BaseFragment;
import com.melrovel.library.ui.widget.recycler.MRecyclerView;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.PageRequestCallback;
import com.solvalin.lawyer.adapter.user.message.SystemMessageAdapter;
import com.solvalin.lawyer.entity.common.message.SysMsgJson;
import com.solvalin.lawyer.io.api.CommonApiIO;

import java.util.ArrayList;

/**
 * The system messages (CommonApiIO.getSystemMsg), a page at a time from page 1; scrolling to the
 * end loads the next page.
 */
public class SystemMessageFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private MRecyclerView rcv_message_list;
    private SystemMessageAdapter mAdapter;
    /**
     * Starts at 1 and rises by one for each successful reply; after pages 1 and 2 have loaded it
     * holds 3.
     */
    private int mPage = 1;

    public static SystemMessageFragment newInstance() {
        return new SystemMessageFragment();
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
        mAdapter = new SystemMessageAdapter(new ArrayList<>());
        // The empty view is inflated against the list without attaching it, and it gets the
        // no-message text before it is handed to the adapter.
        View empty = getLayoutInflater().inflate(R.layout.layout_common_empty, rcv_message_list, false);
        ((TextView) empty.findViewById(R.id.tv_empty_text)).setText(R.string.text_no_message);
        mAdapter.setEmptyView(empty);
        mAdapter.bindToRecyclerView(rcv_message_list);
        // The first page is requested directly, because the load-more listener is not set until
        // onInitListener.
        onLoadMoreRequested();
    }

    @Override
    protected void onInitListener() {
        mAdapter.setOnLoadMoreListener(this, rcv_message_list);
    }

    @Override
    public void onLoadMoreRequested() {
        CommonApiIO.getInstance().getSystemMsg(mPage, new PageRequestCallback<SysMsgJson>(mAdapter, false, () -> { }) {
            @Override
            public void onSuccess(SysMsgJson json) {
                // Only a successful reply advances mPage, so after a failed request the next
                // load-more asks for the same page again.
                mPage++;
                onPage(json.getData().getList());
            }
        });
    }
}

/*
 * Pages through the user's law-service orders from LawServiceApiIO into a UserLawAidOrderAdapter.
 * onInitData sets up the list with the shared empty view and asks for the first page. After that,
 * the adapter's load-more hook, set in onInitListener, calls the same request method. mPage names
 * the next page to ask for.
 */
package com.solvalin.lawyer.ui.fragment.user.aid;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrovel.library.ui.fragment.BaseFragment;
import com.melrovel.library.ui.widget.recycler.MRecyclerView;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.PageRequestCallback;
import com.solvalin.lawyer.adapter.user.order.UserLawAidOrderAdapter;
import com.solvalin.lawyer.entity.order.LawAidOrderJson;
import com.solvalin.lawyer.io.api.LawServiceApiIO;

import java.util.ArrayList;

/**
 * 用户 - 法律援助：法律服务订单列表（分页）
 */
public class LawAidHomeFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private MRecyclerView rcv_law_aid_home;
    private UserLawAidOrderAdapter mOrderAdapter;
    /**
     * Starts at 1 and rises only in onSuccess, so a failed page is requested again on the next
     * load-more. After two pages have loaded it holds 3.
     */
    private int mPage = 1;

    public static LawAidHomeFragment newInstance() {
        return new LawAidHomeFragment();
    }

    @Override
    protected int getResID() {
        return R.layout.fragment_law_aid_home;
    }

    @Override
    protected void onInitView(View rootView) {
        rcv_law_aid_home = rootView.findViewById(R.id.rcv_law_aid_home);
    }

    @Override
    protected void onInitData() {
        rcv_law_aid_home.setLayoutManager(new LinearLayoutManager(mContext));
        mOrderAdapter = new UserLawAidOrderAdapter(mContext, new ArrayList<>());
        mOrderAdapter.setCommonEmpty(getLayoutInflater(), rcv_law_aid_home);
        mOrderAdapter.bindToRecyclerView(rcv_law_aid_home);
        getLawServiceOrderList();
    }

    @Override
    protected void onInitListener() {
        mOrderAdapter.setOnLoadMoreListener(this, rcv_law_aid_home);
    }

    @Override
    public void onLoadMoreRequested() {
        getLawServiceOrderList();
    }

    private void getLawServiceOrderList() {
        LawServiceApiIO.getInstance().getLawServiceOrderList(mPage, new PageRequestCallback<LawAidOrderJson>(mOrderAdapter, false, () -> { }) {
            @Override
            public void onSuccess(LawAidOrderJson json) {
                mPage++;
                // The reply's data itself is the page's item list, unlike the system messages,
                // where the list sits one level deeper.
                onPage(json.getData());
            }
        });
    }
}

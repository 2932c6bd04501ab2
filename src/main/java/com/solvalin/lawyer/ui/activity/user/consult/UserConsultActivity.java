/*
 * Lists the user's orders under four tabs. The first three share one RecyclerView inside a
 * swipe-refresh layout, and each of those tabs swaps in its own adapter; the fourth hides that
 * list and shows a fragment in a separate container. showTab records the current tab in mTab,
 * which getAdapter and loadOrders both read, so a tab must be shown before any load. loadOrders
 * resets or advances the shared page counter mPage. It hands results to a PageRequestCallback
 * built on the current adapter, with onLoaded as the end action that stops the refresh spinner.
 */
package com.solvalin.lawyer.ui.activity.user.consult;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrovel.library.listener.nav.OnNavigationBarClickListener;
import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.melrovel.library.ui.widget.nav.NavigationBarLayout;
import com.melrovel.library.ui.widget.recycler.MRecyclerView;
import com.melrovel.library.ui.widget.refresh.MSwipeRefreshLayout;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.adapter.user.order.UserAtOrderAdapter;
import com.solvalin.lawyer.adapter.user.order.UserConsultOrderAdapter;
import com.solvalin.lawyer.adapter.user.order.UserTelOrderAdapter;
import com.solvalin.lawyer.common.help.PageRequestCallback;
import com.solvalin.lawyer.common.help.UserInfoSingleton;
import com.solvalin.lawyer.entity.tel.CallTelOrderJson;
import com.solvalin.lawyer.entity.user.consult.ConsultOrderJson;
import com.solvalin.lawyer.io.api.OrderApiIO;
import com.solvalin.lawyer.io.api.TelApiIO;
import com.solvalin.lawyer.ui.activity.user.consult.tel.TelOrderDetailActivity;
import com.solvalin.lawyer.ui.fragment.user.consult.order.UPublicAnswerOrderFragment;

import java.util.ArrayList;

import io.rong.imkit.RongIM;

/**
 * 我的订单: consult orders, @ orders (OrderApiIO.getConsultOrderList, type "1" and "2"), phone
 * orders (TelApiIO.getCallTelOrderList), paged with pull to refresh; the fourth tab holds
 * UPublicAnswerOrderFragment. An @ order's chat button opens the chat with its lawyer, a phone
 * order opens its detail.
 */
public class UserConsultActivity extends BaseTranBarActivity implements OnNavigationBarClickListener,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private NavigationBarLayout nav_user_consult;
    private MSwipeRefreshLayout refresh_user_consult;
    private MRecyclerView rcv_user_consult;
    private View fl_user_consult_public;
    /**
     * Tab views in display order; a tab's index here is the value stored in mTab, so 0 is consult,
     * 1 is @, 2 is phone and 3 is public answer.
     */
    private final int[] mTabIds = {R.id.tv_user_consult_tab_consult, R.id.tv_user_consult_tab_at,
            R.id.tv_user_consult_tab_tel, R.id.tv_user_consult_tab_public};

    private UserConsultOrderAdapter mConsultAdapter;
    private UserAtOrderAdapter mAtAdapter;
    private UserTelOrderAdapter mTelAdapter;
    /**
     * Created the first time tab 3 is shown and kept afterwards, so later visits to that tab reuse
     * the same fragment instead of replacing it again.
     */
    private UPublicAnswerOrderFragment mPublicAnswerFragment;
    /**
     * Index into mTabIds of the visible tab; getAdapter and loadOrders branch on it.
     */
    private int mTab;
    /**
     * Next page to request, shared by all three list tabs; it is reset to 1 on refresh and
     * increased only after a successful response.
     */
    private int mPage;

    @Override
    public int getTranBarResID() {
        return R.layout.activity_user_consult;
    }

    @Override
    protected void onInitView() {
        nav_user_consult = findViewById(R.id.nav_user_consult);
        refresh_user_consult = findViewById(R.id.refresh_user_consult);
        rcv_user_consult = findViewById(R.id.rcv_user_consult);
        fl_user_consult_public = findViewById(R.id.fl_user_consult_public);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        rcv_user_consult.setLayoutManager(new LinearLayoutManager(mContext));
        // Each list tab gets its own adapter with its own item list; showTab binds whichever one
        // belongs to the chosen tab.
        mConsultAdapter = new UserConsultOrderAdapter(new ArrayList<>());
        mAtAdapter = new UserAtOrderAdapter(new ArrayList<>());
        mTelAdapter = new UserTelOrderAdapter(new ArrayList<>());
        // Opening the consult tab also binds its adapter and fires the first load.
        showTab(0);
    }

    @Override
    protected void onInitListener() {
        nav_user_consult.setOnNavigationBarClickListener(this);
        refresh_user_consult.setOnRefreshListener(this);
        for (int id : mTabIds) {
            findViewById(id).setOnClickListener(this);
        }
        // Only the @ adapter answers child clicks and only the phone adapter answers row clicks,
        // so onItemChildClick and onItemClick below can read from those adapters without checking
        // which one fired.
        mAtAdapter.setOnItemChildClickListener(this);
        mTelAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ConsultOrderJson.ConsultOrderList order = mAtAdapter.getItem(position);
        // The private chat is keyed on the order's lawyer id and titled with the lawyer name.
        RongIM.getInstance().startPrivateChat(mContext, order.getLaywerid(), order.getLaywername());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CallTelOrderJson.CallTelOrderList order = mTelAdapter.getItem(position);
        // Only rows of item type 2 open the detail screen; a tap on a row of any other type does
        // nothing. TelOrderDetailActivity reads the three extras back under the same keys.
        if (order.getItemType() == 2) {
            startActivity(new Intent(mContext, TelOrderDetailActivity.class).putExtra("keyOrderId", order.getOrderid())
                    .putExtra("keyLawyerId", order.getLaywerid()).putExtra("keyName", order.getName()));
        }
    }

    @Override
    protected void widgetClick(View v) {
        // Matches the clicked view against the tab ids, and the position of the match becomes the
        // tab index; for example, tapping tv_user_consult_tab_tel gives showTab(2).
        for (int i = 0; i < mTabIds.length; i++) {
            if (mTabIds[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    private void showTab(int tab) {
        mTab = tab;
        for (int i = 0; i < mTabIds.length; i++) {
            // Only the chosen tab is marked selected; all the others are cleared.
            findViewById(mTabIds[i]).setSelected(i == tab);
        }
        // Tab 3 swaps the list area for the fragment container, and tabs 0 to 2 do the reverse.
        refresh_user_consult.setVisibility(tab == 3 ? View.GONE : View.VISIBLE);
        fl_user_consult_public.setVisibility(tab == 3 ? View.VISIBLE : View.GONE);
        if (tab == 3) {
            if (mPublicAnswerFragment == null) {
                mPublicAnswerFragment = UPublicAnswerOrderFragment.newInstance();
                replaceFragment(mPublicAnswerFragment, R.id.fl_user_consult_public);
            }
            // The public-answer tab loads through its fragment, so no adapter is bound and no
            // request is sent here.
            return;
        }
        BaseQuickAdapter adapter = getAdapter();
        // The RecyclerView is rebound to the tab's adapter, and the load-more listener is set
        // again because each adapter carries its own listener.
        adapter.bindToRecyclerView(rcv_user_consult);
        adapter.setOnLoadMoreListener(this, rcv_user_consult);
        // Every tab switch starts again from page 1.
        loadOrders(true);
    }

    private BaseQuickAdapter getAdapter() {
        // Tabs 0 and 1 map to their own adapters, and any other value gives the phone adapter.
        // That includes 3, but showTab returns before reaching this for tab 3, and the hidden
        // refresh layout cannot trigger onRefresh.
        return mTab == 0 ? mConsultAdapter : mTab == 1 ? mAtAdapter : mTelAdapter;
    }

    @Override
    public void onRefresh() {
        loadOrders(true);
    }

    @Override
    public void onLoadMoreRequested() {
        loadOrders(false);
    }

    /**
     * refresh true restarts at page 1; false requests mPage as it stands, which the last success
     * already advanced. For example, after a refresh and one load-more, mPage is 3, so the next
     * load-more asks for page 3.
     */
    private void loadOrders(final boolean refresh) {
        if (refresh) {
            mPage = 1;
        }
        final BaseQuickAdapter adapter = getAdapter();
        // Phone orders come from TelApiIO. The other two tabs share one order endpoint, with type
        // "1" for consult and "2" for @ orders, plus the global user id.
        if (mTab == 2) {
            TelApiIO.getInstance().getCallTelOrderList(mPage, new PageRequestCallback<CallTelOrderJson>(adapter, refresh, this::onLoaded) {
                @Override
                public void onSuccess(CallTelOrderJson json) {
                    // The page advances only here, on success, so a failed request repeats the
                    // same page next time.
                    mPage++;
                    onPage(json.getData());
                }
            });
        } else {
            OrderApiIO.getInstance().getConsultOrderList(mTab == 0 ? "1" : "2", UserInfoSingleton.getInstance().getGlobalUserId(), mPage,
                    new PageRequestCallback<ConsultOrderJson>(adapter, refresh, this::onLoaded) {
                        @Override
                        public void onSuccess(ConsultOrderJson json) {
                            mPage++;
                            onPage(json.getData().getList());
                        }
                    });
        }
    }

    private void onLoaded() {
        // Used as the end action of every PageRequestCallback, so the pull-to-refresh spinner
        // stops when the callback invokes it.
        refresh_user_consult.setRefreshing(false);
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onEditClick(View view) {
    }
}

/*
 * Builds the user home screen: a looping question banner, a flipping ticker of recent orders,
 * price and entry links, a horizontal field filter, and two lawyer-list pages that share one
 * switch tab and one ViewPager. onInitView looks up views, onInitData builds the adapters and
 * fires four independent requests whose callbacks fill those views, and onInitListener wires the
 * clicks; it reads mFieldsAdapter, so it only works after onInitData has created it.
 * Swipe-to-refresh repeats the requests and refreshes only the page for the current tab. The field
 * selection is kept per tab in mTabFieldIndex, and tab clicks, page swipes and field clicks keep
 * tab, page and highlighted field in step. Lifecycle callbacks start and stop the flipper and the
 * banner autoplay.
 */
package com.solvalin.lawyer.ui.fragment.user.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrovel.library.help.recycler.scroller.ItemSmoothScroller;
import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.OnSwitchTabClickListener;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.listener.api.OnApiRequestSuccessListener;
import com.melrovel.library.listener.item.OnBannerItemClickListener;
import com.melrovel.library.listener.item.OnListItemClickListener;
import com.melrovel.library.ui.fragment.BaseFragment;
import com.melrovel.library.ui.fragment.BaseLazyFragment;
import com.melrovel.library.ui.widget.banner.recycler.RecyclerBannerLayout;
import com.melrovel.library.ui.widget.button.MButton;
import com.melrovel.library.ui.widget.image.CircleImageView;
import com.melrovel.library.ui.widget.nav.SwitchTabIndicatorLayout;
import com.melrovel.library.ui.widget.refresh.MSwipeRefreshLayout;
import com.melrovel.library.ui.widget.textview.MTextView;
import com.melrovel.library.utils.ColorUtils;
import com.melrovel.library.utils.CommonUtils;
import com.melrovel.library.utils.LogUtils;
import com.melrovel.library.utils.ScreenSizeUtils;
import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.adapter.user.home.HomeQuesBannerAdapter;
import com.solvalin.lawyer.adapter.user.home.UHomeFieldsAdapter;
import com.solvalin.lawyer.adapter.viewpager.TabFragmentAdapter;
import com.solvalin.lawyer.common.decoration.HorizonItemDecoration;
import com.solvalin.lawyer.entity.common.field.ReclassifyJson;
import com.solvalin.lawyer.entity.user.publicanswer.PublicAnswerConfigJson;
import com.solvalin.lawyer.entity.user.publicanswer.PublicAnswerListJson;
import com.solvalin.lawyer.io.api.CommonApiIO;
import com.solvalin.lawyer.io.api.PublicAnswerApiIO;
import com.solvalin.lawyer.ui.activity.user.aid.law.ULawAidPublishActivity;
import com.solvalin.lawyer.ui.activity.user.consult.ConsultPublishActivity;
import com.solvalin.lawyer.ui.activity.user.consult.publicanswer.PublicAnswerInfoActivity;
import com.solvalin.lawyer.ui.activity.user.lawyers.SearchLawyerActivity;
import com.solvalin.lawyer.ui.fragment.user.consult.UPublicAnswerConsultFragment;
import com.solvalin.lawyer.ui.widget.nav.NavHomePageBarLayout;
import com.solvalin.lawyer.ui.widget.recycler.HorizontalFieldRecyclerView;
import com.solvalin.lawyer.utils.GlideUtils;
import com.solvalin.lawyer.utils.RecyclerUtils;
import com.solvalin.lawyer.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description : 用户首页. </p>
 */

public class UHomeFragment extends BaseFragment implements NavHomePageBarLayout.OnNavHomeBarClickListener,
        SwipeRefreshLayout.OnRefreshListener, AppBarLayout.OnOffsetChangedListener,
        OnSwitchTabClickListener, ViewPager.OnPageChangeListener, OnBannerItemClickListener,
        BaseQuickAdapter.OnItemClickListener, OnApiRequestSuccessListener, OnListItemClickListener {

    /**
     * Takes no arguments; all setup happens in the lifecycle hooks below.
     */
    public static UHomeFragment newInstance() {
        return new UHomeFragment();
    }

    // 导航栏
    private NavHomePageBarLayout nav_home_page_bar;

    // 刷新控件
    private MSwipeRefreshLayout refresh_home_page;

    // 导航条
    private AppBarLayout app_bar_home_page;
    // 问题转播
    private RecyclerBannerLayout banner_home_ques;
    /**
     * Feeds the question banner and sends two kinds of click back to this fragment: a tap on a
     * whole item goes to onItemClick(ViewHolder), and the public-answer control inside an item
     * goes to onItemClick(View, int).
     */
    private HomeQuesBannerAdapter mHomeBannerAdapter;

    // 滑动渐变AppBar 总的高度
    private int mAppBarTotalScrollRange;

    /**
     * Holds the two lawyer pages; page index 0 and 1 match tab index 0 and 1 of
     * tab_home_switch_lawyer.
     */
    private ViewPager vp_home_page;

    // 切换Tab 标题
    private SwitchTabIndicatorLayout tab_home_switch_lawyer;
    // 精英律师
    private URecommendLawyerFragment mRecommendLawyerFragment;
    // 黄金律师
    private UGoldLawyerFragment mGoldLawyerFragment;
    /**
     * Order is fixed by initTabAndAdapter: index 0 is the recommend page and index 1 the gold
     * page, matching the tab indices and the two slots of mTabFieldIndex.
     */
    private List<BaseLazyFragment> mFragments;
    private TabFragmentAdapter mTabFragmentAdapter;

    // 用户下单 滚动提示
    private ViewFlipper vflipper_home_banner;

    // 横向领域列表
    private HorizontalFieldRecyclerView rcv_u_home_fields;
    /**
     * Position 0 always holds the local "all" entry added in initFieldAdapter, and server fields
     * are appended after it, so a data size of 1 means no fields have loaded yet.
     */
    private UHomeFieldsAdapter mFieldsAdapter;
    // 线性管理器
    private LinearLayoutManager mLinearLayoutManager;
    // 线性平滑滚动
    private LinearSmoothScroller mSmoothScroller;

    /**
     * One builder shared by the ticker rows and the price texts; each use clears it first, and it
     * is created lazily by whichever callback runs first.
     */
    private SpannableStringBuilder mStringBuilder;

    // Tabs 对应下方 Fields Adapter 选中的Index position
    // 数组中 第一个表示 精英律师 Item 的Index Position
    // 第二个表示 黄金律师 Item 的Index Position
    private final int[] mTabFieldIndex = {0, 0};

    // 公益解答
    private MButton btn_home_banner_public_answer_publish;

    /**
     * Taken from the host context in onAttach; stays null when the host does not implement it, and
     * then both public-answer clicks do nothing.
     */
    private UPublicAnswerConsultFragment.OnJumpToPublicAnswerConsultListener onJumpToPublicAnswerConsultListener;

    @Override
    protected int getResID() {
        return R.layout.fragment_u_home;
    }

    @Override
    protected void onInitView(View rootView) {
        // Only lookups happen here. This also assigns the entry and price fields declared further
        // down, which later code reads without null checks.
        nav_home_page_bar = rootView.findViewById(R.id.nav_home_page_bar);
        refresh_home_page = rootView.findViewById(R.id.refresh_home_page);
        app_bar_home_page = rootView.findViewById(R.id.app_bar_home_page);
        banner_home_ques = rootView.findViewById(R.id.banner_home_ques);

        // 首页3 大入口
        ll_home_page_ranking_lnk = rootView.findViewById(R.id.ll_home_page_ranking_lnk);
        ll_home_page_gold_lnk = rootView.findViewById(R.id.ll_home_page_gold_lnk);
        ll_home_page_litigation_lnk = rootView.findViewById(R.id.ll_home_page_litigation_lnk);

        // 首页公益解答
        tv_home_banner_public_answer_price = rootView.findViewById(R.id.tv_home_banner_public_answer_price);
        btn_home_banner_public_answer_publish = rootView.findViewById(R.id.btn_home_banner_public_answer_publish);

        // 用户下单 滚动提示 布局
        vflipper_home_banner = rootView.findViewById(R.id.vflipper_home_banner);

        // 诉讼 / 紧急 / 咨询 价格
        tv_home_page_litigation_price = rootView.findViewById(R.id.tv_home_page_litigation_price);
        tv_home_page_emgency_price = rootView.findViewById(R.id.tv_home_page_emgency_price);
        tv_home_page_consult_num = rootView.findViewById(R.id.tv_home_page_consult_num);

        tab_home_switch_lawyer = rootView.findViewById(R.id.tab_home_switch_lawyer);
        rcv_u_home_fields = rootView.findViewById(R.id.rcv_u_home_fields);

        vp_home_page = rootView.findViewById(R.id.vp_home_page);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // If the host does not implement the interface, the failed cast is only logged and the
            // listener stays null.
            onJumpToPublicAnswerConsultListener = (UPublicAnswerConsultFragment.OnJumpToPublicAnswerConsultListener) context;
        } catch (ClassCastException e) {
            LogUtils.e(context.toString() + "must implement OnJumpToPublicAnswerConsultListener");
        }
    }

    @Override
    protected void onInitData() {
        // Posted so the range is read after the AppBarLayout has been laid out; until then the
        // field is 0 and onOffsetChanged skips the fade.
        app_bar_home_page.post(() -> mAppBarTotalScrollRange =
                app_bar_home_page.getTotalScrollRange());

        // Tabs must exist before initTabAndAdapter, which sizes its title array and fragment list
        // from getTabList.
        tab_home_switch_lawyer.addTabMenus(getString(R.string.text_best_choose_lawyer), getString(R.string.text_gold_lawyer));

        initBannerAdapter();

        initTabAndAdapter();
        initFieldAdapter();

        // Runs after initFieldAdapter so that the "all" entry is already in the adapter and the
        // fetched fields land at position 1 onwards.
        getFields();

        // 获取问题转播数据
        getPublicAnswerQuesList();

        // 获取价格配置信息
        getPriceConfigInfo();

        // The four requests are independent; each success callback writes only to its own views,
        // so their replies can arrive in any order.
        getPublicAnswerPriceConfigInfo();
    }

    /**
     * description : 问题转播 Adapter
     */
    private void initBannerAdapter() {
        // The banner is started here with no items; getPublicAnswerQuesList adds the data later
        // and calls update on the banner.
        mHomeBannerAdapter = new HomeQuesBannerAdapter(mContext);
        mHomeBannerAdapter.setOnItemClickListener(this);
        // 添加公益解答 Item 点击事件
        mHomeBannerAdapter.setOnListItemClickListener(this);
        // 初始化Banner
        banner_home_ques.setAutoPlay(true)
                .setLoop(true)
                .setBannerStyle(RecyclerBannerLayout.STYLE_DOT)
                .setBannerAdapter(mHomeBannerAdapter)
                .start();
    }

    /**
     * description : 初始化 tab / fragment / adapter
     */
    private void initTabAndAdapter() {
        // Both sizes come from the tab count, which is two once onInitData has added the tab
        // menus.
        String[] tabTitles = new String[CommonUtils.getListSize(tab_home_switch_lawyer.getTabList())];
        mFragments = new ArrayList<>(CommonUtils.getListSize(tab_home_switch_lawyer.getTabList()));
        mRecommendLawyerFragment = URecommendLawyerFragment.newInstance();
        mGoldLawyerFragment = UGoldLawyerFragment.newInstance();
        // These adds fix the page indices: 0 is the recommend page and 1 the gold page.
        mFragments.add(mRecommendLawyerFragment);
        mFragments.add(mGoldLawyerFragment);

        // add 完fragment 后直接创建 Adapter 并且setAdapter
        mTabFragmentAdapter = new TabFragmentAdapter(getChildFragmentManager(), mFragments, tabTitles);
        // With a limit of 1 and only two pages, the page beside the current one is kept, so both
        // lawyer fragments stay alive while the user switches between them.
        vp_home_page.setOffscreenPageLimit(1);
        vp_home_page.setAdapter(mTabFragmentAdapter);
    }

    /**
     * description : 初始化Fields RecyclerView Adapter
     */
    private void initFieldAdapter() {
        // Kept in a field because onSwitchTabClick and onPageSelected start smooth scrolls through
        // it.
        mLinearLayoutManager = RecyclerUtils.getHorizontalLinearLayout(mContext);
        rcv_u_home_fields.setLayoutManager(mLinearLayoutManager);

        // 添加分割线
        rcv_u_home_fields.addItemDecoration(HorizonItemDecoration.getItemLeftLimitPosDPDecoration(1, 0, 5));

        // With nested scrolling off, drags on this horizontal list are not passed as nested
        // scrolls to the parent layout.
        if (rcv_u_home_fields.isNestedScrollingEnabled()) {
            rcv_u_home_fields.setNestedScrollingEnabled(false);
        }

        // This local entry sits at position 0 ahead of every server field; only its name is set.
        ReclassifyJson.ReclassifyList first = new ReclassifyJson.ReclassifyList();
        first.setName(getString(R.string.text_all));

        // The adapter starts empty and is bound before the "all" entry is added, so that entry
        // becomes item 0.
        mFieldsAdapter = new UHomeFieldsAdapter(new ArrayList<>());
        mFieldsAdapter.bindToRecyclerView(rcv_u_home_fields);
        mFieldsAdapter.addData(first);

        // A single scroller instance is reused for every programmatic scroll; its target position
        // is set again before each startSmoothScroll.
        mSmoothScroller = new ItemSmoothScroller(mContext);
    }

    @Override
    protected void onInitListener() {
        // These calls read mFieldsAdapter and the entry views, so they need onInitView and
        // onInitData to have run first.
        nav_home_page_bar.setOnNavHomeBarClickListener(this);
        refresh_home_page.setOnRefreshListener(this);
        app_bar_home_page.addOnOffsetChangedListener(this);
        vp_home_page.addOnPageChangeListener(this);
        tab_home_switch_lawyer.addSwitchTabClick(this);
        // widgetClick has a case for each of these three entry ids and for the publish button.
        ll_home_page_ranking_lnk.setOnClickListener(this);
        ll_home_page_gold_lnk.setOnClickListener(this);
        ll_home_page_litigation_lnk.setOnClickListener(this);
        btn_home_banner_public_answer_publish.setOnClickListener(this);
        mFieldsAdapter.setOnItemClickListener(this);
    }

    // 首页 3 个入口
    private LinearLayout ll_home_page_ranking_lnk;
    private LinearLayout ll_home_page_gold_lnk;
    private LinearLayout ll_home_page_litigation_lnk;

    // 首页 各处对应显示的价格信息
    private MTextView tv_home_banner_public_answer_price;
    /**
     * Filled by getPriceConfigInfo from the codes dgs, jjhj and xszx, in that order; the
     * public-answer price above is filled by getPublicAnswerPriceConfigInfo.
     */
    private MTextView tv_home_page_litigation_price;
    private MTextView tv_home_page_emgency_price;
    private MTextView tv_home_page_consult_num;

    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.ll_home_page_ranking_lnk :
                Intent toAid = new Intent(mContext, ULawAidPublishActivity.class);
                // The ranking entry opens the same screen as the gold entry. The only difference
                // is keyType, 1 here and 2 there.
                toAid.putExtra("keyType", 1);
                startActivity(toAid);
                break;
            case R.id.ll_home_page_gold_lnk :
                Intent toGoldAid = new Intent(mContext, ULawAidPublishActivity.class);
                toGoldAid.putExtra("keyType", 2);
                startActivity(toGoldAid);
                break;
            // The litigation entry opens the consult publish screen and passes no extras.
            case R.id.ll_home_page_litigation_lnk :
                // 跳转发布咨询
                startActivity(new Intent(mContext, ConsultPublishActivity.class));
                break;
            // This case has no break and falls into default, which only breaks, so nothing more
            // runs.
            case R.id.btn_home_banner_public_answer_publish :
                // 跳转公益解答
                if (onJumpToPublicAnswerConsultListener != null) {
                    onJumpToPublicAnswerConsultListener.jumpToPublicAnswerConsult();
                }
            default :
                break;
        }
    }

    /**
     * The search action in the nav bar opens lawyer search and passes no extras.
     */
    @Override
    public void onSearchClick(View v) {
        startActivity(new Intent(mContext, SearchLawyerActivity.class));
    }

    /**
     * description : 仅在 AppBar 完全展开时启用下拉刷新,
     *      导航栏背景透明度随滑动偏移量变化
     * @param appBarLayout AppBarLayout
     * @param verticalOffset 偏移量 y
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset is 0 when the bar is fully expanded and negative while it collapses. The
        // isEnabled checks only skip redundant setEnabled calls.
        if (verticalOffset >= 0) {
            if (!refresh_home_page.isEnabled()) {
                refresh_home_page.setEnabled(true);
            }
        } else {
            if (refresh_home_page.isEnabled()) {
                refresh_home_page.setEnabled(false);
            }
        }

        // Guards against dividing by the range before the post in onInitData has stored it.
        // Example: with a range of 300 px, an offset of -150 gives alpha 0.5, a half-opaque white
        // bar and no shadow, while -300 gives 1.0 and a shadow of 8.
        if (mAppBarTotalScrollRange > 0) {
            // 滑动偏移量
            float alpha = Math.abs(verticalOffset * 1.0f) / mAppBarTotalScrollRange;
            nav_home_page_bar.setBackgroundColor(ColorUtils.changeAlpha(Color.WHITE, alpha));
            rcv_u_home_fields.showShadow(alpha >= 1.0f ? 8 : 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flipper gets its children only from getPublicAnswerQuesList, so before that data
        // arrives there is nothing to start.
        if (vflipper_home_banner != null && vflipper_home_banner.getChildCount() > 0) {
            if (!vflipper_home_banner.isFlipping()) {
                vflipper_home_banner.startFlipping();
            }
        }

        if (banner_home_ques != null) {
            banner_home_ques.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        // Mirrors onResume so the ticker and banner do not keep animating while the fragment is
        // stopped.
        super.onStop();

        if (vflipper_home_banner != null && vflipper_home_banner.getChildCount() > 0) {
            if (vflipper_home_banner.isFlipping()) {
                vflipper_home_banner.stopFlipping();
            }
        }

        if (banner_home_ques != null) {
            banner_home_ques.stopAutoPlay();
        }
    }

    /**
     * description : 动态隐藏和显示 vflipper /banner_home_ques 的自动播放
     * @param hidden 是否隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Covers the fragment being hidden or shown by its host, using the same start and stop
        // rules as onResume and onStop.
        super.onHiddenChanged(hidden);

        if (vflipper_home_banner != null && vflipper_home_banner.getChildCount() > 0) {
            if (hidden) {
                if (vflipper_home_banner.isFlipping()) {
                    vflipper_home_banner.stopFlipping();
                }
            } else {
                if (!vflipper_home_banner.isFlipping()) {
                    vflipper_home_banner.startFlipping();
                }
            }
        }

        if (banner_home_ques != null) {
            if (hidden) {
                banner_home_ques.stopAutoPlay();
            } else {
                banner_home_ques.startAutoPlay();
            }
        }
    }

    /**
     * Pulling to refresh reruns the three banner and price requests on every pull.
     */
    @Override
    public void onRefresh() {
        // 获取问题转播数据
        getPublicAnswerQuesList();
        // 获取价格配置信息
        getPriceConfigInfo();
        // 获取公益解答价格配置信息
        getPublicAnswerPriceConfigInfo();
        // 获取 领域分类
        if (mFieldsAdapter.getData().size() <= 1){
            // Fields are fetched again only while the adapter holds just the "all" entry, because
            // getFields appends without clearing and would otherwise add the list twice.
            getFields();
        }

        // Only the page for the current tab is refreshed, with the same arguments for either page;
        // the other page keeps its list.
        if (tab_home_switch_lawyer.getCurrentIndex() == 0) {
            mRecommendLawyerFragment.refresh(false, false,
                    false,null);
        } else {
            // 黄金律师
            mGoldLawyerFragment.refresh(false, false,
                    false, null);
        }
    }

    /**
     * Required by ViewPager.OnPageChangeListener; tab syncing happens only in onPageSelected.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Empty
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Empty
    }

    @Override
    public void onSwitchTabClick(View oldTabView, View newTabView, int position) {
        // Restores and scrolls to the field remembered for the current tab, then moves the pager;
        // if the page changes, ViewPager calls onPageSelected, which repeats the restore. Example:
        // with mTabFieldIndex {3, 0}, switching to gold highlights position 0, and switching back
        // highlights 3.
        if (tab_home_switch_lawyer.getCurrentIndex() == 0) {
            mFieldsAdapter.setCurrentIndex(mTabFieldIndex[0]);
            mSmoothScroller.setTargetPosition(mTabFieldIndex[0]);
            mLinearLayoutManager.startSmoothScroll(mSmoothScroller);
        } else {
            // 黄金律师
            mFieldsAdapter.setCurrentIndex(mTabFieldIndex[1]);
            mSmoothScroller.setTargetPosition(mTabFieldIndex[1]);
            mLinearLayoutManager.startSmoothScroll(mSmoothScroller);
        }

        vp_home_page.setCurrentItem(position);
    }

    @Override
    public void onPageSelected(int position) {
        tab_home_switch_lawyer.setChooseIndex(position);
        // setChooseIndex runs first, so getCurrentIndex below reflects page position. The remembered
        // field position for that tab is then re-selected and scrolled into view.
        if (tab_home_switch_lawyer.getCurrentIndex() == 0) {
            // 初始化Current Index
            mFieldsAdapter.setCurrentIndex(mTabFieldIndex[0]);
            mSmoothScroller.setTargetPosition(mTabFieldIndex[0]);
            mLinearLayoutManager.startSmoothScroll(mSmoothScroller);
        } else {
            // 黄金律师
            mFieldsAdapter.setCurrentIndex(mTabFieldIndex[1]);
            mSmoothScroller.setTargetPosition(mTabFieldIndex[1]);
            mLinearLayoutManager.startSmoothScroll(mSmoothScroller);
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder) {
        // The layout position of the tapped holder indexes the banner adapter's items; a null item
        // is ignored, otherwise its question id is sent under "keyConsultId".
        PublicAnswerListJson.PublicAnswerListInfo entity =
                mHomeBannerAdapter.getItem(viewHolder.getLayoutPosition());
        if (entity == null) {
            return;
        }

        Intent toConsultInfo = new Intent(mContext, PublicAnswerInfoActivity.class);
        toConsultInfo.putExtra("keyConsultId", entity.getQuestionId());
        startActivity(toConsultInfo);
    }

    /**
     * description : 公益解答 点击事件分发
     */
    @Override
    public void onItemClick(View view, int position) {
        // Does the same as the publish button in widgetClick and ignores which item was tapped.
        if (onJumpToPublicAnswerConsultListener != null) {
            onJumpToPublicAnswerConsultListener.jumpToPublicAnswerConsult();
        }
    }

    /**
     * description : 领域分类 Item 点击
     * @param baseQuickAdapter BaseQuickAdapter Instance
     * @param view Item View Instance
     * @param position Current Item Position
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Positions outside the adapter data are ignored, so an out-of-range tap changes neither
        // the highlight nor any list.
        if (CommonUtils.isArrayIndexOutOfBounds(mFieldsAdapter.getData(), position)) {
            return;
        }

        // 获取Item Entity
        ReclassifyJson.ReclassifyList entity = mFieldsAdapter.getItem(position);

        // 重置Current Index
        mFieldsAdapter.setCurrentIndex(position);

        // The tapped position is stored in the slot for the current tab, so later tab or page
        // switches restore it. The two pages receive different first flags, and the same field
        // code.
        if (tab_home_switch_lawyer.getCurrentIndex() == 0) {
            mTabFieldIndex[0] = position;
            // 精英律师
            mRecommendLawyerFragment.refresh(true, true, true
                    , entity.getCode());
        } else {
            mTabFieldIndex[1] = position;
            // 黄金律师
            mGoldLawyerFragment.refresh(false, true
                    , true, entity.getCode());
        }
    }

    @Override
    public void onApiRequestSuccess() {
        // Ends the swipe-refresh indicator.
        refresh_home_page.setRefreshing(false);
    }

    /**
     * description : 获取 律师领域分类 信息
     */
    private void getFields() {
        // Flattens the grouped reply into one list and appends it after "all". Example: groups [A,
        // B], null and [C] give A, B and C at positions 1 to 3, with the null group skipped.
        CommonApiIO.getInstance().getReclassifyList(new APIRequestCallback<ReclassifyJson, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(ReclassifyJson result) {
                if (mFieldsAdapter == null) {
                    return;
                }

                List<ReclassifyJson.ReclassifyList> allListData = new ArrayList<>();
                for (ReclassifyJson.ReclassifyData reclassifyData : result.getData()) {
                    if (null != reclassifyData.getData()) {
                        allListData.addAll(reclassifyData.getData());
                    }
                }

                mFieldsAdapter.addData(allListData);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Tuple2<Integer, String> exception) {
                // Shows the error text from the tuple. The adapter keeps only "all", so the next
                // refresh tries again.
                ToastUtils.showShort(exception._2);
            }
        });
    }

    /**
     * description : 获得问题转播信息
     */
    private void getPublicAnswerQuesList() {
        PublicAnswerApiIO.getInstance().getPublicAnswerQuesList(1, new APIRequestCallback<PublicAnswerListJson, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(PublicAnswerListJson result) {
                // Clearing and stopping first makes each successful reply replace the ticker rows
                // rather than add to them.
                vflipper_home_banner.removeAllViews();
                vflipper_home_banner.stopFlipping();

                // 更新问题转播数据
                mHomeBannerAdapter.addBannerData(result.getData());
                // 更新
                banner_home_ques.update();

                if (!CommonUtils.isEmptyList(result.getData())) {
                    PublicAnswerListJson.PublicAnswerListInfo entity = result.getData().get(0);

                    LinearLayout.LayoutParams layoutParams;
                    // Rows are 40dp tall with 8dp side padding; the avatar is half the row height,
                    // 20dp square, and the text sits 8dp to its right.
                    int word_padding = ScreenSizeUtils.dp2px(mContext, 8);
                    int word_padding_size = ScreenSizeUtils.dp2px(mContext, 40);
                    for (PublicAnswerListJson.PublicAnswerListInfo entityInfo : result.getData()) {
                        // 头像
                        LinearLayout iconLayout = new LinearLayout(mContext);
                        iconLayout.setPadding(word_padding, 0, word_padding, 0);
                        iconLayout.setOrientation(LinearLayout.HORIZONTAL);
                        iconLayout.setGravity(Gravity.CENTER_VERTICAL);
                        CircleImageView imageView = new CircleImageView(mContext);

                        GlideUtils.loadAvatar(mContext, imageView, entityInfo.getAvatar());

                        // 名字
                        if (mStringBuilder == null) {
                            mStringBuilder = new SpannableStringBuilder();
                        } else {
                            mStringBuilder.clear();
                        }
                        mStringBuilder.append("用户");
                        // The nickname goes through StringUtils.encryptUserAfterName before it is
                        // placed between the fixed prefix and suffix.
                        mStringBuilder.append(StringUtils.encryptUserAfterName(entityInfo.getNickname()));
                        mStringBuilder.append("刚刚提交了订单");

                        TextView textView = new TextView(mContext);
                        textView.setText(mStringBuilder);
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                        textView.setGravity(Gravity.CENTER_VERTICAL);
                        textView.setTextColor(Color.WHITE);
                        // One line with an end ellipsis keeps a long name from growing the fixed
                        // 40dp row.
                        textView.setMaxLines(1);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                word_padding_size);
                        layoutParams.leftMargin = word_padding;

                        iconLayout.addView(imageView, new LinearLayout.LayoutParams(word_padding_size / 2,
                                word_padding_size / 2));
                        iconLayout.addView(textView, layoutParams);

                        // Each list item becomes one flipper child, and the flipper shows one
                        // child at a time.
                        vflipper_home_banner.addView(iconLayout);
                    }


                    // 开始轮播
                    vflipper_home_banner.startFlipping();
                }
            }

            @Override
            public void onComplete() {

            }

            // On failure nothing is cleared, so the previous ticker rows and banner items stay on
            // screen.
            @Override
            public void onError(Tuple2<Integer, String> error) {

            }
        });
    }

    /**
     * description : 获取 价格列表 信息
     */
    private void getPriceConfigInfo() {
        // Only the three codes below update a view; other codes are skipped, and if a code
        // repeats, the last entry's text remains.
        CommonApiIO.getInstance().getPriceConfigInfo(new APIRequestCallback<PublicAnswerConfigJson, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(PublicAnswerConfigJson result) {
                // The builder may still be null if this reply arrives before the question list
                // reply has created it.
                if (mStringBuilder == null) {
                    mStringBuilder = new SpannableStringBuilder();
                }

                for (PublicAnswerConfigJson.PublicAnswerConfigInfo entity : result.getData()) {
                    if ("dgs".equals(entity.getCode())) {
                        mStringBuilder.clear();
                        mStringBuilder.append(StringUtils.getNoNullString(entity.getValue()));
                        mStringBuilder.append("帮您找律师");
                        tv_home_page_litigation_price.setText(mStringBuilder);

                    } else if ("jjhj".equals(entity.getCode())) {
                        mStringBuilder.clear();
                        mStringBuilder.append(StringUtils.getNoNullString(entity.getValue()));
                        mStringBuilder.append("律师快速回电");
                        tv_home_page_emgency_price.setText(mStringBuilder);

                    } else if ("xszx".equals(entity.getCode())) {
                        mStringBuilder.clear();
                        mStringBuilder.append("超");
                        mStringBuilder.append(StringUtils.getNoNullString(entity.getValue()));
                        mStringBuilder.append("个律师解答");
                        tv_home_page_consult_num.setText(mStringBuilder);
                    }
                }
            }

            @Override
            public void onComplete() {

            }

            // On failure the price texts keep whatever they showed before.
            @Override
            public void onError(Tuple2<Integer, String> error) {

            }
        });
    }

    /**
     * description : 获取公益解答定价
     */
    private void getPublicAnswerPriceConfigInfo() {
        // Only a welfare_price entry with a non-null value updates the text; if several match, the
        // last one wins.
        PublicAnswerApiIO.getInstance().getConfigInfo(new APIRequestCallback<PublicAnswerConfigJson, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(PublicAnswerConfigJson result) {
                for (PublicAnswerConfigJson.PublicAnswerConfigInfo entity : result.getData()) {
                    if ("welfare_price".equals(entity.getCode()) && entity.getValue() != null) {
                        // 普通公益解答 定价
                        tv_home_banner_public_answer_price.setText("公益解答" + entity.getValue());
                    }
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Tuple2<Integer, String> error) {

            }
        });
    }

    /**
     * Adds nothing beyond the superclass.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Robolectric tests that bind parsed entities into the app's list adapters and read the laid-out
 * rows, and that drive the three-tab navigation bar by click and by drawing. Each test gets a
 * fresh activity from setUp. row() makes a new RecyclerView the content view and lays it out so
 * view holders exist, and text() reads a TextView from a row.
 */
package com.solvalin.lawyer.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melrovel.library.listener.nav.OnNavSwitchTabClickListener;
import com.melrovel.library.ui.widget.nav.NavigationSwitch3TabLayout;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.adapter.user.home.URecommendLawyerAdapter;
import com.solvalin.lawyer.adapter.user.order.UserTelOrderAdapter;
import com.solvalin.lawyer.adapter.user.wallet.WalletBillAdapter;
import com.solvalin.lawyer.entity.common.wallet.WalletBillJson;
import com.solvalin.lawyer.entity.lawyer.info.LawyerJson;
import com.solvalin.lawyer.entity.tel.CallTelOrderJson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** Adapters given entities show them in their rows; the three-tab bar styles the tab clicked. */
@RunWith(RobolectricTestRunner.class)
public class AdapterRowsTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup because AppCompatActivity refuses to create its views
        // without an AppCompat theme.
        c.get().setTheme(R.style.Theme_AppCompat_Light);
        activity = c.setup().get();
    }

    private View row(RecyclerView.Adapter<?> adapter, int position) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(rv);
        // A BaseQuickAdapter is attached through bindToRecyclerView, which also sets it as the
        // adapter; other adapters are set directly.
        if (adapter instanceof BaseQuickAdapter) ((BaseQuickAdapter<?, ?>) adapter).bindToRecyclerView(rv);
        else rv.setAdapter(adapter);
        // Exact 1080 by 4000 pixel specs give the list a fixed size, so the layout pass creates
        // holders for the first rows. A position beyond what fits has no holder, and
        // findViewHolderForAdapterPosition returns null for it.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void walletBillMarksIncomeAndSpending() {
        WalletBillAdapter adapter = new WalletBillAdapter(Arrays.asList(
                JSON.parseObject("{\"message\":\"提现\",\"type\":\"1\",\"money\":\"12.5\"}", WalletBillJson.WalletBillList.class),
                JSON.parseObject("{\"message\":\"咨询\",\"type\":\"2\",\"money\":\"3\"}", WalletBillJson.WalletBillList.class)));
        View income = row(adapter, 0);
        // The second row is read from the same RecyclerView the first row sits in, rather than
        // from a newly built list.
        View spend = ((RecyclerView) income.getParent()).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("提现", text(income, R.id.tv_wallet_bill_type));
        // A bill of type "1" is expected to be selected with a plus sign, and one of type "2"
        // unselected with a minus sign.
        assertTrue(income.findViewById(R.id.tv_wallet_bill_money).isSelected());
        assertTrue(text(income, R.id.tv_wallet_bill_money).startsWith("+"));
        assertFalse(spend.findViewById(R.id.tv_wallet_bill_money).isSelected());
        assertTrue(text(spend, R.id.tv_wallet_bill_money).startsWith("-"));
    }

    @Test
    public void telOrderContentRowShowsTimesWithTheirLabels() {
        CallTelOrderJson.CallTelOrderList o = JSON.parseObject("{\"itemType\":2,\"name\":\"张律师\",\"callstatus\":\"已结束\","
                + "\"createtime\":\"10:00\",\"updatetime\":\"10:30\"}", CallTelOrderJson.CallTelOrderList.class);
        View row = row(new UserTelOrderAdapter(Arrays.asList(o)), 0);
        assertEquals("张律师", text(row, R.id.tv_u_order_nickname));
        // The end-time view shows the label string followed by updatetime; createtime is not
        // checked.
        assertEquals(activity.getString(R.string.text_end_time_colon) + "10:30", text(row, R.id.tv_u_order_end_time));
    }

    @Test
    public void recommendLawyerRowShowsNameFieldsAndFirstLabelStyle() {
        LawyerJson.LawyerList l = JSON.parseObject("{\"nickname\":\"李律师\",\"practice_years\":\"8\",\"advText\":\"金牌\","
                + "\"field\":[{\"value\":\"婚姻\"},{\"value\":\"债务\"}]}", LawyerJson.LawyerList.class);
        View row = row(new URecommendLawyerAdapter(Arrays.asList(l)), 0);
        assertEquals("李律师", text(row, R.id.tv_u_recommend_l_name));
        // practice_years "8" is expected inside the working-years text. The field container holds
        // one TextView per field entry in order, so child 1 is the second value.
        assertEquals("执业8年", text(row, R.id.iv_u_recommend_l_working_years));
        ViewGroup fields = row.findViewById(R.id.ll_auto_u_recommend_field);
        assertEquals("债务", ((TextView) fields.getChildAt(1)).getText().toString());
        // With advText set, the label is expected in the color_fc5652 colour.
        assertEquals(ContextCompat.getColor(activity, R.color.color_fc5652),
                ((TextView) row.findViewById(R.id.tv_u_recommend_l_label)).getCurrentTextColor());
    }

    @Test
    public void switch3TabStylesTheClickedTab() {
        NavigationSwitch3TabLayout nav = new NavigationSwitch3TabLayout(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.navTabRightText, "右").build());
        // A one-element array, so the anonymous listener can record the position it was given.
        final int[] tab = {-1};
        nav.setOnNavSwitchTabClickListener(new OnNavSwitchTabClickListener() {
            public void onBackClick(View v) { }
            public void onEditClick(View v) { }
            public void onSwitchTabClick(View v, int position) { tab[0] = position; }
        });
        TextView right = nav.findViewById(R.id.tv_nav_switch_right);
        right.performClick();
        // Clicking the right tab reports position 2 and gives it the color_333333 text, while the
        // left tab keeps color_999999.
        assertEquals(2, tab[0]);
        assertEquals(ContextCompat.getColor(activity, R.color.color_333333), right.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.color_999999),
                ((TextView) nav.findViewById(R.id.tv_nav_switch_left)).getCurrentTextColor());
    }

    @Test
    public void switch3TabBorderIsALineInItsOwnColourOverTheFill() {
        NavigationSwitch3TabLayout nav = new NavigationSwitch3TabLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.navTabBottomBorder, "true").addAttribute(R.attr.navTabBackgroundColor, "#ff0000").build());
        // Layout gives the view a size, so draw has bounds to paint the border in.
        nav.layout(0, 0, 100, 50);
        Object[] border = new Object[2];
        // The Canvas subclass records the style and colour of the paint passed to drawPath. With
        // several calls the last one wins; with none the array stays null and the asserts fail.
        nav.draw(new Canvas() {
            @Override
            public void drawPath(Path path, Paint paint) {
                border[0] = paint.getStyle();
                border[1] = paint.getColor();
            }
        });
        assertEquals(Paint.Style.STROKE, border[0]);
        // The border must be a stroke in color_line, not the red set as the background.
        assertEquals(ContextCompat.getColor(activity, R.color.color_line), border[1]);
    }
}

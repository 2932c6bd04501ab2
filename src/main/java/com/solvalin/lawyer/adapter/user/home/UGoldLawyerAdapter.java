/*
 * Binds one row per lawyer in a list: avatar, name, practice years, office, field tags, star
 * rating, badges and three counters. The counters are built in one shared SpannableStringBuilder.
 * Each helper clears its text and spans, writes into it and sets it on a TextView, with start and
 * end marking where the number sits so only that part turns black and bold. Because the builder is
 * shared, the helpers must run one after another, each finishing with setText before the next
 * begins, as convert does. Taps on the chat icon are registered as child clicks for the adapter's
 * listener.
 */
package com.solvalin.lawyer.adapter.user.home;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melrovel.library.adapter.BaseQuickRCVAdapter;
import com.melrovel.library.ui.widget.layout.AutoLineFeedLayout;
import com.melrovel.library.ui.widget.ratingbar.CustomRatingBar;
import com.melrovel.library.utils.CommonUtils;
import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.entity.common.field.FieldEntity;
import com.solvalin.lawyer.entity.lawyer.info.LawyerJson;
import com.solvalin.lawyer.ui.widget.textview.FieldTextView;
import com.solvalin.lawyer.utils.GlideUtils;
import com.solvalin.lawyer.utils.StringUtilsEx;

import java.util.List;

public class UGoldLawyerAdapter extends BaseQuickRCVAdapter<LawyerJson.LawyerList, BaseViewHolder> {

    /**
     * Reused for every text field on every row; its contents are overwritten by the next helper
     * call.
     */
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    private int start;
    private int end;

    public UGoldLawyerAdapter(List<LawyerJson.LawyerList> data) {
        super(R.layout.item_u_gold_lawyer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LawyerJson.LawyerList item) {
        GlideUtils.loadAvatar(mContext, (ImageView) helper.getView(R.id.iv_u_gold_l_avatar), item.getAvatar());
        // Plain text with no spans: the years value passes through
        // StringUtils.getNullEmptyConvert__ and is framed by the two fixed words.
        appendBuild((TextView) helper.getView(R.id.tv_u_gold_l_working_years), "执业", StringUtils.getNullEmptyConvert__(item.getPractice_years()), "年");
        helper.setText(R.id.tv_u_gold_l_name, item.getNickname());
        helper.setGone(R.id.iv_u_gold_l_vip_logo, StringUtilsEx.isLawyerVipLevel(item.getLevel()));
        // The gold badge is toggled by whether levelid equals "1"; the VIP badge above it is
        // toggled by StringUtilsEx.isLawyerVipLevel.
        helper.setGone(R.id.iv_u_gold_l_gold_logo, "1".equals(item.getLevelid()));
        helper.setText(R.id.tv_u_gold_l_office, item.getInstitution());
        addField((AutoLineFeedLayout) helper.getView(R.id.ll_auto_u_gold_field), item.getField());
        ((CustomRatingBar) helper.getView(R.id.rtbar_u_gold_l_star)).setStar(item.getScore());
        setHelpPeoples((TextView) helper.getView(R.id.tv_u_gold_l_helps), item.getAccept_nu());
        setServiceTime((TextView) helper.getView(R.id.tv_u_gold_l_service_time), item.getServiceTime());
        setCommentNum((TextView) helper.getView(R.id.tv_u_gold_l_evaluates), item.getCommentCount());
        helper.addOnClickListener(R.id.iv_u_gold_l_chat);
    }

    private void setHelpPeoples(TextView tv, String peoples) {
        mBuilder.clearSpans();
        mBuilder.clear();
        mBuilder.append("帮助 ");
        //重置起始位置
        start = mBuilder.length();
        mBuilder.append(StringUtils.getNullEmptyConvertZero(peoples));
        // Example: "帮助 " has length 3, so start is 3. For peoples "12", end becomes 5 and the
        // spans cover only "12", not the trailing unit.
        end = mBuilder.length();
        mBuilder.append(" 人");
        //前景色设置
        mBuilder.setSpan(new ForegroundColorSpan(getColor(R.color.black)), start, end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //字体风格设置
        mBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(mBuilder);
    }

    private void setServiceTime(TextView tv, String hour) {
        mBuilder.clearSpans();
        mBuilder.clear();
        mBuilder.append("服务 ");
        //重置起始位置
        start = mBuilder.length();
        // Same pattern as the help count: start is 3 after "服务 ", and only the hour text between
        // start and end is styled.
        mBuilder.append(StringUtils.getNullEmptyConvertZero(hour));
        end = mBuilder.length();
        mBuilder.append(" 小时");
        //前景色设置
        mBuilder.setSpan(new ForegroundColorSpan(getColor(R.color.black)), start, end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //字体风格设置
        mBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(mBuilder);
    }

    private void setCommentNum(TextView tv, String num) {
        mBuilder.clearSpans();
        mBuilder.clear();
        //重置起始位置
        start = mBuilder.length();
        // With no prefix the count starts at index 0. For "8" the spans cover [0, 1), and "条评价"
        // follows unstyled.
        mBuilder.append(StringUtils.getNullEmptyConvertZero(num));
        end = mBuilder.length();
        mBuilder.append("条评价");
        //前景色设置
        mBuilder.setSpan(new ForegroundColorSpan(getColor(R.color.black)), start, end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //字体风格设置
        mBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(mBuilder);
    }

    private void appendBuild(TextView textView, String... texts) {
        // Both spans and text are reset so nothing from the previous field carries into this one.
        mBuilder.clearSpans();
        mBuilder.clear();

        if (texts != null) {
            for (String temp : texts) {
                // Null pieces become empty strings, so a missing value leaves just the surrounding
                // words.
                mBuilder.append(temp != null ? temp : "");
            }
        }
        textView.setText(mBuilder);
    }

    private void addField(AutoLineFeedLayout al, List<FieldEntity> data) {
        // Rows are recycled, so tags from the row previously shown here are removed before new
        // ones are added; an empty or null list leaves the layout empty.
        al.removeAllViews();
        if (CommonUtils.isEmptyList(data)) return;
        for (int i = 0; i < data.size(); i++) {
            // Each field entry gets its own FieldTextView, sized to its own content.
            FieldTextView textView = new FieldTextView(mContext);
            textView.setText(data.get(i).getValue());
            al.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}

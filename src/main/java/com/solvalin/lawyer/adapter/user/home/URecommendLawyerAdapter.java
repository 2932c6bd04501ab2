/*
 * Binds one row per recommended lawyer: avatar, online tag, name, practice years, firm, field
 * tags, consult count, positive rating, badges and a coloured label. Text pieces are built in one
 * shared SpannableStringBuilder, which each helper clears, fills and passes to setText before the
 * next helper runs. start and end bound the number that gets black bold spans. The label's icon
 * and colours depend on the row's layout position rather than on the lawyer's data: the first
 * three rows each get their own style and all later rows share a fourth. Taps on the chat button
 * are registered as child clicks.
 */
package com.solvalin.lawyer.adapter.user.home;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.melrovel.library.adapter.BaseQuickRCVAdapter;
import com.melrovel.library.ui.widget.layout.AutoLineFeedLayout;
import com.melrovel.library.utils.CommonUtils;
import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.entity.common.field.FieldEntity;
import com.solvalin.lawyer.entity.lawyer.info.LawyerJson;
import com.solvalin.lawyer.ui.widget.textview.FieldTextView;
import com.solvalin.lawyer.utils.GlideUtils;
import com.solvalin.lawyer.utils.StringUtilsEx;

import java.util.List;

public class URecommendLawyerAdapter extends BaseQuickRCVAdapter<LawyerJson.LawyerList, BaseViewHolder> {

    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    private int start;
    private int end;

    public URecommendLawyerAdapter(List<LawyerJson.LawyerList> data) {
        super(R.layout.item_u_recommend_lawyer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LawyerJson.LawyerList item) {
        GlideUtils.loadAvatar(mContext, (ImageView) helper.getView(R.id.iv_u_recommend_l_avatar), item.getAvatar());
        // The online tag shows only when isOnline equals "1"; otherwise setVisible makes it
        // INVISIBLE, so it still takes up its space.
        helper.setVisible(R.id.tv_u_recommend_l_online, "1".equals(item.getIsOnline()));
        helper.setText(R.id.tv_u_recommend_l_name, item.getNickname());
        // Plain text with no spans, for example "执业" + years + "年"; a null piece becomes empty.
        appendBuild((TextView) helper.getView(R.id.iv_u_recommend_l_working_years), "执业", StringUtils.getNullEmptyConvert__(item.getPractice_years()), "年");
        helper.setText(R.id.tv_u_recommend_l_firm, item.getInstitution());
        addField((AutoLineFeedLayout) helper.getView(R.id.ll_auto_u_recommend_field), item.getField());

        setConsult((TextView) helper.getView(R.id.tv_u_recommend_l_num), item.getAccept_nu());
        setGoodsEvaluate((TextView) helper.getView(R.id.tv_u_recommend_l_positive), item.getScore());

        helper.setGone(R.id.iv_u_recommend_l_vip_logo, StringUtilsEx.isLawyerVipLevel(item.getLevel()));
        helper.setGone(R.id.iv_u_recommend_l_gold_logo, "1".equals(item.getLevelid()));
        // The layout position is passed, so the label style follows the row's place in the list,
        // not the lawyer.
        setLabelData((TextView) helper.getView(R.id.tv_u_recommend_l_label), item.getAdvText(), helper.getLayoutPosition());
        helper.addOnClickListener(R.id.btn_u_recommend_l_chat);
    }

    private void appendBuild(TextView textView, String... texts) {
        mBuilder.clearSpans();
        mBuilder.clear();

        if (texts != null) {
            for (String temp : texts) {
                mBuilder.append(temp != null ? temp : "");
            }
        }
        textView.setText(mBuilder);
    }

    private void setConsult(TextView tv, String num) {
        mBuilder.clearSpans();
        mBuilder.clear();
        mBuilder.append("咨询次数 ");
        //重置起始位置
        start = mBuilder.length();
        mBuilder.append(StringUtils.getNullEmptyConvertZero(num));
        // Example: "咨询次数 " has length 5, so for num "20" the bold span covers [5, 7). No unit
        // follows the number.
        end = mBuilder.length();
        //前景色设置
        mBuilder.setSpan(new ForegroundColorSpan(getColor(R.color.black)), start, end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //字体风格设置
        mBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(mBuilder);
    }

    private void setGoodsEvaluate(TextView tv, String positive) {
        mBuilder.clearSpans();
        mBuilder.clear();
        mBuilder.append("好评率 ");
        //重置起始位置
        start = mBuilder.length();
        mBuilder.append(StringUtils.getNullEmptyConvertZero(positive));
        // Example: "好评率 " has length 4, so the span starts at 4 and ends after the score text. The
        // score is shown exactly as given, with nothing appended.
        end = mBuilder.length();
        //前景色设置
        mBuilder.setSpan(new ForegroundColorSpan(getColor(R.color.black)), start, end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //字体风格设置
        mBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(mBuilder);
    }

    private void setLabelData(TextView label, String value, int position) {
        // An empty value hides the label with INVISIBLE rather than GONE, so it keeps the space it
        // takes in the row.
        if (StringUtils.isEmpty(value)) {
            label.setVisibility(View.INVISIBLE);
        } else {
            label.setVisibility(View.VISIBLE);
            label.setText(value);
            // Each branch sets the icon, text colour and background together, so a recycled label
            // never keeps part of another row's style. Positions 0, 1 and 2 differ from each
            // other, and 3 or more use the default.
            switch (position) {
                case 0:
                    label.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_home_star, 0, 0, 0);
                    label.setTextColor(getColor(R.color.color_fc5652));
                    label.setBackgroundResource(R.drawable.shape_bkg_round3_ffeaea);
                    break;
                case 1:
                    label.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_home_public_praise, 0, 0, 0);
                    label.setTextColor(getColor(R.color.color_269ee4));
                    label.setBackgroundResource(R.drawable.shape_bkg_round3_dff0fb);
                    break;
                case 2:
                    label.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_on_duty, 0, 0, 0);
                    label.setTextColor(getColor(R.color.color_c59564));
                    label.setBackgroundResource(R.drawable.shape_bkg_round3_f5ece2);
                    break;
                default:
                    //默认
                    label.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_home_professional, 0, 0, 0);
                    label.setTextColor(getColor(R.color.color_8373d3));
                    label.setBackgroundResource(R.drawable.shape_bkg_round3_f3effc);
            }
        }
    }

    private void addField(AutoLineFeedLayout al, List<FieldEntity> data) {
        // Recycled rows still hold the previous lawyer's tags, so they are removed first; an empty
        // or null list leaves none.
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

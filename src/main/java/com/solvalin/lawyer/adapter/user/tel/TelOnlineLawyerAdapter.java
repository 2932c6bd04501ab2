/*
 * Binds online lawyers for the user phone-call screen into item_tel_online_lawyer rows. convert
 * writes the avatar, name, office and badges directly. Text built from several parts goes through
 * appendBuild, which reuses one shared builder. The practice areas go through addField, which
 * rebuilds the wrapping tag layout, and the advert label goes through setLabelData, which styles
 * it by row position. Only the go arrow is registered for child clicks.
 */
package com.solvalin.lawyer.adapter.user.tel;

import android.text.SpannableStringBuilder;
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

/**
 * <p>用户端拨打电话在线律师适配器<p/>
 */

public class TelOnlineLawyerAdapter extends BaseQuickRCVAdapter<LawyerJson.LawyerList, BaseViewHolder> {

    /**
     * 拼接TextView的SpannableStringBuilder，不是线程安全的，在不同的地方复用
     */
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    public TelOnlineLawyerAdapter(List<LawyerJson.LawyerList> data) {
        super(R.layout.item_tel_online_lawyer, data);
    }

    /**
     * The consult count and good-evaluation count rows show a fixed "0" rather than item data. The
     * practice years are passed through a converter before being joined.
     */
    @Override
    protected void convert(BaseViewHolder helper, LawyerJson.LawyerList item) {
        //头像
        GlideUtils.loadAvatar(mContext, (ImageView) helper.getView(R.id.iv_tel_online_l_avatar), item.getAvatar());
        //名字
        helper.setText(R.id.tv_tel_online_l_name, item.getNickname());
        //执业年限
        appendBuild(helper.getView(R.id.tv_tel_online_l_work_years), "执业", StringUtils.getNullEmptyConvert__(item.getPractice_years()), "年");
        //律所
        helper.setText(R.id.tv_tel_online_l_office, item.getInstitution());
        //擅长领域
        addField(helper.getView(R.id.ll_tel_online_l_field), item.getField());
        //咨询次数
        appendBuild(helper.getView(R.id.iv_tel_online_l_consult_times), "咨询次数 ", "0");
        //好评数
        appendBuild(helper.getView(R.id.iv_tel_online_l_good_evaluates), "好评数 ", "0");
        //VIP,金牌律师
        helper.setGone(R.id.iv_tel_online_l_vip_logo, StringUtilsEx.isLawyerVipLevel(item.getLevel()));
        // The gold badge appears only when levelid equals "1". The VIP badge above is decided by
        // StringUtilsEx on level. Both use GONE, so hidden badges leave no gap.
        helper.setGone(R.id.iv_tel_online_l_gold_logo, "1".equals(item.getLevelid()));
        //标签
        setLabelData(helper.getView(R.id.iv_tel_online_l_label), item.getAdvText(), helper.getLayoutPosition());
        //跳转
        helper.addOnClickListener(R.id.iv_tel_online_l_go);
    }

    /**
     * <p>文本内容改变处理</p>
     */
    private void appendBuild(TextView textView, String... content) {
        // Spans and text are both cleared because the builder is shared by every call. Without
        // this, the previous row's text would stay in front of the new one.
        mBuilder.clearSpans();
        mBuilder.clear();
        // A null varargs array leaves the builder empty, so the view shows blank text.
        if (content != null) {
            String elementStr;
            for (String element : content) {
                elementStr = element;
                // A null part becomes an empty string, so joining still works. For example, ("执业",
                // "5", "年") yields "执业5年", and ("咨询次数 ", "0") yields "咨询次数 0".
                if (elementStr == null) {
                    elementStr = "";
                }
                mBuilder.append(elementStr);
            }
        }
        textView.setText(mBuilder);
    }

    /**
     * <p>首页律师标签数据绑定</p>
     *
     * @param text 标签text
     * @param pos  position
     */
    private void setLabelData(TextView textView, String text, int pos) {
        // Empty text hides the label with INVISIBLE rather than GONE, so it still keeps its space
        // in the row.
        if (StringUtils.isEmpty(text)) {
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
            // The style depends on the layout position, not on the label text. Position 0 gets red
            // with a star, 1 gets blue praise and 2 gets yellow on-duty. Every later row, for
            // example position 5, gets the purple professional style. Each branch sets the icon,
            // text color and background, so a recycled view never keeps another row's style.
            switch (pos) {
                case 0: {
                    //红 明星律师
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_home_star, 0, 0, 0);
                    textView.setTextColor(getColor(R.color.color_fc5652));
                    textView.setBackgroundResource(R.drawable.shape_bkg_round3_ffeaea);
                    break;
                }
                case 1: {
                    //蓝 公众称赞的律师
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_home_public_praise, 0, 0, 0);
                    textView.setTextColor(getColor(R.color.color_269ee4));
                    textView.setBackgroundResource(R.drawable.shape_bkg_round3_dff0fb);
                    break;
                }
                case 2: {
                    //黄 值班律师
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_on_duty, 0, 0, 0);
                    textView.setTextColor(getColor(R.color.color_c59564));
                    textView.setBackgroundResource(R.drawable.shape_bkg_round3_f5ece2);
                    break;
                }
                default: {
                    //紫 专业律师
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_home_professional, 0, 0, 0);
                    textView.setTextColor(getColor(R.color.color_8373d3));
                    textView.setBackgroundResource(R.drawable.shape_bkg_round3_f3effc);
                    break;
                }
            }
        }
    }

    /**
     * <p>设置专业标签</p>
     *
     * @param layout 父布局容器
     * @param list   标签集合
     */
    private void addField(AutoLineFeedLayout layout, List<FieldEntity> list) {
        // 防止刷新时重复添加
        layout.removeAllViews();
        // removeAllViews runs before this check, so a null or empty list leaves the layout empty
        // instead of showing a recycled row's tags.
        if (CommonUtils.isEmptyList(list)) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // One FieldTextView is made per entry, showing that entry's value, and added sized to
            // wrap its content.
            FieldTextView fieldTextView = new FieldTextView(mContext);
            fieldTextView.setText(list.get(i).getValue());
            layout.addView(fieldTextView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}

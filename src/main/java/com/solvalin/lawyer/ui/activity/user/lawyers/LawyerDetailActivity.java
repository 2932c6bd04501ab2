/*
 * Shows one lawyer's profile and the first page of user comments, and opens a chat with that
 * lawyer. The lawyer id comes from the intent; without it neither request is sent, and the chat
 * button only shows a toast. The profile request fills the header and also sets mLawyerName, which
 * the chat uses as its title. The comment request adds one inflated row per comment to a plain
 * LinearLayout.
 */
package com.solvalin.lawyer.ui.activity.user.lawyers;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrovel.library.listener.nav.OnNavigationBarClickListener;
import com.melrovel.library.ui.activity.BaseTranBarActivity;
import com.melrovel.library.ui.widget.image.CircleImageView;
import com.melrovel.library.ui.widget.nav.NavigationBarLayout;
import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.common.help.LoadingRequestCallback;
import com.solvalin.lawyer.entity.lawyer.comment.CommentJson;
import com.solvalin.lawyer.entity.lawyer.info.LawyerInfo2Json;
import com.solvalin.lawyer.io.api.CommentApiIO;
import com.solvalin.lawyer.io.api.LawyerApiIO;
import com.solvalin.lawyer.utils.GlideUtils;
import com.solvalin.lawyer.utils.ToastUtils;

import io.rong.imkit.RongIM;

/**
 * 律师详情：律师信息与用户评价；图文咨询打开与律师的会话
 */
public class LawyerDetailActivity extends BaseTranBarActivity implements OnNavigationBarClickListener {

    private NavigationBarLayout nav_lawyer_detail;
    private CircleImageView iv_lawyer_detail_avatar;
    private TextView tv_lawyer_detail_name, tv_lawyer_detail_office, tv_lawyer_detail_intro;
    private LinearLayout ll_lawyer_detail_comments;

    /**
     * mLawyerName stays null until the profile request answers, so a chat opened before then gets
     * no name.
     */
    private String mLawyerId, mLawyerName;

    @Override
    public int getTranBarResID() {
        return R.layout.activity_lawyer_detail;
    }

    @Override
    protected void onInitView() {
        nav_lawyer_detail = findViewById(R.id.nav_lawyer_detail);
        iv_lawyer_detail_avatar = findViewById(R.id.iv_lawyer_detail_avatar);
        tv_lawyer_detail_name = findViewById(R.id.tv_lawyer_detail_name);
        tv_lawyer_detail_office = findViewById(R.id.tv_lawyer_detail_office);
        tv_lawyer_detail_intro = findViewById(R.id.tv_lawyer_detail_intro);
        ll_lawyer_detail_comments = findViewById(R.id.ll_lawyer_detail_comments);
    }

    @Override
    protected void onInitData(Bundle savedInstanceState) {
        mLawyerId = getStringExtra("keyLawyerId");
        // An empty or missing id stops loading here, leaving the screen blank with a toast while
        // the activity stays open.
        if (StringUtils.isEmpty(mLawyerId)) {
            ToastUtils.showShort(R.string.text_exception_lawyer_id);
            return;
        }
        getLawyerDetail();
        getLawyerComments();
    }

    @Override
    protected void onInitListener() {
        nav_lawyer_detail.setOnNavigationBarClickListener(this);
        findViewById(R.id.btn_lawyer_detail_chat).setOnClickListener(this);
    }

    private void getLawyerDetail() {
        // Only the profile request shows the loading dialog; comments load without one.
        showLoadingDialog();
        LawyerApiIO.getInstance().getLawyerDetailNewApi(mLawyerId, new LoadingRequestCallback<>(this::dismissDialog, json -> {
            // The nickname and avatar come from uinfo, and the office and introduction come from
            // lawyerInfo.
            LawyerInfo2Json.Uinfo uinfo = json.getData().getUinfo();
            LawyerInfo2Json.LawyerInfo lawyerInfo = json.getData().getLawyerInfo();
            mLawyerName = uinfo.getNickname();
            GlideUtils.loadAvatar(mContext, iv_lawyer_detail_avatar, uinfo.getAvatar());
            tv_lawyer_detail_name.setText(mLawyerName);
            tv_lawyer_detail_office.setText(lawyerInfo.getInstitution());
            tv_lawyer_detail_intro.setText(lawyerInfo.getIntroduce());
        }));
    }

    private void getLawyerComments() {
        // Asks for page 1 with the argument "1"; only that page is shown, since nothing here
        // requests more.
        CommentApiIO.getInstance().getLawyerCommentList(mLawyerId, "1", 1, new LoadingRequestCallback<>(json -> {
            for (CommentJson.CommentList comment : json.getData().getList()) {
                // Passing the container as parent with attachToRoot false gives the row layout
                // params from the LinearLayout, while addView below does the actual adding.
                View item = getLayoutInflater().inflate(R.layout.item_lawyer_detail_comment, ll_lawyer_detail_comments, false);
                ((TextView) item.findViewById(R.id.tv_lawyer_comment_name)).setText(comment.getNickname());
                ((TextView) item.findViewById(R.id.tv_lawyer_comment_content)).setText(comment.getContent());
                // Rows are appended after whatever the container already holds.
                ll_lawyer_detail_comments.addView(item);
            }
        }));
    }

    @Override
    protected void widgetClick(View v) {
        if (v.getId() == R.id.btn_lawyer_detail_chat) {
            // This repeats the id check from onInitData because the button is wired even when the
            // id is missing.
            if (StringUtils.isEmpty(mLawyerId)) {
                ToastUtils.showShort(R.string.text_exception_lawyer_id);
                return;
            }
            // The chat is keyed on the lawyer id, the same id used for the profile and comment
            // requests.
            RongIM.getInstance().startPrivateChat(mContext, mLawyerId, mLawyerName);
        }
    }

    @Override
    public void onBackClick(View v) {
        finish();
    }

    @Override
    public void onEditClick(View v) {
    }
}

/*
 * Lists the user's private IM conversations below two entries that open system and order messages.
 * The list is loaded from the IM SDK whenever the unread-count observer fires, which happens only
 * while the fragment is resumed, and again each time the fragment is unhidden. Each row shows a
 * name from the IM user cache, falling back to the target id, plus an unread badge. For users
 * missing from the cache, their info is fetched and the list is redrawn when each answer arrives.
 */
package com.solvalin.lawyer.ui.fragment.user.message;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melrovel.library.ui.fragment.BaseFragment;
import com.melrovel.library.ui.widget.recycler.MRecyclerView;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.im.model.CurrentUser;
import com.solvalin.lawyer.ui.activity.common.SystemMessageActivity;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * 用户 - 消息：系统消息、订单消息入口与 IM 会话列表，点击进入会话
 */
public class UMessageHomeFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    private MRecyclerView rcv_u_message_home;
    private ConversationAdapter mConversationAdapter;
    /** A new message or a read conversation changes the unread count: the list is loaded again. */
    private final IUnReadMessageObserver mUnreadObserver = count -> getConversationList();

    public static UMessageHomeFragment newInstance() {
        return new UMessageHomeFragment();
    }

    @Override
    protected int getResID() {
        return R.layout.fragment_u_message_home;
    }

    @Override
    protected void onInitView(View rootView) {
        rcv_u_message_home = rootView.findViewById(R.id.rcv_u_message_home);
        rootView.findViewById(R.id.tv_u_message_system).setOnClickListener(this);
        rootView.findViewById(R.id.tv_u_message_order).setOnClickListener(this);
    }

    @Override
    protected void onInitData() {
        rcv_u_message_home.setLayoutManager(new LinearLayoutManager(mContext));
        mConversationAdapter = new ConversationAdapter();
        mConversationAdapter.bindToRecyclerView(rcv_u_message_home);
    }

    @Override
    protected void onInitListener() {
        mConversationAdapter.setOnItemClickListener(this);
    }

    /** The observer is told the current count as it is added, so the list loads on every resume. */
    @Override
    public void onResume() {
        super.onResume();
        RongIM.getInstance().addUnReadMessageCountChangedObserver(mUnreadObserver, Conversation.ConversationType.PRIVATE);
    }

    @Override
    public void onPause() {
        // Removed here so the observer does not reload the list while the fragment is paused.
        RongIM.getInstance().removeUnReadMessageCountChangedObserver(mUnreadObserver);
        super.onPause();
    }

    @Override
    protected void widgetClick(View v) {
        // Only the two entry rows call this, so any view other than the system row opens the order
        // messages.
        startActivity(new Intent(mContext, SystemMessageActivity.class).putExtra("keyType",
                v.getId() == R.id.tv_u_message_system ? SystemMessageActivity.TYPE_SYSTEM_MSG_COMMON : SystemMessageActivity.TYPE_SYSTEM_MSG_ORDER));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment after a hide does not add the observer again, so the list is
        // reloaded here.
        if (!hidden) {
            getConversationList();
        }
    }

    private void getConversationList() {
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                // A null list from the SDK becomes an empty one, so the adapter always gets a
                // list.
                mConversationAdapter.setNewData(conversations == null ? new ArrayList<>() : conversations);
                // A user the IM cache does not know is asked of the server and named once known.
                for (Conversation conversation : mConversationAdapter.getData()) {
                    if (RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId()) == null) {
                        // One request goes out for each user missing from the cache, and each
                        // answer redraws the whole list so every row's title is read again.
                        CurrentUser.fetchUserInfo(conversation.getTargetId(), (name, avatar) -> mConversationAdapter.notifyDataSetChanged());
                    }
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, Conversation.ConversationType.PRIVATE);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Conversation conversation = mConversationAdapter.getItem(position);
        // getItem returns null for a position outside the data, and the tap is then ignored.
        if (conversation == null) {
            return;
        }
        RongIM.getInstance().startPrivateChat(mContext, conversation.getTargetId(), getTitle(conversation));
    }

    private static String getTitle(Conversation conversation) {
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
        // For example, a target that is not yet in the cache shows its raw id as the title.
        return info == null ? conversation.getTargetId() : info.getName();
    }

    private static class ConversationAdapter extends BaseQuickAdapter<Conversation, BaseViewHolder> {

        ConversationAdapter() {
            super(R.layout.item_u_conversation, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, Conversation item) {
            helper.setText(R.id.tv_u_conversation_name, getTitle(item));
            helper.setText(R.id.tv_u_conversation_unread, String.valueOf(item.getUnreadMessageCount()));
            // setGone shows the badge only when the count is above zero; a conversation with 0
            // unread messages hides it.
            helper.setGone(R.id.tv_u_conversation_unread, item.getUnreadMessageCount() > 0);
        }
    }
}

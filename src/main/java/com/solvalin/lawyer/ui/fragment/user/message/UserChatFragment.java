/*
 * Adds a monthly-subscription badge to the lawyer-side chat screen it extends. onInitView looks up
 * tv_chat_monthly, and judgeIsMonthly later shows or hides it from a server check against
 * mTargetId, which the parent class holds. onInitView has to run before judgeIsMonthly, because
 * both callbacks write to that view.
 */
package com.solvalin.lawyer.ui.fragment.user.message;

import android.view.View;

import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.entity.user.info.MonthlySubscribeJson;
import com.solvalin.lawyer.io.api.UserApiIO;
import com.solvalin.lawyer.ui.fragment.lawyer.message.LawyerChatFragment;

import io.rong.imlib.model.Conversation;

/**
 * The user's side of a conversation with a lawyer; shows whether the user has the lawyer's
 * monthly service.
 */
public class UserChatFragment extends LawyerChatFragment {
    /** The chat (图文) service, as ServiceFeeActivity's type 3. */
    private static final String SERVICE_TYPE_CHAT = "3";

    /**
     * Null until onInitView runs; both callbacks in judgeIsMonthly assume it is already set.
     */
    private View tv_chat_monthly;

    public static UserChatFragment newInstance(String targetId, String title, Conversation.ConversationType type) {
        return withArguments(new UserChatFragment(), targetId, title, type);
    }

    @Override
    protected void onInitView(View rootView) {
        super.onInitView(rootView);
        tv_chat_monthly = rootView.findViewById(R.id.tv_chat_monthly);
    }

    /**
     * 是否包月
     */
    public void judgeIsMonthly() {
        // The reply body is never read: any success shows the badge and any error hides it. The
        // server's choice between success and error is therefore the whole answer.
        UserApiIO.getInstance().getIsMonthlySubscribe(mTargetId, SERVICE_TYPE_CHAT, new APIRequestCallback<MonthlySubscribeJson, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(MonthlySubscribeJson monthlySubscribeJson) {
                tv_chat_monthly.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Tuple2<Integer, String> error) {
                tv_chat_monthly.setVisibility(View.GONE);
            }

            // Nothing to do here, since each of the two branches above already sets the
            // visibility.
            @Override
            public void onComplete() {
            }
        });
    }
}

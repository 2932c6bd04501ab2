package com.solvalin.lawyer.im.model;

import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.entity.user.info.RongUserJson;
import com.solvalin.lawyer.io.api.UserApiIO;

import java.util.function.BiConsumer;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

/**
 * What the IM cache knows of a user.
 */
public class CurrentUser {

    /** The avatar URL cached for the user, "" when none. */
    public static String getUserIconById(String userId) {
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(userId);
        return info == null || info.getPortraitUri() == null ? "" : info.getPortraitUri().toString();
    }

    /**
     * Asks the server for the user's name and avatar (UserApiIO.getUserInfoById), caches them and
     * hands them to onInfo; a user the server does not give stays as it was.
     */
    public static void fetchUserInfo(final String userId, final BiConsumer<String, String> onInfo) {
        UserApiIO.getInstance().getUserInfoById(userId, new APIRequestCallback<RongUserJson, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(RongUserJson json) {
                JSONObject data = (JSONObject) JSON.toJSON(json.getData());
                String name = data.getString("nickname");
                String avatar = StringUtils.getNoNullString(data.getString("avatar"));
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, name, Uri.parse(avatar)));
                onInfo.accept(name, avatar);
            }

            @Override
            public void onError(Tuple2<Integer, String> error) {
            }

            @Override
            public void onComplete() {
            }
        });
    }
}

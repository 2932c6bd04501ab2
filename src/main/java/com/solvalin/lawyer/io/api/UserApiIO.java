/*
 * Wraps the app's user-account, VIP-purchase and lawyer-list HTTP endpoints behind one lazily
 * created singleton. Every public method follows the same path. It clears the inherited shared
 * paramsMap, fills it with that request's fields, and posts it through the MainApiIO singleton to
 * a fixed URL. An anonymous callback then parses the returned string with fastjson into the
 * caller's typed model. A parsed result that passes the method's own null checks goes to the
 * caller's onSuccess; otherwise the caller gets onError with code 255 and a fixed message, while
 * transport errors and completion are forwarded unchanged, and all forwarding is skipped when the
 * caller's callback is null.
 */
package com.solvalin.lawyer.io.api;

import com.alibaba.fastjson.JSON;
import com.melrovel.library.entity.BaseJson;
import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.utils.LogUtils;
import com.melrovel.library.utils.MD5Util;
import com.solvalin.lawyer.entity.common.StringJson;
import com.solvalin.lawyer.entity.lawyer.info.LawyerJson;
import com.solvalin.lawyer.entity.lawyer.info.LawyerRankingJson;
import com.solvalin.lawyer.entity.pay.AliPayJson;
import com.solvalin.lawyer.entity.pay.WeiXinPayJson;
import com.solvalin.lawyer.entity.user.info.MonthlySubscribeJson;
import com.solvalin.lawyer.entity.user.info.RongUserJson;
import com.solvalin.lawyer.entity.user.info.UserConsumeJson;
import com.solvalin.lawyer.entity.user.info.UserJson;
import com.solvalin.lawyer.entity.user.vip.VipPackageJson;

import java.util.ArrayList;

/**
 * Keeps no request state of its own besides the singleton; request fields live in paramsMap from
 * BaseApiIO, which each method empties before adding its own keys, so a request never carries keys
 * put by a different method.
 */
public class UserApiIO extends BaseApiIO{

    /**
     * Declared volatile so a thread that reads instance outside the lock in getInstance sees a
     * fully constructed object rather than a partly initialised one.
     */
    volatile static UserApiIO instance;
    public static UserApiIO getInstance(){
        // The unlocked first check lets every call after creation return without entering the
        // synchronized block.
        if(instance == null){
            synchronized (UserApiIO.class) {
                // Second check inside the lock: two threads can both pass the first check, but
                // only the first to take the lock creates the object and the second then finds it
                // non-null.
                if(instance == null){
                    instance = new UserApiIO();
                }
            }
        }
        return instance;
    }

    //获取用户信息
    public void getUserInfo(final APIRequestCallback<UserJson, Tuple2<Integer, String>> callback){
        // No fields are sent, but clearing is still needed because the map is shared; without it,
        // keys such as userid left by getUserInfoById would be posted to this endpoint too.
        paramsMap.clear();

        MainApiIO.getInstance().postRequest("https://api.service.example/Lawyer/Index/uinfo", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("获取用户信息===onSuccess");

                // Success needs three levels present: the parsed object, its data and data's
                // uinfo; a response whose data exists but has no uinfo becomes onError(255, ...)
                // instead of success.
                UserJson result = JSON.parseObject(data, UserJson.class);
                // With a null callback the response is still parsed and logged, then dropped.
                if(callback != null){
                    if(result != null && result.getData() != null && result.getData().getUinfo() != null){
                        callback.onSuccess(result);
                    }else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }

            }

            // Errors reported by postRequest pass through as-is, so callers see either these codes
            // or the local 255.
            @Override
            public void onError(Tuple2<Integer, String> error) {
                if(callback != null){
                    callback.onError(error);
                }
            }

            // Completion is forwarded separately from success or error, so callers receive it in
            // addition to one of those two results.
            @Override
            public void onComplete() {
                if(callback != null){
                    callback.onComplete();
                }
            }
        });

    }

    //通过获取用户id获取用户信息
    public void getUserInfoById(final String userId, final APIRequestCallback<RongUserJson, Tuple2<Integer, String>> callback){
        paramsMap.clear();
        // The key here is userid, while getUserConsumeInfo uses user_id; each key is sent exactly
        // as written and must match what its endpoint reads.
        paramsMap.put("userid",userId);
        MainApiIO.getInstance().postRequest("https://api.service.example/Lawyer/User/getuserinfo", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("通过获取用户id获取用户信息===onSuccess");

                RongUserJson result = JSON.parseObject(data, RongUserJson.class);
                if(callback != null){
                    // Only data is checked, so a present but empty data object still reaches
                    // onSuccess.
                    if(result != null && result.getData() != null){
                        callback.onSuccess(result);
                    }else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }

            }

            @Override
            public void onError(Tuple2<Integer, String> error) {
                if(callback != null){
                    callback.onError(error);
                }
            }

            @Override
            public void onComplete() {
                if(callback != null){
                    callback.onComplete();
                }
            }
        });
    }

    //通过获取用户id获取用户消费信息
    public void getUserConsumeInfo(String userId, final APIRequestCallback<UserConsumeJson, Tuple2<Integer, String>> callback){
        paramsMap.clear();
        // Sends user_id, spelled differently from the userid key of getUserInfoById.
        paramsMap.put("user_id",userId);

        MainApiIO.getInstance().postRequest("https://api.service.example/Lawyer/Laywer/getUserConsume", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("通过获取用户消费信息===onSuccess");

                UserConsumeJson result = JSON.parseObject(data, UserConsumeJson.class);
                if(callback != null){
                    // Success needs a non-null data part; anything else becomes onError(255, ...).
                    if(result != null && result.getData() !=  null){
                        callback.onSuccess(result);
                    }else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }

            }

            @Override
            public void onError(Tuple2<Integer, String> error) {
                if(callback != null){
                    callback.onError(error);
                }
            }

            @Override
            public void onComplete() {
                if(callback != null){
                    callback.onComplete();
                }
            }
        });
    }

    //是否包月
    public void getIsMonthlySubscribe(String lawyerId, String serviceType, final APIRequestCallback<MonthlySubscribeJson, Tuple2<Integer, String>> callback){
        paramsMap.clear();
        // The key laywerid is sent with this exact spelling; doChatTimeCountdown sends the same id
        // under lawyerid.
        paramsMap.put("laywerid",lawyerId);
        paramsMap.put("servicetype",serviceType);

        MainApiIO.getInstance().postRequest("https://api.service.example/Lawyer/Order/is_pay_month", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("是否包月===onSuccess");

                MonthlySubscribeJson result = JSON.parseObject(data, MonthlySubscribeJson.class);
                if(callback != null){
                    // Data must be present for success; a missing data part becomes onError(255,
                    // ...).
                    if(result != null && result.getData() !=  null){
                        callback.onSuccess(result);
                    }else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }

            }

            @Override
            public void onError(Tuple2<Integer, String> error) {
                if(callback != null){
                    callback.onError(error);
                }
            }

            @Override
            public void onComplete() {
                if(callback != null){
                    callback.onComplete();
                }
            }
        });
    }

    //聊天倒计时
    public void doChatTimeCountdown(String lawyerId, final APIRequestCallback<StringJson, Tuple2<Integer, String>> callback){
        paramsMap.clear();
        // Spelled lawyerid here, unlike the laywerid key of getIsMonthlySubscribe.
        paramsMap.put("lawyerid",lawyerId);

        MainApiIO.getInstance().postRequest("https://api.service.example/lawyer/user/timeToChat", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("金牌律师聊天倒计时===onSuccess");

                StringJson result = JSON.parseObject(data, StringJson.class);
                if(callback != null){
                    // Only a null parse result is an error, so any parsable response counts as
                    // success and the caller must read the StringJson fields itself.
                    if(result != null){
                        callback.onSuccess(result);
                    }else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }

            }

            @Override
            public void onError(Tuple2<Integer, String> error) {
                if(callback != null){
                    callback.onError(error);
                }
            }

            @Override
            public void onComplete() {
                if(callback != null){
                    callback.onComplete();
                }
            }
        });
    }

    //修改昵称
    public void doModifyNickname(String nickname, final APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback){
        paramsMap.clear();
        // The nickname is sent as given; no length or emptiness check happens here.
        paramsMap.put("nickname",nickname);

        MainApiIO.getInstance().postRequest("https://api.service.example/Lawyer/Index/change_nickname", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("修改昵称===onSuccess");

                BaseJson result = JSON.parseObject(data, BaseJson.class);
                if(callback != null){
                    // Any non-null BaseJson reaches onSuccess; this layer makes no decision based
                    // on its contents, so the caller must read them.
                    if(result != null){
                        callback.onSuccess(result);
                    }else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }

            }

            @Override
            public void onError(Tuple2<Integer, String> error) {
                if(callback != null){
                    callback.onError(error);
                }
            }

            @Override
            public void onComplete() {
                if(callback != null){
                    callback.onComplete();
                }
            }
        });
    }

    //修改密码
    public void doModifyPassword(String oldPassword, String newPassword, final APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback){
        paramsMap.clear();
        // Both passwords go through MD5Util.sha1AndMd5 before being put in the map, so the plain
        // text is never placed in the request fields.
        paramsMap.put("old_password",MD5Util.sha1AndMd5(oldPassword));
        paramsMap.put("new_password",MD5Util.sha1AndMd5(newPassword));
        // confirm_password receives the same hashed value as new_password, so the two always
        // match; any check that the user typed the new password twice must happen before this
        // method is called.
        paramsMap.put("confirm_password",MD5Util.sha1AndMd5(newPassword));

        MainApiIO.getInstance().postRequest("https://api.service.example/Lawyer/Index/change_password", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("修改密码===onSuccess");

                BaseJson result = JSON.parseObject(data, BaseJson.class);
                if(callback != null){
                    // As with the other BaseJson calls, only a null parse result turns into
                    // onError.
                    if(result != null){
                        callback.onSuccess(result);
                    }else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }

            }

            @Override
            public void onError(Tuple2<Integer, String> error) {
                if(callback != null){
                    callback.onError(error);
                }
            }

            @Override
            public void onComplete() {
                if(callback != null){
                    callback.onComplete();
                }
            }
        });
    }

    //修改手机号
    public void doModifyMobile(String mobile, String verify, String type, final APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback){
        paramsMap.clear();
        // mobile, verify and type are forwarded as given, with no format checks here.
        paramsMap.put("mobile",mobile);
        paramsMap.put("verify",verify);
        paramsMap.put("type",type);

        MainApiIO.getInstance().postRequest("https://api.service.example/Lawyer/Index/change_mobile", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("修改手机号===onSuccess");

                BaseJson result = JSON.parseObject(data, BaseJson.class);
                if(callback != null){
                    // Success only requires a non-null parse result; the caller reads the BaseJson
                    // to act on the reply.
                    if(result != null){
                        callback.onSuccess(result);
                    }else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }

            }

            @Override
            public void onError(Tuple2<Integer, String> error) {
                if(callback != null){
                    callback.onError(error);
                }
            }

            @Override
            public void onComplete() {
                if(callback != null){
                    callback.onComplete();
                }
            }
        });
    }

    //获取用户vip套餐
    public void getVipPackageList(final APIRequestCallback<VipPackageJson, Tuple2<Integer, String>> callback){
        // The package list takes no fields, yet the shared map is still cleared so earlier keys
        // are not posted.
        paramsMap.clear();

        MainApiIO.getInstance().postRequest("https://api.service.example/Lawyer/User/vipCategory", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("获取用户vip套餐===onSuccess");

                VipPackageJson result = JSON.parseObject(data, VipPackageJson.class);
                if(callback != null){
                    // Success needs data and its list to be non-null; an empty but present list
                    // still counts as success.
                    if(result != null && result.getData() != null && result.getData().getList() != null){
                        callback.onSuccess(result);
                    }else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }

            }

            @Override
            public void onError(Tuple2<Integer, String> error) {
                if(callback != null){
                    callback.onError(error);
                }
            }

            @Override
            public void onComplete() {
                if(callback != null){
                    callback.onComplete();
                }
            }
        });
    }

    //购买超级会员 wallet
    public void doBuyVipByWalletPay(String categoryId, final APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback){
        paramsMap.clear();
        // All three purchase methods post to the same vipPayOrder URL with category_id and differ
        // only in paymenttype and in the model the reply is parsed into; this one sends "0".
        paramsMap.put("category_id",categoryId);
        paramsMap.put("paymenttype",String.valueOf(0));

        MainApiIO.getInstance().postRequest("https://api.service.example/Lawyer/User/vipPayOrder", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("购买超级会员wallet===onSuccess");

                BaseJson result = JSON.parseObject(data, BaseJson.class);
                if(callback != null){
                    // Only a null parse result is an error here, unlike the WeChat and Alipay
                    // variants, which also require a payment message.
                    if(result != null){
                        callback.onSuccess(result);
                    }else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }

            }

            @Override
            public void onError(Tuple2<Integer, String> error) {
                if(callback != null){
                    callback.onError(error);
                }
            }

            @Override
            public void onComplete() {
                if(callback != null){
                    callback.onComplete();
                }
            }
        });
    }

    //购买超级会员 wx
    public void doBuyVipByWXPay(String categoryId, final APIRequestCallback<WeiXinPayJson, Tuple2<Integer, String>> callback){
        paramsMap.clear();
        paramsMap.put("category_id",categoryId);
        // Sends paymenttype "1" and parses the reply as WeiXinPayJson.
        paramsMap.put("paymenttype",String.valueOf(1));

        MainApiIO.getInstance().postRequest("https://api.service.example/Lawyer/User/vipPayOrder", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("购买超级会员wx===onSuccess");

                WeiXinPayJson result = JSON.parseObject(data, WeiXinPayJson.class);
                if(callback != null){
                    // Requires data.paymsg as well as data; a reply with data but no paymsg
                    // becomes onError(255, ...).
                    if(result != null && result.getData() != null && result.getData().getPaymsg() != null){
                        callback.onSuccess(result);
                    }else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }

            }

            @Override
            public void onError(Tuple2<Integer, String> error) {
                if(callback != null){
                    callback.onError(error);
                }
            }

            @Override
            public void onComplete() {
                if(callback != null){
                    callback.onComplete();
                }
            }
        });
    }

    //购买超级会员 alipay
    public void doBuyVipByAlipay(String categoryId, final APIRequestCallback<AliPayJson, Tuple2<Integer, String>> callback){
        paramsMap.clear();
        paramsMap.put("category_id",categoryId);
        // Sends paymenttype "2" and parses the reply as AliPayJson.
        paramsMap.put("paymenttype",String.valueOf(2));

        MainApiIO.getInstance().postRequest("https://api.service.example/Lawyer/User/vipPayOrder", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("购买超级会员alipay===onSuccess");

                AliPayJson result = JSON.parseObject(data, AliPayJson.class);
                if(callback != null){
                    // Same rule as the WeChat variant: data and its paymsg must both be present
                    // for success.
                    if(result != null && result.getData() != null && result.getData().getPaymsg() != null){
                        callback.onSuccess(result);
                    }else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }

            }

            @Override
            public void onError(Tuple2<Integer, String> error) {
                if(callback != null){
                    callback.onError(error);
                }
            }

            @Override
            public void onComplete() {
                if(callback != null){
                    callback.onComplete();
                }
            }
        });
    }

    //获取推荐律师列表
    public void getRecommendLawyerList(int page, final APIRequestCallback<LawyerJson, Tuple2<Integer, String>> callback){
        // Shortest overload: field, nickname and city are all passed as null to the full method.
        this.getRecommendLawyerList(null,null, null,page,callback);
    }

    public void getRecommendLawyerList(String field, int page, final APIRequestCallback<LawyerJson, Tuple2<Integer, String>> callback){
        // Adds only the field filter; nickname and city stay null.
        this.getRecommendLawyerList(field,null, null,page,callback);
    }

    public void getRecommendLawyerList(String field, String nickname, String city, int page, final APIRequestCallback<LawyerJson, Tuple2<Integer, String>> callback){
        // The two shorter overloads end here, so all three share this request building and
        // response handling.
        paramsMap.clear();
        // page is sent as its decimal string, e.g. 3 becomes "3", while pagelimit is always "10".
        paramsMap.put("page",String.valueOf(page));
        // city, field and nickname are put even when the overloads passed null; how a null value
        // is then handled depends on paramsMap and postRequest.
        paramsMap.put("city",city);
        paramsMap.put("field",field);
        paramsMap.put("pagelimit","10");
        paramsMap.put("nickname",nickname);

        MainApiIO.getInstance().postRequest("https://api.service.example/Lawyer/Laywer/vitality_laywer", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("获取推荐律师列表===onSuccess");

                LawyerJson result = JSON.parseObject(data, LawyerJson.class);
                if(callback != null){
                    // A null parse result or missing data part becomes onError(255, ...).
                    if(result != null && result.getData() != null){
                        // A missing uinfo is replaced with an empty list, so on success callers
                        // always get a non-null list and a page without lawyers arrives as
                        // onSuccess with no items instead of an error.
                        if(result.getData().getUinfo() == null){
                            result.getData().setUinfo(new ArrayList<>());
                        }
                        callback.onSuccess(result);
                    }else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }

            }

            @Override
            public void onError(Tuple2<Integer, String> error) {
                if(callback != null){
                    callback.onError(error);
                }
            }

            @Override
            public void onComplete() {
                if(callback != null){
                    callback.onComplete();
                }
            }
        });
    }

    //获取金牌律师列表
    public void getGoldLawyerList(int page, final APIRequestCallback<LawyerJson, Tuple2<Integer, String>> callback){
        // Same overload chain as the recommended list, ending in the four-filter method below with
        // nulls for unset filters.
        this.getGoldLawyerList(null,null,null,page,callback);
    }

    public void getGoldLawyerList(String field, int page, final APIRequestCallback<LawyerJson, Tuple2<Integer, String>> callback){
        // Adds only the field filter; nickname and city stay null.
        this.getGoldLawyerList(field,null,null,page,callback);
    }

    /**
     * Builds the same fields as the recommended-list method and differs only in the famous_laywer
     * URL.
     */
    public void getGoldLawyerList(String field, String nickname, String city, int page, final APIRequestCallback<LawyerJson, Tuple2<Integer, String>> callback){
        paramsMap.clear();
        paramsMap.put("page",String.valueOf(page));
        paramsMap.put("city",city);
        paramsMap.put("field",field);
        paramsMap.put("pagelimit","10");
        paramsMap.put("nickname",nickname);

        MainApiIO.getInstance().postRequest("https://api.service.example/Lawyer/Laywer/famous_laywer", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("获取推荐律师列表===onSuccess");

                LawyerJson result = JSON.parseObject(data, LawyerJson.class);
                if(callback != null){
                    if(result != null && result.getData() != null){
                        // Missing uinfo becomes an empty list, so an empty page is reported
                        // through onSuccess.
                        if(result.getData().getUinfo() == null){
                            result.getData().setUinfo(new ArrayList<>());
                        }
                        callback.onSuccess(result);
                    }else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }

            }

            @Override
            public void onError(Tuple2<Integer, String> error) {
                if(callback != null){
                    callback.onError(error);
                }
            }

            @Override
            public void onComplete() {
                if(callback != null){
                    callback.onComplete();
                }
            }
        });
    }

    //获取好评律师排行列表
    public void getGoodRankingLawyerList(int page, final APIRequestCallback<LawyerRankingJson, Tuple2<Integer, String>> callback){
        // Ranking requests take only a page number; there are no filter fields, and pagelimit is
        // fixed at "10".
        paramsMap.clear();
        paramsMap.put("page",String.valueOf(page));
        paramsMap.put("pagelimit","10");

        // This URL differs from the gold ranking URL only in its last path segment, 2 here versus
        // 1 there; both replies use LawyerRankingJson.
        MainApiIO.getInstance().postRequest("https://api.service.example/v1.0/lawyer/sort/list/android/2", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("获取好评律师列表===onSuccess");

                LawyerRankingJson result = JSON.parseObject(data, LawyerRankingJson.class);
                if(callback != null){
                    // Only a null parse result is an error; the list itself is the data part here,
                    // not a nested field.
                    if(result != null){
                        // A missing data list is replaced with an empty ArrayList, so callers can
                        // iterate it without a null check.
                        if(result.getData() == null){
                            result.setData(new ArrayList<>());
                        }
                        callback.onSuccess(result);
                    }else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }

            }

            @Override
            public void onError(Tuple2<Integer, String> error) {
                if(callback != null){
                    callback.onError(error);
                }
            }

            @Override
            public void onComplete() {
                if(callback != null){
                    callback.onComplete();
                }
            }
        });
    }

    //获取金牌律师排行列表
    public void getGoldRankingLawyerList(int page, final APIRequestCallback<LawyerRankingJson, Tuple2<Integer, String>> callback){
        // Built exactly like the good-review ranking request: page as a string plus a fixed
        // pagelimit of "10".
        paramsMap.clear();
        paramsMap.put("page",String.valueOf(page));
        paramsMap.put("pagelimit","10");

        // Ends in segment 1, the only difference from the request in getGoodRankingLawyerList.
        MainApiIO.getInstance().postRequest("https://api.service.example/v1.0/lawyer/sort/list/android/1", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("获取金牌律师排行列表===onSuccess");

                LawyerRankingJson result = JSON.parseObject(data, LawyerRankingJson.class);
                if(callback != null){
                    // As in the other ranking method, a non-null result is always passed on after
                    // any missing data list is set to an empty one.
                    if(result != null){
                        // Guarantees a non-null list on every success, so an empty ranking page
                        // arrives as onSuccess with zero entries.
                        if(result.getData() == null){
                            result.setData(new ArrayList<>());
                        }
                        callback.onSuccess(result);
                    }else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }

            }

            @Override
            public void onError(Tuple2<Integer, String> error) {
                if(callback != null){
                    callback.onError(error);
                }
            }

            @Override
            public void onComplete() {
                if(callback != null){
                    callback.onComplete();
                }
            }
        });
    }
}

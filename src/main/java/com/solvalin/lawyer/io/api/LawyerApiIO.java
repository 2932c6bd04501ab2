/*
 * Wraps the lawyer-side HTTP endpoints behind one shared instance. Each public method fills the
 * inherited paramsMap with form fields and hands the map and a fixed URL to MainApiIO. An
 * anonymous APIRequestCallback<String, ...> then parses the reply text with fastjson into a typed
 * entity and forwards it to the caller's callback. A null parse result, and for most reads a null
 * data part, is turned into onError with code 255 and a no-data message; transport errors and
 * completion pass through unchanged. Several list reads replace a null list with an empty
 * ArrayList before delivery. Every request is a POST except the online-status update, which goes
 * through getRequest.
 */
package com.solvalin.lawyer.io.api;

import com.alibaba.fastjson.JSON;
import com.melrovel.library.entity.BaseJson;
import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.utils.LogUtils;
import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.common.help.UserInfoSingleton;
import com.solvalin.lawyer.entity.common.ChatSwitchJson;
import com.solvalin.lawyer.entity.lawyer.auth.AuthInfoJson;
import com.solvalin.lawyer.entity.lawyer.auth.GoldAuthConditionJson;
import com.solvalin.lawyer.entity.lawyer.info.GoldAuthInfoJson;
import com.solvalin.lawyer.entity.lawyer.info.LawyerCardInfoJson;
import com.solvalin.lawyer.entity.lawyer.info.LawyerCardJson;
import com.solvalin.lawyer.entity.lawyer.info.LawyerInfo2Json;
import com.solvalin.lawyer.entity.lawyer.info.LawyerInfoJson;
import com.solvalin.lawyer.entity.lawyer.info.LawyerLevelJson;
import com.solvalin.lawyer.entity.lawyer.ques.AtMeQuesJson;
import com.solvalin.lawyer.entity.lawyer.ques.GrabAtQuesJson;
import com.solvalin.lawyer.entity.lawyer.ques.GrabQuesStatusJson;
import com.solvalin.lawyer.entity.lawyer.ques.NewQuesJson;
import com.solvalin.lawyer.entity.lawyer.ques.QuesJson;
import com.solvalin.lawyer.entity.lawyer.ques.ReplyNumJson;
import com.solvalin.lawyer.entity.lawyer.record.BrowseRecordJson;
import com.solvalin.lawyer.entity.lawyer.record.ChatRecordJson;
import com.solvalin.lawyer.entity.tel.TelOrderTakeJson;

import java.util.ArrayList;

/**
 * Subclass of BaseApiIO, which supplies the paramsMap that every request method below clears,
 * fills and passes on; the only field this class declares is the singleton reference.
 */
public class LawyerApiIO extends BaseApiIO {

    /**
     * Holds the single shared object; volatile so that a thread reading it outside the lock in
     * getInstance sees a fully built instance, not a reference published before its constructor
     * finished.
     */
    static volatile LawyerApiIO instance = null;

    //获取实例
    public static LawyerApiIO getInstance (){
        // The unlocked first check lets every call after creation return at the cost of one
        // volatile read, without taking the class lock.
        if (instance == null) {
            synchronized (LawyerApiIO.class){
                // The second check inside the lock stops two threads that both saw null from each
                // building an instance; whichever enters second finds the field already set and
                // skips construction.
                if (instance == null) {
                    instance = new LawyerApiIO();
                }
            }
        }
        // Every caller gets this same object, so all of them share one paramsMap; a request's
        // fields live in that map only until the next method clears it.
        return instance;
    }

    /**
     * 执行律师认证
     */
    public void doLawyerAuth (String avatar, String realname, String sex, String city, String areaName, String address, String company,
                              String field, String adept, String work_time, String desc, String card_num,
                              String card_front, String card_back, String cert_path, String record, double lat, double lng,
                              APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        // Cleared first because the map is shared by every method here; without this, keys left by
        // an earlier request, such as page or orderid, would go out with the authentication form.
        paramsMap.clear();
        paramsMap.put("avatar", avatar);
        // The realname argument fills the server field nickname, and company fills institution a
        // few lines down; parameter names and form keys differ, so renaming either side alone
        // breaks the mapping.
        paramsMap.put("nickname", realname);
        paramsMap.put("sex", sex);
        paramsMap.put("city", city);
        paramsMap.put("areaname", areaName);
        paramsMap.put("address", address);
        paramsMap.put("institution", company);
        paramsMap.put("fields", field);
        paramsMap.put("adept", adept);
        // work_time is sent as practice_years and desc as introduction; card_front, card_back and
        // cert_path follow under the identification and certificate keys.
        paramsMap.put("practice_years", work_time);
        paramsMap.put("introduction", desc);
        paramsMap.put("identification_front", card_front);
        paramsMap.put("identification_back", card_back);
        paramsMap.put("certificate", cert_path);
        // Coordinates become text through String.valueOf, so a latitude of 31.2 is sent as 31.2
        // and 120.0 keeps its trailing .0; longitude goes out under the key lon, not lng.
        paramsMap.put("lat", String.valueOf(lat));
        paramsMap.put("lon", String.valueOf(lng));
        // The card number uses the camel-case key idCardNum, while the neighbouring image keys are
        // snake case; keep each spelling as it stands.
        paramsMap.put("idCardNum", card_num);
        paramsMap.put("record", record);
        // The request itself is delegated to the MainApiIO singleton; the anonymous callback below
        // receives the raw reply text and adapts it to the BaseJson callback the caller passed.
        MainApiIO.getInstance().postRequest(
                "https://api.legal-consult.example/Lawyer/Laywer/authentification",
                paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {

                    @Override
                    public void onSuccess(String value) {
                        LogUtils.d("律师认证===onSuccess");
                        // For this write call only the parsed object is checked, not any data
                        // inside it, so whatever status BaseJson carries is left for the caller to
                        // read.
                        BaseJson jsonObj = JSON.parseObject(value, BaseJson.class);
                        // With a null callback the reply is still parsed but nothing is delivered,
                        // neither success nor the 255 error.
                        if (callback != null) {
                            if (jsonObj != null) {
                                callback.onSuccess(jsonObj);
                            } else {
                                // A null parse result is reported as onError with 255 as the first
                                // element and a no-data text as the second, so the caller never
                                // receives onSuccess for that reply.
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    // Errors raised by MainApiIO are forwarded unchanged, keeping their own code
                    // and message rather than 255, so callers can tell transport failures from
                    // empty replies.
                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Completion is forwarded whenever MainApiIO signals it; this wrapper adds
                        // no condition on whether success or error came first.
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }
        );
    }

    /**
     * 保存律师临时认证信息
     */
    public void saveTemporaryAuthen (String key, String value, APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        // Single-field form: delegates with a null second key, which the overload below treats as
        // having no second field.
        saveTemporaryAuthen(key, value, null, null, callback);
    }

    /**
     * 保存律师临时认证信息
     */
    public void saveTemporaryAuthen (String key, String value, String key2, String value2, APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        // Cleared so the draft endpoint receives only the one or two fields of this call, not keys
        // left by a previous request.
        paramsMap.clear();
        // The field name comes from the caller, so this one endpoint can store any draft field; no
        // check is made here on which keys are allowed.
        paramsMap.put(key, value);
        // Only key2 is tested; a non-null key2 paired with a null value2 still puts that key with
        // a null value.
        if (key2 != null) {
            paramsMap.put(key2, value2);
        }
        MainApiIO.getInstance().postRequest(
                "https://api.legal-consult.example/Lawyer/Laywer/authentification_tmp",
                paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {

                    @Override
                    public void onSuccess(String value) {
                        LogUtils.d("保存律师临时认证信息===onSuccess");
                        BaseJson jsonObj = JSON.parseObject(value, BaseJson.class);
                        if (callback != null) {
                            if (jsonObj != null) {
                                // A non-null BaseJson counts as success; the draft save returns no
                                // data part that is checked here.
                                callback.onSuccess(jsonObj);
                            } else {
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }
        );
    }

    /**
     * 获取律师认证临时信息
     */
    public void getLawyerAuthInfo (APIRequestCallback<AuthInfoJson, Tuple2<Integer, String>> callback) {
        // Clearing leaves type as the only field, so the endpoint sees just the draft kind
        // requested.
        paramsMap.clear();
        paramsMap.put("type", "1");     //1：普通律师认证；2：金牌律师认证
        // Same endpoint as getGoldLawyerAuthInfo; only the type value and the entity class used to
        // parse the reply differ between the two methods.
        MainApiIO.getInstance().postRequest(
                "https://api.legal-consult.example/Lawyer/Laywer/get_authentification_tmp",
                paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {

                    @Override
                    public void onSuccess(String value) {
                        LogUtils.d("获取律师认证临时信息状态===onSuccess");
                        AuthInfoJson jsonObj = JSON.parseObject(value, AuthInfoJson.class);
                        if (callback != null) {
                            // Unlike the write calls, a reply whose data part is null is treated
                            // as no data and routed to onError, so onSuccess always carries a
                            // non-null getData().
                            if (jsonObj != null && jsonObj.getData() != null) {
                                callback.onSuccess(jsonObj);
                            } else {
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }
        );
    }

    /**
     * 获取金牌律师认证临时信息
     */
    public void getGoldLawyerAuthInfo (APIRequestCallback<GoldAuthInfoJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // Type 2 asks for the gold draft, and the reply is read as GoldAuthInfoJson instead of
        // AuthInfoJson; the type value and the entity class must change together.
        paramsMap.put("type", "2");     //1：普通律师认证；2：金牌律师认证
        MainApiIO.getInstance().postRequest(
                "https://api.legal-consult.example/Lawyer/Laywer/get_authentification_tmp",
                paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {

                    @Override
                    public void onSuccess(String value) {
                        LogUtils.d("获取金牌律师认证临时信息状态===onSuccess");
                        GoldAuthInfoJson jsonObj = JSON.parseObject(value, GoldAuthInfoJson.class);
                        if (callback != null) {
                            if (jsonObj != null && jsonObj.getData() != null) {
                                callback.onSuccess(jsonObj);
                            } else {
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }
        );
    }

    /**
     * 获取金牌律师认证所需条件
     */
    public void getGoldLawyerAuthCondition (APIRequestCallback<GoldAuthConditionJson, Tuple2<Integer, String>> callback) {
        // Cleared even though nothing is added, so the request goes out with an empty form rather
        // than whatever the previous call left in the shared map.
        paramsMap.clear();
        MainApiIO.getInstance().postRequest(
                "https://api.legal-consult.example/v1.0/lawyer/gold/auth/condition",
                paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {

                    @Override
                    public void onSuccess(String value) {
                        LogUtils.d("获取金牌律师认证所需条件===onSuccess");
                        GoldAuthConditionJson jsonObj = JSON.parseObject(value, GoldAuthConditionJson.class);
                        if (callback != null) {
                            if (jsonObj != null && jsonObj.getData() != null) {

                                //对List进行初始化
                                if (jsonObj.getData().getList() == null) {
                                    // Replacing a null condition list with an empty ArrayList
                                    // means a reply listing no conditions reaches onSuccess as an
                                    // empty list instead of forcing null checks in the caller.
                                    jsonObj.getData().setList(new ArrayList<>());
                                }

                                callback.onSuccess(jsonObj);
                            } else {
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }
        );
    }

    /**
     * 获取律师认证状态
     */
    public void getLawyerAuthStatus (APIRequestCallback<LawyerLevelJson, Tuple2<Integer, String>> callback) {
        // No fields are sent, so this method names no lawyer; the request carries only what
        // MainApiIO adds itself.
        paramsMap.clear();
        MainApiIO.getInstance().postRequest(
                "https://api.legal-consult.example/Lawyer/Laywer/getlaywer_levelid",
                paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {

                    @Override
                    public void onSuccess(String value) {
                        LogUtils.d("获取律师认证状态===onSuccess");
                        LawyerLevelJson jsonObj = JSON.parseObject(value, LawyerLevelJson.class);
                        if (callback != null) {
                            // The level entity must carry data; a reply without it becomes
                            // onError(255, ...), so success always has a data part to read.
                            if (jsonObj != null && jsonObj.getData() != null) {
                                callback.onSuccess(jsonObj);
                            } else {
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }
        );
    }

    /**
     * 执行金牌律师认证
     */
    public void doGoldLawyerAuth (String vip_requirement, String vip_field, String adept, String text_service,
                                  APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        // Clearing matters here because doLawyerAuth also writes adept; without it, stale
        // authentication fields would ride along with the gold form.
        paramsMap.clear();
        // The four gold fields go out under the same names as the method's parameters, as plain
        // strings with no checks in this method.
        paramsMap.put("vip_requirement", vip_requirement);
        paramsMap.put("vip_field", vip_field);
        paramsMap.put("adept", adept);
        paramsMap.put("text_service", text_service);
        MainApiIO.getInstance().postRequest(
                "https://api.legal-consult.example/Lawyer/Laywer/vip_laywer_authentification",
                paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {

                    @Override
                    public void onSuccess(String value) {
                        LogUtils.d("金牌律师认证===onSuccess");
                        BaseJson jsonObj = JSON.parseObject(value, BaseJson.class);
                        if (callback != null) {
                            if (jsonObj != null) {
                                callback.onSuccess(jsonObj);
                            } else {
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }
        );
    }

    /**
     * 设置律师电话价格
     */
    public void setGoldLawyerCallTelPrice (String tariff_1, String tariff_2, String tariff_3,
                                           APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        // Cleared so that only the three tariff fields reach the Call endpoint.
        paramsMap.clear();
        // The three prices are passed as strings with no parsing or range check here; whatever
        // text the caller formats is what the server receives.
        paramsMap.put("tariff_1", tariff_1);
        paramsMap.put("tariff_2", tariff_2);
        paramsMap.put("tariff_3", tariff_3);
        MainApiIO.getInstance().postRequest(
                "https://api.legal-consult.example/Lawyer/Call/editOrderTariff",
                paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {

                    @Override
                    public void onSuccess(String value) {
                        LogUtils.d("设置律师电话价格===onSuccess");
                        BaseJson jsonObj = JSON.parseObject(value, BaseJson.class);
                        if (callback != null) {
                            if (jsonObj != null) {
                                callback.onSuccess(jsonObj);
                            } else {
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }
        );
    }

    /**
     * 设置律师将诶电话号码
     */
    public void setVLawyerCallTelNum (String mobile,
                                      APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // The number is sent as given under mobile; this method does no format check.
        paramsMap.put("mobile", mobile);
        MainApiIO.getInstance().postRequest(
                "https://api.legal-consult.example/lawyer/laywer/updateMobile",
                paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {

                    @Override
                    public void onSuccess(String value) {
                        // The log tag is fixed text and does not include the number or the reply.
                        LogUtils.d("设置律师将诶听电话===onSuccess");
                        BaseJson jsonObj = JSON.parseObject(value, BaseJson.class);
                        if (callback != null) {
                            if (jsonObj != null) {
                                callback.onSuccess(jsonObj);
                            } else {
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }
        );
    }

    /**
     * 获取律师详情
     */
    public void getLawyerDetail (String userId, APIRequestCallback<LawyerInfoJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // Although the parameter is named userId, its value fills the laywerid field.
        paramsMap.put("laywerid", userId);
        MainApiIO.getInstance().postRequest(
                "https://api.legal-consult.example/Lawyer/Laywer/laywer_msg",
                paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {

                    @Override
                    public void onSuccess(String value) {
                        LogUtils.d("律师详情===onSuccess");
                        LawyerInfoJson jsonObj = JSON.parseObject(value, LawyerInfoJson.class);
                        if (callback != null) {
                            // Needs both data and its uinfo part; a reply with data but no uinfo
                            // is reported as onError(255, ...), so onSuccess callers can read
                            // getData().getUinfo() directly.
                            if (jsonObj != null && jsonObj.getData() != null && jsonObj.getData().getUinfo() != null) {
                                callback.onSuccess(jsonObj);
                            } else {
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }
        );
    }

    /**
     * 获取律师详情(新接口)
     */
    public void getLawyerDetailNewApi (String lawyerId, APIRequestCallback<LawyerInfo2Json, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // The newer endpoint takes lawyerId in camel case, unlike laywerid in getLawyerDetail;
        // each endpoint is given its own key spelling.
        paramsMap.put("lawyerId", lawyerId);
        MainApiIO.getInstance().postRequest(
                "https://api.legal-consult.example/v1.0/lawyer/page/info",
                paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {

                    @Override
                    public void onSuccess(String value) {
                        LogUtils.d("律师详情===onSuccess");
                        LawyerInfo2Json jsonObj = JSON.parseObject(value, LawyerInfo2Json.class);
                        if (callback != null) {
                            // All three of data, uinfo and lawyerInfo must be present; lacking any
                            // one of them, even with the other two filled, the caller gets
                            // onError(255, ...).
                            if (jsonObj != null && jsonObj.getData() != null && jsonObj.getData().getUinfo() != null
                                    && jsonObj.getData().getLawyerInfo() != null) {
                                callback.onSuccess(jsonObj);
                            } else {
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }
        );
    }

    /**
     * 获取律师及金牌律师认证填写的个人信息
     */
    public void getLawyerCardAuthDetail (APIRequestCallback<LawyerCardInfoJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // The id is read from UserInfoSingleton when the request is built, so this asks about the
        // account held there rather than a caller-chosen lawyer; there is no parameter to override
        // it.
        paramsMap.put("lawyerId", UserInfoSingleton.getInstance().getGlobalUserId());
        MainApiIO.getInstance().postRequest(
                "https://api.legal-consult.example/v1.0/lawyer/auth/info",
                paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {

                    @Override
                    public void onSuccess(String value) {
                        LogUtils.d("律师卡片信息===onSuccess");
                        LawyerCardInfoJson jsonObj = JSON.parseObject(value, LawyerCardInfoJson.class);
                        if (callback != null) {
                            // Only the wrapper and its data part are checked; the fields inside
                            // the card info are delivered as parsed, nulls included.
                            if (jsonObj != null && jsonObj.getData() != null) {
                                callback.onSuccess(jsonObj);
                            } else {
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }
        );
    }

    /**
     * 获取律师名片
     */
    public void getLawyerCardInfo (String lawyerId, APIRequestCallback<LawyerCardJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // Unlike getLawyerCardAuthDetail, the lawyer is chosen by the caller here, so any card can
        // be fetched.
        paramsMap.put("lawyerId", lawyerId);
        MainApiIO.getInstance().postRequest(
                "https://api.legal-consult.example/v1.0/lawyer/business/card",
                paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {

                    @Override
                    public void onSuccess(String value) {
                        LogUtils.d("律师卡片信息===onSuccess");
                        LawyerCardJson jsonObj = JSON.parseObject(value, LawyerCardJson.class);
                        if (callback != null) {
                            if (jsonObj != null && jsonObj.getData() != null) {

                                //对数据进行初始化
                                if (jsonObj.getData().getLawyerCase() == null) {
                                    // A null case list is replaced with an empty ArrayList, so a
                                    // card without cases is still a success and getLawyerCase()
                                    // can be iterated without a null check.
                                    jsonObj.getData().setLawyerCase(new ArrayList<>());
                                }

                                callback.onSuccess(jsonObj);
                            } else {
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }
        );
    }

    /**
     * 执行律师名片审核
     */
    public void doLawyerCardInfoCheck (String personalProfile, String lawyerCase, String personerMonthMoney, String companyMonthMoney, String answerPhoneMoney, String phoneServiceMoney,
                                       APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        // Cleared so the review form carries exactly the six fields below.
        paramsMap.clear();
        paramsMap.put("personalProfile", personalProfile);
        // lawyerCase is a single string here, while the card reply holds cases as a list, so the
        // caller supplies the cases already in text form.
        paramsMap.put("lawyerCase", lawyerCase);
        // The four money values are passed as strings without checks; their format is whatever the
        // caller builds.
        paramsMap.put("personerMonthMoney", personerMonthMoney);
        paramsMap.put("companyMonthMoney", companyMonthMoney);
        paramsMap.put("answerPhoneMoney", answerPhoneMoney);
        paramsMap.put("phoneServiceMoney", phoneServiceMoney);
        MainApiIO.getInstance().postRequest(
                "https://api.legal-consult.example/v1.0/lawyer/formData/commit/check",
                paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {

                    @Override
                    public void onSuccess(String value) {
                        LogUtils.d("律师名片审核===onSuccess");
                        BaseJson jsonObj = JSON.parseObject(value, BaseJson.class);
                        if (callback != null) {
                            if (jsonObj != null) {
                                callback.onSuccess(jsonObj);
                            } else {
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }
        );
    }

    /**
     * 添加沟通记录
     */
    public void addChatRecord (String laywerId, String userId, APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // The lawyer id is sent as laywerid and the user id as userid; the argument order matches
        // the put order.
        paramsMap.put("laywerid", laywerId);
        paramsMap.put("userid", userId);
        MainApiIO.getInstance().postRequest(
                "https://api.legal-consult.example/Lawyer/Laywer/communication_record",
                paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {

                    @Override
                    public void onSuccess(String value) {
                        LogUtils.d("添加沟通记录===onSuccess");
                        BaseJson jsonObj = JSON.parseObject(value, BaseJson.class);
                        if (callback != null) {
                            if (jsonObj != null) {
                                callback.onSuccess(jsonObj);
                            } else {
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }
        );
    }

    /**
     * 获取沟通记录列表
     */
    public void getChatRecordList (int page, APIRequestCallback<ChatRecordJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // The page number is sent as text; nothing here checks that it is positive.
        paramsMap.put("page", String.valueOf(page));
        // Page size is fixed at 20 for this list, while the other list calls in this class ask for
        // 10.
        paramsMap.put("pagelimit", String.valueOf(20));
        MainApiIO.getInstance().postRequest(
                "https://api.legal-consult.example/Lawyer/Laywer/communication_record_list",
                paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {

                    @Override
                    public void onSuccess(String value) {
                        LogUtils.d("获取沟通记录列表===onSuccess");
                        ChatRecordJson jsonObj = JSON.parseObject(value, ChatRecordJson.class);
                        if (callback != null) {
                            // Here only the wrapper is checked, since data is itself the list; an
                            // empty or missing list is still delivered as success rather than the
                            // 255 error.
                            if (jsonObj != null) {

                                //对list进行初始化
                                if (jsonObj.getData() == null) {
                                    // A null data list becomes an empty ArrayList, so a page with
                                    // no records reaches onSuccess with an empty list.
                                    jsonObj.setData(new ArrayList<>());
                                }

                                callback.onSuccess(jsonObj);
                            } else {
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }
        );
    }

    /**
     * 获取律师的接单列表
     */
    public void getLawyerTakeOrderList (String userId, int page, APIRequestCallback<QuesJson, Tuple2<Integer, String>> callback) {
        // Convenience overload that fixes page_size at 10.
        getLawyerTakeOrderList(userId, page, 10, callback);
    }

    /**
     * 获取律师的接单列表
     */
    public void getLawyerTakeOrderList (String userId, int page, int page_size,
                                        APIRequestCallback<QuesJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("lawyerid", userId);
        paramsMap.put("page", String.valueOf(page));
        // This endpoint's size key is page_size, while other lists here use pagelimit or pagesize;
        // each endpoint is sent its own key.
        paramsMap.put("page_size", String.valueOf(page_size));
        MainApiIO.getInstance().postRequest(
                "https://api.legal-consult.example/Lawyer/Laywer/lawyerOrderList",
                paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {

                    @Override
                    public void onSuccess(String value) {
                        LogUtils.d("律师接单列表===onSuccess");
                        QuesJson jsonObj = JSON.parseObject(value, QuesJson.class);
                        if (callback != null) {
                            // A reply without data still fails with 255, but data with a null list
                            // is repaired below and counted as success.
                            if (jsonObj != null && jsonObj.getData() != null) {

                                //对list进行初始化
                                if (jsonObj.getData().getList() == null) {
                                    jsonObj.getData().setList(new ArrayList<>());
                                }

                                callback.onSuccess(jsonObj);
                            } else {
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }
        );
    }

    /**
     * 获取问题列表
     */
    public void getNewQuesList (int page, APIRequestCallback<NewQuesJson, Tuple2<Integer, String>> callback) {
        // Delegates with null category, city and price sort, so those three keys are put into the
        // map with null values rather than left out.
        getQuesList(null, null, null, page, callback);
    }

    /**
     * 获取问题列表
     */
    public void getQuesList (String cateId, String cityId, String priceSort, int page, APIRequestCallback<NewQuesJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // cateId goes out as field, cityId as city and priceSort as money; any of them may be
        // null, as getNewQuesList passes.
        paramsMap.put("field", cateId);
        paramsMap.put("city", cityId);
        paramsMap.put("money", priceSort);
        paramsMap.put("page", String.valueOf(page));
        // The page size is a string literal of 10, fixed for this list.
        paramsMap.put("pagelimit", "10");
        MainApiIO.getInstance().postRequest(
                "https://api.legal-consult.example/Lawyer/Order/laywer_order_list",
                paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {

                    @Override
                    public void onSuccess(String value) {
                        LogUtils.d("获取问题列表===onSuccess");
                        NewQuesJson jsonObj = JSON.parseObject(value, NewQuesJson.class);
                        if (callback != null) {
                            if (jsonObj != null && jsonObj.getData() != null) {

                                //对orderList进行初始化
                                if (jsonObj.getData().getOrderlist() == null) {
                                    // The list normalized for NewQuesJson is orderlist rather than
                                    // list, matching that entity's shape.
                                    jsonObj.getData().setOrderlist(new ArrayList<>());
                                }

                                callback.onSuccess(jsonObj);
                            } else {
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }
        );
    }

    /**
     * 获取创建订单附近的问题列表
     */
    public void getNearbyQuesList (double lng, double lat, int page, APIRequestCallback<QuesJson, Tuple2<Integer, String>> callback) {
        // Delegates with null category, city and price sort, which are then put as null values;
        // note the argument order here is lng before lat.
        getNearbyQuesList(null, null, null, lng, lat, page, callback);
    }

    /**
     * 获取创建订单附近的问题列表
     */
    public void getNearbyQuesList (String cateId, String cityId, String priceSort, double lng, double lat, int page, APIRequestCallback<QuesJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("field", cateId);
        paramsMap.put("city", cityId);
        paramsMap.put("money", priceSort);
        // Longitude is sent under lon as in doLawyerAuth, but this method takes lng before lat
        // while doLawyerAuth takes lat before lng, so swapping the arguments moves the query
        // elsewhere without any error.
        paramsMap.put("lon", String.valueOf(lng));
        paramsMap.put("lat", String.valueOf(lat));
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("pagelimit", "10");
        MainApiIO.getInstance().postRequest(
                "https://api.legal-consult.example/Lawyer/Order/near_order_list",
                paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {

                    @Override
                    public void onSuccess(String value) {
                        LogUtils.d("获取附近问题列表===onSuccess");
                        QuesJson jsonObj = JSON.parseObject(value, QuesJson.class);
                        if (callback != null) {
                            if (jsonObj != null && jsonObj.getData() != null) {

                                //对list进行初始化
                                if (jsonObj.getData().getList() == null) {
                                    // A null list becomes an empty one, so a page with no nearby
                                    // questions is a success with zero items.
                                    jsonObj.getData().setList(new ArrayList<>());
                                }

                                callback.onSuccess(jsonObj);
                            } else {
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }
        );
    }

    /**
     * 获取已经回答过的问题列表
     */
    public void getAnsweredQuesList (String status, int page, APIRequestCallback<QuesJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // status is a caller-supplied string sent as is; no values are checked here.
        paramsMap.put("status", status);
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("pagelimit", "10");
        MainApiIO.getInstance().postRequest(
                "https://api.legal-consult.example/Lawyer/Order/laywer_answered",
                paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {

                    @Override
                    public void onSuccess(String value) {
                        LogUtils.d("获取回答过的问题列表===onSuccess");
                        // The answered list reuses QuesJson, the same entity as the nearby and
                        // take-order lists, so the same list field is normalized.
                        QuesJson jsonObj = JSON.parseObject(value, QuesJson.class);
                        if (callback != null) {
                            if (jsonObj != null && jsonObj.getData() != null) {

                                //对list进行初始化
                                if (jsonObj.getData().getList() == null) {
                                    jsonObj.getData().setList(new ArrayList<>());
                                }

                                callback.onSuccess(jsonObj);
                            } else {
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }
        );
    }

    /**
     * 获取@订单的抢单列表
     */
    public void getAtGrabQuesList (int page, APIRequestCallback<GrabAtQuesJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // Uses the same paging form as getAtMeQuesList; the two differ only in endpoint and in the
        // entity class that parses the reply.
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("pagelimit", "10");
        MainApiIO.getInstance().postRequest(
                "https://api.legal-consult.example/Lawyer/Order/catch_order_list",
                paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {

                    @Override
                    public void onSuccess(String value) {
                        LogUtils.d("获取@订单抢单列表===onSuccess");
                        GrabAtQuesJson jsonObj = JSON.parseObject(value, GrabAtQuesJson.class);
                        if (callback != null) {
                            if (jsonObj != null && jsonObj.getData() != null) {

                                //对list进行初始化
                                if (jsonObj.getData().getList() == null) {
                                    // Empty-list substitution again keeps a page without grabbable
                                    // orders on the success path.
                                    jsonObj.getData().setList(new ArrayList<>());
                                }

                                callback.onSuccess(jsonObj);
                            } else {
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }
        );
    }

    /**
     * 获取@我的订单列表
     */
    public void getAtMeQuesList (int page, APIRequestCallback<AtMeQuesJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // Same page and pagelimit keys as the grab list above, with a fixed limit of 10.
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("pagelimit", "10");
        MainApiIO.getInstance().postRequest(
                "https://api.legal-consult.example/Lawyer/Order/callme_order_list",
                paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {

                    @Override
                    public void onSuccess(String value) {
                        LogUtils.d("获取@我的订单列表==onSuccess");
                        AtMeQuesJson jsonObj = JSON.parseObject(value, AtMeQuesJson.class);
                        if (callback != null) {
                            if (jsonObj != null && jsonObj.getData() != null) {

                                //对list进行初始化
                                if (jsonObj.getData().getList() == null) {
                                    // A null list is replaced so an empty page is delivered
                                    // through onSuccess rather than onError.
                                    jsonObj.getData().setList(new ArrayList<>());
                                }

                                callback.onSuccess(jsonObj);
                            } else {
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }
        );
    }

    /**
     * 回答问题
     */
    public void doAnswerQues (String orderId, String content, APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // The order id goes out as orderid and the answer text as content, unchecked; an empty
        // answer is not rejected here.
        paramsMap.put("orderid", orderId);
        paramsMap.put("content", content);
        MainApiIO.getInstance().postRequest(
                "https://api.legal-consult.example/Lawyer/Order/answer_order",
                paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {

                    @Override
                    public void onSuccess(String value) {
                        LogUtils.d("回答问题==onSuccess");
                        // Only the parse result is checked, so whether the answer was accepted is
                        // for the caller to read from the BaseJson.
                        BaseJson jsonObj = JSON.parseObject(value, BaseJson.class);
                        if (callback != null) {
                            if (jsonObj != null) {
                                callback.onSuccess(jsonObj);
                            } else {
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }
        );
    }

    /**
     * 获取文字咨询问题回复数量
     */
    public void getConsultOrderReplyNum (String orderId, APIRequestCallback<ReplyNumJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // Uses the same orderid key as doAnswerQues, so one order id serves both calls.
        paramsMap.put("orderid", orderId);
        MainApiIO.getInstance().postRequest(
                "https://api.legal-consult.example/Lawyer/Order/order_answer_count",
                paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {

                    @Override
                    public void onSuccess(String value) {
                        LogUtils.d("获取文字咨询问题回复数量===onSuccess");
                        ReplyNumJson jsonObj = JSON.parseObject(value, ReplyNumJson.class);
                        if (callback != null) {
                            // The count reply needs a data part; without it the caller sees
                            // onError(255, ...) instead of a zero count.
                            if (jsonObj != null && jsonObj.getData() != null) {
                                callback.onSuccess(jsonObj);
                            } else {
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }
        );
    }

    /**
     * 获取电话接单状态
     */
    public void getTakeTelOrderStatus (APIRequestCallback<TelOrderTakeJson, Tuple2<Integer, String>> callback) {
        // Empty form: the map is cleared and sent with no fields.
        paramsMap.clear();
        MainApiIO.getInstance().postRequest(
                "https://api.legal-consult.example/Lawyer/Call/getCallInterval",
                paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {

                    @Override
                    public void onSuccess(String value) {
                        LogUtils.d("获取电话接单状态===onSuccess");
                        TelOrderTakeJson jsonObj = JSON.parseObject(value, TelOrderTakeJson.class);
                        if (callback != null) {
                            // Success requires data, so callers of the take status can read
                            // getData() without a null check.
                            if (jsonObj != null && jsonObj.getData() != null) {
                                callback.onSuccess(jsonObj);
                            } else {
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }
        );
    }

    /**
     * 设置电话接单状态
     */
    public void setTakeTelOrderStatus (String iscall, String time,
                                       APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // iscall is sent under its own name.
        paramsMap.put("iscall", iscall);
        // The time argument is sent under the key status.
        paramsMap.put("status", time);
        MainApiIO.getInstance().postRequest(
                "https://api.legal-consult.example/Lawyer/Call/setCallInterval",
                paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {

                    @Override
                    public void onSuccess(String value) {
                        LogUtils.d("设置电话接单状态===onSuccess");
                        // Only the parse result is checked; the saved state is not read back here,
                        // so callers that need it call getTakeTelOrderStatus.
                        BaseJson jsonObj = JSON.parseObject(value, BaseJson.class);
                        if (callback != null) {
                            if (jsonObj != null) {
                                callback.onSuccess(jsonObj);
                            } else {
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }
        );
    }

    /**
     * 获取问题的抢答状态
     */
    public void getGrabQuesStatus (APIRequestCallback<GrabQuesStatusJson, Tuple2<Integer, String>> callback) {
        // Sends an empty form, like the matching tel-order status read.
        paramsMap.clear();
        MainApiIO.getInstance().postRequest(
                "https://api.legal-consult.example/Lawyer/Laywer/get_grab_answer",
                paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {

                    @Override
                    public void onSuccess(String value) {
                        LogUtils.d("获取问题抢答状态===onSuccess");
                        GrabQuesStatusJson jsonObj = JSON.parseObject(value, GrabQuesStatusJson.class);
                        if (callback != null) {
                            // A reply without data is reported as no data, so a grab status always
                            // arrives with its data part.
                            if (jsonObj != null && jsonObj.getData() != null) {
                                callback.onSuccess(jsonObj);
                            } else {
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }
        );
    }

    /**
     * 设置问题抢答状态
     */
    public void setGrabQuesStatus (String switch1, String answer,
                                   APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // answer is sent as reply and switch1 as switch; the parameters come in the order switch1,
        // answer, the reverse of the puts, which matters only to callers.
        paramsMap.put("reply", answer);
        paramsMap.put("switch", switch1);
        MainApiIO.getInstance().postRequest(
                "https://api.legal-consult.example/Lawyer/Laywer/set_grab_answer",
                paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {

                    @Override
                    public void onSuccess(String value) {
                        LogUtils.d("设置问题抢答状态===onSuccess");
                        BaseJson jsonObj = JSON.parseObject(value, BaseJson.class);
                        if (callback != null) {
                            if (jsonObj != null) {
                                callback.onSuccess(jsonObj);
                            } else {
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }
        );
    }

    /**
     * 获取律师聊天开关状态状态
     */
    public void getChatConsultSwitchStatus (String userId, String serviceType,
                                            APIRequestCallback<ChatSwitchJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("uid", userId);
        // isPush is always sent as 0 from this method; callers cannot change it.
        paramsMap.put("isPush", "0");
        // serviceType is passed through so one endpoint can report the switch for different
        // services.
        paramsMap.put("serviceType", serviceType);
        MainApiIO.getInstance().postRequest(
                "https://api.legal-consult.example/v1.0/lawyer/text/chatSwitch/get",
                paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {

                    @Override
                    public void onSuccess(String value) {
                        LogUtils.d("获取金牌律师聊天开关状态===onSuccess");
                        ChatSwitchJson jsonObj = JSON.parseObject(value, ChatSwitchJson.class);
                        if (callback != null) {
                            // Success needs getPayMonthService() on data to be non-null; a reply
                            // without it becomes onError(255, ...) regardless of the rest of data.
                            if (jsonObj != null && jsonObj.getData() != null && jsonObj.getData().getPayMonthService() != null) {
                                callback.onSuccess(jsonObj);
                            } else {
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }
        );
    }

    /**
     * 设置律师聊天开关
     */
    public void setChatConsultSwitch (String userId, String switchType,
                                      APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // This endpoint takes userId in camel case while the status read above sends uid, and the
        // switch value goes out as type.
        paramsMap.put("userId", userId);
        paramsMap.put("type", switchType);
        MainApiIO.getInstance().postRequest(
                "https://api.legal-consult.example/v1.0/lawyer/text/chatSwitch",
                paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {

                    @Override
                    public void onSuccess(String value) {
                        LogUtils.d("金牌律师设置聊天开关===onSuccess");
                        BaseJson jsonObj = JSON.parseObject(value, BaseJson.class);
                        if (callback != null) {
                            if (jsonObj != null) {
                                callback.onSuccess(jsonObj);
                            } else {
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }
        );
    }

    /**
     * 修改用户备注
     */
    public void doModifyUserRemark (String userId, String nickName, APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // The remark text is sent as nickname, the same key doLawyerAuth uses for the real name,
        // though to a different endpoint.
        paramsMap.put("user_id", userId);
        paramsMap.put("nickname", nickName);
        MainApiIO.getInstance().postRequest(
                "https://api.legal-consult.example/Lawyer/user/userRemarks",
                paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {

                    @Override
                    public void onSuccess(String value) {
                        LogUtils.d("修改用户备注===onSuccess");
                        // A non-null BaseJson is delivered as success whatever status it carries.
                        BaseJson jsonObj = JSON.parseObject(value, BaseJson.class);
                        if (callback != null) {
                            if (jsonObj != null) {
                                callback.onSuccess(jsonObj);
                            } else {
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }
        );
    }

    /**
     * 获取谁浏览过我
     */
    public void getBrowserLawyerRecordList (int page,
                                            APIRequestCallback<BrowseRecordJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("page", String.valueOf(page));
        // Page size key is pagesize here, fixed at 10.
        paramsMap.put("pagesize", "10");
        MainApiIO.getInstance().postRequest(
                "https://api.legal-consult.example/lawyer/Laywer/scanMeList",
                paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {

                    @Override
                    public void onSuccess(String value) {
                        LogUtils.d("谁浏览过我===onSuccess");
                        BrowseRecordJson jsonObj = JSON.parseObject(value, BrowseRecordJson.class);
                        if (callback != null) {
                            if (jsonObj != null) {

                                //对data进行初始化
                                if (jsonObj.getData() == null) {
                                    // A null data list becomes an empty ArrayList, so an empty
                                    // visitor page is delivered as success, as in
                                    // getChatRecordList.
                                    jsonObj.setData(new ArrayList<>());
                                }

                                callback.onSuccess(jsonObj);
                            } else {
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }
        );
    }

    /**
     * 设置律师在线状态
     */
    public void setLawyerOnlineStatus (String status, String deviceId,
                                       APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // userId is read from UserInfoSingleton at call time, not passed in.
        paramsMap.put("userId", UserInfoSingleton.getInstance().getGlobalUserId());
        // userType is the fixed string 2 for every call from this method.
        paramsMap.put("userType", "2");
        // When StringUtils.isEmpty reports deviceId empty, the global user id is sent in its
        // place, so userId and deviceId then carry the same value.
        paramsMap.put("deviceId", StringUtils.isEmpty(deviceId) ? UserInfoSingleton.getInstance().getGlobalUserId() : deviceId);
        paramsMap.put("status", status);
        // The only call in this class that goes through getRequest instead of postRequest; how the
        // four fields are encoded for it is up to MainApiIO.
        MainApiIO.getInstance().getRequest(
                "https://api.legal-consult.example/v1.0/user/login/status/update",
                paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {

                    @Override
                    public void onSuccess(String value) {
                        LogUtils.d("设置在线状态===onSuccess");
                        BaseJson jsonObj = JSON.parseObject(value, BaseJson.class);
                        if (callback != null) {
                            // As with the other writes, any non-null parse result counts as
                            // success; the status inside is not examined here.
                            if (jsonObj != null) {
                                callback.onSuccess(jsonObj);
                            } else {
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }

                }
        );
    }

}

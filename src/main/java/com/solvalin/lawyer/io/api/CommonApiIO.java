/*
 * Wraps the app's server endpoints behind one lazily created singleton. Each request method clears
 * the paramsMap field the class inherits, fills it with that endpoint's fields and hands it to
 * MainApiIO's singleton to send a GET, a POST or an image upload. Every request gets an anonymous
 * string callback that parses the raw response with fastjson into the endpoint's entity type,
 * checks the fields that endpoint needs, and forwards either the entity or a Tuple2 error with
 * code 255 to the caller. Because all requests share one map, each method clears and fills it
 * right before its own request call. getHtml sends nothing and only builds and returns a signed
 * page address.
 */
package com.solvalin.lawyer.io.api;

import com.alibaba.fastjson.JSON;
import com.melrovel.library.entity.BaseJson;
import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.utils.BitmapUtils;
import com.melrovel.library.utils.LogUtils;
import com.melrovel.library.utils.MD5Util;
import com.melrovel.library.utils.StringUtils;
import com.melrovel.library.utils.TimeUtils;
import com.solvalin.lawyer.entity.common.ConsultCaseNoticeJson;
import com.solvalin.lawyer.entity.common.ConsultOrderNoticeJson;
import com.solvalin.lawyer.entity.common.RongTokenJson;
import com.solvalin.lawyer.entity.common.ServiceContactInfoJson;
import com.solvalin.lawyer.entity.common.StringJson;
import com.solvalin.lawyer.entity.common.StringListJson;
import com.solvalin.lawyer.entity.common.UpdateVersionJson;
import com.solvalin.lawyer.entity.common.UploadImage2Json;
import com.solvalin.lawyer.entity.common.UploadImageJson;
import com.solvalin.lawyer.entity.common.VipMoneyJson;
import com.solvalin.lawyer.entity.common.field.ReclassifyJson;
import com.solvalin.lawyer.entity.common.message.SysMsgJson;
import com.solvalin.lawyer.entity.login.SendCodeV1Json;
import com.solvalin.lawyer.entity.user.publicanswer.PublicAnswerConfigJson;
import com.solvalin.lawyer.io.http.ProgressRequestBody;
import com.solvalin.lawyer.utils.VersionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Callers reach this class through getInstance, so every endpoint method works on the same
 * inherited paramsMap; none of the methods keeps any other request state.
 */
public class CommonApiIO extends BaseApiIO {
    /**
     * 单例
     */
    volatile static CommonApiIO instance;

    /**
     * 单例
     */
    public static CommonApiIO getInstance() {
        // The first check lets every call after creation return without taking the class lock.
        if (instance == null) {
            synchronized (CommonApiIO.class) {
                // The second check is needed because two threads can both pass the first check;
                // without it each would construct an instance and the later assignment would
                // replace the earlier one.
                if (instance == null) {
                    instance = new CommonApiIO();
                }
            }
        }
        return instance;
    }

    /**
     * 获取首页价格配置信息
     *
     * @param callback
     */
    public void getPriceConfigInfo(final APIRequestCallback<PublicAnswerConfigJson, Tuple2<Integer, String>> callback) {
        // Clearing first removes keys left in the shared map by whichever method ran before; the
        // single groupCode field then picks which configuration group the server returns.
        paramsMap.clear();
        paramsMap.put("groupCode", "menu_price");
        MainApiIO.getInstance().postRequest("https://api.legal-consult.example/v1.0/config/get/group", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {

            @Override
            public void onSuccess(String response) {
                LogUtils.d("首页价格配置===onSuccess");
                PublicAnswerConfigJson json = JSON.parseObject(response, PublicAnswerConfigJson.class);
                if (callback != null) {
                    // A null parse result and a response without data are both reported as error
                    // 255 with the same message. This is the convention every wrapper in this
                    // class follows, so the caller sees one code for both cases.
                    if (json != null && json.getData() != null) {
                        callback.onSuccess(json);
                    } else {
                        callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> tuple) {
                if (callback != null) {
                    // Transport and server errors from MainApiIO are passed through unchanged;
                    // only the empty-result case gets the local 255 code.
                    callback.onError(tuple);
                }
            }

            @Override
            public void onComplete() {
                // Completion is forwarded on its own and is not tied to whether onSuccess or
                // onError was called.
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param phoneNo
     * @param callback
     */
    public void getVerifyCode(String phoneNo,final APIRequestCallback<SendCodeV1Json, Tuple2<Integer, String>> callback) {
        // The phone number goes into the path rather than into paramsMap, so the cleared map is
        // sent empty. It is concatenated as given, with no encoding, and a null phoneNo becomes
        // the text "null" in the path.
        paramsMap.clear();
        MainApiIO.getInstance().getRequest("https://api.legal-consult.example/v1.0/login/verify/code/" + phoneNo, paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {

            @Override
            public void onSuccess(String response) {
                LogUtils.d("获取验证码===onSuccess");
                SendCodeV1Json json = JSON.parseObject(response, SendCodeV1Json.class);
                if (callback != null) {
                    // Stricter than the other wrappers: besides data, the response must carry a
                    // checkFactor, otherwise the call is reported as error 255.
                    if (json != null && json.getData() != null && json.getData().getCheckFactor() != null) {
                        callback.onSuccess(json);
                    } else {
                        callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> tuple) {
                if (callback != null) {
                    callback.onError(tuple);
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * 获取短信验证码
     *
     * @param mobile
     * @param type
     * @param callback
     */
    public void sendSmsCode(String mobile, String type, final APIRequestCallback<StringJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // The mobile and type values are sent exactly as the caller passed them; this method does
        // not check them.
        paramsMap.put("mobile", mobile);
        paramsMap.put("type", type);
        MainApiIO.getInstance().postRequest("https://api.legal-consult.example/Lawyer/Index/sendMobileMsg2", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {

            @Override
            public void onSuccess(String response) {
                LogUtils.d("发送短信验证码===onSuccess");
                StringJson baseJson = JSON.parseObject(response, StringJson.class);
                if (callback != null) {
                    // Only a null entity counts as failure here. A StringJson whose data is null
                    // still reaches onSuccess, so callers must inspect data themselves.
                    if (baseJson != null) {
                        callback.onSuccess(baseJson);
                    } else {
                        callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> tuple) {
                if (callback != null) {
                    callback.onError(tuple);
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * 检查版本更新
     *
     * @param callback
     */
    public void checkAppUpdate(final APIRequestCallback<UpdateVersionJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // The integer version code is sent as its decimal string; for example, a version code of
        // 42 is sent as "42".
        paramsMap.put("version", String.valueOf(VersionUtils.getVersionCode()));
        // type "1" and appSign "solvalin" are the same on every check; only version varies between
        // calls.
        paramsMap.put("type", "1");
        paramsMap.put("appSign", "solvalin");
        // Whether an update exists is left to the server; this method only checks that data came
        // back and hands the whole UpdateVersionJson to the caller.
        MainApiIO.getInstance().postRequest("https://api.legal-consult.example/v1.0/config/app/version", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {

            @Override
            public void onSuccess(String response) {
                LogUtils.d("版本检测===onSuccess");
                UpdateVersionJson json = JSON.parseObject(response, UpdateVersionJson.class);
                if (callback != null) {
                    if (json != null && json.getData() != null) {
                        callback.onSuccess(json);
                    } else {
                        callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> tuple) {
                if (callback != null) {
                    callback.onError(tuple);
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * 获取融云token
     *
     * @param callback
     */
    public void getRongToken(final APIRequestCallback<RongTokenJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // No fields are sent. Clearing still matters because otherwise keys from the previous
        // request on the shared map would go out with this one.
        MainApiIO.getInstance().postRequest("https://api.legal-consult.example/Lawyer/Rongcloud/getToken", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {

            @Override
            public void onSuccess(String response) {
                LogUtils.d("获取融云token===onSuccess");
                RongTokenJson json = JSON.parseObject(response, RongTokenJson.class);
                if (callback != null) {
                    // A token response without data is reported as error 255 rather than as
                    // success.
                    if (json != null && json.getData() != null) {
                        callback.onSuccess(json);
                    } else {
                        callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> tuple) {
                if (callback != null) {
                    callback.onError(tuple);
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * 获取用户咨询案例列表
     *
     * @param callback
     */
    public void getUserConsultCaseList(final APIRequestCallback<ConsultCaseNoticeJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // Like getRongToken, this sends the cleared map with no fields.
        MainApiIO.getInstance().postRequest("https://api.legal-consult.example/Lawyer/Order/carousel", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {

            @Override
            public void onSuccess(String response) {
                LogUtils.d("获取用户咨询案例列表===onSuccess");
                ConsultCaseNoticeJson json = JSON.parseObject(response, ConsultCaseNoticeJson.class);
                if (callback != null) {
                    if (json != null) {
                        // A missing list is replaced with an empty ArrayList, so the caller gets
                        // success and can iterate without a null check. This differs from
                        // getPriceConfigInfo, where missing data is an error.
                        if (json.getData() == null) {
                            json.setData(new ArrayList<>());
                        }
                        callback.onSuccess(json);
                    } else {
                        callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> tuple) {
                if (callback != null) {
                    callback.onError(tuple);
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * 获取用户咨询订单通知列表
     *
     * @param callback
     */
    public void getUserConsultOrderNoticeList(final APIRequestCallback<ConsultOrderNoticeJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // pagesize is fixed at "10" and no page field is sent, so every call asks for the same
        // page size.
        paramsMap.put("pagesize", "10");
        MainApiIO.getInstance().postRequest("https://api.legal-consult.example/v1.0/order/recent/order/carousel",
                paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {

            @Override
            public void onSuccess(String response) {
                LogUtils.d("获取用户咨询订单通知列表===onSuccess");
                ConsultOrderNoticeJson json = JSON.parseObject(response, ConsultOrderNoticeJson.class);
                if (callback != null) {
                    if (json != null) {
                        // As in getUserConsultCaseList, a null data list becomes an empty one, and
                        // only a null parse result is reported as error 255.
                        if (json.getData() == null) {
                            json.setData(new ArrayList<>());
                        }
                        callback.onSuccess(json);
                    } else {
                        callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> tuple) {
                if (callback != null) {
                    callback.onError(tuple);
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * 获取客服联系信息
     *
     * @param callback
     */
    public void getCustomerServiceInfo(final APIRequestCallback<ServiceContactInfoJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // Sends no fields; the response must carry data to count as success.
        MainApiIO.getInstance().postRequest("https://api.legal-consult.example/Lawyer/Index/contactinfo", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {

            @Override
            public void onSuccess(String response) {
                LogUtils.d("获取客服联系信息===onSuccess");
                ServiceContactInfoJson json = JSON.parseObject(response, ServiceContactInfoJson.class);
                if (callback != null) {
                    // A contact response without data goes to onError with code 255, so callers
                    // never receive a ServiceContactInfoJson whose data is null.
                    if (json != null && json.getData() != null) {
                        callback.onSuccess(json);
                    } else {
                        callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> tuple) {
                if (callback != null) {
                    callback.onError(tuple);
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * 意见反馈
     *
     * @param feedBack
     * @param callback
     */
    public void doFeedback(String feedBack, final APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // The feedback text is sent as given; empty or null text is not rejected here.
        paramsMap.put("feedback", feedBack);
        MainApiIO.getInstance().postRequest("https://api.legal-consult.example/Lawyer/Index/feedback", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {

            @Override
            public void onSuccess(String response) {
                LogUtils.d("提交意见反馈===onSuccess");
                BaseJson baseJson = JSON.parseObject(response, BaseJson.class);
                if (callback != null) {
                    // Any non-null parse result counts as success, even when the server's own
                    // status inside BaseJson reports a failure; callers must check that status
                    // themselves.
                    if (baseJson != null) {
                        callback.onSuccess(baseJson);
                    } else {
                        callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> tuple) {
                if (callback != null) {
                    callback.onError(tuple);
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * 投诉举报
     *
     * @param toUid
     * @param complaintTypeId
     * @param complaintId
     * @param callback
     */
    public void doComplain(String toUid, String complaintTypeId, String complaintId, final APIRequestCallback<StringJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // The key order differs from the argument order: complaintTypeId goes under "type",
        // complaintId under "complain" and toUid under "to_uid". Swapping arguments at a call site
        // would send the ids under the wrong keys.
        paramsMap.put("type", complaintTypeId);
        paramsMap.put("complain", complaintId);
        paramsMap.put("to_uid", toUid);
        MainApiIO.getInstance().postRequest("https://api.legal-consult.example/Lawyer/Index/complain", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {

            @Override
            public void onSuccess(String response) {
                LogUtils.d("投诉举报===onSuccess");
                StringJson baseJson = JSON.parseObject(response, StringJson.class);
                if (callback != null) {
                    // As with sendSmsCode, only a null entity is an error; a StringJson with null
                    // data still reaches onSuccess.
                    if (baseJson != null) {
                        callback.onSuccess(baseJson);
                    } else {
                        callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> tuple) {
                if (callback != null) {
                    callback.onError(tuple);
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * 获取重分类列表
     * @param callback
     */
    public void getReclassifyList(final APIRequestCallback<ReclassifyJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // A GET request with the cleared, empty map; the endpoint takes no fields.
        MainApiIO.getInstance().getRequest("https://api.legal-consult.example/v1.0/data/case/type/get", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {

            @Override
            public void onSuccess(String response) {
                LogUtils.d("获取问题领域分类列表===onSuccess");
                ReclassifyJson json = JSON.parseObject(response, ReclassifyJson.class);
                if (callback != null) {
                    if (json != null) {
                        // A missing category list becomes an empty list and is reported as
                        // success, so an empty result and a missing field look the same to the
                        // caller.
                        if(json.getData() == null) {
                            json.setData(new ArrayList<>());
                        }
                        callback.onSuccess(json);
                    } else {
                        callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> tuple) {
                if (callback != null) {
                    callback.onError(tuple);
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * 根据咨询类型获取咨询金额
     *
     * @param type
     */
    public void getMoneyByConsultType(String type, String lawyerId, final APIRequestCallback<StringListJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("type", type);
        // The lawyer id goes under the key "laywerid" exactly as spelled, while
        // getServiceMoneyNewApi sends it as "lawyerId". Changing either spelling changes which key
        // the server receives.
        paramsMap.put("laywerid", lawyerId);
        MainApiIO.getInstance().postRequest("https://api.legal-consult.example/Lawyer/Order/front_money", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {

            @Override
            public void onSuccess(String response) {
                LogUtils.d("获取咨询类型对应的金额===onSuccess");
                StringListJson json = JSON.parseObject(response, StringListJson.class);
                if (callback != null) {
                    // A StringListJson without data is an error here, unlike the list endpoints
                    // above, which replace missing data with an empty list.
                    if (json != null && json.getData() != null) {
                        callback.onSuccess(json);
                    } else {
                        callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> tuple) {
                if (callback != null) {
                    callback.onError(tuple);
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * 获取金额
     */
    public void getServiceMoney(String lawyerId, String serviceType, final APIRequestCallback<VipMoneyJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // Same two keys as getMoneyByConsultType, including the "laywerid" spelling, but it posts
        // to a different endpoint and parses the response as VipMoneyJson.
        paramsMap.put("type", serviceType);
        paramsMap.put("laywerid", lawyerId);
        MainApiIO.getInstance().postRequest("https://api.legal-consult.example/Lawyer/Order/front_money_new", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {

            @Override
            public void onSuccess(String response) {
                LogUtils.d("获取服务费金额===onSuccess");
                VipMoneyJson json = JSON.parseObject(response, VipMoneyJson.class);
                if (callback != null) {
                    // Missing data is reported as error 255, so onSuccess always receives a
                    // VipMoneyJson with data present.
                    if (json != null && json.getData() != null) {
                        callback.onSuccess(json);
                    } else {
                        callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> tuple) {
                if (callback != null) {
                    callback.onError(tuple);
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * 获取服务费
     * @param lawyerId
     * @param serviceType
     * @param callback
     */
    public void getServiceMoneyNewApi(String lawyerId, String serviceType, final APIRequestCallback<VipMoneyJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("type", serviceType);
        // This endpoint takes the id under "lawyerId"; the parameter order (lawyerId, serviceType)
        // is the reverse of the key order in the map.
        paramsMap.put("lawyerId", lawyerId);
        MainApiIO.getInstance().postRequest("https://api.legal-consult.example/v1.0/lawyer/service/money", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {

            @Override
            public void onSuccess(String response) {
                LogUtils.d("获取服务费金额===onSuccess");
                VipMoneyJson json = JSON.parseObject(response, VipMoneyJson.class);
                if (callback != null) {
                    // Same checks and entity type as getServiceMoney, so callers can switch
                    // between the two without changing their callback.
                    if (json != null && json.getData() != null) {
                        callback.onSuccess(json);
                    } else {
                        callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> tuple) {
                if (callback != null) {
                    callback.onError(tuple);
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * 系统消息
     *
     * @param page     页码
     * @param callback
     */
    public void getSystemMsg(int page, final APIRequestCallback<SysMsgJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // The page number is sent as its decimal string, for example 3 becomes "3", together with
        // a fixed pagelimit of "10".
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("pagelimit", "10");
        MainApiIO.getInstance().postRequest("https://api.legal-consult.example/Lawyer/Index/system_message", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {

            @Override
            public void onSuccess(String response) {
                LogUtils.d("获取系统消息===onSuccess");
                SysMsgJson json = JSON.parseObject(response, SysMsgJson.class);
                if (callback != null) {
                    // There are two levels of checking here: missing data is an error, but missing
                    // data.list is replaced with an empty list, so a page with no messages arrives
                    // as success with zero items.
                    if (json != null && json.getData() != null) {
                        if(json.getData().getList() == null) {
                            json.getData().setList(
                                    new ArrayList<>());
                        }
                        callback.onSuccess(json);
                    } else {
                        callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> tuple) {
                if (callback != null) {
                    callback.onError(tuple);
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * html
     *
     * @param type
     * @return
     */
    public String getHtml(final String type) {
        // The timestamp is read once and used both in the path and in the signed string. Reading
        // it twice could give two different values, and the signature would then not match the
        // time in the address.
        String timeStr = TimeUtils.getCurrentTimeMillis();
        // A TreeMap iterates keys in sorted order, "token" before "type", so the text built from
        // it is the same for every call with the same type, whatever order the entries are put in.
        SortedMap<String, String> params = new TreeMap<String, String>();
        // The token entry is only signed. The address itself carries only type and time, so the
        // signature covers a field that does not appear in the path.
        params.put("token", "token");
        params.put("type", type);
        StringBuilder htmlStr = new StringBuilder();
        // The result has the form base/type/<type>/time/<millis>/sign/<digest>; for example, type
        // "2" at time T gives .../html_info/type/2/time/T/sign/<digest>.
        htmlStr.append("https://api.legal-consult.example/Lawyer/Index/html_info/");
        htmlStr.append("type/");
        htmlStr.append(type);
        htmlStr.append("/time/");
        htmlStr.append(timeStr);
        htmlStr.append("/sign/");
        // The digest comes from sha1AndMd5 over the key-value text of the sorted map, then the
        // fixed suffix, then the same timestamp, joined in that order. Changing the order or any
        // part changes the digest.
        htmlStr.append(MD5Util.sha1AndMd5(StringUtils.createKeyValueSign(params)
                + "SIGN_SALT_PLACEHOLDER" + timeStr));
        // The full signed address, digest included, goes to the debug log before it is returned.
        LogUtils.d("htmlUrl==" + htmlStr.toString());
        return htmlStr.toString();
    }

    /**
     * 上传头像
     *
     * @param file
     * @param listener
     * @param callback
     */
    public void uploadAvatarImage(File file, final ProgressRequestBody.ProgressListener listener, final APIRequestCallback<StringJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // Unlike the generic upload, this sends a fixed "avatar" field, and it passes type 1 to
        // MainApiIO along with the file and progress listener.
        paramsMap.put("avatar", "avatar");
        MainApiIO.getInstance().uploadImage("https://api.legal-consult.example/Lawyer/Index/change_headimg", paramsMap, file, 1, listener, new APIRequestCallback<String, Tuple2<Integer, String>>() {

            @Override
            public void onSuccess(String response) {
                LogUtils.d("修改头像===onSuccess");
                StringJson json = JSON.parseObject(response, StringJson.class);
                if (callback != null) {
                    // The avatar response must carry data to count as success; otherwise it is
                    // reported as error 255.
                    if (json != null && json.getData() != null) {
                        callback.onSuccess(json);
                    } else {
                        callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> tuple) {
                if (callback != null) {
                    callback.onError(tuple);
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * 上传图片
     *
     * @param file
     * @param listener
     * @param callback
     */
    public void uploadImage(File file, final ProgressRequestBody.ProgressListener listener, final APIRequestCallback<UploadImageJson, Tuple2<Integer, String>> callback) {
        // Convenience overload that defaults the upload type to 1 and delegates to the
        // two-argument form.
        uploadImage(1, file, listener, callback);
    }

    /**
     * 上传图片
     *
     * @param type
     * @param file
     * @param listener
     * @param callback
     */
    public void uploadImage(int type, File file, final ProgressRequestBody.ProgressListener listener, final APIRequestCallback<UploadImageJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // The type argument is passed to MainApiIO.uploadImage unchanged; this method gives it no
        // meaning of its own.
        MainApiIO.getInstance().uploadImage("https://api.legal-consult.example/Lawyer/Index/upload", paramsMap, file, type, listener, new APIRequestCallback<String, Tuple2<Integer, String>>() {

            @Override
            public void onSuccess(String response) {
                LogUtils.d("上传图片===onSuccess");
                UploadImageJson json = JSON.parseObject(response, UploadImageJson.class);
                if (callback != null) {
                    // Success needs both data and data.list; a response missing either is reported
                    // as error 255.
                    if (json != null && json.getData() != null && json.getData().getList() != null) {
                        callback.onSuccess(json);
                    } else {
                        callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> tuple) {
                if (callback != null) {
                    callback.onError(tuple);
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * 上传图片
     *
     * @param imagePath
     * @param listener
     * @param callback
     */
    public void uploadImageByte(String imagePath, final ProgressRequestBody.ProgressListener listener, final APIRequestCallback<UploadImageJson, Tuple2<Integer, String>> callback) {
        // Convenience overload that defaults the upload type to 1 for the byte-array path.
        uploadImageByte(1, imagePath, listener, callback);
    }

    /**
     * 上传图片
     *
     * @param type
     * @param imagePath
     * @param listener
     * @param callback
     */
    public void uploadImageByte(int type, String imagePath, final ProgressRequestBody.ProgressListener listener, final APIRequestCallback<UploadImageJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // The image is read into memory with BitmapUtils.getBytes before the request starts, and
        // the bytes are uploaded in place of a File. It uses the same endpoint and the same
        // response checks as uploadImage(int, File, ...).
        MainApiIO.getInstance().uploadImageByte("https://api.legal-consult.example/Lawyer/Index/upload", paramsMap, BitmapUtils.getBytes(imagePath), type, listener, new APIRequestCallback<String, Tuple2<Integer, String>>() {

            @Override
            public void onSuccess(String response) {
                LogUtils.d("上传图片===onSuccess");
                UploadImageJson json = JSON.parseObject(response, UploadImageJson.class);
                if (callback != null) {
                    // The checks are identical to the File-based upload, so callers get the same
                    // UploadImageJson shape from either entry point.
                    if (json != null && json.getData() != null && json.getData().getList() != null) {
                        callback.onSuccess(json);
                    } else {
                        callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> tuple) {
                if (callback != null) {
                    callback.onError(tuple);
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * 上传图片
     *
     * @param file
     * @param listener
     * @param callback
     */
    public void uploadImageNewApi(File file, final ProgressRequestBody.ProgressListener listener, final APIRequestCallback<UploadImage2Json, Tuple2<Integer, String>> callback) {
        // Convenience overload that defaults the upload type to 1 for the newer upload endpoint.
        uploadImageNewApi(1, file, listener, callback);
    }

    /**
     * 上传图片
     *
     * @param type
     * @param file
     * @param listener
     * @param callback
     */
    public void uploadImageNewApi(int type, File file, final ProgressRequestBody.ProgressListener listener, final APIRequestCallback<UploadImage2Json, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // Sends the file through MainApiIO.uploadImageNewApi, which differs from the older upload
        // both in its endpoint and in its response type, UploadImage2Json.
        MainApiIO.getInstance().uploadImageNewApi("https://api.legal-consult.example/v1.0/file/upload/image", paramsMap, file, type, listener, new APIRequestCallback<String, Tuple2<Integer, String>>() {

            @Override
            public void onSuccess(String response) {
                LogUtils.d("上传图片===onSuccess");
                UploadImage2Json json = JSON.parseObject(response, UploadImage2Json.class);
                if (callback != null) {
                    // Only data is required here, unlike the older uploads, which also require
                    // data.list. The two response types are checked differently.
                    if (json != null && json.getData() != null) {
                        callback.onSuccess(json);
                    } else {
                        callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> tuple) {
                if (callback != null) {
                    callback.onError(tuple);
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }
}

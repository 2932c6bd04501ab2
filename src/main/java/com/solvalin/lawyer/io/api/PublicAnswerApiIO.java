/*
 * Wraps the public-welfare question endpoints: reading a config group, paging question lists,
 * fetching one question's detail, and posting a new question paid from the wallet or through one
 * of two external pay channels. Each public method clears the inherited paramsMap, fills it, and
 * hands it with a fixed URL to the MainApiIO singleton. It passes an anonymous callback that
 * parses the raw response string with fastjson into the typed result class. That adapter checks
 * the parse, reports a missing result as error code 255 with a no-data message, and relays errors
 * and completion to the caller's callback only when that callback is not null.
 */
package com.solvalin.lawyer.io.api;

import com.alibaba.fastjson.JSON;
import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.utils.LogUtils;
import com.solvalin.lawyer.entity.common.StringJson;
import com.solvalin.lawyer.entity.pay.AliPayJson;
import com.solvalin.lawyer.entity.pay.WeiXinPayJson;
import com.solvalin.lawyer.entity.user.publicanswer.PublicAnswerConfigJson;
import com.solvalin.lawyer.entity.user.publicanswer.PublicAnswerInfoJson;
import com.solvalin.lawyer.entity.user.publicanswer.PublicAnswerListJson;

import java.util.ArrayList;

/**
 * 公益问题IO接口封装类
 */

public class PublicAnswerApiIO extends BaseApiIO {

    /**
     * Volatile so that a thread reading instance outside the lock sees a fully constructed object,
     * which the double-checked getInstance relies on.
     */
    static volatile PublicAnswerApiIO instance;

    /**
     * Lazy double-checked singleton: the outer null test skips locking once the instance exists,
     * and the inner test under the class lock stops two threads that both saw null from each
     * building one.
     */
    public static PublicAnswerApiIO getInstance() {
        if (instance == null) {
            synchronized (PublicAnswerApiIO.class) {
                if (instance == null) {
                    instance = new PublicAnswerApiIO();
                }
            }
        }
        return instance;
    }

    /**
     * 获取配置信息
     */
    public void getConfigInfo(final APIRequestCallback<PublicAnswerConfigJson, Tuple2<Integer, String>> callback) {
        // paramsMap is a field shared by every call on this singleton, so it is cleared first;
        // otherwise keys such as isMy or payType left by an earlier request would be sent along
        // too.
        paramsMap.clear();
        // Requests the settings group whose code is the literal "walfare"; the string is sent
        // exactly as written and must match the server's group code.
        paramsMap.put("groupCode", "walfare");

        MainApiIO.getInstance().postRequest("https://api.lawyer.example/v1.0/config/get/group", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("公益问题配置===onSuccess");
                PublicAnswerConfigJson json = JSON.parseObject(data, PublicAnswerConfigJson.class);
                if (callback != null) {
                    // A null parse or a reply without a data part becomes error 255 rather than
                    // success, so onSuccess receivers can call getData() without a null check.
                    if (json != null && json.getData() != null) {
                        callback.onSuccess(json);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            // Errors from MainApiIO pass through unchanged; with a null caller callback they are
            // dropped silently.
            @Override
            public void onError(Tuple2<Integer, String> error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }

            // Relayed whenever MainApiIO signals completion, so a caller can end a loading state
            // here whichever of success or error came first.
            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * 获取公益问题列表（全部）
     */
    public void getPublicAnswerQuesList(int page, final APIRequestCallback<PublicAnswerListJson, Tuple2<Integer, String>> callback) {
        // The full list passes an empty isMy, so the request still carries the isMy key, only with
        // an empty value, instead of leaving it out.
        getPublicAnswerQuesList(page, "", callback);
    }

    /**
     * 获取律师公益问题列表
     *
     * @param isMy 是否是我的
     */
    public void getPublicAnswerQuesList(int page, String isMy, final APIRequestCallback<PublicAnswerListJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("isMy", isMy);
        paramsMap.put("page", String.valueOf(page));
        // Page size is fixed at 10 for every list request; the caller controls only the page
        // number, converted to its decimal string.
        paramsMap.put("pageSize", "10");
        // payStatus is always sent as "1", so callers cannot ask this method for questions in any
        // other pay status.
        paramsMap.put("payStatus", "1");

        MainApiIO.getInstance().postRequest("https://api.lawyer.example/v1.0/order/formData/welfareQuestion/list", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("公益问题列表===onSuccess");
                PublicAnswerListJson json = JSON.parseObject(data, PublicAnswerListJson.class);
                if (callback != null) {
                    // Unlike the config call, a missing data list is not an error here: it is
                    // replaced with an empty ArrayList so an empty page still reaches onSuccess
                    // and can be iterated; only a null parse becomes error 255.
                    if (json != null) {
                        if (json.getData() == null) {
                            json.setData(new ArrayList<>());
                        }
                        callback.onSuccess(json);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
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
        });
    }

    /**
     * 请求公益问题详情信息
     *
     * @param idType true是订单ID，false是问题ID
     */
    public void getPublicAnswerQuesInfo(String id, boolean idType, final APIRequestCallback<PublicAnswerInfoJson, Tuple2<Integer, String>> callback) {
        // No parameters are sent, but the map is still cleared so keys left by an earlier call on
        // this shared instance do not go out with the GET.
        paramsMap.clear();

        // idType picks the path: true appends the id after .../detail/orderId/, false after
        // .../detail/; for example id "42" with false gives .../welfareQuestion/detail/42. The id
        // is concatenated as given, without encoding.
        MainApiIO.getInstance().getRequest((idType ? "https://api.lawyer.example/v1.0/order/welfareQuestion/detail/orderId/" : "https://api.lawyer.example/v1.0/order/welfareQuestion/detail/") + id, paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("公益问题详情===onSuccess");
                PublicAnswerInfoJson json = JSON.parseObject(data, PublicAnswerInfoJson.class);
                if (callback != null) {
                    // Both a parsed object and its data part are required; a null answers list is
                    // then swapped for an empty one, so a question with no answers still succeeds.
                    if (json != null && json.getData() != null) {
                        if (json.getData().getAnswers() == null) {
                            json.getData().setAnswers(new ArrayList<>());
                        }
                        callback.onSuccess(json);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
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
        });
    }

    /**
     * 发送公益问题(使用钱包支付)
     *
     * @param content 问题
     * @param type    问题类型
     */
    public void createPublicAnswerOrderByWallet(String type, String content, final APIRequestCallback<StringJson, Tuple2<Integer, String>> callback) {
        // The three create methods send the same question and type to one deploy URL and differ
        // only in payType (0 here, 1 and 2 in the others) and in the class the reply is parsed
        // into.
        paramsMap.clear();
        paramsMap.put("question", content);
        paramsMap.put("type", type);
        paramsMap.put("payType", String.valueOf(0));

        MainApiIO.getInstance().postRequest("https://api.lawyer.example/v1.0/order/formData/welfareQuestion/deploy", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("发布咨询问题wallet===onSuccess");
                StringJson json = JSON.parseObject(data, StringJson.class);
                if (callback != null) {
                    // For the wallet variant any non-null data counts as success; no payment
                    // message is checked.
                    if (json != null && json.getData() != null) {
                        callback.onSuccess(json);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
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
        });

    }

    /**
     * 发送公益问题(使用微信支付)
     *
     * @param content 问题
     * @param type    问题类型
     */
    public void createPublicAnswerOrderByWX(String type, String content, final APIRequestCallback<WeiXinPayJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("question", content);
        paramsMap.put("type", type);
        // payType 1 selects the variant whose reply is parsed as WeiXinPayJson.
        paramsMap.put("payType", String.valueOf(1));

        MainApiIO.getInstance().postRequest("https://api.lawyer.example/v1.0/order/formData/welfareQuestion/deploy", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("发布咨询问题wx===onSuccess");
                WeiXinPayJson json = JSON.parseObject(data, WeiXinPayJson.class);
                if (callback != null) {
                    // Besides data, success requires a non-null paymsg inside it; a reply lacking
                    // it is reported as error 255 exactly like an empty reply.
                    if (json != null && json.getData() != null && json.getData().getPaymsg() != null) {
                        callback.onSuccess(json);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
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
        });
    }

    /**
     * 发送公益问题(使用支付宝支付)
     *
     * @param content 问题
     * @param type    问题类型
     */
    public void createPublicAnswerOrderByAlipay(String type, String content, final APIRequestCallback<AliPayJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("question", content);
        paramsMap.put("type", type);
        // payType 2 selects the variant whose reply is parsed as AliPayJson; the request is
        // otherwise identical to the one built by createPublicAnswerOrderByWX.
        paramsMap.put("payType", String.valueOf(2));

        MainApiIO.getInstance().postRequest("https://api.lawyer.example/v1.0/order/formData/welfareQuestion/deploy", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("发布咨询问题ali===onSuccess");
                AliPayJson json = JSON.parseObject(data, AliPayJson.class);
                if (callback != null) {
                    // Same rule as the other external pay variant: data and its paymsg must both
                    // be present, else error 255.
                    if (json != null && json.getData() != null && json.getData().getPaymsg() != null) {
                        callback.onSuccess(json);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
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
        });
    }
}

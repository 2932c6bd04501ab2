/*
 * Wraps the legal-service, legal-aid, emergency-call and litigation order requests as
 * callback-based calls on one lazily created shared instance. Each public method clears the
 * inherited paramsMap, fills it with that request's form fields, and passes it with a fixed
 * endpoint to MainApiIO.postRequest. The raw response string comes back in an anonymous callback
 * and is parsed with fastjson into the caller's response type. It is then checked for the fields
 * that call needs and either forwarded to onSuccess or turned into an error with code 255 and the
 * text 暂无数据. Transport errors and onComplete are passed through unchanged. Because every method
 * reuses the same paramsMap, each one clears it before adding its own keys.
 */
package com.solvalin.lawyer.io.api;

import com.alibaba.fastjson.JSON;
import com.melrovel.library.entity.BaseJson;
import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.utils.LogUtils;
import com.solvalin.lawyer.common.help.UserInfoSingleton;
import com.solvalin.lawyer.entity.common.CodeValueJson;
import com.solvalin.lawyer.entity.common.PlatformConfigPriceJson;
import com.solvalin.lawyer.entity.lawyer.ques.LawAidQuesJson;
import com.solvalin.lawyer.entity.order.LawAidOrderInfoJson;
import com.solvalin.lawyer.entity.order.LawAidOrderJson;
import com.solvalin.lawyer.entity.order.OrderIdJson;
import com.solvalin.lawyer.entity.pay.AliPayJson;
import com.solvalin.lawyer.entity.pay.WeiXinPayJson;
import com.solvalin.lawyer.entity.user.LawAidDepositJson;
import com.solvalin.lawyer.entity.user.LitigationLnkInfoJson;
import com.solvalin.lawyer.entity.user.consult.UrgentMoneyJson;

import java.util.ArrayList;

/**
 * Callers get the shared object through getInstance and receive results only through the callback
 * they pass. A null callback is allowed: the request is still posted, and every forwarding step
 * checks the callback first, so results are simply dropped.
 */
public class LawServiceApiIO extends BaseApiIO {

    /**
     * Volatile so that a thread reading a non-null reference in the unsynchronized first check of
     * getInstance also sees the fully constructed object. The double-checked locking below depends
     * on this.
     */
    volatile static LawServiceApiIO instance = null;

    /**
     * The outer null test avoids taking the class lock once the instance exists. The inner test,
     * under the lock, stops two threads that both saw null from each creating an instance.
     */
    public static LawServiceApiIO getInstance() {
        if (null == instance) {
            synchronized (LawServiceApiIO.class) {
                if (null == instance) {
                    instance = new LawServiceApiIO();
                }
            }
        }
        return instance;
    }

    /**
     * 获取法律服务订单列表
     */
    public void getLawServiceOrderList(final int page, final APIRequestCallback<LawAidOrderJson, Tuple2<Integer, String>>
            callback) {
        // paramsMap is shared by every method of this object, so clearing it first keeps keys from
        // an earlier request, such as sueid or citycode, out of this one.
        paramsMap.clear();
        // A global role of "2" sends type "2"; any other value, null included, sends "1", since
        // "2".equals(null) is false. For example, role "1" gives type "1".
        paramsMap.put("type", "2".equals(UserInfoSingleton.getInstance().getGlobalUserRole()) ? "2" : "1");
        paramsMap.put("page", String.valueOf(page));
        // Page size is fixed at ten here and in getLawAidQuesList. The page number is sent as
        // given, with no bounds check.
        paramsMap.put("page_size", "10");
        // postRequest hands the raw body string to this anonymous callback, and the caller's typed
        // callback is reached only from inside it.
        MainApiIO.getInstance().postRequest("https://api.legalservice.example/Lawyer/User/myService", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String info) {
                LogUtils.d("法援订单列表===onSuccess");
                // Only a null parse result counts as failure here; a list response whose data
                // field is null still succeeds.
                LawAidOrderJson json = JSON.parseObject(info, LawAidOrderJson.class);
                if (callback != null) {
                    if (json != null) {
                        // Null data is replaced with an empty ArrayList, so a successful callback
                        // always receives a non-null list and callers can iterate an empty page
                        // without a null check.
                        if (json.getData() == null) {
                            json.setData(new ArrayList<>());
                        }
                        callback.onSuccess(json);
                    } else {
                        // The pair 255 / 暂无数据 is the error every method in this class creates when
                        // a response parsed to nothing or lacked the fields that method requires.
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
        });
    }

    /**
     * 获取法援订单详情
     */
    public void getLawAidOrderDetail(String orderId, final APIRequestCallback<LawAidOrderInfoJson, Tuple2<Integer, String>>
            callback) {
        paramsMap.clear();
        // The order is identified by the key sue_order_id here, while doTakeLawAidOrder uses
        // sueid. A null orderId is put as is.
        paramsMap.put("sue_order_id", orderId);
        MainApiIO.getInstance().postRequest("https://api.legalservice.example/Lawyer/Laywer/legalAidDetail", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String info) {
                LogUtils.d("法援订单详情===onSuccess");
                LawAidOrderInfoJson json = JSON.parseObject(info, LawAidOrderInfoJson.class);
                if (callback != null) {
                    // Unlike the list calls, a detail response with null data is reported as an
                    // error, so onSuccess always carries a non-null data object.
                    if (json != null && json.getData() != null) {
                        callback.onSuccess(json);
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
        });
    }

    /**
     * 发布免费的法律服务订单
     */
    public void doServiceFreePay(String type, String laywerId, String baile, String field, String detail,
                                 final APIRequestCallback<OrderIdJson, Tuple2<Integer, String>> callback) {
        // Free orders send isFree "1" and the lawyer id under laywerid. They send no money,
        // paytype or citycode, unlike the paid variants that post to the same order endpoint.
        paramsMap.clear();
        paramsMap.put("baile", baile);
        paramsMap.put("detail", detail);
        paramsMap.put("field", field);
        paramsMap.put("laywerid", laywerId);
        paramsMap.put("isFree", "1");
        paramsMap.put("type", type);
        // Every service and emergency order method posts to this same endpoint. The requests
        // differ only in the type argument and in which keys, such as isFree, paytype or casetype,
        // are present.
        MainApiIO.getInstance().postRequest("https://api.legalservice.example/Lawyer/Order/sue_order", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String info) {
                LogUtils.d("免费的法律服务===onSuccess");
                OrderIdJson payJson = JSON.parseObject(info, OrderIdJson.class);
                if (callback != null) {
                    // Success needs both a parsed body and non-null data; an empty parse or
                    // missing data ends in the 255 error.
                    if (payJson != null && payJson.getData() != null) {
                        callback.onSuccess(payJson);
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
        });
    }

    /**
     * 发布法律服务订单钱包支付
     */
    public void doServiceWalletPay(String type, String money, String baile, String field, String detail, final String cityCode,
                                   final APIRequestCallback<OrderIdJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("baile", baile);
        // A null city code is sent as "0" rather than left out, so the key is always present. The
        // WeChat, Alipay and emergency variants apply the same substitution.
        paramsMap.put("citycode", cityCode == null ? "0" : cityCode);
        paramsMap.put("detail", detail);
        paramsMap.put("field", field);
        paramsMap.put("money", money);
        // paytype selects the payment channel on the shared endpoint: this wallet variant sends 0,
        // doServiceWXPay sends 1 and doServiceAliPay sends 2.
        paramsMap.put("paytype", String.valueOf(0));
        paramsMap.put("type", type);
        MainApiIO.getInstance().postRequest("https://api.legalservice.example/Lawyer/Order/sue_order", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String info) {
                LogUtils.d("法律服务===onSuccess");
                OrderIdJson payJson = JSON.parseObject(info, OrderIdJson.class);
                if (callback != null) {
                    // The wallet path checks only for data, not for any payment message, because
                    // this request yields an OrderIdJson rather than a pay response.
                    if (payJson != null && payJson.getData() != null) {
                        callback.onSuccess(payJson);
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
        });

    }

    /**
     * 发布法律服务订单微信支付
     */
    public void doServiceWXPay(String type, String money, String baile, String field, String detail, String cityCode,
                               final APIRequestCallback<WeiXinPayJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("baile", baile);
        paramsMap.put("detail", detail);
        paramsMap.put("field", field);
        paramsMap.put("money", money);
        // Channel 1. Apart from that, the keys match doServiceWalletPay one for one; only their
        // insertion order differs, which has no effect on the map.
        paramsMap.put("paytype", String.valueOf(1));
        paramsMap.put("citycode", cityCode == null ? "0" : cityCode);
        paramsMap.put("type", type);
        MainApiIO.getInstance().postRequest("https://api.legalservice.example/Lawyer/Order/sue_order", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String info) {
                LogUtils.d("法律服务===onSuccess");
                WeiXinPayJson payJson = JSON.parseObject(info, WeiXinPayJson.class);
                if (callback != null) {
                    // A WeChat order succeeds only if both data and data.paymsg are non-null, so a
                    // response missing either one arrives at onError with 255 and never at
                    // onSuccess.
                    if (payJson != null && payJson.getData() != null && payJson.getData().getPaymsg() != null) {
                        callback.onSuccess(payJson);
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
        });


    }

    /**
     * 发布法律服务订单支付宝支付
     */
    public void doServiceAliPay(String type, String money, String baile, String field, String detail, String cityCode,
                                final APIRequestCallback<AliPayJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("baile", baile);
        paramsMap.put("detail", detail);
        paramsMap.put("field", field);
        paramsMap.put("money", money);
        // Channel 2. Otherwise the request matches doServiceWXPay key for key, including the
        // null-to-"0" city code rule.
        paramsMap.put("paytype", String.valueOf(2));
        paramsMap.put("citycode", cityCode == null ? "0" : cityCode);
        paramsMap.put("type", type);
        MainApiIO.getInstance().postRequest("https://api.legalservice.example/Lawyer/Order/sue_order", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String info) {
                LogUtils.d("法律服务===onSuccess");
                AliPayJson payJson = JSON.parseObject(info, AliPayJson.class);
                if (callback != null) {
                    // The same two-level null check as the WeChat path guards getPaymsg, so
                    // onSuccess is reached only with a non-null paymsg.
                    if (payJson != null && payJson.getData() != null && payJson.getData().getPaymsg() != null) {
                        callback.onSuccess(payJson);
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
        });

    }

    /**
     * 发布紧急呼叫 钱包支付
     */
    public void doEmergencyWallet(String type, String money, String caseType, String mobile, String cityCode,
                                  final APIRequestCallback<OrderIdJson, Tuple2<Integer, String>> callback) {
        // Emergency calls send casetype and mobile instead of baile, detail and field. paytype and
        // citycode follow the same 0/1/2 and null-to-"0" rules as the service orders.
        paramsMap.clear();
        paramsMap.put("casetype", caseType);
        paramsMap.put("mobile", mobile);
        paramsMap.put("money", money);
        paramsMap.put("paytype", String.valueOf(0));
        paramsMap.put("citycode", cityCode == null ? "0" : cityCode);
        paramsMap.put("type", type);
        MainApiIO.getInstance().postRequest("https://api.legalservice.example/Lawyer/Order/sue_order", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String info) {
                LogUtils.d("紧急呼叫钱包===onSuccess");
                OrderIdJson payJson = JSON.parseObject(info, OrderIdJson.class);
                if (callback != null) {
                    // Wallet emergency orders, like wallet service orders, need only non-null data
                    // to succeed.
                    if (payJson != null && payJson.getData() != null) {
                        callback.onSuccess(payJson);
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
        });

    }

    /**
     * 发布紧急呼叫 微信支付
     */
    public void doEmergencyWXPay(String type, String money, String caseType, String mobile, String cityCode,
                                 final APIRequestCallback<WeiXinPayJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("casetype", caseType);
        paramsMap.put("mobile", mobile);
        paramsMap.put("money", money);
        // Channel 1, which is the value doServiceWXPay also sends, so the response is checked the
        // same way for a non-null paymsg below.
        paramsMap.put("paytype", String.valueOf(1));
        paramsMap.put("citycode", cityCode == null ? "0" : cityCode);
        paramsMap.put("type", type);
        MainApiIO.getInstance().postRequest("https://api.legalservice.example/Lawyer/Order/sue_order", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String info) {
                LogUtils.d("紧急呼叫微信===onSuccess");
                WeiXinPayJson payJson = JSON.parseObject(info, WeiXinPayJson.class);
                if (callback != null) {
                    // Null data and null paymsg are treated alike: both become the 255 error.
                    if (payJson != null && payJson.getData() != null && payJson.getData().getPaymsg() != null) {
                        callback.onSuccess(payJson);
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
        });
    }

    /**
     * 发布紧急呼叫 支付宝支付
     */
    public void doEmergencyAlipay(String type, String money, String caseType, String mobile, String cityCode,
                                  final APIRequestCallback<AliPayJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("casetype", caseType);
        paramsMap.put("mobile", mobile);
        paramsMap.put("money", money);
        // Channel 2, matching doServiceAliPay.
        paramsMap.put("paytype", String.valueOf(2));
        paramsMap.put("citycode", cityCode == null ? "0" : cityCode);
        paramsMap.put("type", type);
        MainApiIO.getInstance().postRequest("https://api.legalservice.example/Lawyer/Order/sue_order", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String info) {
                LogUtils.d("紧急呼叫支付宝===onSuccess");
                AliPayJson payJson = JSON.parseObject(info, AliPayJson.class);
                if (callback != null) {
                    // getPaymsg is called only after getData is known to be non-null, so a
                    // response without data fails with 255 instead of throwing.
                    if (payJson != null && payJson.getData() != null && payJson.getData().getPaymsg() != null) {
                        callback.onSuccess(payJson);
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
        });

    }

    /**
     * 获取案件类型列表
     */
    public void getCaseType(final APIRequestCallback<CodeValueJson, Tuple2<Integer, String>> callback) {
        // No fields are sent, but the map is still cleared so that keys left by the previous call
        // are not posted with this request.
        paramsMap.clear();
        MainApiIO.getInstance().postRequest("https://api.legalservice.example/Lawyer/Laywer/suelist", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String info) {
                LogUtils.d("获取案件类型===onSuccess");
                CodeValueJson json = JSON.parseObject(info, CodeValueJson.class);
                if (callback != null) {
                    // A case type list with null data is an error here, unlike the paged lists,
                    // which substitute an empty list.
                    if (json != null && json.getData() != null) {
                        callback.onSuccess(json);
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
        });

    }

    /**
     * 获取加急金额
     */
    public void getUrgentMoney(final APIRequestCallback<UrgentMoneyJson, Tuple2<Integer, String>> callback) {
        // Also sent with an empty form; the map is cleared for the same reason as in getCaseType.
        paramsMap.clear();
        MainApiIO.getInstance().postRequest("https://api.legalservice.example/Lawyer/Order/getUrgent", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String info) {
                LogUtils.d("获取加急金额===onSuccess");
                UrgentMoneyJson payJson = JSON.parseObject(info, UrgentMoneyJson.class);
                if (callback != null) {
                    // Success needs non-null data; any amount inside it is passed on unchecked.
                    if (payJson != null && payJson.getData() != null) {
                        callback.onSuccess(payJson);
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
        });

    }

    /**
     * 获取法援问题列表
     */
    public void getLawAidQuesList(final int page, final APIRequestCallback<LawAidQuesJson, Tuple2<Integer, String>> callback) {
        // Passes null for type and cityCode, so those keys are put with null values and only page
        // and page_size carry data.
        getLawAidQuesList(null, null, page, callback);
    }

    /**
     * 获取法援问题列表
     */
    public void getLawAidQuesList(String type, String cityCode, final int page, final APIRequestCallback<LawAidQuesJson, Tuple2<Integer, String>>
            callback) {
        paramsMap.clear();
        // type and cityCode are put as given. There is no null-to-"0" substitution here, unlike
        // the order methods.
        paramsMap.put("type", type);
        paramsMap.put("citycode", cityCode);
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("page_size", "10");
        MainApiIO.getInstance().postRequest("https://api.legalservice.example/Lawyer/Laywer/legalAid", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String info) {
                LogUtils.d("法援问题列表===onSuccess");
                LawAidQuesJson json = JSON.parseObject(info, LawAidQuesJson.class);
                if (callback != null) {
                    if (json != null) {
                        if (json.getData() == null) {
                            // As in getLawServiceOrderList, null data becomes an empty list, so a
                            // page with no questions still reaches onSuccess rather than onError.
                            json.setData(new ArrayList<>());
                        }
                        callback.onSuccess(json);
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
        });
    }

    /**
     * 接受法援
     */
    public void doTakeLawAidOrder(final String sueId, final APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // The legal-aid order goes out under sueid, which is a different key from the sue_order_id
        // used by getLawAidOrderDetail.
        paramsMap.put("sueid", sueId);

        MainApiIO.getInstance().postRequest("https://api.legalservice.example/Lawyer/Laywer/acceptLegalAid", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String info) {
                LogUtils.d("法援接单===onSuccess");
                BaseJson json = JSON.parseObject(info, BaseJson.class);
                if (callback != null) {
                    // Only a parsed BaseJson is required. This wrapper does not inspect any status
                    // field inside it, so the caller must check it.
                    if (json != null) {
                        callback.onSuccess(json);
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
        });

    }

    /**
     * 获取法援保证金
     */
    public void getLawAidServiceDeposit(String type, final APIRequestCallback<LawAidDepositJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // type is sent unchanged, null included; it is the only field in this request.
        paramsMap.put("type", type);
        MainApiIO.getInstance().postRequest("https://api.legalservice.example/Lawyer/Order/getServiceFee", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String info) {
                LogUtils.d("获取法援保证金===onSuccess");
                LawAidDepositJson payJson = JSON.parseObject(info, LawAidDepositJson.class);
                if (callback != null) {
                    // A response with null data fails with 255, so onSuccess always has a data
                    // object to read.
                    if (payJson != null && payJson.getData() != null) {
                        callback.onSuccess(payJson);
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
        });
    }

    /**
     * 获取诉讼直通车价格
     */
    public void getLitigationLnkPrice(final APIRequestCallback<PlatformConfigPriceJson, Tuple2<Integer, String>> callback) {
        // Delegates with the fixed code litigation_order_price in group litigation_order, so the
        // request and checks are exactly those of getPlatformConfigPrice.
        getPlatformConfigPrice("litigation_order_price", "litigation_order", callback);
    }

    /**
     * 获取平台配置价格
     */
    public void getPlatformConfigPrice(String code, String groupCode, final APIRequestCallback<PlatformConfigPriceJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // Any configured price can be read by passing its code and groupCode;
        // getLitigationLnkPrice is one fixed pair of these.
        paramsMap.put("groupCode", groupCode);
        paramsMap.put("code", code);
        MainApiIO.getInstance().postRequest("https://api.legalservice.example/v1.0/config/get", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String info) {
                LogUtils.d("获取诉讼直通车价格===onSuccess");
                PlatformConfigPriceJson payJson = JSON.parseObject(info, PlatformConfigPriceJson.class);
                if (callback != null) {
                    // Success needs non-null data; the price inside it is passed through as
                    // parsed.
                    if (payJson != null && payJson.getData() != null) {
                        callback.onSuccess(payJson);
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
        });
    }

    /**
     * 获取诉讼直通车临时保存信息
     */
    public void getLitigationLnkTempInfo(final APIRequestCallback<LitigationLnkInfoJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // No form fields are sent, so nothing in this request selects which saved record is
        // returned.
        MainApiIO.getInstance().postRequest("https://api.legalservice.example/v1.0/order/litigation/save/detail", paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {
                    @Override
                    public void onSuccess(String info) {
                        LogUtils.d("获取诉讼直通车临时保存信息===onSuccess");
                        LitigationLnkInfoJson json = JSON.parseObject(info, LitigationLnkInfoJson.class);
                        if (callback != null) {
                            // A null data object goes to onError with 255, so a response with no
                            // saved record and a failed call both arrive at onError, told apart
                            // only by the code.
                            if (json != null && json.getData() != null) {
                                callback.onSuccess(json);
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
                });
    }

    /**
     * 保存诉讼直通车临时信息
     */
    public void doSaveLitigationLnkTempInfo(String orderId, String caseTypeId, String caseEstimatePrice, String clientName, String clientSex, String contactPhone,
                                            String verifyId, String verifyCode, String caseProvince, String caseCity, String caseArea, String lawyerRequireProvince, String lawyerRequireCity,
                                            String lawyerRequireArea, String isFaceToFace, String caseCondition, String aboutDataFile, String appeal, String isUrgentMatching,
                                            final APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // Saving sends orderId plus the 18 case fields that the publish methods also send, and
        // sends neither price nor payType. Every value is put as given, null included.
        paramsMap.put("orderId", orderId);
        paramsMap.put("caseTypeId", caseTypeId);
        paramsMap.put("caseEstimatePrice", caseEstimatePrice);
        paramsMap.put("clientName", clientName);
        paramsMap.put("clientSex", clientSex);
        paramsMap.put("contactPhone", contactPhone);
        paramsMap.put("verifyId", verifyId);
        paramsMap.put("verifyCode", verifyCode);
        paramsMap.put("caseProvince", caseProvince);
        paramsMap.put("caseCity", caseCity);
        paramsMap.put("caseArea", caseArea);
        paramsMap.put("lawyerRequireProvince", lawyerRequireProvince);
        paramsMap.put("lawyerRequireCity", lawyerRequireCity);
        paramsMap.put("lawyerRequireArea", lawyerRequireArea);
        paramsMap.put("isFaceToFace", isFaceToFace);
        paramsMap.put("caseCondition", caseCondition);
        paramsMap.put("aboutDataFile", aboutDataFile);
        paramsMap.put("appeal", appeal);
        paramsMap.put("isUrgentMatching", isUrgentMatching);
        // Posts to a separate save endpoint, not the litigation publish endpoint that the three
        // publish methods share.
        MainApiIO.getInstance().postRequest("https://api.legalservice.example/v1.0/order/litigation/save", paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {
                    @Override
                    public void onSuccess(String info) {
                        LogUtils.d("保存诉讼直通车临时信息===onSuccess");
                        BaseJson json = JSON.parseObject(info, BaseJson.class);
                        if (callback != null) {
                            // Only a parsed body is needed; whether the save took effect is left
                            // to the caller to read from the BaseJson.
                            if (json != null) {
                                callback.onSuccess(json);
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
                });
    }

    /**
     * 发布诉讼直通车钱包支付
     */
    public void doPublishLitigationByWallet(String caseTypeId, String caseEstimatePrice, String clientName, String clientSex, String contactPhone,
                                            String verifyId, String verifyCode, String caseProvince, String caseCity, String caseArea, String lawyerRequireProvince,
                                            String lawyerRequireCity, String lawyerRequireArea, String isFaceToFace, String caseCondition, String aboutDataFile,
                                            String appeal, String isUrgentMatching, String price, final APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // Unlike doSaveLitigationLnkTempInfo, the publish methods send no orderId.
        paramsMap.put("caseTypeId", caseTypeId);
        paramsMap.put("caseEstimatePrice", caseEstimatePrice);
        paramsMap.put("clientName", clientName);
        paramsMap.put("clientSex", clientSex);
        paramsMap.put("contactPhone", contactPhone);
        paramsMap.put("verifyId", verifyId);
        paramsMap.put("verifyCode", verifyCode);
        paramsMap.put("caseProvince", caseProvince);
        paramsMap.put("caseCity", caseCity);
        paramsMap.put("caseArea", caseArea);
        paramsMap.put("lawyerRequireProvince", lawyerRequireProvince);
        paramsMap.put("lawyerRequireCity", lawyerRequireCity);
        paramsMap.put("lawyerRequireArea", lawyerRequireArea);
        paramsMap.put("isFaceToFace", isFaceToFace);
        paramsMap.put("caseCondition", caseCondition);
        paramsMap.put("aboutDataFile", aboutDataFile);
        paramsMap.put("appeal", appeal);
        paramsMap.put("isUrgentMatching", isUrgentMatching);
        paramsMap.put("price", price);
        // With isUrgentMatching "1" the wallet channel 0 is sent; any other value, null included,
        // sends "4". For example, isUrgentMatching "0" gives payType "4".
        paramsMap.put("payType", "1".equals(isUrgentMatching) ? String.valueOf(0) : "4");
        // All three publish methods post the same 18 case fields plus price to one endpoint. They
        // differ only in payType and in the response type they parse.
        MainApiIO.getInstance().postRequest("https://api.legalservice.example/v1.0/order/litigation", paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {
                    @Override
                    public void onSuccess(String info) {
                        LogUtils.d("发布诉讼直通车-钱包支付===onSuccess");
                        BaseJson payJson = JSON.parseObject(info, BaseJson.class);
                        if (callback != null) {
                            // The wallet result is a plain BaseJson, so only a null parse leads to
                            // the 255 error.
                            if (payJson != null) {
                                callback.onSuccess(payJson);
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
                });
    }

    /**
     * 发布诉讼直通车支付宝支付
     */
    public void doPublishLitigationByAliPay(String caseTypeId, String caseEstimatePrice, String clientName, String clientSex, String contactPhone,
                                            String verifyId, String verifyCode, String caseProvince, String caseCity, String caseArea, String lawyerRequireProvince,
                                            String lawyerRequireCity, String lawyerRequireArea, String isFaceToFace, String caseCondition, String aboutDataFile,
                                            String appeal, String isUrgentMatching, String price, final APIRequestCallback<AliPayJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("caseTypeId", caseTypeId);
        paramsMap.put("caseEstimatePrice", caseEstimatePrice);
        paramsMap.put("clientName", clientName);
        paramsMap.put("clientSex", clientSex);
        paramsMap.put("contactPhone", contactPhone);
        paramsMap.put("verifyId", verifyId);
        paramsMap.put("verifyCode", verifyCode);
        paramsMap.put("caseProvince", caseProvince);
        paramsMap.put("caseCity", caseCity);
        paramsMap.put("caseArea", caseArea);
        paramsMap.put("lawyerRequireProvince", lawyerRequireProvince);
        paramsMap.put("lawyerRequireCity", lawyerRequireCity);
        paramsMap.put("lawyerRequireArea", lawyerRequireArea);
        paramsMap.put("isFaceToFace", isFaceToFace);
        paramsMap.put("caseCondition", caseCondition);
        paramsMap.put("aboutDataFile", aboutDataFile);
        paramsMap.put("appeal", appeal);
        paramsMap.put("isUrgentMatching", isUrgentMatching);
        paramsMap.put("price", price);
        // Alipay publishing always sends payType 2, whatever isUrgentMatching holds, unlike the
        // wallet variant.
        paramsMap.put("payType", String.valueOf(2));
        MainApiIO.getInstance().postRequest("https://api.legalservice.example/v1.0/order/litigation", paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {
                    @Override
                    public void onSuccess(String info) {
                        LogUtils.d("发布诉讼直通车-支付宝支付===onSuccess");
                        AliPayJson payJson = JSON.parseObject(info, AliPayJson.class);
                        if (callback != null) {
                            // onSuccess is reached only with a non-null paymsg, as in the other
                            // Alipay calls.
                            if (payJson != null && payJson.getData() != null && payJson.getData().getPaymsg() != null) {
                                callback.onSuccess(payJson);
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
                });
    }

    /**
     * 发布诉讼直通车微信支付
     */
    public void doPublishLitigationByWx(String caseTypeId, String caseEstimatePrice, String clientName, String clientSex, String contactPhone,
                                        String verifyId, String verifyCode, String caseProvince, String caseCity, String caseArea, String lawyerRequireProvince,
                                        String lawyerRequireCity, String lawyerRequireArea, String isFaceToFace, String caseCondition, String aboutDataFile,
                                        String appeal, String isUrgentMatching, String price, final APIRequestCallback<WeiXinPayJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("caseTypeId", caseTypeId);
        paramsMap.put("caseEstimatePrice", caseEstimatePrice);
        paramsMap.put("clientName", clientName);
        paramsMap.put("clientSex", clientSex);
        paramsMap.put("contactPhone", contactPhone);
        paramsMap.put("verifyId", verifyId);
        paramsMap.put("verifyCode", verifyCode);
        paramsMap.put("caseProvince", caseProvince);
        paramsMap.put("caseCity", caseCity);
        paramsMap.put("caseArea", caseArea);
        paramsMap.put("lawyerRequireProvince", lawyerRequireProvince);
        paramsMap.put("lawyerRequireCity", lawyerRequireCity);
        paramsMap.put("lawyerRequireArea", lawyerRequireArea);
        paramsMap.put("isFaceToFace", isFaceToFace);
        paramsMap.put("caseCondition", caseCondition);
        paramsMap.put("aboutDataFile", aboutDataFile);
        paramsMap.put("appeal", appeal);
        paramsMap.put("isUrgentMatching", isUrgentMatching);
        paramsMap.put("price", price);
        // WeChat publishing always sends payType 1, regardless of isUrgentMatching.
        paramsMap.put("payType", String.valueOf(1));
        MainApiIO.getInstance().postRequest("https://api.legalservice.example/v1.0/order/litigation", paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {
                    @Override
                    public void onSuccess(String info) {
                        LogUtils.d("发布诉讼直通车-微信支付===onSuccess");
                        WeiXinPayJson payJson = JSON.parseObject(info, WeiXinPayJson.class);
                        if (callback != null) {
                            // Requires non-null data and paymsg before success, the same rule as
                            // the other WeChat calls in this class.
                            if (payJson != null && payJson.getData() != null && payJson.getData().getPaymsg() != null) {
                                callback.onSuccess(payJson);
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
                });
    }

}

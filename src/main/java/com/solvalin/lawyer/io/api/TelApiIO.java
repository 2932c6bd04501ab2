/*
 * Wraps the telephone-consultation endpoints of a remote service as asynchronous calls. Each
 * public method fills the inherited paramsMap, posts it through MainApiIO's postRequest to a fixed
 * URL, and receives the raw response text in an anonymous callback. That callback parses the text
 * with fastjson into a typed result and checks the fields the caller relies on. It then hands
 * either the result or an error tuple of code 255 with the message "暂无数据" to the caller's
 * callback, while transport errors and completion pass through unchanged. Every method runs on one
 * lazily created instance and writes to the same paramsMap, so each call starts by clearing it.
 */
package com.solvalin.lawyer.io.api;

import com.alibaba.fastjson.JSON;
import com.melrovel.library.entity.BaseJson;
import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.utils.LogUtils;
import com.solvalin.lawyer.entity.lawyer.info.LawyerJson;
import com.solvalin.lawyer.entity.order.OrderIdJson;
import com.solvalin.lawyer.entity.pay.AliPayJson;
import com.solvalin.lawyer.entity.pay.WeiXinPayJson;
import com.solvalin.lawyer.entity.tel.CallTelDetailJson;
import com.solvalin.lawyer.entity.tel.CallTelOrderJson;
import com.solvalin.lawyer.entity.tel.CallTelPackageJson;
import com.solvalin.lawyer.entity.tel.CallTelRecordJson;
import com.solvalin.lawyer.entity.tel.CallTelStatusJson;
import com.solvalin.lawyer.entity.tel.VipCallJson;

import java.util.ArrayList;

/**
 * Takes paramsMap from BaseApiIO, and every method here reuses it for its request. The only field
 * this class declares is the static instance below.
 */
public class TelApiIO extends BaseApiIO {

    /**
     * Declared volatile so that a thread which sees a non-null instance in the unlocked check of
     * getInstance also sees a fully constructed object under the Java memory model. Without it,
     * the double-checked locking could hand out a partly initialized object.
     */
    static volatile TelApiIO instance;

    /**
     * The first call creates the instance, and every later call returns that same object. The
     * outer null test skips the class lock once the instance exists.
     */
    public static TelApiIO getInstance() {
        if (instance == null) {
            synchronized (TelApiIO.class) {
                // Checked again under the lock because another thread may have assigned instance
                // between the outer test and acquiring the lock. Without this second test, two
                // threads that both saw null would each construct an object.
                if (instance == null) {
                    instance = new TelApiIO();
                }
            }
        }
        return instance;
    }

    //获取可以打电话的律师列表
    public void getCallOnlineLawyerList(int page, final APIRequestCallback<LawyerJson, Tuple2<Integer, String>> callback) {
        // The request sends whatever paramsMap holds when postRequest is called. Clearing first
        // stops keys left by an earlier call, such as orderid or callid, from being sent with this
        // one.
        paramsMap.clear();
        paramsMap.put("page", String.valueOf(page));
        // The page size is fixed at ten and the caller supplies only the page index, sent as
        // decimal text. For example, page 3 becomes "3".
        paramsMap.put("pagelimit", "10");
        MainApiIO.getInstance().postRequest("https://api.service.example/Lawyer/Laywer/can_call_laywer_list", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d("打开电话咨询的律师列表===onSuccess");
                // fastjson maps the response fields onto LawyerJson. A null result is turned into
                // the error tuple by the check below.
                LawyerJson json = JSON.parseObject(result, LawyerJson.class);
                // With a null callback the response is still parsed, but nothing is reported to
                // anyone.
                if (callback != null) {
                    // Success needs both the parsed object and its data. A response without data
                    // reaches the caller as error 255 rather than as an empty result.
                    if (json != null && json.getData() != null) {
                        // A missing uinfo list is replaced with an empty ArrayList so the caller
                        // can iterate or size it without a null check. Data present with no uinfo
                        // therefore reports success with zero lawyers.
                        if (json.getData().getUinfo() == null) {
                            json.getData().setUinfo(new ArrayList<>());
                        }
                        callback.onSuccess(json);
                    } else {
                        callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                    }
                }
            }

            // Failures from postRequest are forwarded with their own code and message. The 255
            // tuple is created in this class only for responses that reach onSuccess but fail the
            // checks.
            @Override
            public void onError(Tuple2<Integer, String> error) {
                if (callback != null) {
                    callback.onError(error);
                }
            }

            // Completion is passed straight on. Nothing here orders it relative to onSuccess or
            // onError; that follows whatever postRequest does.
            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    //获取通话状态
    public void getCallTelStatus(String lawyerId, final APIRequestCallback<CallTelStatusJson, Tuple2<Integer, String>> callback) {
        // The key is spelled laywerid, the same spelling used by every lawyer-id parameter in this
        // class. Changing it changes the form field the request sends.
        paramsMap.clear();
        paramsMap.put("laywerid", lawyerId);
        MainApiIO.getInstance().postRequest("https://api.service.example/Lawyer/Call/userChatOrder", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d("获取通话状态===onSuccess");
                CallTelStatusJson json = JSON.parseObject(result, CallTelStatusJson.class);
                if (callback != null) {
                    // Only the presence of data is checked. Its contents go to the caller as
                    // parsed.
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

    //获取通话套餐
    public void getCallTelPackage(String lawyerId, final APIRequestCallback<CallTelPackageJson, Tuple2<Integer, String>> callback) {
        // Uses the same single laywerid parameter as the status request, but posts to a different
        // endpoint and parses into CallTelPackageJson.
        paramsMap.clear();
        paramsMap.put("laywerid", lawyerId);
        MainApiIO.getInstance().postRequest("https://api.service.example/Lawyer/Call/callList", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d("获取通话套餐===onSuccess");
                CallTelPackageJson json = JSON.parseObject(result, CallTelPackageJson.class);
                if (callback != null) {
                    // Checks one level deeper than the status request: the package list itself
                    // must be present. For example, data with an empty list passes to onSuccess,
                    // while data with no list becomes error 255.
                    if (json != null && json.getData() != null && json.getData().getList() != null) {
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

    //发起通话
    public void doCallUp(String orderId, final APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        // Sends only the order id. The id comes from the caller, for example from one of the
        // create methods further down.
        paramsMap.clear();
        paramsMap.put("orderid", orderId);
        MainApiIO.getInstance().postRequest("https://api.service.example/Lawyer/Call/start", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d("发起通话===onSuccess");
                BaseJson json = JSON.parseObject(result, BaseJson.class);
                if (callback != null) {
                    // Methods returning BaseJson check only that parsing produced an object. No
                    // field inside BaseJson is inspected here, so interpreting the body is left to
                    // the caller.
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

    //vip用户发起通话
    public void doVipCallUp(final APIRequestCallback<VipCallJson, Tuple2<Integer, String>> callback) {
        // No parameters are added after clearing, so the post carries none of the keys this class
        // sets elsewhere.
        paramsMap.clear();
        MainApiIO.getInstance().postRequest("https://api.service.example/Lawyer/call/freeCall", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d("vip用户发起通话===onSuccess");
                VipCallJson json = JSON.parseObject(result, VipCallJson.class);
                if (callback != null) {
                    // As with the status request, success requires the data part of VipCallJson,
                    // and its contents are not examined.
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

    //取消通话
    public void doCallCancel(String orderId, final APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        // Same shape as starting a call: one orderid field, a BaseJson result, and error 255 only
        // when parsing yields null.
        paramsMap.clear();
        paramsMap.put("orderid", orderId);
        MainApiIO.getInstance().postRequest("https://api.service.example/Lawyer/Call/cancel", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d("取消通话===onSuccess");
                BaseJson json = JSON.parseObject(result, BaseJson.class);
                if (callback != null) {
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

    /********************** 通话订单 **********************/

    //完成通话订单
    public void doFinishCallTelOrder(String orderId, final APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        // Follows the same orderid-only, BaseJson pattern as start and cancel, posting to the
        // order-finish endpoint.
        paramsMap.clear();
        paramsMap.put("orderid", orderId);
        MainApiIO.getInstance().postRequest("https://api.service.example/Lawyer/Call/orderFinish", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d("完成通话订单===onSuccess");
                BaseJson json = JSON.parseObject(result, BaseJson.class);
                if (callback != null) {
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

    //评价通话订单
    public void doCallTelOrderEvaluate(String orderId, String evaluation, float stars, String evaluateTabs, final APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        // Sends four fields. evaluation and evaluateTabs are passed through exactly as given, so
        // their format is whatever the caller built.
        paramsMap.clear();
        paramsMap.put("orderid", orderId);
        paramsMap.put("evaluation", evaluation);
        // The float rating becomes text through String.valueOf. For example, 4.5f gives "4.5" and
        // 5f gives "5.0", so whole ratings carry a trailing ".0".
        paramsMap.put("stars", String.valueOf(stars));
        paramsMap.put("evaluateTabs", evaluateTabs);
        // This endpoint sits under the v1.0/order/chat path rather than Lawyer/Call. Parsing and
        // reporting follow the same pattern as the other BaseJson methods.
        MainApiIO.getInstance().postRequest("https://api.service.example/v1.0/order/chat/evaluate", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d("评价通话订单===onSuccess");
                BaseJson json = JSON.parseObject(result, BaseJson.class);
                if (callback != null) {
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

    //通话订单列表
    public void getCallTelOrderList(int page, final APIRequestCallback<CallTelOrderJson, Tuple2<Integer, String>> callback) {
        // Paged like the lawyer list, with the same fixed limit of ten per page.
        paramsMap.clear();
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("pagelimit", "10");
        MainApiIO.getInstance().postRequest("https://api.service.example/Lawyer/Call/getOrderList", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d("电话订单列表===onSuccess");
                CallTelOrderJson json = JSON.parseObject(result, CallTelOrderJson.class);
                if (callback != null) {
                    if (json != null) {
                        // Here data is itself the list. A missing one is replaced with an empty
                        // ArrayList, so a response without data reports success with no items, and
                        // error 255 is left for a null parse.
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

    //通话订单详情
    public void getCallTelOrderDetail(String orderId, final APIRequestCallback<CallTelDetailJson, Tuple2<Integer, String>> callback) {
        // Fetches one order by id. Unlike the order list, a missing data part is an error here,
        // not an empty result.
        paramsMap.clear();
        paramsMap.put("orderid", orderId);
        MainApiIO.getInstance().postRequest("https://api.service.example/Lawyer/Call/getOrderDetailed", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d("通话订单详情===onSuccess");
                CallTelDetailJson json = JSON.parseObject(result, CallTelDetailJson.class);
                if (callback != null) {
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

    //通话记录
    public void getCallTelRecordList(String orderId, int page, final APIRequestCallback<CallTelRecordJson, Tuple2<Integer, String>> callback) {
        // Combines the order id with paging, using the same fixed limit of ten per page as the
        // other lists.
        paramsMap.clear();
        paramsMap.put("orderid", orderId);
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("pagelimit", "10");
        MainApiIO.getInstance().postRequest("https://api.service.example/Lawyer/Call/getOrderDetailedList", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d("通话记录===onSuccess");
                CallTelRecordJson json = JSON.parseObject(result, CallTelRecordJson.class);
                if (callback != null) {
                    if (json != null) {
                        // The same empty-list substitution as the order list, so the caller always
                        // receives a non-null data list on success.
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

    /*************************** 创建打电话订单 **************************/

    //通过钱包支付创建
    public void createCallOrderByWallet(String lawyerId, String callId, final APIRequestCallback<OrderIdJson, Tuple2<Integer, String>> callback) {
        // The three create methods post to one endpoint with the same callid and laywerid fields.
        // They differ only in paytype and in the class the response is parsed into.
        paramsMap.clear();
        paramsMap.put("callid", callId);
        paramsMap.put("laywerid", lawyerId);
        // String.valueOf(0) yields "0". The WeChat and Alipay variants send "1" and "2" in the
        // same field.
        paramsMap.put("paytype", String.valueOf(0));
        MainApiIO.getInstance().postRequest("https://api.service.example/Lawyer/Call/creat", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d("创建打电话订单wallet===onSuccess");
                // Parsed as OrderIdJson, and success requires its data part. This is the shape the
                // wallet variant expects back.
                OrderIdJson json = JSON.parseObject(result, OrderIdJson.class);
                if (callback != null) {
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

    //通过微信支付创建
    public void createCallOrderByWX(String lawyerId, String callId, final APIRequestCallback<WeiXinPayJson, Tuple2<Integer, String>> callback) {
        // Same fields as the wallet variant but with paytype "1". The response is parsed as
        // WeiXinPayJson instead of OrderIdJson.
        paramsMap.clear();
        paramsMap.put("callid", callId);
        paramsMap.put("laywerid", lawyerId);
        paramsMap.put("paytype", String.valueOf(1));
        MainApiIO.getInstance().postRequest("https://api.service.example/Lawyer/Call/creat", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d("创建打电话订单wx===onSuccess");
                WeiXinPayJson json = JSON.parseObject(result, WeiXinPayJson.class);
                if (callback != null) {
                    // Also requires paymsg inside data. A response whose data lacks paymsg is
                    // therefore reported as error 255, the same as an unparseable one.
                    if (json != null && json.getData() != null && json.getData().getPaymsg() != null) {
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

    //通过支付宝支付创建
    public void createCallOrderByAlipay(String lawyerId, String callId, final APIRequestCallback<AliPayJson, Tuple2<Integer, String>> callback) {
        // Same fields again with paytype "2". The response is parsed as AliPayJson.
        paramsMap.clear();
        paramsMap.put("callid", callId);
        paramsMap.put("laywerid", lawyerId);
        paramsMap.put("paytype", String.valueOf(2));
        MainApiIO.getInstance().postRequest("https://api.service.example/Lawyer/Call/creat", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d("创建打电话订单ali===onSuccess");
                AliPayJson json = JSON.parseObject(result, AliPayJson.class);
                if (callback != null) {
                    // Applies the same three-level check as the WeChat variant, using AliPayJson's
                    // own data type. A missing paymsg ends in error 255.
                    if (json != null && json.getData() != null && json.getData().getPaymsg() != null) {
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
}

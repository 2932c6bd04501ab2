/*
 * Wraps a set of order, consultation and payment server calls behind a lazily created singleton:
 * each request method fills the inherited paramsMap, posts it through MainApiIO, and turns the
 * returned JSON string into a typed entity with fastjson. Every request method follows the same
 * sequence: clear paramsMap, put its keys, call postRequest with an anonymous String callback,
 * then parse, validate and relay the result to the caller's typed callback. Server or transport
 * errors and completion pass through unchanged. A body that parses to null, or that lacks the
 * parts a method requires, becomes an error with code 255. The caller's callback may be null,
 * since every relay checks it first.
 */
package com.solvalin.lawyer.io.api;

import com.alibaba.fastjson.JSON;
import com.melrovel.library.entity.BaseJson;
import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.utils.LogUtils;
import com.solvalin.lawyer.entity.lawyer.ques.ReplyInfoJson;
import com.solvalin.lawyer.entity.order.OrderIdJson;
import com.solvalin.lawyer.entity.order.at.AtOrderInfoJson;
import com.solvalin.lawyer.entity.pay.AliPayJson;
import com.solvalin.lawyer.entity.pay.WeiXinPayJson;
import com.solvalin.lawyer.entity.user.consult.ConsultOrderJson;
import com.solvalin.lawyer.entity.user.consult.ConsultReplyJson;

import java.util.ArrayList;

/**
 * Typed front for the order endpoints. Besides the singleton reference, it keeps no state of its
 * own; the inherited paramsMap is refilled on each call.
 */
public class OrderApiIO extends BaseApiIO {
    /**
     * Held volatile so that a thread reading a non-null reference in getInstance's unsynchronized
     * first check also sees a fully constructed object. Without it, the double-checked lazy init
     * could publish a partly initialized instance under the Java memory model.
     */
    static volatile OrderApiIO instance = null;

    /**
     * Returns the one shared OrderApiIO and creates it on first use. The outer null check skips
     * the lock on every call after creation, so the lock is only taken while instance is still
     * null.
     */
    public static OrderApiIO getInstance() {
        if (null == instance) {
            synchronized (OrderApiIO.class) {
                // Checked again inside the lock because two threads can both pass the outer check.
                // The second thread to enter must find the instance the first one created rather
                // than build another.
                if (null == instance) {
                    instance = new OrderApiIO();
                }
            }
        }
        return instance;
    }

    /**
     * Requests one page of an order's details and replies. pageIndex is sent as its decimal
     * string, so 3 becomes page "3", and the page size is fixed. On success, the answer list
     * inside the data is made non-null before the caller sees it.
     */
    public void getOrderDetail(String orderId, int pageIndex, APIRequestCallback<ConsultReplyJson, Tuple2<Integer, String>> callback) {
        // paramsMap is reused by every request method of this singleton, so it is emptied first.
        // Otherwise keys such as page, type or laywerid left by an earlier call would be sent with
        // this request.
        paramsMap.clear();
        paramsMap.put("orderid", orderId);
        paramsMap.put("page", String.valueOf(pageIndex));
        // The page size is a fixed string, so every call to this method asks the server for pages
        // of ten items.
        paramsMap.put("pagelimit", "10");
        MainApiIO.getInstance().postRequest("https://api.legal-consult.example/Lawyer/Order/order_info", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String json) {
                LogUtils.d("获取咨询订单详情===onSuccess");
                // The response body is parsed into ConsultReplyJson only after the transport layer
                // has reported success. A null parse result or a missing data part is still
                // treated as a failure below.
                ConsultReplyJson data = JSON.parseObject(json, ConsultReplyJson.class);
                if (null != callback) {
                    if (null != data && null != data.getData()) {
                        // An absent answer list is replaced with an empty ArrayList, so callers
                        // can iterate it or take its size without a null check. Such a response
                        // then reaches onSuccess as an empty list rather than an error.
                        if (null == data.getData().getAnscntlist()) {
                            data.getData().setAnscntlist(new ArrayList<>());
                        }
                        callback.onSuccess(data);
                    } else {
                        // Code 255 is the locally produced failure for an unusable success body,
                        // distinct from the codes passed through onError. Every request method in
                        // this class uses the same code with this fixed message.
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> errorJson) {
                if (null != callback) {
                    callback.onError(errorJson);
                }
            }

            @Override
            public void onComplete() {
                if (null != callback) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * Fetches the short form of an order by id. It uses the same orderid key as getOrderDetail but
     * sends no page parameters. The answer list is not normalised here, so callers should not
     * assume it is non-null.
     */
    public void getQuesDetail(String orderId, APIRequestCallback<ConsultReplyJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("orderid", orderId);
        MainApiIO.getInstance().postRequest("https://api.legal-consult.example/Lawyer/Order/order_simple_info", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String json) {
                LogUtils.d("获取问题详情===onSuccess");
                ConsultReplyJson data = JSON.parseObject(json, ConsultReplyJson.class);
                if (null != callback) {
                    if (null != data && null != data.getData()) {
                        callback.onSuccess(data);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> errorJson) {
                if (null != callback) {
                    callback.onError(errorJson);
                }
            }

            @Override
            public void onComplete() {
                if (null != callback) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * Loads a single reply by its answerid. Success requires both a parsed ReplyInfoJson and a
     * non-null getData(); if either is missing, the caller gets the 255 error instead.
     */
    public void getOrderAnswerDetail(String answerId, APIRequestCallback<ReplyInfoJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("answerid", answerId);
        MainApiIO.getInstance().postRequest("https://api.legal-consult.example/Lawyer/Order/answer_info", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String json) {
                LogUtils.d("获取咨询订单回复详情===onSuccess");
                ReplyInfoJson data = JSON.parseObject(json, ReplyInfoJson.class);
                if (null != callback) {
                    if (null != data && null != data.getData()) {
                        callback.onSuccess(data);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> errorJson) {
                if (null != callback) {
                    callback.onError(errorJson);
                }
            }

            @Override
            public void onComplete() {
                if (null != callback) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * Sends the answerid to accept a reply. The result is a plain BaseJson, so only a null parse
     * counts as failure; no data part is inspected, and any status the body carries is left for
     * the caller to read.
     */
    public void doAdoptReply(String answerid, APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("answerid", answerid);
        MainApiIO.getInstance().postRequest("https://api.legal-consult.example/Lawyer/Order/accept_order_answer", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String json) {
                LogUtils.d("采纳律师回复===onSuccess");
                BaseJson data = JSON.parseObject(json, BaseJson.class);
                if (null != callback) {
                    if (null != data) {
                        callback.onSuccess(data);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> errorJson) {
                if (null != callback) {
                    callback.onError(errorJson);
                }
            }

            @Override
            public void onComplete() {
                if (null != callback) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * Loads AtOrderInfoJson details for one order id. As with the other detail calls, it fails
     * with 255 when the data part is missing.
     */
    public void getAtOrderDetail(String orderId, APIRequestCallback<AtOrderInfoJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("orderid", orderId);
        MainApiIO.getInstance().postRequest("https://api.legal-consult.example/lawyer/order/atOrderDetail", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String json) {
                LogUtils.d("获取@咨询订单详情===onSuccess");
                AtOrderInfoJson data = JSON.parseObject(json, AtOrderInfoJson.class);
                if (null != callback) {
                    if (null != data && null != data.getData()) {
                        callback.onSuccess(data);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> errorJson) {
                if (null != callback) {
                    callback.onError(errorJson);
                }
            }

            @Override
            public void onComplete() {
                if (null != callback) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * Sends orderid and the caller's type string as given. No check or default is applied to type,
     * so whatever value arrives is what the server receives.
     */
    public void doTakeAtOrder(String orderId, String type, APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("orderid", orderId);
        paramsMap.put("type", type);
        MainApiIO.getInstance().postRequest("https://api.legal-consult.example/Lawyer/Order/accept_viporder", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String json) {
                LogUtils.d("抢@咨询订单===onSuccess");
                BaseJson data = JSON.parseObject(json, BaseJson.class);
                if (null != callback) {
                    if (null != data) {
                        callback.onSuccess(data);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> errorJson) {
                if (null != callback) {
                    callback.onError(errorJson);
                }
            }

            @Override
            public void onComplete() {
                if (null != callback) {
                    callback.onComplete();
                }
            }
        });
    }

    //追加咨询订单问题
    public void addConsultOrderQues(String orderId, String supplement, APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        // Sends the supplement text together with its order id. The response only needs to parse
        // into a non-null BaseJson to count as success.
        paramsMap.clear();
        paramsMap.put("orderid", orderId);
        paramsMap.put("supplement", supplement);
        MainApiIO.getInstance().postRequest("https://api.legal-consult.example/Lawyer/Order/answer_supplement", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String json) {
                LogUtils.d("问题补充===onSuccess");
                BaseJson data = JSON.parseObject(json, BaseJson.class);
                if (null != callback) {
                    if (null != data) {
                        callback.onSuccess(data);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> errorJson) {
                if (null != callback) {
                    callback.onError(errorJson);
                }
            }

            @Override
            public void onComplete() {
                if (null != callback) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * Loads one page of a user's orders, filtered by orderState, which is sent under the key type.
     * Like getOrderDetail, it fixes the page size at 10 and sends pageIndex as text, so pageIndex
     * 1 becomes page "1".
     */
    public void getConsultOrderList(String orderState, String userId, int pageIndex, APIRequestCallback<ConsultOrderJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("userid", userId);
        paramsMap.put("type", orderState);
        paramsMap.put("page", String.valueOf(pageIndex));
        paramsMap.put("pagelimit", "10");
        MainApiIO.getInstance().postRequest("https://api.legal-consult.example/Lawyer/Order/my_order_list", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String json) {
                LogUtils.d("咨询列表===onSuccess");
                ConsultOrderJson data = JSON.parseObject(json, ConsultOrderJson.class);
                if (null != callback) {
                    if (null != data && null != data.getData()) {
                        // A missing list in an otherwise valid response becomes an empty
                        // ArrayList, so the result can be bound to a list directly. An empty page
                        // therefore arrives through onSuccess, not onError.
                        if (null == data.getData().getList()) {
                            data.getData().setList(new ArrayList<>());
                        }
                        callback.onSuccess(data);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> errorJson) {
                if (null != callback) {
                    callback.onError(errorJson);
                }
            }

            @Override
            public void onComplete() {
                if (null != callback) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * 余额支付
     */
    public void addOrderMoneyWalletPay(String orderId, String money, APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        // The three addOrderMoney methods post the same money and orderid keys to one endpoint.
        // They differ only in paymenttype and in the entity they parse into. This one parses into
        // BaseJson and needs nothing beyond a non-null parse. money is passed through unchecked as
        // the caller's string.
        paramsMap.clear();
        paramsMap.put("money", money);
        paramsMap.put("orderid", orderId);
        paramsMap.put("paymenttype", String.valueOf(0));//0钱包支付
        MainApiIO.getInstance().postRequest("https://api.legal-consult.example/Lawyer/Order/add_order_money", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String json) {
                LogUtils.d("追加悬赏===onSuccess");
                BaseJson data = JSON.parseObject(json, BaseJson.class);
                if (null != callback) {
                    if (null != data) {
                        callback.onSuccess(data);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> errorJson) {
                if (null != callback) {
                    callback.onError(errorJson);
                }
            }

            @Override
            public void onComplete() {
                if (null != callback) {
                    callback.onComplete();
                }
            }
        });

    }

    /**
     * 微信支付
     */
    public void addOrderMoneyWXPay(String orderId, String money, APIRequestCallback<WeiXinPayJson, Tuple2<Integer, String>> callback) {
        // Same request as addOrderMoneyWalletPay, except that paymenttype is 1 and the response is
        // read as WeiXinPayJson.
        paramsMap.clear();
        paramsMap.put("money", money);
        paramsMap.put("orderid", orderId);
        paramsMap.put("paymenttype", String.valueOf(1));//1微信支付
        MainApiIO.getInstance().postRequest("https://api.legal-consult.example/Lawyer/Order/add_order_money", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String json) {
                LogUtils.d("追加悬赏===onSuccess");
                WeiXinPayJson data = JSON.parseObject(json, WeiXinPayJson.class);
                if (null != callback) {
                    // Success here also needs the nested getPaymsg() part, not just the data part.
                    // A response that has data but no paymsg goes to onError with 255.
                    if (null != data && null != data.getData() && null != data.getData().getPaymsg()) {
                        callback.onSuccess(data);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> errorJson) {
                if (null != callback) {
                    callback.onError(errorJson);
                }
            }

            @Override
            public void onComplete() {
                if (null != callback) {
                    callback.onComplete();
                }
            }
        });

    }

    /**
     * 支付宝支付
     */
    public void addOrderMoneyAliPay(String orderId, String money, APIRequestCallback<AliPayJson, Tuple2<Integer, String>> callback) {
        // Same request as the two addOrderMoney methods above, with paymenttype 2 and the response
        // parsed into AliPayJson.
        paramsMap.clear();
        paramsMap.put("money", money);
        paramsMap.put("orderid", orderId);
        paramsMap.put("paymenttype", String.valueOf(2));//2支付宝支付
        MainApiIO.getInstance().postRequest("https://api.legal-consult.example/Lawyer/Order/add_order_money", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String json) {
                LogUtils.d("追加悬赏===onSuccess");
                AliPayJson data = JSON.parseObject(json, AliPayJson.class);
                if (null != callback) {
                    // As in the WeiXinPayJson case, both the data part and its paymsg must be
                    // present before onSuccess is called.
                    if (null != data && null != data.getData() && null != data.getData().getPaymsg()) {
                        callback.onSuccess(data);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> errorJson) {
                if (null != callback) {
                    callback.onError(errorJson);
                }
            }

            @Override
            public void onComplete() {
                if (null != callback) {
                    callback.onComplete();
                }
            }
        });

    }

    /**
     * 创建支付宝支付订单
     */
    public void createAlipayOrder(String money, String remark, APIRequestCallback<AliPayJson, Tuple2<Integer, String>> callback) {
        // Creates a standalone payment order that is not tied to an orderid. The payment method is
        // chosen by the type key rather than paymenttype as in the addOrderMoney calls, and the
        // remark text is sent alongside the amount. Both create methods post to the same endpoint
        // and are told apart only by type.
        paramsMap.clear();
        paramsMap.put("money", money);
        paramsMap.put("type", String.valueOf(2));//1微信支付，2支付宝支付
        paramsMap.put("remark", remark);
        MainApiIO.getInstance().postRequest("https://api.legal-consult.example/Lawyer/Pay/createPayTempOrder", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String json) {
                LogUtils.d("创建支付宝支付订单===onSuccess");
                AliPayJson data = JSON.parseObject(json, AliPayJson.class);
                if (null != callback) {
                    // Only the data part is checked here; getPaymsg() is not required for this
                    // call to reach onSuccess.
                    if (null != data && null != data.getData()) {
                        callback.onSuccess(data);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> errorJson) {
                if (null != callback) {
                    callback.onError(errorJson);
                }
            }

            @Override
            public void onComplete() {
                if (null != callback) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * 创建微信支付订单
     */
    public void createWXPayOrder(String money, String remark, APIRequestCallback<WeiXinPayJson, Tuple2<Integer, String>> callback) {
        // Counterpart of createAlipayOrder: it uses type 1 with the same money and remark keys and
        // reads the response as WeiXinPayJson.
        paramsMap.clear();
        paramsMap.put("money", money);
        paramsMap.put("type", String.valueOf(1));//1微信支付,2支付宝支付
        paramsMap.put("remark", remark);
        MainApiIO.getInstance().postRequest("https://api.legal-consult.example/Lawyer/Pay/createPayTempOrder", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String json) {
                LogUtils.d("创建微信支付支付订单===onSuccess");
                WeiXinPayJson data = JSON.parseObject(json, WeiXinPayJson.class);
                if (null != callback) {
                    // Unlike createAlipayOrder, this method also requires paymsg inside the data
                    // part before reporting success.
                    if (null != data && null != data.getData() && null != data.getData().getPaymsg()) {
                        callback.onSuccess(data);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> errorJson) {
                if (null != callback) {
                    callback.onError(errorJson);
                }
            }

            @Override
            public void onComplete() {
                if (null != callback) {
                    callback.onComplete();
                }
            }
        });
    }


    /**
     * 余额支付
     */
    public void publishOrderByWallet(String consultType, String payType, String consultId, String question, String consultLabel, String consultMoney,
                                     String consultAreaCode, String urgent, double lon, double lat, APIRequestCallback<OrderIdJson, Tuple2<Integer, String>> callback) {
        // Publishes a new consultation paid from the wallet and returns an OrderIdJson. The three
        // publishOrder methods build the same keys and differ in paymenttype, in the money default
        // and in the parsed entity. Latitude and longitude are sent as Double.toString text, so
        // 30.5 becomes "30.5" and 0.0 becomes "0.0".
        paramsMap.clear();
        paramsMap.put("type", consultType);
        paramsMap.put("paytype", payType);
        // A null area code is sent as the text "0" instead of a null value. The WX and Ali
        // variants apply the same default.
        paramsMap.put("city", consultAreaCode == null ? "0" : consultAreaCode);
        paramsMap.put("content", question);
        paramsMap.put("field", consultLabel);
        // Only this wallet variant defaults a null amount to "0"; the other two publish methods
        // send consultMoney as given.
        paramsMap.put("money", consultMoney == null ? "0" : consultMoney);
        paramsMap.put("urgent", urgent);

        paramsMap.put("lat", String.valueOf(lat));
        // consultId is sent as laywerid only when consultType is exactly "2". With consultType "2"
        // and consultId "88", the map gains laywerid=88. For any other type, including null, the
        // key is left out and consultId is ignored.
        if ("2".equals(consultType)) {
            paramsMap.put("laywerid", consultId);
        }
        paramsMap.put("lon", String.valueOf(lon));
        paramsMap.put("paymenttype", String.valueOf(0));//0钱包支付
        MainApiIO.getInstance().postRequest("https://api.legal-consult.example/Lawyer/Order/createOrder", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String json) {
                LogUtils.d("发布咨询问题wallet===onSuccess");
                OrderIdJson data = JSON.parseObject(json, OrderIdJson.class);
                if (null != callback) {
                    // Success requires the data part of OrderIdJson; a parsed body without it ends
                    // in the 255 error.
                    if (null != data && null != data.getData()) {
                        callback.onSuccess(data);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> errorJson) {
                if (null != callback) {
                    callback.onError(errorJson);
                }
            }

            @Override
            public void onComplete() {
                if (null != callback) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * 微信支付
     */
    public void publishOrderByWX(String consultType, String payType, String consultId, String question, String consultLabel, String consultMoney,
                                 String consultAreaCode, String urgent, double lon, double lat, APIRequestCallback<WeiXinPayJson, Tuple2<Integer, String>> callback) {
        // WX variant of publishOrderByWallet with paymenttype 1. It uses the same city default and
        // laywerid rule, and the response is parsed into WeiXinPayJson instead of OrderIdJson.
        paramsMap.clear();
        paramsMap.put("type", consultType);
        paramsMap.put("paytype", payType);
        paramsMap.put("city", consultAreaCode == null ? "0" : consultAreaCode);
        paramsMap.put("content", question);
        paramsMap.put("field", consultLabel);
        // The amount is passed through without a null default, unlike in the wallet variant.
        paramsMap.put("money", consultMoney);
        paramsMap.put("urgent", urgent);

        paramsMap.put("lat", String.valueOf(lat));
        if ("2".equals(consultType)) {
            paramsMap.put("laywerid", consultId);
        }
        paramsMap.put("lon", String.valueOf(lon));
        paramsMap.put("paymenttype", String.valueOf(1));//1微信支付
        MainApiIO.getInstance().postRequest("https://api.legal-consult.example/Lawyer/Order/createOrder", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String json) {
                LogUtils.d("发布咨询问题wx===onSuccess");
                WeiXinPayJson data = JSON.parseObject(json, WeiXinPayJson.class);
                if (null != callback) {
                    // Requires both data and its paymsg, the same rule as the other WeiXinPayJson
                    // calls in this class.
                    if (null != data && null != data.getData() && null != data.getData().getPaymsg()) {
                        callback.onSuccess(data);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> errorJson) {
                if (null != callback) {
                    callback.onError(errorJson);
                }
            }

            @Override
            public void onComplete() {
                if (null != callback) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * 支付宝支付
     */
    public void publishOrderByAlipay(String consultType, String payType, String consultId, String question, String consultLabel, String consultMoney,
                                     String consultAreaCode, String urgent, double lon, double lat, APIRequestCallback<AliPayJson, Tuple2<Integer, String>> callback) {
        // Ali variant of publishOrderByWallet with paymenttype 2, parsed into AliPayJson. It sends
        // the same keys, applies the same city default and follows the same laywerid rule.
        paramsMap.clear();
        paramsMap.put("type", consultType);
        paramsMap.put("paytype", payType);
        paramsMap.put("city", consultAreaCode == null ? "0" : consultAreaCode);
        paramsMap.put("content", question);
        paramsMap.put("field", consultLabel);
        paramsMap.put("money", consultMoney);
        paramsMap.put("urgent", urgent);

        paramsMap.put("lat", String.valueOf(lat));
        if ("2".equals(consultType)) {
            paramsMap.put("laywerid", consultId);
        }
        paramsMap.put("lon", String.valueOf(lon));
        paramsMap.put("paymenttype", String.valueOf(2));//2支付宝支付
        MainApiIO.getInstance().postRequest("https://api.legal-consult.example/Lawyer/Order/createOrder", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String json) {
                LogUtils.d("发布咨询问题ali===onSuccess");
                AliPayJson data = JSON.parseObject(json, AliPayJson.class);
                if (null != callback) {
                    // The publish call is reported as successful only when the parsed AliPayJson
                    // carries both data and paymsg.
                    if (null != data && null != data.getData() && null != data.getData().getPaymsg()) {
                        callback.onSuccess(data);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> errorJson) {
                if (null != callback) {
                    callback.onError(errorJson);
                }
            }

            @Override
            public void onComplete() {
                if (null != callback) {
                    callback.onComplete();
                }
            }
        });
    }

    //服务费支付
    //余额支付
    public void doServiceFeeWalletPay(String lawyerId, String serviceType, String userType, APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        // Pays a service fee for the given lawyerId. The three doServiceFee methods share one
        // endpoint and key set and differ in paytype and in the parsed entity. The payment key
        // here is paytype, not the paymenttype used by the order calls.
        paramsMap.clear();
        paramsMap.put("laywerid", lawyerId);
        paramsMap.put("paytype", String.valueOf(0));//0余额支付,1微信支付,2支付宝支付
        paramsMap.put("type", serviceType);
        // usertype is added only for serviceType "3". For example, serviceType "1" sends only
        // laywerid, paytype and type, and userType is ignored.
        if ("3".equals(serviceType)) {
            paramsMap.put("usertype", userType);
        }
        MainApiIO.getInstance().postRequest("https://api.legal-consult.example/Lawyer/Order/laywer_service", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String json) {
                LogUtils.d("服务付费===onSuccess");
                BaseJson data = JSON.parseObject(json, BaseJson.class);
                if (null != callback) {
                    // A non-null BaseJson is enough for success; no data part is inspected.
                    if (null != data) {
                        callback.onSuccess(data);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> errorJson) {
                if (null != callback) {
                    callback.onError(errorJson);
                }
            }

            @Override
            public void onComplete() {
                if (null != callback) {
                    callback.onComplete();
                }
            }
        });
    }

    //微信支付
    public void doServiceFeeWXPay(String lawyerId, String serviceType, String userType, APIRequestCallback<WeiXinPayJson, Tuple2<Integer, String>> callback) {
        // Same as doServiceFeeWalletPay, but with paytype 1 and the response read as
        // WeiXinPayJson.
        paramsMap.clear();
        paramsMap.put("laywerid", lawyerId);
        paramsMap.put("paytype", String.valueOf(1));//0余额支付,1微信支付,2支付宝支付
        paramsMap.put("type", serviceType);
        if ("3".equals(serviceType)) {
            paramsMap.put("usertype", userType);
        }
        MainApiIO.getInstance().postRequest("https://api.legal-consult.example/Lawyer/Order/laywer_service", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String json) {
                LogUtils.d("服务付费===onSuccess");
                WeiXinPayJson data = JSON.parseObject(json, WeiXinPayJson.class);
                if (null != callback) {
                    // Needs data and paymsg before onSuccess; a body without them fails with 255.
                    if (null != data && null != data.getData() && null != data.getData().getPaymsg()) {
                        callback.onSuccess(data);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> errorJson) {
                if (null != callback) {
                    callback.onError(errorJson);
                }
            }

            @Override
            public void onComplete() {
                if (null != callback) {
                    callback.onComplete();
                }
            }
        });
    }

    //支付宝支付
    public void doServiceFeeAlipay(String lawyerId, String serviceType, String userType, APIRequestCallback<AliPayJson, Tuple2<Integer, String>> callback) {
        // Same as the wallet service-fee call, but with paytype 2 and the response parsed into
        // AliPayJson. It keeps the same rule that usertype is sent only for serviceType "3".
        paramsMap.clear();
        paramsMap.put("laywerid", lawyerId);
        paramsMap.put("paytype", String.valueOf(2));//0余额支付,1微信支付,2支付宝支付
        paramsMap.put("type", serviceType);
        if ("3".equals(serviceType)) {
            paramsMap.put("usertype", userType);
        }
        MainApiIO.getInstance().postRequest("https://api.legal-consult.example/Lawyer/Order/laywer_service", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String json) {
                LogUtils.d("服务付费===onSuccess");
                AliPayJson data = JSON.parseObject(json, AliPayJson.class);
                if (null != callback) {
                    // Like every AliPayJson call here except createAlipayOrder, success also needs
                    // paymsg inside the data part.
                    if (null != data && null != data.getData() && null != data.getData().getPaymsg()) {
                        callback.onSuccess(data);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            // Errors end the call here with the upstream code and message; nothing is retried.
            @Override
            public void onError(Tuple2<Integer, String> errorJson) {
                if (null != callback) {
                    callback.onError(errorJson);
                }
            }

            @Override
            public void onComplete() {
                if (null != callback) {
                    callback.onComplete();
                }
            }
        });
    }
}

/*
 * Wraps the service-charge order, payment and gold-service discount HTTP calls behind a lazily
 * created singleton. Every public method clears the inherited paramsMap, fills it with that
 * request's fields and posts it through the MainApiIO singleton's postRequest, passing an
 * anonymous callback that receives the raw response string. That callback parses the string with
 * fastjson into the method's result type. It forwards the parsed object to the caller only when
 * the fields that method needs are non-null, and otherwise reports error code 255 with a no-data
 * message. Errors and completion from the post are relayed unchanged, and a null caller callback
 * still sends the request but drops every outcome.
 */
package com.solvalin.lawyer.io.api;

import com.alibaba.fastjson.JSON;
import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.utils.LogUtils;
import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.entity.common.PlatformConfigPriceJson;
import com.solvalin.lawyer.entity.common.StringJson;
import com.solvalin.lawyer.entity.order.CreateServiceChargeOrderJson;
import com.solvalin.lawyer.entity.order.ServiceChargeOrderJson;
import com.solvalin.lawyer.entity.pay.AliPayJson;
import com.solvalin.lawyer.entity.pay.WeiXinPayJson;

/**
 * paramsMap is not declared here, so it comes from BaseApiIO; each method below reuses that one
 * map for its request parameters.
 */
public class ServiceChargeApiIO extends BaseApiIO {

    /**
     * volatile makes a thread that reads a non-null instance also see the fully constructed
     * object, which the unsynchronized first check in getInstance relies on.
     */
    static volatile ServiceChargeApiIO instance;

    /**
     * Double-checked locking: the outer null test avoids taking the class lock once the instance
     * exists, and the inner test stops two threads that both passed the outer test from each
     * creating an object.
     */
    public static ServiceChargeApiIO getInstance() {
        if (instance == null) {
            synchronized (ServiceChargeApiIO.class) {
                if (instance == null) {
                    instance = new ServiceChargeApiIO();
                }
            }
        }
        return instance;
    }

    /**
     * 创建收服务费订单，type 为 4 时不传金额
     */
    public void createServiceChargeOrder(String userId, String type, String money, String discount, String remarks,
                                         final APIRequestCallback<CreateServiceChargeOrderJson, Tuple2<Integer, String>> callback) {
        // Clearing first removes keys left by the previous request on the shared map, such as a
        // money value, so they are not resent here.
        paramsMap.clear();
        paramsMap.put("userid", userId);
        paramsMap.put("type", type);
        // The money field is sent only when type is not the string "4". For example, type "2" with
        // money "100" posts money=100, while type "4" posts no money key even if a value was
        // passed. A null type also takes the branch and sends money.
        if (!"4".equals(type)) {
            paramsMap.put("money", money);
        }
        // When StringUtils.isDiscountValue rejects the given discount, the string "1" is sent in
        // its place; otherwise the caller's value goes through unchanged.
        paramsMap.put("discount", !StringUtils.isDiscountValue(discount) ? "1" : discount);
        paramsMap.put("remarks", remarks);
        // The inner callback adapts the raw String response into a CreateServiceChargeOrderJson
        // before anything reaches the caller.
        MainApiIO.getInstance().postRequest("https://api.service.example/Lawyer/Order/laywer_service_create", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("创建收服务费订单===onSuccess");
                CreateServiceChargeOrderJson createServiceChargeOrderJson = JSON.parseObject(data, CreateServiceChargeOrderJson.class);
                if (callback != null) {
                    // A response that parses but has a null data field is turned into an error, so
                    // onSuccess callers can rely on getData() being non-null.
                    if (createServiceChargeOrderJson != null && createServiceChargeOrderJson.getData() != null) {
                        callback.onSuccess(createServiceChargeOrderJson);
                    } else {
                        // The same 255 code is used for both an unparsable body (parseObject
                        // returning null) and a missing data field, so callers cannot tell the two
                        // apart.
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> value) {
                if (callback != null) {
                    // Transport or server errors are passed through as received, without remapping
                    // the code or message.
                    callback.onError(value);
                }
            }

            @Override
            public void onComplete() {
                // Completion is forwarded whenever postRequest signals it; whether that follows
                // success, error or both is decided inside MainApiIO.
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }

    /**
     * 收服务费订单详情
     */
    public void getServiceChargeOrderDetail(String serviceid,
                                              final APIRequestCallback<ServiceChargeOrderJson, Tuple2<Integer, String>> callback) {
        // Only serviceid is sent; the clear drops any parameters left from earlier calls on this
        // instance.
        paramsMap.clear();
        paramsMap.put("serviceid", serviceid);

        MainApiIO.getInstance().postRequest("https://api.service.example/Lawyer/Order/service_order_info", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("收服务费订单详情===onSuccess");
                ServiceChargeOrderJson serviceChargeOrderJson = JSON.parseObject(data, ServiceChargeOrderJson.class);
                if (callback != null) {
                    // As with order creation, success requires both the parsed object and its data
                    // to be non-null; anything else becomes error 255.
                    if (serviceChargeOrderJson != null && serviceChargeOrderJson.getData() != null) {
                        callback.onSuccess(serviceChargeOrderJson);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> value) {
                if (callback != null) {
                    callback.onError(value);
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
     * [支付律师发起的服务付费 - 0：余额支付 1：微信支付 2：支付宝支付]
     */
    public void doServiceChargeWalletPay(String orderid,
                                         final APIRequestCallback<StringJson, Tuple2<Integer, String>> callback) {
        // The three service-order pay methods post to one endpoint with the same orderid field and
        // differ only in the paytype value and the class the response is parsed into.
        paramsMap.clear();
        paramsMap.put("orderid", orderid);
        // paytype "0" selects the balance payment, per the shared doc comment above each pay
        // method.
        paramsMap.put("paytype", String.valueOf(0));

        MainApiIO.getInstance().postRequest("https://api.service.example/Lawyer/Order/pay_service_order", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("支付律师发起的服务付费===onSuccess");
                StringJson stringJson = JSON.parseObject(data, StringJson.class);
                if (callback != null) {
                    // Only the parsed object itself is checked here, so a wallet response without
                    // a data field still counts as success; callers must handle a null getData().
                    if (stringJson != null) {
                        callback.onSuccess(stringJson);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> value) {
                if (callback != null) {
                    callback.onError(value);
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
     * [支付律师发起的服务付费 - 0：余额支付 1：微信支付 2：支付宝支付]
     */
    public void doServiceChargeWXPay(String orderid,
                                     final APIRequestCallback<WeiXinPayJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("orderid", orderid);
        // paytype "1" selects WeChat Pay on the same endpoint the balance payment uses.
        paramsMap.put("paytype", String.valueOf(1));

        MainApiIO.getInstance().postRequest("https://api.service.example/Lawyer/Order/pay_service_order", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("支付律师发起的服务付费===onSuccess");
                WeiXinPayJson weiXinPayJson = JSON.parseObject(data, WeiXinPayJson.class);
                if (callback != null) {
                    // Success also requires a non-null paymsg inside data. That is the payload the
                    // WeChat client step needs, so a response without it is reported as error 255
                    // rather than handed on.
                    if (weiXinPayJson != null && weiXinPayJson.getData() != null && weiXinPayJson.getData().getPaymsg() != null) {
                        callback.onSuccess(weiXinPayJson);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> value) {
                if (callback != null) {
                    callback.onError(value);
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
     * [支付律师发起的服务付费 - 0：余额支付 1：微信支付 2：支付宝支付]
     */
    public void doServiceChargeAliPay(String orderid,
                                      final APIRequestCallback<AliPayJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("orderid", orderid);
        // paytype "2" selects Alipay; the response is parsed as AliPayJson instead of
        // WeiXinPayJson.
        paramsMap.put("paytype", String.valueOf(2));

        MainApiIO.getInstance().postRequest("https://api.service.example/Lawyer/Order/pay_service_order", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("支付律师发起的服务付费===onSuccess");
                AliPayJson aliPayJson = JSON.parseObject(data, AliPayJson.class);
                if (callback != null) {
                    // The Alipay result is held to the same rule as WeChat: data and its paymsg
                    // must both be non-null for onSuccess.
                    if (aliPayJson != null && aliPayJson.getData() != null && aliPayJson.getData().getPaymsg() != null) {
                        callback.onSuccess(aliPayJson);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> value) {
                if (callback != null) {
                    callback.onError(value);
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
     * 金牌服务特惠金额
     */
    public void getGoldServiceFastFee(final APIRequestCallback<PlatformConfigPriceJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // The config entry is picked by this fixed groupCode and code pair; no caller input is
        // sent with this request.
        paramsMap.put("groupCode", "htgl");
        paramsMap.put("code", "front_money_type4");

        // This config lookup uses a different endpoint path from the service-order calls but goes
        // through the same MainApiIO.postRequest.
        MainApiIO.getInstance().postRequest("https://api.service.example/v1.0/config/get", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("金牌服务特惠金额配置===onSuccess");
                PlatformConfigPriceJson platformConfigPriceJson = JSON.parseObject(data, PlatformConfigPriceJson.class);
                if (callback != null) {
                    // A config response whose data is null is reported as error 255, so onSuccess
                    // always carries a non-null getData().
                    if (platformConfigPriceJson != null && platformConfigPriceJson.getData() != null) {
                        callback.onSuccess(platformConfigPriceJson);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> value) {
                if (callback != null) {
                    callback.onError(value);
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
     * 支付特惠服务付费
     */
    public void doServiceFastFeeWalletPay(String lawyerId,
                                          final APIRequestCallback<StringJson, Tuple2<Integer, String>> callback) {
        // The discount-service pay methods send only lawyerId and choose the payment channel by
        // the last path segment of the URL (0, 1 or 2), not by a paytype field.
        paramsMap.clear();
        paramsMap.put("lawyerId", lawyerId);
        // The trailing "/0" mirrors paytype 0 in the service-order calls and is paired with a
        // StringJson result.
        MainApiIO.getInstance().postRequest("https://api.service.example/v1.0/order/formData/experience/order/create/0", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("支付特惠服务付费===onSuccess");
                StringJson stringJson = JSON.parseObject(data, StringJson.class);
                if (callback != null) {
                    // Like the other balance payment, success needs only a non-null parsed object;
                    // the data field is not checked.
                    if (stringJson != null) {
                        callback.onSuccess(stringJson);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> value) {
                if (callback != null) {
                    callback.onError(value);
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
     * 支付特惠服务付费
     */
    public void doServiceFastFeeWXPay(String lawyerId,
                                      final APIRequestCallback<WeiXinPayJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("lawyerId", lawyerId);
        // The trailing "/1" selects WeChat Pay and pairs with WeiXinPayJson parsing.
        MainApiIO.getInstance().postRequest("https://api.service.example/v1.0/order/formData/experience/order/create/1", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("支付特惠服务付费===onSuccess");
                WeiXinPayJson weiXinPayJson = JSON.parseObject(data, WeiXinPayJson.class);
                if (callback != null) {
                    // A missing data or paymsg turns an HTTP success into error 255, so the caller
                    // never receives a WeChat result it cannot launch.
                    if (weiXinPayJson != null && weiXinPayJson.getData() != null && weiXinPayJson.getData().getPaymsg() != null) {
                        callback.onSuccess(weiXinPayJson);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> value) {
                if (callback != null) {
                    callback.onError(value);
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
     * 支付特惠服务付费
     */
    public void doServiceFastFeeAliPay(String lawyerId,
                                       final APIRequestCallback<AliPayJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("lawyerId", lawyerId);
        // The trailing "/2" selects Alipay and pairs with AliPayJson parsing.
        MainApiIO.getInstance().postRequest("https://api.service.example/v1.0/order/formData/experience/order/create/2", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("支付特惠服务付费===onSuccess");
                AliPayJson aliPayJson = JSON.parseObject(data, AliPayJson.class);
                if (callback != null) {
                    // The same data and paymsg non-null rule as the WeChat variant decides between
                    // onSuccess and error 255.
                    if (aliPayJson != null && aliPayJson.getData() != null && aliPayJson.getData().getPaymsg() != null) {
                        callback.onSuccess(aliPayJson);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> value) {
                if (callback != null) {
                    callback.onError(value);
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
     * 是否是支付金牌服务特惠价格
     */
    public void getIsBuyFastService(String lawyerId,
                                      final APIRequestCallback<StringJson, Tuple2<Integer, String>> callback) {
        // The purchase-status query sends only lawyerId, after the clear removes earlier
        // parameters.
        paramsMap.clear();
        paramsMap.put("lawyerId", lawyerId);

        MainApiIO.getInstance().postRequest("https://api.service.example/v1.0/order/formData/experience/order/payStatus/get", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("是否是支付金牌服务特惠价格===onSuccess");
                StringJson stringJson = JSON.parseObject(data, StringJson.class);
                if (callback != null) {
                    // Unlike the balance payment calls that also return StringJson, this one
                    // requires a non-null data field, so a status-less response becomes error 255
                    // and onSuccess always carries a value to read.
                    if (stringJson != null && stringJson.getData() != null) {
                        callback.onSuccess(stringJson);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> value) {
                if (callback != null) {
                    callback.onError(value);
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

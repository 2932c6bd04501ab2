/*
 * Wraps the V-level, V-auth package, V-payment and V-points endpoints behind typed callbacks. Each
 * public method clears the inherited paramsMap, puts in its own form fields and passes the map to
 * MainApiIO.getInstance().postRequest together with an anonymous String callback. That inner
 * callback parses the raw body with fastjson into the method's Json type and checks the fields the
 * caller will read. It then either forwards the object to onSuccess or replaces it with a local
 * (255, "暂无数据") error, while onError and onComplete pass straight through. paramsMap is one field
 * shared by every method of the singleton, so each method clears and refills it right before its
 * own postRequest call.
 */
package com.solvalin.lawyer.io.api;

import com.alibaba.fastjson.JSON;
import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.utils.LogUtils;
import com.solvalin.lawyer.common.help.UserInfoSingleton;
import com.solvalin.lawyer.entity.common.StringJson;
import com.solvalin.lawyer.entity.lawyer.vip.LawyerLevelInfoJson;
import com.solvalin.lawyer.entity.lawyer.vip.VAuthPackageJson;
import com.solvalin.lawyer.entity.lawyer.vip.VPointsBillJson;
import com.solvalin.lawyer.entity.pay.AliPayJson;
import com.solvalin.lawyer.entity.pay.WeiXinPayJson;

import java.util.ArrayList;

public class VAuthApiIO
        extends BaseApiIO {

    /**
     * Declared volatile so that a thread passing the unsynchronized null check in getInstance sees
     * a fully constructed object, which double-checked locking needs under the Java memory model.
     */
    volatile static VAuthApiIO instance;

    /**
     * Lazily creates the single instance with double-checked locking. The outer check skips the
     * class lock once the instance exists, and the inner check stops two threads that both saw
     * null from each building one.
     */
    public static VAuthApiIO getInstance() {
        if (instance == null) {
            synchronized (VAuthApiIO.class) {
                if (instance == null) {
                    instance = new VAuthApiIO();
                }
            }
        }
        return instance;
    }

    /**
     * 获取律师v等级信息
     *
     * @param callback
     */
    public void getLawyerVLevelInfo(final APIRequestCallback<LawyerLevelInfoJson, Tuple2<Integer, String>> callback) {
        // This endpoint takes no form fields, so clearing is the whole setup. Without it, keys
        // left by an earlier call on this shared instance, such as authType or page, would be
        // posted here too.
        paramsMap.clear();
        MainApiIO.getInstance().postRequest("https://api.lawyer.example/lawyer/laywer/ownLevelDetail", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String responseStr) {
                LogUtils.d("获取加v等级信息===onSuccess");
                // A null result from parseObject falls through to the else branch and becomes the
                // local error, not a NullPointerException.
                LawyerLevelInfoJson json = JSON.parseObject(responseStr, LawyerLevelInfoJson.class);
                if (callback != null) {
                    if (json != null && json.getData() != null) {
                        // A missing speedUpSetting list is replaced by an empty one, so the caller
                        // can iterate it directly. A missing data object is reported as an error
                        // instead.
                        if (json.getData().getSpeedUpSetting() == null) {
                            json.getData().setSpeedUpSetting(new ArrayList<>());
                        }
                        callback.onSuccess(json);
                    } else {
                        // The local error reuses the caller's onError path, so the caller handles
                        // "no usable data" the same way as a failed request.
                        callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> errorTip) {
                if (callback != null) {
                    callback.onError(errorTip);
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
     * 获取律师v认证套餐信息
     *
     * @param callback
     */
    public void getLawyerVAuthPackage(final APIRequestCallback<VAuthPackageJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        MainApiIO.getInstance().postRequest("https://api.lawyer.example/lawyer/onlineAuth/getAuthType", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String responseStr) {
                LogUtils.d("获取加v认证套餐===onSuccess");
                VAuthPackageJson json = JSON.parseObject(responseStr, VAuthPackageJson.class);
                if (callback != null) {
                    // Only a response whose data list is present reaches onSuccess. A body without
                    // data is reported as the (255, "暂无数据") error, not as an empty package list.
                    if (json != null && json.getData() != null) {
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
            public void onError(Tuple2<Integer, String> errorTip) {
                if (callback != null) {
                    callback.onError(errorTip);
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
     * 加v认证---钱包支付
     *
     * @param authType
     * @param callback
     */
    public void doVAuthPayByWallet(String authType, final APIRequestCallback<StringJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // The three auth payment methods all post to the same apply endpoint and differ in
        // payType: 0 here, 1 in the WX variant and 2 in the Ali variant. lawyerid is read from
        // UserInfoSingleton at call time, so it is whatever user id is held when this runs.
        paramsMap.put("authType", authType);
        paramsMap.put("payType", String.valueOf(0));
        paramsMap.put("lawyerid", UserInfoSingleton.getInstance().getGlobalUserId());

        MainApiIO.getInstance().postRequest("https://api.lawyer.example/lawyer/onlineAuth/apply", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String responseStr) {
                LogUtils.d("加v认证--钱包支付");
                StringJson json = JSON.parseObject(responseStr, StringJson.class);
                if (callback != null) {
                    // Only the parse result is checked, not its data. Any non-null StringJson goes
                    // to the caller, who must read the result it carries.
                    if (json != null) {
                        callback.onSuccess(json);
                    } else {
                        callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> errorTip) {
                if (callback != null) {
                    callback.onError(errorTip);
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
     * 加v认证---微信支付
     *
     * @param authType
     * @param callback
     */
    public void doVAuthPayByWXPay(String authType, final APIRequestCallback<WeiXinPayJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("authType", authType);
        // payType 1 marks the WX variant of the apply request; authType and lawyerid are sent
        // exactly as in the wallet method.
        paramsMap.put("payType", String.valueOf(1));
        paramsMap.put("lawyerid", UserInfoSingleton.getInstance().getGlobalUserId());

        MainApiIO.getInstance().postRequest("https://api.lawyer.example/lawyer/onlineAuth/apply", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String responseStr) {
                LogUtils.d("加v认证--微信支付===onSuccess");
                WeiXinPayJson json = JSON.parseObject(responseStr, WeiXinPayJson.class);
                if (callback != null) {
                    // data and its paymsg must both be present before onSuccess, so the caller can
                    // use paymsg without null checks. Missing either one gives the local error.
                    if (json != null && json.getData() != null && json.getData().getPaymsg() != null) {
                        callback.onSuccess(json);
                    } else {
                        callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> errorTip) {
                if (callback != null) {
                    callback.onError(errorTip);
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
     * 加v认证---支付宝支付
     *
     * @param authType
     * @param callback
     */
    public void doVAuthPayByAliPay(String authType, final APIRequestCallback<AliPayJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("authType", authType);
        // payType 2 marks the Ali variant of the same apply request.
        paramsMap.put("payType", String.valueOf(2));
        paramsMap.put("lawyerid", UserInfoSingleton.getInstance().getGlobalUserId());

        MainApiIO.getInstance().postRequest("https://api.lawyer.example/lawyer/onlineAuth/apply", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String responseStr) {
                LogUtils.d("加v认证===onSuccess");
                AliPayJson json = JSON.parseObject(responseStr, AliPayJson.class);
                if (callback != null) {
                    // The same rule as the WX branch: a response without data or paymsg is turned
                    // into the local error and never reaches onSuccess.
                    if (json != null && json.getData() != null && json.getData().getPaymsg() != null) {
                        callback.onSuccess(json);
                    } else {
                        callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> errorTip) {
                if (callback != null) {
                    callback.onError(errorTip);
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
     * 加v加速套餐---微信支付
     *
     * @param speedUpId
     * @param callback
     */
    public void doVSpeedUpPkgPayByWXPay(String speedUpId, final APIRequestCallback<WeiXinPayJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // Speed-up packages are bought on a separate endpoint keyed by speedUpId. Unlike the auth
        // methods, no lawyerid is sent.
        paramsMap.put("speedUpId", speedUpId);
        paramsMap.put("payType", String.valueOf(1));

        MainApiIO.getInstance().postRequest("https://api.lawyer.example/Lawyer/onlineAuth/buySpeedUp", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String responseStr) {
                LogUtils.d("加v加速包--微信支付===onSuccess");
                WeiXinPayJson json = JSON.parseObject(responseStr, WeiXinPayJson.class);
                if (callback != null) {
                    // Data and paymsg are required, as in the auth payment branches.
                    if (json != null && json.getData() != null && json.getData().getPaymsg() != null) {
                        callback.onSuccess(json);
                    } else {
                        callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> errorTip) {
                if (callback != null) {
                    callback.onError(errorTip);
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
     * 加v加速套餐---支付宝支付
     *
     * @param speedUpId
     * @param callback
     */
    public void doVSpeedUpPkgPayByAliPay(String speedUpId, final APIRequestCallback<AliPayJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("speedUpId", speedUpId);
        // Same request as the WX speed-up method except payType 2.
        paramsMap.put("payType", String.valueOf(2));

        MainApiIO.getInstance().postRequest("https://api.lawyer.example/Lawyer/onlineAuth/buySpeedUp", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String responseStr) {
                LogUtils.d("加v加速包===onSuccess");
                AliPayJson json = JSON.parseObject(responseStr, AliPayJson.class);
                if (callback != null) {
                    // Requires both data and paymsg, matching the other payment wrappers.
                    if (json != null && json.getData() != null && json.getData().getPaymsg() != null) {
                        callback.onSuccess(json);
                    } else {
                        callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> errorTip) {
                if (callback != null) {
                    callback.onError(errorTip);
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
     * 获取律师v积分账单
     *
     * @param page
     * @param callback
     */
    public void getLawyerVBillList(int page, final APIRequestCallback<VPointsBillJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // The caller supplies only the page number, turned into text by String.valueOf, so page 2
        // is sent as "2". The page size is fixed at 10 under the key pagesize, while the wallet
        // lists use pagelimit.
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("pagesize", String.valueOf(10));
        MainApiIO.getInstance().postRequest("https://api.lawyer.example/Lawyer/laywer/pointDetail", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String responseStr) {
                LogUtils.d("获取加v积分明细===onSuccess");
                VPointsBillJson json = JSON.parseObject(responseStr, VPointsBillJson.class);
                if (callback != null) {
                    if (json != null) {
                        // An absent data list becomes empty, so a page with no rows reaches
                        // onSuccess as an empty list, not as an error. Only a null parse result
                        // gives the local error.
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
            public void onError(Tuple2<Integer, String> errorTip) {
                if (callback != null) {
                    callback.onError(errorTip);
                }
            }

            @Override
            public void onComplete() {
                if (callback != null) {
                    // Completion is forwarded after the list callbacks, so paging callers can
                    // clear a loading flag here whatever the result.
                    callback.onComplete();
                }
            }
        });
    }

}

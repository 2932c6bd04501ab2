/*
 * Wraps the wallet, bill, Alipay-binding and withdrawal endpoints using the same flow as the other
 * ApiIO singletons. Each method clears the shared paramsMap, adds its own form fields and posts
 * through MainApiIO.getInstance().postRequest. The inner String callback parses the body with
 * fastjson into the method's Json type and then either forwards it or reports the local (255,
 * "暂无数据") error. onError and onComplete pass through unchanged, and each forward is skipped when
 * the caller passes a null callback. The list methods fill in empty lists where the response
 * leaves them out, so callers always iterate a non-null list.
 */
package com.solvalin.lawyer.io.api;

import com.alibaba.fastjson.JSON;
import com.melrovel.library.entity.BaseJson;
import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.utils.LogUtils;
import com.solvalin.lawyer.entity.common.wallet.LawyerWalletJson;
import com.solvalin.lawyer.entity.common.wallet.WalletBillJson;
import com.solvalin.lawyer.entity.common.wallet.WalletJson;
import com.solvalin.lawyer.entity.common.wallet.WithdrawCashBillJson;

import java.util.ArrayList;

public class WalletApiIO
        extends BaseApiIO {

    /**
     * volatile lets the unlocked null check in getInstance safely observe an instance created by
     * another thread.
     */
    volatile static WalletApiIO instance;

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check inside it prevents a duplicate construction.
     */
    public static WalletApiIO getInstance() {
        if (instance == null) {
            synchronized (WalletApiIO.class) {
                if (instance == null) {
                    instance = new WalletApiIO();
                }
            }
        }
        return instance;
    }

    /**
     * 获取个人中心钱包信息
     *
     * @param callback
     */
    public void getWalletInfo(final APIRequestCallback<WalletJson, Tuple2<Integer, String>> callback) {
        // No form fields are sent. Clearing removes keys such as money or page left by an earlier
        // call on this shared instance.
        paramsMap.clear();

        MainApiIO.getInstance().postRequest("https://api.lawyer.example/Lawyer/User/my_wallet", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String responseStr) {
                LogUtils.d("钱包信息===onSuccess");
                WalletJson json = JSON.parseObject(responseStr, WalletJson.class);
                if (callback != null) {
                    // The wallet data object is required; a body that parses but lacks data is
                    // reported as the local error.
                    if (json != null && json.getData() != null) {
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
     * 获取律师端钱包信息
     *
     * @param callback
     */
    public void getLawyerWalletInfo(final APIRequestCallback<LawyerWalletJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();

        // The lawyer-side wallet comes from a different endpoint but follows the same rule: no
        // data means the (255, "暂无数据") error.
        MainApiIO.getInstance().postRequest("https://api.lawyer.example/v1.0/lawyer/formdata/lawyer/wallet", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String responseStr) {
                LogUtils.d("律师钱包信息===onSuccess");
                LawyerWalletJson json = JSON.parseObject(responseStr, LawyerWalletJson.class);
                if (callback != null) {
                    if (json != null && json.getData() != null) {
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
     * 获取钱包账单明细
     *
     * @param page
     * @param callback
     */
    public void getWalletBillList(int page, final APIRequestCallback<WalletBillJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("page", String.valueOf(page));
        // Page size is fixed at 10 under the key pagelimit, and page is sent as its decimal text,
        // so page 1 is posted as "1".
        paramsMap.put("pagelimit", String.valueOf(10));
        MainApiIO.getInstance().postRequest("https://api.lawyer.example/Lawyer/Order/bill", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String responseStr) {
                LogUtils.d("钱包账单明细列表===onSuccess");
                WalletBillJson json = JSON.parseObject(responseStr, WalletBillJson.class);
                if (callback != null) {
                    if (json != null && json.getData() != null) {
                        // Here the list sits one level down, inside data. It is replaced by an
                        // empty list when absent, so an empty page still reaches onSuccess, while
                        // a missing data object is still an error.
                        if (json.getData().getList() == null) {
                            json.getData().setList(new ArrayList<>());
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
     * 绑定支付宝
     *
     * @param realname
     * @param alipay
     * @param callback
     */
    public void doBindAlipay(String realname, String alipay, final APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // Both values are posted as given, with no local validation of the account or the name.
        paramsMap.put("alipay", alipay);
        paramsMap.put("realname", realname);

        MainApiIO.getInstance().postRequest("https://api.lawyer.example/Lawyer/Index/change_alipay", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String responseStr) {
                LogUtils.d("绑定支付宝===onSuccess");
                BaseJson json = JSON.parseObject(responseStr, BaseJson.class);
                if (callback != null) {
                    // Only a null parse result becomes an error here. Anything else the body
                    // reports stays in the BaseJson for the caller to read.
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
     * 申请提现
     *
     * @param money
     * @param callback
     */
    public void applyWithdrawCash(String money, final APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // money is a caller-formatted string posted as is; no parsing, range or balance check
        // happens locally.
        paramsMap.put("money", money);

        MainApiIO.getInstance().postRequest("https://api.lawyer.example/Lawyer/Order/withdraw_cash", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String responseStr) {
                LogUtils.d("申请提现===onSuccess");
                BaseJson json = JSON.parseObject(responseStr, BaseJson.class);
                if (callback != null) {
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
     * 律师申请提现
     *
     * @param money
     * @param callback
     */
    public void lawyerApplyWithdrawCash(String money, final APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("money", money);

        // Sends the same money field as applyWithdrawCash but to the lawyer-side withdraw
        // endpoint.
        MainApiIO.getInstance().postRequest("https://api.lawyer.example/v1.0/lawyer/formdata/lawyer/withdraw", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String responseStr) {
                LogUtils.d("律师申请提现===onSuccess");
                BaseJson json = JSON.parseObject(responseStr, BaseJson.class);
                if (callback != null) {
                    // As with the other BaseJson calls, every non-null parse result goes to
                    // onSuccess.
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
     * 获取钱包提现记录列表
     *
     * @param page
     * @param callback
     */
    public void getWithdrawCashBillList(int page, final APIRequestCallback<WithdrawCashBillJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("page", String.valueOf(page));
        // Same paging scheme as getWalletBillList: a fixed pagelimit of 10 and the caller's page
        // number as text.
        paramsMap.put("pagelimit", String.valueOf(10));
        MainApiIO.getInstance().postRequest("https://api.lawyer.example/Lawyer/Order/get_withdraw_cash", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String responseStr) {
                LogUtils.d("申请提现记录===onSuccess");
                WithdrawCashBillJson json = JSON.parseObject(responseStr, WithdrawCashBillJson.class);
                if (callback != null) {
                    if (json != null) {
                        // Here data itself is the list, so a missing list becomes empty and an
                        // empty history is delivered through onSuccess.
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
                // The completion signal is passed on unchanged, after whichever outcome callback
                // postRequest triggered.
                if (callback != null) {
                    callback.onComplete();
                }
            }
        });
    }
}

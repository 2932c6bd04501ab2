/*
 * Sends the account calls: login by SMS code or by password, password reset, code checking, logout
 * and account cancellation, each as one asynchronous request through MainApiIO. Every method
 * clears the inherited paramsMap, puts in its own fields and sends them; cancellation uses
 * deleteRequest and all the others use postRequest. The response string is parsed with fastjson,
 * and the typed result, errors and completion are relayed to the caller's callback, with nothing
 * done when that callback is null. A parse that returns null, and in some methods a missing data
 * field, is reported as error code 255 with the no-data message.
 */
package com.solvalin.lawyer.io.api;

import com.alibaba.fastjson.JSON;
import com.melrovel.library.entity.BaseJson;
import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.utils.LogUtils;
import com.melrovel.library.utils.MD5Util;
import com.solvalin.lawyer.entity.common.StringJson;
import com.solvalin.lawyer.entity.login.LoginJson;

/**
 * 登录、忘记密码、退出登录、注销账号 API
 */
public class LoginApiIO extends BaseApiIO {

    /**
     * The single shared instance. volatile makes it safely visible to getInstance's unlocked first
     * check.
     */
    static volatile LoginApiIO instance = null;

    /**
     * Double-checked locking. The lock is taken only while the instance is still null, and the
     * second check stops two racing threads from each creating one.
     */
    public static LoginApiIO getInstance() {
        if (instance == null) {
            synchronized (LoginApiIO.class) {
                if (instance == null) {
                    instance = new LoginApiIO();
                }
            }
        }
        return instance;
    }

    /**
     * 短信验证码登录接口
     *
     * @param phone        手机号
     * @param checkFactor  checkFactor 参数
     * @param identityType 身份类型
     * @param verifyCode   verifyCode 参数
     * @param regid        推送 regid
     * @param callback     结果回调
     */
    public void doLoginByVerificationCode(String phone, String checkFactor, String identityType, String verifyCode, String regid, APIRequestCallback<LoginJson, Tuple2<Integer, String>> callback) {
        // The inherited paramsMap is reused by every method here, so it is cleared before filling.
        // Otherwise fields such as password or mobile from an earlier call would be posted with
        // this one.
        paramsMap.clear();
        paramsMap.put("phone", phone);
        paramsMap.put("checkFactor", checkFactor);
        paramsMap.put("identityType", identityType);
        paramsMap.put("verifyCode", verifyCode);
        paramsMap.put("regid", regid);
        // A fixed version value of v1.0 is sent with this request only; no other method in this
        // class adds it.
        paramsMap.put("version", "v1.0");

        MainApiIO.getInstance().postRequest("https://api.app.example/v1.0/login/verify/code", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d("验证码登录===onSuccess");

                LoginJson loginJson = JSON.parseObject(result, LoginJson.class);

                if (callback != null) {
                    // Only a non-null parse is checked here, not getData(), unlike
                    // doLoginByAccount and checkVerificationCode. Callers can therefore receive a
                    // LoginJson whose data is null.
                    if (loginJson != null) {
                        callback.onSuccess(loginJson);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> e) {
                if (callback != null) callback.onError(e);
            }

            @Override
            public void onComplete() {
                if (callback != null) callback.onComplete();
            }
        });
    }

    /**
     * 手机号、密码登录接口
     *
     * @param username 用户名
     * @param password 密码
     * @param regid    推送 regid
     * @param callback 结果回调
     */
    public void doLoginByAccount(String username, String password, String regid, APIRequestCallback<LoginJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("username", username);
        // The raw password is not put into the map. The value from MD5Util.sha1AndMd5 is sent in
        // its place.
        paramsMap.put("password", MD5Util.sha1AndMd5(password));
        paramsMap.put("regid", regid);

        MainApiIO.getInstance().postRequest("https://api.app.example/Lawyer/Login/login", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d("账号密码登录===onSuccess");

                LoginJson loginJson = JSON.parseObject(result, LoginJson.class);

                if (callback != null) {
                    // Success requires data to be present. A body that parses but has no data is
                    // turned into the 255 error.
                    if (loginJson != null && loginJson.getData() != null) {
                        callback.onSuccess(loginJson);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> e) {
                // Transport or server errors from MainApiIO reach the caller unchanged.
                if (callback != null) callback.onError(e);
            }

            @Override
            public void onComplete() {
                if (callback != null) callback.onComplete();
            }
        });
    }

    /**
     * 忘记密码
     *
     * @param mobile   手机号
     * @param password 密码
     * @param verify   验证码
     * @param callback 结果回调
     */
    public void doForgotPassword(String mobile, String password, String verify, APIRequestCallback<StringJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("mobile", mobile);
        // Uses the same hashing as doLoginByAccount, so a password set here is sent in the same
        // form that later logins send.
        paramsMap.put("password", MD5Util.sha1AndMd5(password));
        paramsMap.put("verify", verify);

        MainApiIO.getInstance().postRequest("https://api.app.example/Lawyer/Index/getback_password", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d("找回密码===onSuccess");

                StringJson stringJson = JSON.parseObject(result, StringJson.class);

                if (callback != null) {
                    // Only a null parse is treated as an error; the StringJson content is left for
                    // the caller to read.
                    if (stringJson != null) {
                        callback.onSuccess(stringJson);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> e) {
                if (callback != null) callback.onError(e);
            }

            @Override
            public void onComplete() {
                if (callback != null) callback.onComplete();
            }
        });
    }

    /**
     * 校验验证码
     *
     * @param phone       手机号
     * @param verifyCode  verifyCode 参数
     * @param checkFactor checkFactor 参数
     * @param regid       推送 regid
     * @param callback    结果回调
     */
    public void checkVerificationCode(String phone, String verifyCode, String checkFactor, String regid, APIRequestCallback<LoginJson, Tuple2<Integer, String>> callback) {
        // These fields match doLoginByVerificationCode except identityType and version, which are
        // not sent here. The map order does not matter to the request.
        paramsMap.clear();
        paramsMap.put("phone", phone);
        paramsMap.put("regid", regid);
        paramsMap.put("verifyCode", verifyCode);
        paramsMap.put("checkFactor", checkFactor);

        MainApiIO.getInstance().postRequest("https://api.app.example/v1.0/login/verify/code/check", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d("校验验证码===onSuccess");

                LoginJson loginJson = JSON.parseObject(result, LoginJson.class);

                if (callback != null) {
                    // As with password login, a missing data field is reported as the 255 error,
                    // not as success.
                    if (loginJson != null && loginJson.getData() != null) {
                        callback.onSuccess(loginJson);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> e) {
                if (callback != null) callback.onError(e);
            }

            @Override
            public void onComplete() {
                if (callback != null) callback.onComplete();
            }
        });
    }

    /**
     * 退出登录
     *
     * @param callback 结果回调
     */
    public void doLogout(APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        // No fields are sent, but the map is cleared so that nothing from an earlier call goes out
        // with the logout.
        paramsMap.clear();

        MainApiIO.getInstance().postRequest("https://api.app.example/Lawyer/Login/loginout", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d("退出登录===onSuccess");

                BaseJson baseJson = JSON.parseObject(result, BaseJson.class);

                if (callback != null) {
                    if (baseJson != null) {
                        // Any non-null parse goes to onSuccess; the caller decides from the
                        // BaseJson what the server reported.
                        callback.onSuccess(baseJson);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> e) {
                if (callback != null) callback.onError(e);
            }

            @Override
            public void onComplete() {
                if (callback != null) callback.onComplete();
            }
        });
    }

    /**
     * 注销（申请）
     *
     * @param callback 结果回调
     */
    public void doCancelAccount(APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();

        // This is the only call in either class sent with MainApiIO's deleteRequest instead of
        // postRequest. The map is still cleared and passed, though it is empty.
        MainApiIO.getInstance().deleteRequest("https://api.app.example/v1.0/user/account/logoff/apply", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d("注销账号===onSuccess");

                BaseJson baseJson = JSON.parseObject(result, BaseJson.class);

                if (callback != null) {
                    if (baseJson != null) {
                        // As with logout, only a failed parse is turned into the 255 error.
                        callback.onSuccess(baseJson);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> e) {
                if (callback != null) callback.onError(e);
            }

            @Override
            public void onComplete() {
                // Completion is forwarded separately from success and error, matching every other
                // method here.
                if (callback != null) callback.onComplete();
            }
        });
    }

}

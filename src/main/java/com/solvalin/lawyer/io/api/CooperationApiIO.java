/*
 * Wraps the lawyer-cooperation and ask-question endpoints of one remote service as asynchronous
 * calls on a shared singleton. Each public method clears the inherited paramsMap, fills it with
 * that request's form fields, and posts it through MainApiIO to a fixed URL together with an
 * anonymous callback. That callback parses the response text with fastjson into the method's own
 * JSON type. It then either hands the parsed object to the caller's callback, or reports error
 * code 255 with the text 暂无数据 ("no data") when parsing gives nothing or a required part is
 * missing. Transport errors and completion pass through to the caller unchanged. paramsMap is one
 * map reused by every method, so it only ever holds the fields of the request most recently built.
 */
package com.solvalin.lawyer.io.api;

import com.alibaba.fastjson.JSON;
import com.melrovel.library.entity.BaseJson;
import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.utils.LogUtils;
import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.adapter.lawyer.cooperation.AskQuesReplyJson;
import com.solvalin.lawyer.entity.common.StringJson;
import com.solvalin.lawyer.entity.common.StringListJson;
import com.solvalin.lawyer.entity.lawyer.cooperation.CooperationEnlistJson;
import com.solvalin.lawyer.entity.lawyer.cooperation.CooperationInfoJson;
import com.solvalin.lawyer.entity.lawyer.cooperation.CooperationReplyJson;
import com.solvalin.lawyer.entity.lawyer.cooperation.CooperationVoucherJson;
import com.solvalin.lawyer.entity.lawyer.info.CooperationQuesJson;
import com.solvalin.lawyer.entity.pay.AliPayJson;
import com.solvalin.lawyer.entity.pay.WeiXinPayJson;

import java.util.ArrayList;

/**
 * Singleton client whose methods all share one pattern: reset paramsMap, put string fields, post
 * to a fixed URL, then adapt the raw string result into a typed callback. Methods that differ only
 * in payment channel (paytype 0, 1 or 2) hit the same URL and change only the parse type and the
 * success check.
 */
public class CooperationApiIO extends BaseApiIO {
    /**
     * volatile makes a fully constructed instance visible to other threads as soon as the
     * reference is written, which the unlocked first check in getInstance depends on.
     */
    static volatile CooperationApiIO instance = null;

    /**
     * Lazily creates the single instance with double-checked locking: callers after the first
     * creation take no lock, and the lock only guards the first creation.
     */
    public static CooperationApiIO getInstance() {
        // Fast path with no lock; once instance is set, every later call returns here without
        // synchronizing.
        if (instance == null) {
            synchronized (CooperationApiIO.class) {
                // Second check inside the lock, so that two threads that both saw null do not
                // create two instances; only the first one to enter builds it.
                if (instance == null) {
                    instance = new CooperationApiIO();
                }
            }
        }
        return instance;
    }

    /**
     * 发布律师协作
     *
     * @param type
     * @param consultType             类型
     * @param availableData           现有资料
     * @param problemTypes            问题类型
     * @param description             描述
     * @param provincename            省份名称
     * @param cityname                城市名称
     * @param countyname              县级/区级名称
     * @param city                    城市代码
     * @param county                  县级/区级代码
     * @param expected_referral_fee   期望推荐费
     * @param target_amount           可追回的标的额(金额)
     * @param overtime                过期时间
     * @param callback
     */
    public void doCooperationPublish(String type, String consultType, String availableData, String problemTypes,
                                    String description, String provincename, String cityname,
                                    String countyname, String city, String county,
                                    String expected_referral_fee, String target_amount, String overtime,
                                    final APIRequestCallback<StringJson, Tuple2<Integer, String>> callback) {
        // Clearing first is what keeps fields from an earlier request on this shared map, such as
        // "page" or "offerid", out of this one; each method in the class begins this way.
        paramsMap.clear();
        paramsMap.put("type", type);
        // The field set depends on type. With "1", consult_type and available_data are sent and
        // problem_types is left out. With any other value, for example "2", problem_types is sent
        // instead and the two consult fields are dropped even if the caller filled them.
        if ("1".equals(type)) {
            paramsMap.put("consult_type", consultType);
            paramsMap.put("available_data", availableData);
        } else {
            paramsMap.put("problem_types", problemTypes);
        }
        paramsMap.put("description", description);
        paramsMap.put("provincename", provincename);
        paramsMap.put("cityname", cityname);
        // The county name goes out under the key "areaname", not under a county key.
        paramsMap.put("areaname", countyname);
        paramsMap.put("citycode", city);
        paramsMap.put("city", county);
        paramsMap.put("expected_referral_fee", expected_referral_fee);
        // target_amount is sent only when type is "3". For type "1" or "2" the argument is
        // ignored, so callers need not clear it.
        if ("3".equals(type)) {
            paramsMap.put("target_amount", target_amount);
        }
        // overtime is passed through as given; no format or range is checked here.
        paramsMap.put("overtime", overtime);
        // The request runs asynchronously inside MainApiIO, and this method returns at once;
        // results reach the caller only through the adapter below.
        MainApiIO.getInstance().postRequest("https://api.app-service.example/Lawyer/Laywer/submitLawyerCooperationOrder", paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {
                    @Override
                    public void onSuccess(String responseData) {
                        LogUtils.d("发布律师协作===onSuccess");
                        // The raw response string is parsed into StringJson with fastjson; a null
                        // result is handled by the check below rather than by the caller.
                        StringJson baseJson = JSON.parseObject(responseData, StringJson.class);
                        // A null callback is allowed: the response is still parsed and logged but
                        // then dropped.
                        if (callback != null) {
                            // Success needs both a parsed object and a non-null data field; a
                            // response that parses but carries no data is turned into an error.
                            if (baseJson != null && baseJson.getData() != null) {
                                callback.onSuccess(baseJson);
                            } else {
                                // 255 with 暂无数据 is the local error this class uses whenever the
                                // response cannot be turned into the expected object; it is built
                                // here, not received from the server.
                                callback.onError(new Tuple2<Integer, String>(255, "暂无数据"));
                            }
                        }
                    }

                    // Errors from the transport are forwarded as is, with their own code and
                    // message, so callers see server or network codes and the local 255 through
                    // the same onError.
                    @Override
                    public void onError(Tuple2<Integer, String> error) {
                        if (callback != null) {
                            callback.onError(error);
                        }
                    }

                    // Completion is forwarded separately from success or error, so a caller can
                    // end loading state in one place whichever of those two ran.
                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                });
    }

    /**
     * 获取协作详情
     *
     * @param orderid
     * @param callback
     */
    public void getCooperationDetail(String orderid,
                                     final APIRequestCallback<CooperationInfoJson, Tuple2<Integer, String>> callback) {
        // Reset before the single orderid field, so only that key reaches the detail endpoint.
        paramsMap.clear();
        paramsMap.put("orderid", orderid);
        MainApiIO.getInstance().postRequest("https://api.app-service.example/Lawyer/Laywer/lawyerCooperationDetail", paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {
                    @Override
                    public void onSuccess(String responseData) {
                        LogUtils.d("协作详情===onSuccess");
                        // The detail response is parsed into CooperationInfoJson; getAskQuesDetail
                        // reuses this same type for a different endpoint.
                        CooperationInfoJson baseJson = JSON.parseObject(responseData, CooperationInfoJson.class);
                        if (callback != null) {
                            // A detail with no data object is reported as error 255, so onSuccess
                            // always receives a non-null getData().
                            if (baseJson != null && baseJson.getData() != null) {
                                callback.onSuccess(baseJson);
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
     * 协作应答报价
     *
     * @param orderid
     * @param money
     * @param callback
     */
    public void doCooperationOfferPrice(String orderid, String money,
                                        final APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        // The offer needs both the order id and the quoted money; money is sent as the caller's
        // string with no numeric check.
        paramsMap.clear();
        paramsMap.put("orderid", orderid);
        paramsMap.put("money", money);
        MainApiIO.getInstance().postRequest("https://api.app-service.example/Lawyer/Laywer/lawyerCooperationAcceptOrder", paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {
                    @Override
                    public void onSuccess(String responseData) {
                        LogUtils.d("协作应答报价===onSuccess");
                        // The reply is parsed only as BaseJson, since no payload is expected
                        // beyond the base fields.
                        BaseJson baseJson = JSON.parseObject(responseData, BaseJson.class);
                        if (callback != null) {
                            // Unlike the detail calls, success here only needs the parse to return
                            // an object; there is no data field to check, so any parsed reply,
                            // whatever its contents, goes to onSuccess.
                            if (baseJson != null) {
                                callback.onSuccess(baseJson);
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
     * 获取协作应答列表
     *
     * @param orderid
     * @param page
     * @param callback
     */
    public void getCooperationEnlist(String orderid, int page,
                                     final APIRequestCallback<CooperationEnlistJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("orderid", orderid);
        // page is sent in decimal, so page 3 goes out as "3"; the page size is fixed at "10" and
        // callers cannot change it.
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("page_size", "10");
        MainApiIO.getInstance().postRequest("https://api.app-service.example/Lawyer/Laywer/lawyerCooperationResponseList", paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {
                    @Override
                    public void onSuccess(String responseData) {
                        LogUtils.d("获取协作应答列表===onSuccess");
                        CooperationEnlistJson baseJson = JSON.parseObject(responseData, CooperationEnlistJson.class);
                        if (callback != null) {
                            // Only a failed parse is an error here; an empty result page still
                            // counts as success.
                            if (baseJson != null) {
                                // A missing list is replaced by an empty ArrayList, so the caller
                                // can read the size or iterate without a null check; an empty page
                                // then shows as zero items instead of error 255.
                                if (baseJson.getData() == null) {
                                    baseJson.setData(new ArrayList<>());
                                }
                                callback.onSuccess(baseJson);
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
     * 提交协作凭证
     *
     * @param offerid
     * @param orderno
     * @param pic
     * @param callback
     */
    public void doCooperationSubmitVoucher(String offerid, String orderno, String pic,
                                        final APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        // Sends the offer id, the order number and the voucher picture value in one request.
        paramsMap.clear();
        paramsMap.put("offerid", offerid);
        paramsMap.put("orderno", orderno);
        // A null pic is sent as an empty string, so the "pic" key always carries a string value; a
        // non-null pic goes through unchanged, with no format check here.
        paramsMap.put("pic", pic == null ? "" : pic);
        MainApiIO.getInstance().postRequest("https://api.app-service.example/Lawyer/Laywer/uploadDocuments", paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {
                    @Override
                    public void onSuccess(String responseData) {
                        LogUtils.d("提交协作凭证===onSuccess");
                        BaseJson baseJson = JSON.parseObject(responseData, BaseJson.class);
                        if (callback != null) {
                            // Like the other BaseJson calls, any parsed object is passed to
                            // onSuccess; callers that need the server's verdict must read it from
                            // the object.
                            if (baseJson != null) {
                                callback.onSuccess(baseJson);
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
     * 获取协作凭证信息
     *
     * @param offerid
     * @param callback
     */
    public void getCooperationVoucherInfo(String offerid,
                                          final APIRequestCallback<CooperationVoucherJson, Tuple2<Integer, String>> callback) {
        // Lookup by offerid alone; the order number used when submitting the voucher is not needed
        // here.
        paramsMap.clear();
        paramsMap.put("offerid", offerid);
        MainApiIO.getInstance().postRequest("https://api.app-service.example/Lawyer/laywer/getDocuments", paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {
                    @Override
                    public void onSuccess(String responseData) {
                        LogUtils.d("获取协作凭证信息===onSuccess");
                        CooperationVoucherJson baseJson = JSON.parseObject(responseData, CooperationVoucherJson.class);
                        if (callback != null) {
                            // A voucher response without data is reported as error 255, so
                            // onSuccess always carries voucher data.
                            if (baseJson != null && baseJson.getData() != null) {
                                callback.onSuccess(baseJson);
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
     * 获取协作案件代理保证金额
     *
     * @param callback
     */
    public void getCooperationCaseAgentDeposit(
            final APIRequestCallback<StringJson, Tuple2<Integer, String>> callback) {
        // No fields are needed, but the clear still matters: without it, keys from whichever
        // method ran before would be posted to this endpoint.
        paramsMap.clear();
        MainApiIO.getInstance().postRequest("https://api.app-service.example/Lawyer/laywer/caseDeposit", paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {
                    @Override
                    public void onSuccess(String responseData) {
                        LogUtils.d("案件代理保证金额===onSuccess");
                        StringJson baseJson = JSON.parseObject(responseData, StringJson.class);
                        if (callback != null) {
                            // The deposit value is read from StringJson's data; a reply with no
                            // data is error 255, not a success with an empty amount.
                            if (baseJson != null && baseJson.getData() != null) {
                                callback.onSuccess(baseJson);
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
     * 获取协作回复详情
     *
     * @param offerid
     * @param callback
     */
    public void getCooperationReplyDetail(String offerid,
                                          final APIRequestCallback<CooperationReplyJson, Tuple2<Integer, String>> callback) {
        // Reply details are keyed by offerid, the id of one response to a cooperation order, not
        // by the order id.
        paramsMap.clear();
        paramsMap.put("offerid", offerid);
        MainApiIO.getInstance().postRequest("https://api.app-service.example/Lawyer/laywer/lawyerCooperationResponseDetail", paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {
                    @Override
                    public void onSuccess(String responseData) {
                        LogUtils.d("获取协作回复详情===onSuccess");
                        CooperationReplyJson baseJson = JSON.parseObject(responseData, CooperationReplyJson.class);
                        if (callback != null) {
                            // As with the other detail lookups, onSuccess only fires when both the
                            // object and its data are present.
                            if (baseJson != null && baseJson.getData() != null) {
                                callback.onSuccess(baseJson);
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
     * 确认协作完成
     *
     * @param orderid
     * @param offerid
     * @param callback
     */
    public void doCooperationDone(String orderid, String offerid,
                                  final APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        // Both ids are sent: orderid names the cooperation order and offerid the response being
        // confirmed as complete.
        paramsMap.clear();
        paramsMap.put("offerid", offerid);
        paramsMap.put("orderid", orderid);
        MainApiIO.getInstance().postRequest("https://api.app-service.example/Lawyer/laywer/lawyerCooperationConfirmCompleted", paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {
                    @Override
                    public void onSuccess(String responseData) {
                        LogUtils.d("确认协作完成===onSuccess");
                        BaseJson baseJson = JSON.parseObject(responseData, BaseJson.class);
                        if (callback != null) {
                            // Confirmation replies are accepted on a successful parse alone, as in
                            // the other BaseJson methods.
                            if (baseJson != null) {
                                callback.onSuccess(baseJson);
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
     * 获取现有资料
     *
     * @param callback
     */
    public void getAvailableData(APIRequestCallback<StringListJson, Tuple2<Integer, String>> callback) {
        // Fetches the list of selectable existing-material options; no request fields are needed.
        paramsMap.clear();
        MainApiIO.getInstance().postRequest("https://api.app-service.example/Lawyer/Laywer/availableData", paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {
                    @Override
                    public void onSuccess(String responseData) {
                        LogUtils.d("获取现有资料===onSuccess");
                        // Parsed into StringListJson; each list item is a plain string.
                        StringListJson baseJson = JSON.parseObject(responseData, StringListJson.class);
                        if (callback != null) {
                            if (baseJson != null) {
                                // A null list becomes an empty ArrayList, so the caller always
                                // gets a list, possibly empty.
                                if (baseJson.getData() == null) {
                                    baseJson.setData(new ArrayList<>());
                                }
                                callback.onSuccess(baseJson);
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
     * 协作报价应答---钱包支付
     *
     * @param offerid
     * @param callback
     */
    public void doCooperationEnlistWalletPay(String offerid, final APIRequestCallback<StringJson, Tuple2<Integer, String>> callback) {
        // Calls the cooperation payment endpoint for one offer; the three payment methods that
        // follow differ only in paytype and in how the reply is parsed and checked.
        paramsMap.clear();
        paramsMap.put("offerid", offerid);
        // paytype "0" is the wallet variant; the same URL takes "1" in doCooperationEnlistWXPay
        // and "2" in doCooperationEnlistAliPay.
        paramsMap.put("paytype", String.valueOf(0));
        MainApiIO.getInstance().postRequest("https://api.app-service.example/Lawyer/Laywer/lawyerCooperationpay", paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {
                    @Override
                    public void onSuccess(String responseData) {
                        LogUtils.d("协作应答支付--钱包支付===onSuccess");
                        StringJson baseJson = JSON.parseObject(responseData, StringJson.class);
                        if (callback != null) {
                            // For this variant the reply is a StringJson, and success needs a
                            // non-null data value, as the other StringJson methods require.
                            if (baseJson != null && baseJson.getData() != null) {
                                callback.onSuccess(baseJson);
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
     * 协作报价应答---微信支付
     *
     * @param offerid
     * @param callback
     */
    public void doCooperationEnlistWXPay(String offerid, final APIRequestCallback<WeiXinPayJson, Tuple2<Integer, String>> callback) {
        // Same endpoint and offerid as the wallet variant; only the paytype and the response
        // handling differ.
        paramsMap.clear();
        paramsMap.put("offerid", offerid);
        // paytype "1" selects the variant whose reply is parsed as WeiXinPayJson.
        paramsMap.put("paytype", String.valueOf(1));
        MainApiIO.getInstance().postRequest("https://api.app-service.example/Lawyer/Laywer/lawyerCooperationpay", paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {
                    @Override
                    public void onSuccess(String responseData) {
                        LogUtils.d("协作应答支付--微信支付===onSuccess");
                        // fastjson maps the reply onto WeiXinPayJson, whose data object carries
                        // the paymsg used to continue the payment.
                        WeiXinPayJson baseJson = JSON.parseObject(responseData, WeiXinPayJson.class);
                        if (callback != null) {
                            // Success here needs three levels: the object, its data and data's
                            // paymsg. A reply that has data but no paymsg is reported as error
                            // 255, so onSuccess never delivers a reply without paymsg.
                            if (baseJson != null && baseJson.getData() != null && baseJson.getData().getPaymsg() != null) {
                                callback.onSuccess(baseJson);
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
     * 协作报价应答---支付宝支付
     *
     * @param offerid
     * @param callback
     */
    public void doCooperationEnlistAliPay(String offerid, final APIRequestCallback<AliPayJson, Tuple2<Integer, String>> callback) {
        // Third payment variant on the same URL; the map is rebuilt from scratch like the other
        // two.
        paramsMap.clear();
        paramsMap.put("offerid", offerid);
        // paytype "2" selects the variant whose reply is parsed as AliPayJson.
        paramsMap.put("paytype", String.valueOf(2));
        MainApiIO.getInstance().postRequest("https://api.app-service.example/Lawyer/Laywer/lawyerCooperationpay", paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {
                    @Override
                    public void onSuccess(String responseData) {
                        LogUtils.d("协作应答支付--支付宝支付===onSuccess");
                        AliPayJson baseJson = JSON.parseObject(responseData, AliPayJson.class);
                        if (callback != null) {
                            // Same three-level check as the WeiXinPayJson variant: a missing
                            // object, data or paymsg all collapse into error 255.
                            if (baseJson != null && baseJson.getData() != null && baseJson.getData().getPaymsg() != null) {
                                callback.onSuccess(baseJson);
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
     * 获取协作问题列表
     *
     * @param type
     * @param page
     * @param callback
     */
    public void getCooperationQuesList(String type, int page,
                                       final APIRequestCallback<CooperationQuesJson, Tuple2<Integer, String>> callback) {
        // Short form that delegates with null document_type and citycode, so the map then holds
        // null under those two keys; how null values are sent is left to postRequest.
        getCooperationQuesList(type, null, null, page, callback);
    }

    /**
     * 获取协作问题列表
     *
     * @param type
     * @param document_type
     * @param citycode
     * @param page
     * @param callback
     */
    public void getCooperationQuesList(String type, String document_type, String citycode, int page,
                                       final APIRequestCallback<CooperationQuesJson, Tuple2<Integer, String>> callback) {
        // Full list query; the short overload above passes through here, so both build the same
        // five keys.
        paramsMap.clear();
        paramsMap.put("type", type);
        // document_type and citycode are put even when null, so the keys are always present in the
        // map, and the type filter always goes along with them.
        paramsMap.put("document_type", document_type);
        paramsMap.put("citycode", citycode);
        paramsMap.put("page", String.valueOf(page));
        // The page size is fixed at "10", as in the other paged calls in this class.
        paramsMap.put("page_size", "10");
        MainApiIO.getInstance().postRequest("https://api.app-service.example/Lawyer/Laywer/lawyerCooperationList", paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {
                    @Override
                    public void onSuccess(String responseData) {
                        LogUtils.d("协作问题列表===onSuccess");
                        CooperationQuesJson baseJson = JSON.parseObject(responseData, CooperationQuesJson.class);
                        if (callback != null) {
                            // Only a failed parse is an error; a page with no items is delivered
                            // as a success.
                            if (baseJson != null) {
                                // A missing question list is normalised to an empty list before
                                // delivery, so paging code can treat a null list and an empty page
                                // alike.
                                if (baseJson.getData() == null) {
                                    baseJson.setData(new ArrayList<>());
                                }
                                callback.onSuccess(baseJson);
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
     * 获取查档类型列表
     *
     * @param callback
     */
    public void getConsultFilesType(APIRequestCallback<StringListJson, Tuple2<Integer, String>> callback) {
        // The document-lookup types come from their own endpoint with no fields; the map is still
        // cleared so no earlier fields go along.
        paramsMap.clear();
        MainApiIO.getInstance().postRequest("https://api.app-service.example/Lawyer/Laywer/consultType", paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {
                    @Override
                    public void onSuccess(String responseData) {
                        LogUtils.d("获取查档类型===onSuccess");
                        StringListJson baseJson = JSON.parseObject(responseData, StringListJson.class);
                        if (callback != null) {
                            if (baseJson != null) {
                                // A null type list becomes empty, so a selector built from it
                                // shows no options instead of failing on null.
                                if (baseJson.getData() == null) {
                                    baseJson.setData(new ArrayList<>());
                                }
                                callback.onSuccess(baseJson);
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
     * 发布请教问题---钱包支付
     *
     * @param money
     * @param problemTypes
     * @param description
     * @param provincename
     * @param cityname
     * @param countyname
     * @param city
     * @param county
     * @param callback
     */
    public void publishAskQuesWalletPay(String money, String problemTypes, String description,
                                        String provincename, String cityname, String countyname, String city, String county,
                                        final APIRequestCallback<StringJson, Tuple2<Integer, String>> callback) {
        // Publishing a question and paying for it happen in one request; the three publish methods
        // build the same fields and differ in paytype and reply handling.
        paramsMap.clear();
        paramsMap.put("money", money);
        // paytype "0" is the wallet variant of this endpoint, matching the numbering used by the
        // cooperation payment methods.
        paramsMap.put("paytype", String.valueOf(0));
        paramsMap.put("problem_types", problemTypes);
        paramsMap.put("description", description);
        paramsMap.put("provincename", provincename);
        paramsMap.put("cityname", cityname);
        paramsMap.put("areaname", countyname);
        // An empty county or city is sent as "0". doCooperationPublish, by contrast, sends them as
        // given. The pairing is the same there: county goes under "city" and city under
        // "citycode".
        paramsMap.put("city", StringUtils.isEmpty(county) ? "0" : county);
        paramsMap.put("citycode", StringUtils.isEmpty(city) ? "0" : city);
        MainApiIO.getInstance().postRequest("https://api.app-service.example/lawyer/laywer/lawyerCooperationConsultIssue", paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {
                    @Override
                    public void onSuccess(String responseData) {
                        LogUtils.d("发布请教问题===onSuccess");
                        // The wallet reply is a StringJson; a reply without data is error 255.
                        StringJson baseJson = JSON.parseObject(responseData, StringJson.class);
                        if (callback != null) {
                            if (baseJson != null && baseJson.getData() != null) {
                                callback.onSuccess(baseJson);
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
     * 发布请教问题---微信支付
     *
     * @param money
     * @param problemTypes
     * @param description
     * @param provincename
     * @param cityname
     * @param countyname
     * @param city
     * @param county
     * @param callback
     */
    public void publishAskQuesWXPay(String money, String problemTypes, String description,
                                        String provincename, String cityname, String countyname, String city, String county,
                                        final APIRequestCallback<WeiXinPayJson, Tuple2<Integer, String>> callback) {
        // Same fields as publishAskQuesWalletPay; only paytype and the parse type change.
        paramsMap.clear();
        paramsMap.put("money", money);
        // paytype "1" pairs with the WeiXinPayJson parse below.
        paramsMap.put("paytype", String.valueOf(1));
        paramsMap.put("problem_types", problemTypes);
        paramsMap.put("description", description);
        paramsMap.put("provincename", provincename);
        paramsMap.put("cityname", cityname);
        paramsMap.put("areaname", countyname);
        // Same empty-to-"0" substitution and key pairing as in publishAskQuesWalletPay, so all
        // three variants send identical location fields.
        paramsMap.put("city", StringUtils.isEmpty(county) ? "0" : county);
        paramsMap.put("citycode", StringUtils.isEmpty(city) ? "0" : city);
        MainApiIO.getInstance().postRequest("https://api.app-service.example/lawyer/laywer/lawyerCooperationConsultIssue", paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {
                    @Override
                    public void onSuccess(String responseData) {
                        LogUtils.d("发布请教问题===onSuccess");
                        WeiXinPayJson baseJson = JSON.parseObject(responseData, WeiXinPayJson.class);
                        if (callback != null) {
                            // Success needs a non-null paymsg inside data, since that field is
                            // what the caller uses to go on to payment; without it the reply is
                            // error 255.
                            if (baseJson != null && baseJson.getData() != null && baseJson.getData().getPaymsg() != null) {
                                callback.onSuccess(baseJson);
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
     * 发布请教问题---支付宝支付
     *
     * @param money
     * @param problemTypes
     * @param description
     * @param provincename
     * @param cityname
     * @param countyname
     * @param city
     * @param county
     * @param callback
     */
    public void publishAskQuesAliPay(String money, String problemTypes, String description,
                                         String provincename, String cityname, String countyname, String city, String county,
                                         final APIRequestCallback<AliPayJson, Tuple2<Integer, String>> callback) {
        // Same field set as the other two publish methods.
        paramsMap.clear();
        paramsMap.put("money", money);
        // paytype "2" pairs with the AliPayJson parse below.
        paramsMap.put("paytype", String.valueOf(2));
        paramsMap.put("problem_types", problemTypes);
        paramsMap.put("description", description);
        paramsMap.put("provincename", provincename);
        paramsMap.put("cityname", cityname);
        paramsMap.put("areaname", countyname);
        // An empty county or city becomes "0" here too, keeping the three publish variants
        // consistent.
        paramsMap.put("city", StringUtils.isEmpty(county) ? "0" : county);
        paramsMap.put("citycode", StringUtils.isEmpty(city) ? "0" : city);
        MainApiIO.getInstance().postRequest("https://api.app-service.example/lawyer/laywer/lawyerCooperationConsultIssue", paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {
                    @Override
                    public void onSuccess(String responseData) {
                        LogUtils.d("发布请教问题===onSuccess");
                        AliPayJson baseJson = JSON.parseObject(responseData, AliPayJson.class);
                        if (callback != null) {
                            // As with the other channel-specific replies, a missing paymsg is
                            // treated the same as a missing object.
                            if (baseJson != null && baseJson.getData() != null && baseJson.getData().getPaymsg() != null) {
                                callback.onSuccess(baseJson);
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
     * 获取请教问题详情
     *
     * @param orderid
     * @param callback
     */
    public void getAskQuesDetail(String orderid, final APIRequestCallback<CooperationInfoJson, Tuple2<Integer, String>> callback) {
        // Question details are keyed by orderid and parsed into the same CooperationInfoJson type
        // used for cooperation details.
        paramsMap.clear();
        paramsMap.put("orderid", orderid);
        MainApiIO.getInstance().postRequest("https://api.app-service.example/lawyer/laywer/consultIssueDetail", paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {
                    @Override
                    public void onSuccess(String responseData) {
                        LogUtils.d("请教问题详情===onSuccess");
                        CooperationInfoJson baseJson = JSON.parseObject(responseData, CooperationInfoJson.class);
                        if (callback != null) {
                            // Only a reply with a data object reaches onSuccess; anything else
                            // becomes error 255.
                            if (baseJson != null && baseJson.getData() != null) {
                                callback.onSuccess(baseJson);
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
     * 回复请教问题
     *
     * @param orderid
     * @param content
     * @param callback
     */
    public void doAnswerAskQues(String orderid, String content, final APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        // content is sent as given; this method does no length or empty-text check.
        paramsMap.clear();
        paramsMap.put("orderid", orderid);
        paramsMap.put("content", content);
        MainApiIO.getInstance().postRequest("https://api.app-service.example/lawyer/laywer/submitReply", paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {
                    @Override
                    public void onSuccess(String responseData) {
                        LogUtils.d("协作详情===onSuccess");
                        BaseJson baseJson = JSON.parseObject(responseData, BaseJson.class);
                        if (callback != null) {
                            // A parsed reply is passed on whatever its status fields say, so the
                            // caller decides from the BaseJson whether the answer was accepted.
                            if (baseJson != null) {
                                callback.onSuccess(baseJson);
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
     * 获取请教问题回复列表
     *
     * @param orderid
     * @param page
     * @param callback
     */
    public void getAskQuesAnswerList(String orderid, int page, final APIRequestCallback<AskQuesReplyJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("orderid", orderid);
        // Replies are paged ten at a time; page goes out as a decimal string, so page 1 is "1".
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("page_size", "10");
        MainApiIO.getInstance().postRequest("https://api.app-service.example/lawyer/laywer/consultIssueReplyList", paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {
                    @Override
                    public void onSuccess(String responseData) {
                        LogUtils.d("请教问题回复列表===onSuccess");
                        AskQuesReplyJson baseJson = JSON.parseObject(responseData, AskQuesReplyJson.class);
                        if (callback != null) {
                            // Only a failed parse is an error here; an empty reply page still goes
                            // to onSuccess.
                            if (baseJson != null) {
                                // A null reply list is replaced with an empty ArrayList, so the
                                // caller always receives a list.
                                if (baseJson.getData() == null) {
                                    baseJson.setData(new ArrayList<>());
                                }
                                callback.onSuccess(baseJson);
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
     * 采纳请教问题的回复
     *
     * @param orderid
     * @param offerid
     * @param callback
     */
    public void doAdoptAskQuesAnswer(String orderid, String offerid,
                                              final APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        // orderid names the question and offerid the reply being adopted; both are needed.
        paramsMap.clear();
        paramsMap.put("orderid", orderid);
        paramsMap.put("offerid", offerid);
        MainApiIO.getInstance().postRequest("https://api.app-service.example/lawyer/laywer/chooseReply", paramsMap,
                new APIRequestCallback<String, Tuple2<Integer, String>>() {
                    @Override
                    public void onSuccess(String responseData) {
                        LogUtils.d("采纳请教问题的回复===onSuccess");
                        BaseJson baseJson = JSON.parseObject(responseData, BaseJson.class);
                        if (callback != null) {
                            // As with the other BaseJson actions, any parsed reply goes to
                            // onSuccess, and only a null parse result is turned into error 255.
                            if (baseJson != null) {
                                callback.onSuccess(baseJson);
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

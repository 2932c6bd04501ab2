/*
 * Sends red packets paid in three ways, reads a packet's details and claims one, all by POST
 * through the MainApiIO singleton. The three send methods post the same money, remark and to_uid
 * to one URL and differ only in paytype (0, 1 or 2), in the result class and in how strictly it is
 * checked. Detail and claim name the packet by red_id. Each method clears the inherited paramsMap
 * before filling it, and an adapter callback parses the reply with fastjson, maps a missing result
 * to error 255, and relays to the caller's callback only if it is not null.
 */
package com.solvalin.lawyer.io.api;

import com.alibaba.fastjson.JSON;
import com.melrovel.library.entity.BaseJson;
import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.utils.LogUtils;
import com.melrovel.library.utils.StringUtils;
import com.solvalin.lawyer.entity.common.rp.RedPacketJson;
import com.solvalin.lawyer.entity.common.rp.RedPacketSendJson;
import com.solvalin.lawyer.entity.pay.AliPayJson;
import com.solvalin.lawyer.entity.pay.WeiXinPayJson;

/**
 * 红包操作IO接口封装类
 */

public class RedPacketApiIO extends BaseApiIO {
    /**
     * Volatile so that getInstance's unlocked null check never returns a partly constructed
     * instance.
     */
    static volatile RedPacketApiIO instance;

    /**
     * Double-checked locking: after creation no lock is taken, and the inner check stops two first
     * callers from each making an instance.
     */
    public static RedPacketApiIO getInstance() {
        if (instance == null) {
            synchronized (RedPacketApiIO.class) {
                if (instance == null) {
                    instance = new RedPacketApiIO();
                }
            }
        }
        return instance;
    }

    /**
     * 发送红包(支付方式:钱包)
     *
     * @param toUid   送达人ID
     * @param money   金额
     * @param remarks 说明
     */
    public void sendRPByWallet(String toUid, String money, String remarks, final APIRequestCallback<RedPacketSendJson, Tuple2<Integer, String>> callback) {
        // The shared map is cleared so red_id from a detail or claim call is not posted with the
        // send.
        paramsMap.clear();
        // money is sent as the caller's string, with no parsing, rounding or range check here.
        paramsMap.put("money", money);
        // This endpoint takes the lower-case key paytype, while the welfare-question deploy calls
        // send payType; each endpoint gets its own spelling.
        paramsMap.put("paytype", String.valueOf(0));
        // Only remark goes through StringUtils.getNoNullString; money and toUid are put in as
        // given.
        paramsMap.put("remark", StringUtils.getNoNullString(remarks));
        paramsMap.put("to_uid", toUid);
        MainApiIO.getInstance().postRequest("https://api.lawyer.example/Lawyer/Order/send_red_packets", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("发送红包===onSuccess");
                RedPacketSendJson json = JSON.parseObject(data, RedPacketSendJson.class);
                if (callback != null) {
                    // For a wallet send, a parsed object with a data part is enough for success;
                    // the result type is RedPacketSendJson, not a payment message.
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
     * 发送红包(支付方式:微信)
     *
     * @param toUid   送达人ID
     * @param money   金额
     * @param remarks 说明
     */
    public void sendRPByWX(String toUid, String money, String remarks, final APIRequestCallback<WeiXinPayJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("money", money);
        paramsMap.put("paytype", String.valueOf(1));
        paramsMap.put("remark", StringUtils.getNoNullString(remarks));
        paramsMap.put("to_uid", toUid);
        MainApiIO.getInstance().postRequest("https://api.lawyer.example/Lawyer/Order/send_red_packets", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                // All three send variants log the same text, so the log alone does not show which
                // pay type succeeded.
                LogUtils.d("发送红包===onSuccess");
                WeiXinPayJson json = JSON.parseObject(data, WeiXinPayJson.class);
                if (callback != null) {
                    // With paytype 1 success also requires data.getPaymsg() to be non-null;
                    // otherwise error 255 is reported, the same as for an empty reply.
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
     * 发送红包(支付方式:支付宝)
     *
     * @param toUid   送达人ID
     * @param money   金额
     * @param remarks 说明
     */
    public void sendRPByAlipay(String toUid, String money, String remarks, final APIRequestCallback<AliPayJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("money", money);
        // paytype 2 is the variant parsed as AliPayJson; money, remark and to_uid are sent just as
        // in the other two.
        paramsMap.put("paytype", String.valueOf(2));
        paramsMap.put("remark", StringUtils.getNoNullString(remarks));
        paramsMap.put("to_uid", toUid);
        MainApiIO.getInstance().postRequest("https://api.lawyer.example/Lawyer/Order/send_red_packets", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("发送红包===onSuccess");
                AliPayJson json = JSON.parseObject(data, AliPayJson.class);
                if (callback != null) {
                    // Same stricter check as the paytype 1 variant: data and its paymsg must both
                    // exist.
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
     * 获取红包详情
     *
     * @param redId 红包id
     */
    public void getRedPacketDetail(String redId, final APIRequestCallback<RedPacketJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // Detail and claim both send the packet id under red_id, so the same id string serves for
        // reading and then claiming.
        paramsMap.put("red_id", redId);
        MainApiIO.getInstance().postRequest("https://api.lawyer.example/Lawyer/Order/red_packets_info", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("红包详情===onSuccess");
                RedPacketJson json = JSON.parseObject(data, RedPacketJson.class);
                if (callback != null) {
                    // A null parse or a reply without data becomes error 255, so onSuccess always
                    // receives a RedPacketJson with data.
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
     * 执行领取红包
     *
     * @param redId 红包id
     */
    public void doOpenRedPacket(String redId, final APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // The claim request carries only red_id; nothing from the send parameters is reused.
        paramsMap.put("red_id", redId);

        MainApiIO.getInstance().postRequest("https://api.lawyer.example/Lawyer/Order/get_red_packets", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("领取红包===onSuccess");
                BaseJson json = JSON.parseObject(data, BaseJson.class);
                if (callback != null) {
                    // Any non-null BaseJson counts as success; whether the claim was granted has
                    // to be read from the BaseJson by the caller.
                    if (json != null) {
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

/*
 * Handles a lawyer's quick replies through four POST endpoints: listing, adding, editing and
 * deleting entries. Every method clears the inherited paramsMap, fills it, and posts through the
 * MainApiIO singleton with an adapter callback that parses the raw string with fastjson. Add and
 * edit send the text under the reply key, while edit and delete name the entry by replyid. The
 * list result has its data defaulted to an empty list, and the other three parse a BaseJson and
 * treat any non-null parse as success.
 */
package com.solvalin.lawyer.io.api;

import com.alibaba.fastjson.JSON;
import com.melrovel.library.entity.BaseJson;
import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.utils.LogUtils;
import com.solvalin.lawyer.entity.lawyer.info.QuickReplyJson;

import java.util.ArrayList;

/**
 * 快捷回复IO接口封装类
 */

public class QuickReplyApiIO extends BaseApiIO {

    /**
     * Volatile so the unlocked read in getInstance never sees a partly constructed object.
     */
    static volatile QuickReplyApiIO instance;

    /**
     * Double-checked locking: the second null test inside the lock keeps two racing first callers
     * from creating two instances.
     */
    public static QuickReplyApiIO getInstance() {
        if (instance == null) {
            synchronized (QuickReplyApiIO.class) {
                if (instance == null) {
                    instance = new QuickReplyApiIO();
                }
            }
        }
        return instance;
    }

    /**
     * 获取快速回复列表
     */
    public void getQuickReplyList(final APIRequestCallback<QuickReplyJson, Tuple2<Integer, String>> callback) {
        // The list call sends no fields, but clearing still matters because a previous add or edit
        // on this shared instance leaves reply and replyid in the map.
        paramsMap.clear();

        MainApiIO.getInstance().postRequest("https://api.lawyer.example/Lawyer/Laywer/quick_reply_list", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("获取快捷回复列表===onSuccess");
                QuickReplyJson json = JSON.parseObject(data, QuickReplyJson.class);
                if (callback != null) {
                    // Only a null parse is an error; a reply with no data list gets an empty
                    // ArrayList, so an empty reply list reaches onSuccess and can be iterated
                    // directly.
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
     * 添加快捷回复
     *
     * @param content 回复内容
     */
    public void addQuickReply(String content, final APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // The text goes under the reply key; doEditQuickReply uses the same key for the new text.
        paramsMap.put("reply", content);

        MainApiIO.getInstance().postRequest("https://api.lawyer.example/Lawyer/Laywer/quick_reply_add", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("添加快捷回复===onSuccess");
                BaseJson json = JSON.parseObject(data, BaseJson.class);
                if (callback != null) {
                    // Any non-null BaseJson counts as success; none of its fields are checked
                    // here, so the caller must read it to learn the server's outcome.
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

    /**
     * 编辑快捷回复
     *
     * @param replyId 回复对应的id
     * @param content 回复内容
     */
    public void doEditQuickReply(String replyId, String content, final APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // The key is lower-case replyid, though the parameter is replyId; doDeleteQuickReply sends
        // the id under the same key.
        paramsMap.put("replyid", replyId);
        paramsMap.put("reply", content);

        MainApiIO.getInstance().postRequest("https://api.lawyer.example/Lawyer/Laywer/quick_reply_modify", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("编辑快捷回复===onSuccess");
                BaseJson json = JSON.parseObject(data, BaseJson.class);
                if (callback != null) {
                    // As with adding, success means only that the reply parsed; the server's
                    // verdict sits inside the BaseJson.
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

    /**
     * 删除快捷回复
     *
     * @param replyId 回复对应的id
     */
    public void doDeleteQuickReply(String replyId, final APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // Only the id is sent; the shared map was cleared first so a leftover reply text from an
        // earlier add or edit is not posted with the delete.
        paramsMap.put("replyid", replyId);

        MainApiIO.getInstance().postRequest("https://api.lawyer.example/Lawyer/Laywer/quick_reply_del", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String data) {
                LogUtils.d("删除快捷回复===onSuccess");
                BaseJson json = JSON.parseObject(data, BaseJson.class);
                if (callback != null) {
                    // A non-null parse is passed on as success, a null one as error 255.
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

/*
 * Wraps the comment calls to the backend: reviews of a lawyer, posting a review, the review label
 * options, and listing and posting news comments, each as one asynchronous request through
 * MainApiIO. Every public method clears the inherited paramsMap, fills it with that call's fields,
 * and posts it with MainApiIO.getInstance().postRequest and an anonymous callback. That callback
 * parses the raw response string with fastjson into the typed result. Where needed it replaces a
 * null list with an empty one, and it forwards success, error and completion to the caller's
 * callback, doing nothing when the caller passed null.
 */
package com.solvalin.lawyer.io.api;

import com.alibaba.fastjson.JSON;
import com.melrovel.library.entity.BaseJson;
import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.utils.LogUtils;
import com.solvalin.lawyer.entity.common.comment.EvaluateLabelJson;
import com.solvalin.lawyer.entity.lawyer.comment.CommentJson;
import com.solvalin.lawyer.entity.user.news.NewsCommentJson;
import com.solvalin.lawyer.entity.user.news.SendCommentJson;

import java.util.ArrayList;

/**
 * 评论 api 输入输出
 *
 */
public class CommentApiIO extends BaseApiIO {

    /**
     * The one shared instance. It is volatile so that a thread which sees it non-null in
     * getInstance's unlocked first check also sees a fully built object.
     */
    static volatile CommentApiIO instance = null;

    /**
     * Double-checked locking. The outer check skips the class lock once the instance exists, and
     * the inner check under the lock stops two threads that both saw null from each creating one.
     */
    public static CommentApiIO getInstance() {
        if (instance == null) {
            synchronized (CommentApiIO.class) {
                if (instance == null) {
                    instance = new CommentApiIO();
                }
            }
        }
        return instance;
    }

    /**
     * 获取用户对律师的评价列表
     *
     * @param lawyerId 律师id
     * @param type     类型
     * @param page     页码
     * @param callback 结果回调
     */
    public void getLawyerCommentList(String lawyerId, String type, int page, APIRequestCallback<CommentJson, Tuple2<Integer, String>> callback) {
        // Delegates with a page size of 10, given as a string because the full overload sends
        // pageSize unchanged.
        getLawyerCommentList(lawyerId, type, page, "10", callback);
    }

    /**
     * 获取用户对律师的评价列表
     *
     * @param lawyerId 律师id
     * @param type     类型
     * @param page     页码
     * @param pageSize 每页条目数
     * @param callback 结果回调
     */
    public void getLawyerCommentList(String lawyerId, String type, int page, String pageSize, APIRequestCallback<CommentJson, Tuple2<Integer, String>> callback) {
        // Every method in this class writes to the same inherited paramsMap, so it is cleared
        // first. Otherwise keys from an earlier call, such as article_id, would be posted along
        // with this request.
        paramsMap.clear();
        paramsMap.put("lawyer_id", lawyerId);
        paramsMap.put("type", type);
        // page is sent as its decimal string, so 2 becomes "2". pageSize is already a string and
        // goes in as given.
        paramsMap.put("page", String.valueOf(page));
        paramsMap.put("page_size", pageSize);

        MainApiIO.getInstance().postRequest("https://api.app.example/Lawyer/Laywer/lawyerComment", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d("获取用户对律师的评价列表===onSuccess");

                // If parsing yields null, the error branch below handles it.
                CommentJson commentJson = JSON.parseObject(result, CommentJson.class);

                if (callback != null) {
                    // Success needs both a parsed body and its data object. When either is
                    // missing, the caller gets onError with code 255 and the no-data message, so
                    // onSuccess never hands over a null data.
                    if (commentJson != null && commentJson.getData() != null) {
                        // A null list is swapped for an empty ArrayList so callers can iterate or
                        // call size() without a null check. A page with no reviews therefore
                        // arrives as a normal success with zero items.
                        if (commentJson.getData().getList() == null) {
                            commentJson.getData().setList(new ArrayList<>());
                        }

                        callback.onSuccess(commentJson);
                    } else {
                        callback.onError(new Tuple2<>(255, "暂无数据"));
                    }
                }
            }

            @Override
            public void onError(Tuple2<Integer, String> e) {
                // Errors reported by MainApiIO are passed through unchanged, keeping their own
                // code and message.
                if (callback != null) callback.onError(e);
            }

            @Override
            public void onComplete() {
                // Completion is relayed as its own signal, apart from onSuccess and onError.
                if (callback != null) callback.onComplete();
            }
        });
    }

    /**
     * 评价律师-客户
     *
     * @param lawyerId  律师id
     * @param content   内容
     * @param star      星级
     * @param labelJson 标签
     * @param callback  结果回调
     */
    public void doEvaluateLawyer(String lawyerId, String content, float star, String labelJson, APIRequestCallback<BaseJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        // This endpoint takes the lawyer under the key laywerid, not the lawyer_id key used by
        // getLawyerCommentList.
        paramsMap.put("laywerid", lawyerId);
        paramsMap.put("content", content);
        // The float rating is sent in its Java string form, so 4 goes out as "4.0" and 4.5 as
        // "4.5".
        paramsMap.put("score", String.valueOf(star));
        // labelJson is placed under evaluate_tabs as one already-serialized string. This method
        // neither builds nor checks it.
        paramsMap.put("evaluate_tabs", labelJson);

        MainApiIO.getInstance().postRequest("https://api.app.example/Lawyer/User/appraise", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d("评价律师-聊天服务===onSuccess");

                BaseJson baseJson = JSON.parseObject(result, BaseJson.class);

                if (callback != null) {
                    // Unlike the list calls, this only requires a non-null parse. The response's
                    // data is not inspected before onSuccess.
                    if (baseJson != null) {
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
     * 获取评价律师的标签
     *
     * @param callback 结果回调
     */
    public void getEvaluateLawyerLabel(APIRequestCallback<EvaluateLabelJson, Tuple2<Integer, String>> callback) {
        // No request fields are sent, but the map is still cleared so that leftovers from a
        // previous call on this instance are not posted.
        paramsMap.clear();

        MainApiIO.getInstance().postRequest("https://api.app.example/v1.0/evaluate/tabs/options", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d("获取评价律师的标签===onSuccess");

                EvaluateLabelJson labelJson = JSON.parseObject(result, EvaluateLabelJson.class);

                if (callback != null) {
                    if (labelJson != null) {
                        // Here data is itself the label list, so a null data becomes an empty list
                        // rather than an error. Only a null parse yields the 255 error.
                        if (labelJson.getData() == null) {
                            labelJson.setData(new ArrayList<>());
                        }

                        callback.onSuccess(labelJson);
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
     * 获取头条新闻评论
     *
     * @param articleId 视频或文章id
     * @param id        请求参数 id
     * @param callback  结果回调
     */
    public void getNewsComments(String articleId, String id, APIRequestCallback<NewsCommentJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("article_id", articleId);
        // The page size is fixed at 10 and no page number is sent. The id is passed through as
        // given, next to article_id.
        paramsMap.put("page_size", "10");
        paramsMap.put("id", id);

        MainApiIO.getInstance().postRequest("https://api.app.example/Lawyer/comment/commentList", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d("获取头条新闻评论===onSuccess");

                NewsCommentJson commentJson = JSON.parseObject(result, NewsCommentJson.class);

                if (callback != null) {
                    if (commentJson != null && commentJson.getData() != null) {
                        // As in getLawyerCommentList, a null list becomes empty so that a news
                        // item with no comments still arrives as a success.
                        if (commentJson.getData().getList() == null) {
                            commentJson.getData().setList(new ArrayList<>());
                        }
                        callback.onSuccess(commentJson);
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
     * 头条新闻评论发表
     *
     * @param articleId 文章id
     * @param comment   评论内容
     * @param callback  结果回调
     */
    public void doCommentsSubmit(String articleId, String comment, APIRequestCallback<SendCommentJson, Tuple2<Integer, String>> callback) {
        paramsMap.clear();
        paramsMap.put("article_id", articleId);
        paramsMap.put("comment", comment);

        MainApiIO.getInstance().postRequest("https://api.app.example/Lawyer/comment/saveComment", paramsMap, new APIRequestCallback<String, Tuple2<Integer, String>>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d("提交新闻评论===onSuccess");

                SendCommentJson sendCommentJson = JSON.parseObject(result, SendCommentJson.class);

                if (callback != null) {
                    // A submit counts as successful only when the response carries data. A parsed
                    // body with null data becomes the 255 no-data error.
                    if (sendCommentJson != null && sendCommentJson.getData() != null) {
                        callback.onSuccess(sendCommentJson);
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
}

package com.solvalin.lawyer.io.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.melrovel.library.utils.LogUtils;
import com.solvalin.lawyer.common.help.UserInfoSingleton;
import com.solvalin.lawyer.io.http.ProgressRequestBody;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the ApiIO requests (okhttp) and hands their results to the callbacks on the main thread.
 *
 * The server answers with a JSON object {"code":200,"msg":"..","data":...}. code 200 is success:
 * onSuccess gets the whole raw body, which the ApiIO classes parse into their entities. Any other
 * code is an error: onError gets Tuple2(code, msg), e.g. {"code":101,"msg":"暂无可用通话"}.
 * An answer that is not in this shape gives onError(HTTP status, HTTP message), a failed
 * transport gives onError(-1, message). onComplete follows on every path.
 *
 * The parameters are read into the request before a method returns (the ApiIO classes reuse
 * their map); null values are left out. Posts and deletes send them as a form, gets as a query.
 * The system property lawyer.api.host (e.g. http://127.0.0.1:8089), when set, replaces the
 * scheme, host and port of every URL.
 */
public class MainApiIO {

    public static final int SUCCESS_CODE = 200;
    public static final int TRANSPORT_ERROR_CODE = -1;

    private static volatile MainApiIO instance;

    /** Every request names the signed-in user by the header "token", when there is one. */
    private final OkHttpClient mClient = new OkHttpClient.Builder().addInterceptor(chain -> {
        String token = UserInfoSingleton.getInstance().getGlobalUserToken();
        return chain.proceed(token == null ? chain.request() : chain.request().newBuilder().header("token", token).build());
    }).build();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static MainApiIO getInstance() {
        if (instance == null) {
            synchronized (MainApiIO.class) {
                if (instance == null) {
                    instance = new MainApiIO();
                }
            }
        }
        return instance;
    }

    public void postRequest(String url, Map<String, String> params, APIRequestCallback<String, Tuple2<Integer, String>> callback) {
        send(new Request.Builder().url(toHost(url)).post(formBody(params)).build(), callback);
    }

    public void getRequest(String url, Map<String, String> params, APIRequestCallback<String, Tuple2<Integer, String>> callback) {
        HttpUrl.Builder builder = toHost(url).newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        send(new Request.Builder().url(builder.build()).get().build(), callback);
    }

    public void deleteRequest(String url, Map<String, String> params, APIRequestCallback<String, Tuple2<Integer, String>> callback) {
        send(new Request.Builder().url(toHost(url)).delete(formBody(params)).build(), callback);
    }

    public void uploadImage(String url, Map<String, String> params, File file, int type,
                            ProgressRequestBody.ProgressListener listener, APIRequestCallback<String, Tuple2<Integer, String>> callback) {
        upload(url, params, file.getName(), RequestBody.create(MediaType.get("image/*"), file), type, listener, callback);
    }

    public void uploadImageByte(String url, Map<String, String> params, byte[] bytes, int type,
                                ProgressRequestBody.ProgressListener listener, APIRequestCallback<String, Tuple2<Integer, String>> callback) {
        upload(url, params, "image.jpg", RequestBody.create(MediaType.get("image/jpeg"), bytes), type, listener, callback);
    }

    public void uploadImageNewApi(String url, Map<String, String> params, File file, int type,
                                  ProgressRequestBody.ProgressListener listener, APIRequestCallback<String, Tuple2<Integer, String>> callback) {
        uploadImage(url, params, file, type, listener, callback);
    }

    /** Loads a picture; onSuccess gets the decoded bitmap (null when the bytes are no picture). */
    public void getBitmap(String url, final APIRequestCallback<Bitmap, Tuple2<Integer, String>> callback) {
        mClient.newCall(new Request.Builder().url(toHost(url)).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, TRANSPORT_ERROR_CODE, "网络请求失败：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    deliverError(callback, response.code(), response.message());
                    response.close();
                    return;
                }
                byte[] bytes = response.body().bytes();
                final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                mMainHandler.post(() -> {
                    callback.onSuccess(bitmap);
                    callback.onComplete();
                });
            }
        });
    }

    /** The file goes in the part "file", the upload type in the part "type". */
    private void upload(String url, Map<String, String> params, String fileName, RequestBody fileBody, int type,
                        ProgressRequestBody.ProgressListener listener, APIRequestCallback<String, Tuple2<Integer, String>> callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        builder.addFormDataPart("type", String.valueOf(type));
        builder.addFormDataPart("file", fileName, fileBody);
        RequestBody body = new ProgressRequestBody(builder.build(), listener);
        send(new Request.Builder().url(toHost(url)).post(body).build(), callback);
    }

    private static FormBody formBody(Map<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }
        return builder.build();
    }

    /** The url with the scheme, host and port of the lawyer.api.host property, when it is set. */
    public static HttpUrl toHost(String url) {
        HttpUrl httpUrl = HttpUrl.get(url);
        String host = System.getProperty("lawyer.api.host");
        if (host == null || host.isEmpty()) {
            return httpUrl;
        }
        HttpUrl hostUrl = HttpUrl.get(host);
        return httpUrl.newBuilder().scheme(hostUrl.scheme()).host(hostUrl.host()).port(hostUrl.port()).build();
    }

    private void send(final Request request, final APIRequestCallback<String, Tuple2<Integer, String>> callback) {
        LogUtils.d(request.method() + " " + request.url());
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, TRANSPORT_ERROR_CODE, "网络请求失败：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                JSONObject json = null;
                try {
                    json = JSON.parseObject(body);
                } catch (Exception e) {
                    LogUtils.e("not a JSON answer: " + request.url());
                }
                if (json != null && json.containsKey("code")) {
                    int code = json.getIntValue("code");
                    if (code != SUCCESS_CODE) {
                        deliverError(callback, code, json.getString("msg"));
                        return;
                    }
                    mMainHandler.post(() -> {
                        callback.onSuccess(body);
                        callback.onComplete();
                    });
                } else {
                    deliverError(callback, response.code(), response.message());
                }
            }
        });
    }

    private <T> void deliverError(final APIRequestCallback<T, Tuple2<Integer, String>> callback, final int code, final String msg) {
        mMainHandler.post(() -> {
            callback.onError(new Tuple2<>(code, msg));
            callback.onComplete();
        });
    }
}

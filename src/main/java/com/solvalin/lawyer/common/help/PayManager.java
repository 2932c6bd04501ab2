package com.solvalin.lawyer.common.help;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.melrovel.library.io.tuple.Tuple2;
import com.melrovel.library.listener.api.APIRequestCallback;
import com.solvalin.lawyer.R;
import com.solvalin.lawyer.entity.event.PayWXEventBus;
import com.solvalin.lawyer.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.function.Consumer;

/**
 * Hands an order's paymsg to Alipay or WeChat. Alipay answers to the PayResultListener; WeChat
 * answers there too and, with the page given to slingWXPay, as a PayWXEventBus. It ends with its
 * screen.
 */
public class PayManager implements LifecycleObserver {

    public static final String PAY_TYPE_WX = "1";
    public static final String PAY_TYPE_ALI = "2";

    private Activity mActivity;
    private PayResultListener mPayResultListener;
    private IWXAPI mWXApi;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface PayResultListener {
        void onPaySuccess(String payType);

        default void onPayFail(String payType, String retMsg) {
        }
    }

    public PayManager(Activity activity) {
        mActivity = activity;
        ((LifecycleOwner) activity).getLifecycle().addObserver(this);
    }

    public void setPayResultListener(PayResultListener listener) {
        mPayResultListener = listener;
    }

    /**
     * A pay screen's request under its loading dialog (dismiss): the answer goes to onResult unless
     * the screen is gone (destroyPayRegister), an error is shown.
     */
    public <T> APIRequestCallback<T, Tuple2<Integer, String>> callback(Runnable dismiss, Consumer<T> onResult) {
        return new LoadingRequestCallback<>(dismiss, json -> {
            if (mActivity != null) {
                onResult.accept(json);
            }
        });
    }

    /** The order is paid: says so and closes the pay screen. */
    public void finishPaid() {
        ToastUtils.showShort(R.string.text_pay_success);
        mActivity.finish();
    }

    /** Alipay: the SDK call blocks, so it runs off the main thread; its answer comes back on it. */
    public void slingAiPay(final String paymsg) {
        final Activity activity = mActivity;
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(paymsg, true);
            mHandler.post(() -> {
                if ("9000".equals(result.get("resultStatus"))) {
                    if (mPayResultListener != null) {
                        mPayResultListener.onPaySuccess(PAY_TYPE_ALI);
                    }
                } else {
                    onFail(PAY_TYPE_ALI, result.get("memo"));
                }
            });
        }).start();
    }

    /** WeChat: paymsg is the order's JSON (appid, partnerid, prepayid, package, noncestr, timestamp, sign). */
    public void slingWXPay(String paymsg, String page) {
        JSONObject json = JSON.parseObject(paymsg);
        String appId = json == null ? null : json.getString("appid");
        mWXApi = WXAPIFactory.createWXAPI(mActivity, appId);
        mWXApi.registerApp(appId);
        boolean sent = false;
        if (json != null) {
            PayReq req = new PayReq();
            req.appId = appId;
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.getString("package");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
            sent = mWXApi.sendReq(req);
        }
        if (!sent) {
            onFail(PAY_TYPE_WX, "微信支付未完成");
            EventBus.getDefault().post(new PayWXEventBus(0, page));
        }
    }

    private void onFail(String payType, String msg) {
        if (mPayResultListener == null) {
            return;
        }
        ToastUtils.showShort(msg);
        mPayResultListener.onPayFail(payType, msg);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroyPayRegister() {
        if (mWXApi != null) {
            mWXApi.unregisterApp();
            mWXApi = null;
        }
        mPayResultListener = null;
        mActivity = null;
    }
}

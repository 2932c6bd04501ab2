package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

/** Stand-in for the WeChat SDK's API (a billing service, not rebuilt); see WXAPIFactory. */
public interface IWXAPI {

    boolean registerApp(String appId);

    /** Hands a payment to WeChat; false when it was not taken. */
    boolean sendReq(PayReq req);

    void unregisterApp();
}

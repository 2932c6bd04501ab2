/*
 * Single no-argument callback; implementers get no result data, only the notice.
 */
package com.melrovel.library.listener.api;

/**
 * 请求结束后通知上层（如停止刷新）
 */
public interface OnApiRequestSuccessListener {
    void onApiRequestSuccess();
}

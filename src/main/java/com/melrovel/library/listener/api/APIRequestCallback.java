package com.melrovel.library.listener.api;

/**
 * Result of a request: onSuccess or onError, then onComplete.
 */
public interface APIRequestCallback<T, E> {

    void onSuccess(T t);

    void onError(E e);

    void onComplete();
}

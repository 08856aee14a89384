package com.solrodor.libnetwork.rxretrofit;

import com.solrodor.network.callback.SubscriberCallback;

/**
 * Result listener of a request: a SubscriberCallback whose events carry the request's names
 * (onNext is onSuccess, onError is onFailure, onCompleted ends in onFinish).
 */
public interface OnSubscriberListener<T> extends SubscriberCallback<T> {
    void onStart();

    void onSuccess(T model);

    void onFailure(Throwable t);

    /** Nothing by default: listeners that end their work in onCompleted need no onFinish. */
    default void onFinish() {
    }

    @Override
    default void onNext(T model) {
        onSuccess(model);
    }

    @Override
    default void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    default void onCompleted() {
        onFinish();
    }
}

/*
 * Relays each RxJava Subscriber event, in the order it arrives, to a single SubscriberCallback
 * supplied at construction.
 */
package com.solrodor.network.callback;

import rx.Subscriber;

/**
 * 将 Subscriber 的各个事件转发给 {@link SubscriberCallback}
 *
 * @param <M> 模型泛型
 */
public class CallbackSubscriber<M> extends Subscriber<M> {
    private SubscriberCallback listener;//M 为模型类型

    /**
     * 构造方法
     *
     * @param listener 自定义回调接口
     */
    public CallbackSubscriber(SubscriberCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onCompleted() {
        listener.onCompleted();
    }

    @Override
    public void onError(Throwable e) {

        listener.onError(e);
    }

    @Override
    public void onNext(M model) {

        // With a null listener, onNext does nothing, while onStart, onError and onCompleted
        // dereference the listener directly.
        if (listener != null) {
            listener.onNext(model);
        }
    }


    @Override
    public void onStart() {

        listener.onStart();
    }
}

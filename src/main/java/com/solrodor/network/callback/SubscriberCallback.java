package com.solrodor.network.callback;

/**
 * 接收 {@link CallbackSubscriber} 转发的订阅事件
 *
 * @param <M> 模型泛型
 */
public interface SubscriberCallback<M> {

    void onStart();

    void onNext(M model);

    /**
     * Either this or onCompleted ends the stream, never both.
     */
    void onError(Throwable e);

    void onCompleted();

}

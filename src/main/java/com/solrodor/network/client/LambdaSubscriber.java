/*
 * An RxJava Subscriber that forwards each event to an optional Kotlin lambda: start, finish,
 * success with the item, or failure with the error. A null lambda makes that event a no-op. Kotlin
 * default arguments reach the main constructor through a bitmask constructor, and the no-argument
 * form leaves every callback null.
 */
package com.solrodor.network.client;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import rx.Subscriber;

public final class LambdaSubscriber<M> extends Subscriber<M> {
    private final Function0<Unit> onStartCallback;
    private final Function0<Unit> onFinishCallback;
    private final Function1<M, Unit> onSuccessCallback;
    private final Function1<Throwable, Unit> onFailureCallback;

    @Override
    public void onStart() {
        Function0 callback = this.onStartCallback;
        // The lambda is invoked only for its side effect; the returned Unit is discarded.
        Unit result = callback != null ? (Unit) callback.invoke() : null;
    }

    @Override
    public void onCompleted() {
        Function0 callback = this.onFinishCallback;
        Unit result = callback != null ? (Unit) callback.invoke() : null;
    }

    @Override
    public void onError(Throwable e) {
        Function1 callback = this.onFailureCallback;
        Unit result = callback != null ? (Unit) callback.invoke(e) : null;
    }

    @Override
    public void onNext(M t) {
        Function1 callback = this.onSuccessCallback;
        Unit result = callback != null ? (Unit) callback.invoke(t) : null;
    }

    public LambdaSubscriber(Function0<Unit> onStartCallback, Function0<Unit> onFinishCallback, Function1<? super M, Unit> onSuccessCallback, Function1<? super Throwable, Unit> onFailureCallback) {
        super();
        this.onStartCallback = onStartCallback;
        this.onFinishCallback = onFinishCallback;
        // Unchecked cast that narrows the wildcard: the lambda only ever receives values of type
        // M, which its ? super M parameter type accepts.
        this.onSuccessCallback = (Function1<M, Unit>) onSuccessCallback;
        this.onFailureCallback = (Function1<Throwable, Unit>) onFailureCallback;
    }

    // 供 Kotlin 默认参数使用的构造方法
    public LambdaSubscriber(Function0 onStartCallback, Function0 onFinishCallback, Function1 onSuccessCallback, Function1 onFailureCallback, int mask, DefaultConstructorMarker marker) {
        // Each mask bit nulls one callback: 1 for start, 2 for finish, 4 for success and 8 for
        // failure. For example, mask 12 keeps start and finish and drops the other two.
        this((mask & 1) != 0 ? (Function0) null : onStartCallback,
                (mask & 2) != 0 ? (Function0) null : onFinishCallback,
                (mask & 4) != 0 ? (Function1) null : onSuccessCallback,
                (mask & 8) != 0 ? (Function1) null : onFailureCallback);
    }

    public LambdaSubscriber() {
        // Mask 15 sets all four bits, so every callback is null.
        this((Function0)null, (Function0)null, (Function1)null, (Function1)null, 15, (DefaultConstructorMarker)null);
    }
}

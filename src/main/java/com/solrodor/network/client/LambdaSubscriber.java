package com.solrodor.network.client;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import rx.Subscriber;

@Metadata(
    mv = {1, 1, 16},
    d1 = {"\0&\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0003\n\u0002\b\t\u0018\0*\u0004\b\0\u0010\u00012\b\u0012\u0004\u0012\u0002H\u00010\u0002BY\u0012\u0010\b\u0002\u0010\u0003\u001a\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u0004\u0012\u0010\b\u0002\u0010\u0006\u001a\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u0004\u0012\u0016\b\u0002\u0010\u0007\u001a\u0010\u0012\u0004\u0012\u00028\0\u0012\u0004\u0012\u00020\u0005\u0018\u00010\b\u0012\u0016\b\u0002\u0010\t\u001a\u0010\u0012\u0004\u0012\u00020\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\b\u00a2\u0006\u0002\u0010\u000bJ\b\u0010\f\u001a\u00020\u0005H\u0016J\u0010\u0010\r\u001a\u00020\u00052\u0006\u0010\u000e\u001a\u00020\nH\u0016J\u0015\u0010\u000f\u001a\u00020\u00052\u0006\u0010\u0010\u001a\u00028\0H\u0016\u00a2\u0006\u0002\u0010\u0011J\b\u0010\u0012\u001a\u00020\u0005H\u0016R\u001c\u0010\t\u001a\u0010\u0012\u0004\u0012\u00020\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u0006\u001a\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0016\u0010\u0003\u001a\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u0004X\u0082\u0004\u00a2\u0006\u0002\n\0R\u001c\u0010\u0007\u001a\u0010\u0012\u0004\u0012\u00028\0\u0012\u0004\u0012\u00020\u0005\u0018\u00010\bX\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0013"},
    d2 = {"Lcom/solrodor/libnetwork/v2/LambdaSubscriber;", "M", "Lrx/Subscriber;", "onStartCallback", "Lkotlin/Function0;", "", "onFinishCallback", "onSuccessCallback", "Lkotlin/Function1;", "onFailureCallback", "", "(Lkotlin/jvm/functions/Function0;Lkotlin/jvm/functions/Function0;Lkotlin/jvm/functions/Function1;Lkotlin/jvm/functions/Function1;)V", "onCompleted", "onError", "e", "onNext", "t", "(Ljava/lang/Object;)V", "onStart", "lib-android-network_release"}
)
public final class LambdaSubscriber<M> extends Subscriber<M> {
    private final Function0<Unit> onStartCallback;
    private final Function0<Unit> onFinishCallback;
    private final Function1<M, Unit> onSuccessCallback;
    private final Function1<Throwable, Unit> onFailureCallback;

    @Override
    public void onStart() {
        Function0 callback = this.onStartCallback;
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
        this.onSuccessCallback = (Function1<M, Unit>) onSuccessCallback;
        this.onFailureCallback = (Function1<Throwable, Unit>) onFailureCallback;
    }

    // 供 Kotlin 默认参数使用的构造方法
    public LambdaSubscriber(Function0 onStartCallback, Function0 onFinishCallback, Function1 onSuccessCallback, Function1 onFailureCallback, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? (Function0) null : onStartCallback,
                (mask & 2) != 0 ? (Function0) null : onFinishCallback,
                (mask & 4) != 0 ? (Function1) null : onSuccessCallback,
                (mask & 8) != 0 ? (Function1) null : onFailureCallback);
    }

    public LambdaSubscriber() {
        this((Function0)null, (Function0)null, (Function1)null, (Function1)null, 15, (DefaultConstructorMarker)null);
    }
}

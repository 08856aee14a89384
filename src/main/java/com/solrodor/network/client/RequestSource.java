/*
 * Subscribes an RxHttpTask's observable with a LambdaSubscriber built from start, finish, success
 * and failure lambdas. The signature follows a Kotlin default-argument method: the mask marks
 * which lambdas were left out, and the marker only fills the signature; both are passed on unread.
 */
package com.solrodor.network.client;

import com.solrodor.libnetwork.v2.RxHttpTask;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Subscribes a request with lambdas, any of which may be left out (Kotlin default-argument mask).
 */
public final class RequestSource {
    public static final Companion Companion = new Companion();

    private RequestSource() {
    }

    public static final class Companion {
        private Companion() {
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        public final <M> void request(RxHttpTask<?, M> task, Function0 onStart, Function0 onFinish, Function1 onSuccess, Function1 onFailure, int mask, DefaultConstructorMarker marker) {
            task.getObservable().subscribe(new LambdaSubscriber<M>(onStart, onFinish, onSuccess, onFailure, mask, marker));
        }
    }
}

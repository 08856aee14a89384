package com.evrario.uatu2.network.task;

import com.evrario.lib.multithreading.MultiThreadManager;
import com.evrario.uatu2.Uatu2;
import com.evrario.uatu2.helper.LogUtilKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UploadCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<java.lang.String, kotlin.Unit> {
    final kotlin.jvm.functions.Function1<? super java.lang.Boolean, kotlin.Unit> callback;
    
    UploadCallback(kotlin.jvm.functions.Function1<? super java.lang.Boolean, kotlin.Unit> $callback) {
        super(1);
        callback = $callback;
    }
    
    public final void handleResult(@org.jetbrains.annotations.Nullable()
    java.lang.String it) {
        if (it == null || it.length() == 0) {
            return;
        }
        MultiThreadManager.INSTANCE.with(Uatu2.instance.getApplication())
                .execute(new UploadLogTask.Parameters(it), UploadLogTask.class, (UploadLogTask task) -> {
                    Intrinsics.checkNotNullParameter(task, "task");
                    SealedResponseStatus<?> status = SealedResponseStatusKt.extStatus(task);
                    if (status instanceof SealedResponseStatus.Success) {
                        if (callback != null) {
                            callback.invoke(true);
                        }
                    } else if (status instanceof SealedResponseStatus.Failure) {
                        LogUtilKt.log(((SealedResponseStatus.Failure<?>) status).getMessage());
                        if (callback != null) {
                            callback.invoke(false);
                        }
                    }
                    return Unit.INSTANCE;
                });
    }
    
    @java.lang.Override()
    public kotlin.Unit invoke(java.lang.String p1) {
        handleResult(p1);
        return Unit.INSTANCE;
    }
}

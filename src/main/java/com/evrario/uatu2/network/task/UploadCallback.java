package com.evrario.uatu2.network.task;

import com.evrario.lib.multithreading.MultiThreadManager;
import com.evrario.uatu2.Uatu2;
import com.evrario.uatu2.helper.LogUtilKt;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 4, 1}, d1 = {"\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\u0010\0\u001a\u00020\u00012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003H\n\u00a2\u0006\u0002\b\u0004"}, d2 = {"<anonymous>", "", "it", "", "invoke"})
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
        MultiThreadManager.INSTANCE.with(Uatu2.INSTANCE.getContext())
                .execute(new UploadLogTask.Parameters(it), UploadLogTask.class, (UploadLogTask task) -> {
                    Intrinsics.checkNotNullParameter(task, "task");
                    SealedResponseStatus<?> status = SealedResponseStatusKt.extStatus(task);
                    if (status instanceof SealedResponseStatus.Success) {
                        if (callback != null) {
                            callback.invoke(true);
                        }
                    } else if (status instanceof SealedResponseStatus.Failure) {
                        LogUtilKt.printLog(((SealedResponseStatus.Failure<?>) status).getMessage());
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

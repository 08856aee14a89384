package com.evrario.lib.multithreading.task;

import kotlin.jvm.internal.Intrinsics;
import com.evrario.lib.multithreading.task.Task.TaskStatus;

public final class TaskExtensionsKt {
    public static final <T extends Task<?, ?>> void cancel(T t) {
        Intrinsics.checkParameterIsNotNull(t, "receiver$0");
        t.notifyStatusChanged((TaskStatus) TaskStatus.Cancel.INSTANCE);
    }
}

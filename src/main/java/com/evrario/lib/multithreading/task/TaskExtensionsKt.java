package com.evrario.lib.multithreading.task;

import b.Metadata;
import b.f.b.Intrinsics;
import com.evrario.lib.multithreading.task.Task.TaskStatus;

@Metadata(mv = {1, 1, 13}, d1 = "\0\u0010\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u001a#\u0010\0\u001a\u00020\u0001\"\u0010\b\0\u0010\u0002*\n\u0012\u0002\b\u0003\u0012\u0002\b\u00030\u0003*\u0002H\u0002H\0\u00a2\u0006\u0002\u0010\u0004\u00a8\u0006\u0005", d2 = {"cancel", "", "Task", "Lcom/evrario/lib/multithreading/task/ITask;", "(Lcom/evrario/lib/multithreading/task/ITask;)V", "lib_android_multithreading_release"})
public final class TaskExtensionsKt {
    public static final <T extends Task<?, ?>> void cancel(T t) {
        Intrinsics.checkParameterIsNotNull(t, "receiver$0");
        t.notifyStatusChanged((TaskStatus) TaskStatus.Cancel.INSTANCE);
    }
}

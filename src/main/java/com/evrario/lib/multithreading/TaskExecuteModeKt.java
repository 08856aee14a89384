package com.evrario.lib.multithreading;

import b.f.b.Intrinsics;
import b.Metadata;

import com.evrario.lib.multithreading.annotation.ExecuteMode;
import com.evrario.lib.multithreading.annotation.TaskTypeKt;
import com.evrario.lib.multithreading.recorder.TaskRecorderProxy;
import com.evrario.lib.multithreading.task.IParams;
import com.evrario.lib.multithreading.task.ITask;

@Metadata(a = {1, 1, 13},
        b = "\0 \n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\u0002\u001a7\u0010\t\u001a\u00020\n\"\b\b\0\u0010\u0002*\u00020\u0003\"\u0004\b\u0001\u0010\u0004\"\u0014\b\u0002\u0010\u0005*\u000e\u0012\u0004\u0012\u0002H\u0002\u0012\u0004\u0012\u0002H\u00040\u0006*\u0002H\u0005H\u0002\u00a2\u0006\u0002\u0010\u000b\">\u0010\0\u001a\u00020\u0001\"\b\b\0\u0010\u0002*\u00020\u0003\"\u0004\b\u0001\u0010\u0004\"\u0014\b\u0002\u0010\u0005*\u000e\u0012\u0004\u0012\u0002H\u0002\u0012\u0004\u0012\u0002H\u00040\u0006*\u0002H\u00058@X\u0080\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0007\u0010\b\u00a8\u0006\f",
        c = {"executeMode", "Lcom/evrario/lib/multithreading/annotation/ExecuteMode;", "RequestParams",
                "Lcom/evrario/lib/multithreading/task/IParams;", "Response", "Task", "Lcom/evrario/lib/multithreading/task/ITask;",
                "getExecuteMode",
                "(Lcom/evrario/lib/multithreading/task/ITask;)Lcom/evrario/lib/multithreading/annotation/ExecuteMode;",
                "handleExecuteMode", "", "(Lcom/evrario/lib/multithreading/task/ITask;)V", "lib_android_multithreading_release"})
public final class TaskExecuteModeKt {
    public static final <RequestParams extends IParams, Response, Task extends ITask<RequestParams, Response>> ExecuteMode getExecuteMode(Task $receiver) {
        Intrinsics.c($receiver, "receiver$0");
        ExecuteMode taskTypeValue = TaskTypeKt.getTaskTypeValue($receiver.getClass());
        return (taskTypeValue == null) ? ExecuteMode.Normal : taskTypeValue;
    }

    public static final void applyExecuteMode(ITask $receiver) {
        handleExecuteMode($receiver);
    }

    private static final <RequestParams extends IParams, Response, Task extends ITask<RequestParams, Response>> void handleExecuteMode(Task $this$handleExecuteMode) {
        switch (getExecuteMode($this$handleExecuteMode)) {
            case SingleInstance:
                TaskRecorderProxy.INSTANCE.getOperator().cancel($this$handleExecuteMode.getClass());
                return;
            default:
                return;
        }
    }
}

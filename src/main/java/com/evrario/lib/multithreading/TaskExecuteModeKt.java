package com.evrario.lib.multithreading;

import kotlin.jvm.internal.Intrinsics;

import com.evrario.lib.multithreading.annotation.ExecuteMode;
import com.evrario.lib.multithreading.annotation.TaskTypeKt;
import com.evrario.lib.multithreading.recorder.TaskRecorderProxy;
import com.evrario.lib.multithreading.task.TaskParams;

public final class TaskExecuteModeKt {
    public static final <RequestParams extends TaskParams, Response, Task extends com.evrario.lib.multithreading.task.Task<RequestParams, Response>> ExecuteMode getExecuteMode(Task $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "receiver$0");
        ExecuteMode taskTypeValue = TaskTypeKt.getTaskTypeValue($receiver.getClass());
        return (taskTypeValue == null) ? ExecuteMode.Normal : taskTypeValue;
    }

    public static final void applyExecuteMode(com.evrario.lib.multithreading.task.Task $receiver) {
        handleExecuteMode($receiver);
    }

    private static final <RequestParams extends TaskParams, Response, Task extends com.evrario.lib.multithreading.task.Task<RequestParams, Response>> void handleExecuteMode(Task $this$handleExecuteMode) {
        switch (getExecuteMode($this$handleExecuteMode)) {
            case SingleInstance:
                TaskRecorderProxy.INSTANCE.getOperator().cancel($this$handleExecuteMode.getClass());
                return;
            default:
                return;
        }
    }
}

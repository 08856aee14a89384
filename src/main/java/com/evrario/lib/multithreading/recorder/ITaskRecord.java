package com.evrario.lib.multithreading.recorder;

import b.Metadata;

/**
 * Task录制接口
 */
@Metadata(a = {1, 1, 13}, b = "\0\u0012\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0004\bf\u0018\0*\u0010\b\0\u0010\u0001*\n\u0012\u0002\b\u0003\u0012\u0002\b\u00030\u00022\u00020\u0003R\u0012\u0010\u0004\u001a\u00028\0X\u00a6\u0004\u00a2\u0006\u0006\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007", c = {"Lcom/evrario/lib/multithreading/recorder/ITaskRecord;", "Task", "Lcom/evrario/lib/multithreading/task/ITask;", "", "task", "getTask", "()Lcom/evrario/lib/multithreading/task/ITask;", "lib_android_multithreading_release"})
public abstract interface ITaskRecord<Task extends com.evrario.lib.multithreading.task.Task<?, ?>> {
    
    /**
     * 任务
     */
    @org.jetbrains.annotations.NotNull()
    public abstract Task getTask();
}

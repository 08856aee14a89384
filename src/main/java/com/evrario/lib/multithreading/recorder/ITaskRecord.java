package com.evrario.lib.multithreading.recorder;


/**
 * Task录制接口
 */
public abstract interface ITaskRecord<Task extends com.evrario.lib.multithreading.task.Task<?, ?>> {
    
    /**
     * 任务
     */
    @org.jetbrains.annotations.NotNull()
    public abstract Task getTask();
}

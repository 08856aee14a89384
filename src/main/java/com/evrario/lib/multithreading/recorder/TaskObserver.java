/*
 * Wraps one task so the recorder lists can keep it as an ITaskRecord; getTask returns the wrapped
 * task.
 */
package com.evrario.lib.multithreading.recorder;

import com.evrario.lib.multithreading.task.Task;

/**
 * Record of one executed task.
 */
public final class TaskObserver<T extends Task<?, ?>> implements ITaskRecord<T> {
    private final T task;

    public TaskObserver(T task) {
        this.task = task;
    }

    @Override
    public T getTask() {
        return task;
    }
}

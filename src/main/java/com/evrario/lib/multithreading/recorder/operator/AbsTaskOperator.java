package com.evrario.lib.multithreading.recorder.operator;

import com.evrario.lib.multithreading.MultiThreadManager;
import com.evrario.lib.multithreading.task.Task;
import com.evrario.lib.multithreading.task.TaskParams;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Cancels and executes the tasks of one owner (an activity, a fragment or a task), named by its tag.
 */
public abstract class AbsTaskOperator {
    private final String tag;

    public AbsTaskOperator(String tag) {
        this.tag = tag;
    }

    public abstract <T extends Task<?, ?>> void cancel(Class<T> clazz);

    public abstract void cancelAll$lib_android_multithreading_release();

    public final <Params extends TaskParams, Response, T extends Task<Params, Response>> void execute(Params params, Class<T> clazz, Function1<? super T, Unit> callback) {
        MultiThreadManager.INSTANCE.execute(params, tag, clazz, callback);
    }
}

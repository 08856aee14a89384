package com.evrario.lib.multithreading;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.evrario.lib.multithreading.executor.Executor;
import com.evrario.lib.multithreading.recorder.TaskObserver;
import com.evrario.lib.multithreading.recorder.TaskRecorderProxy;
import com.evrario.lib.multithreading.recorder.operator.AbsTaskOperator;
import com.evrario.lib.multithreading.task.TaskParams;

public final class MultiThreadManager {
    public static final MultiThreadManager INSTANCE = new MultiThreadManager();

    private MultiThreadManager() {
    }

    private final <Params extends TaskParams, Response, Task extends com.evrario.lib.multithreading.task.Task<Params, Response>> Task preExecute(Params params, Class<Task> cls) {
        try {
            Task newInstance = cls.newInstance();
            newInstance.setParams(params);
            TaskExecuteModeKt.applyExecuteMode(newInstance);
            Intrinsics.checkExpressionValueIsNotNull((Object) newInstance, "task");
            return newInstance;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Resolves the operator bound to an activity, a fragment or a task.
     */
    private final AbsTaskOperator addObserver(Object any) {
        String name;
        FragmentManager fragmentManager;
        if (any instanceof FragmentActivity) {
            FragmentActivity activity = (FragmentActivity) any;
            name = activity.getClass().getName() + any.toString();
            fragmentManager = activity.getSupportFragmentManager();
        } else if (any instanceof Fragment) {
            Fragment fragment = (Fragment) any;
            try {
                if (fragment.getHost() != null && fragment.isAdded() && fragment.getActivity() != null) {
                    name = fragment.getClass().getName() + any.toString();
                    fragmentManager = fragment.getChildFragmentManager();
                } else {
                    name = null;
                    fragmentManager = null;
                }
            } catch (Exception e) {
                // an unreadable fragment state is treated as having no owner
                name = null;
                fragmentManager = null;
            }
        } else if (any instanceof com.evrario.lib.multithreading.task.Task) {
            return TaskRecorderProxy.INSTANCE.findRecorderList((com.evrario.lib.multithreading.task.Task<?, ?>) any).getOperator();
        } else {
            name = null;
            fragmentManager = null;
        }
        return TaskRecorderProxy.INSTANCE.findRecorderList(name, fragmentManager).getOperator();
    }

    public final AbsTaskOperator with(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return addObserver(context);
    }

    public final <Params extends TaskParams, Response, Task extends com.evrario.lib.multithreading.task.Task<Params, Response>> void execute(Params params, String str, Class<Task> cls, Function1<? super Task, Unit> function1) {
        Intrinsics.checkParameterIsNotNull(params, "params");
        Intrinsics.checkParameterIsNotNull(cls, "clazz");
        Intrinsics.checkParameterIsNotNull(function1, "callback");
        Task createTask = preExecute(params, cls);
        TaskRecorderProxy taskRecorderProxy = TaskRecorderProxy.INSTANCE;
        taskRecorderProxy.add(str, new TaskObserver<>(createTask));
        Executor.INSTANCE.execute(createTask, function1);
    }

    // rethrows checked exceptions from newInstance without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

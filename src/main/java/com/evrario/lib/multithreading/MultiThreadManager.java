package com.evrario.lib.multithreading;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import b.Metadata;
import b.Unit;
import b.f.a.Function1;
import b.f.b.Intrinsics;

import com.evrario.lib.multithreading.TaskExecutor;
import com.evrario.lib.multithreading.recorder.TaskObserver;
import com.evrario.lib.multithreading.recorder.TaskRecorderProxy;
import com.evrario.lib.multithreading.recorder.operator.AbsTaskOperator;
import com.evrario.lib.multithreading.task.IParams;
import com.evrario.lib.multithreading.task.ITask;

@Metadata(a = {1, 1, 13}, b = "\0L\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0012\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0001H\u0002Ji\u0010\u0006\u001a\u00020\u0007\"\b\b\0\u0010\b*\u00020\t\"\u0004\b\u0001\u0010\n\"\u0014\b\u0002\u0010\u000b*\u000e\u0012\u0004\u0012\u0002H\b\u0012\u0004\u0012\u0002H\n0\f2\u0006\u0010\r\u001a\u0002H\b2\b\u0010\u000e\u001a\u0004\u0018\u00010\u000f2\f\u0010\u0010\u001a\b\u0012\u0004\u0012\u0002H\u000b0\u00112\u0012\u0010\u0012\u001a\u000e\u0012\u0004\u0012\u0002H\u000b\u0012\u0004\u0012\u00020\u00070\u0013H\0\u00a2\u0006\u0004\b\u0014\u0010\u0015JU\u0010\u0016\u001a\u0002H\u000b\"\b\b\0\u0010\b*\u00020\t\"\u0004\b\u0001\u0010\n\"\u0014\b\u0002\u0010\u000b*\u000e\u0012\u0004\u0012\u0002H\b\u0012\u0004\u0012\u0002H\n0\f2\u0006\u0010\r\u001a\u0002H\b2\b\u0010\u000e\u001a\u0004\u0018\u00010\u000f2\f\u0010\u0010\u001a\b\u0012\u0004\u0012\u0002H\u000b0\u0011H\0\u00a2\u0006\u0004\b\u0017\u0010\u0018JI\u0010\u0019\u001a\u0002H\u000b\"\b\b\0\u0010\b*\u00020\t\"\u0004\b\u0001\u0010\n\"\u0014\b\u0002\u0010\u000b*\u000e\u0012\u0004\u0012\u0002H\b\u0012\u0004\u0012\u0002H\n0\f2\u0006\u0010\r\u001a\u0002H\b2\f\u0010\u0010\u001a\b\u0012\u0004\u0012\u0002H\u000b0\u0011H\u0002\u00a2\u0006\u0002\u0010\u001aJ\u000e\u0010\u001b\u001a\u00020\u00042\u0006\u0010\u001c\u001a\u00020\u001dJ\u000e\u0010\u001b\u001a\u00020\u00042\u0006\u0010\u001e\u001a\u00020\u001fJ\u0016\u0010\u001b\u001a\u00020\u00042\u000e\u0010 \u001a\n\u0012\u0002\b\u0003\u0012\u0002\b\u00030\f\u00a8\u0006!", c = {"Lcom/evrario/lib/multithreading/MultiThreadManager;",
        "", "()V", "addObserver", "Lcom/evrario/lib/multithreading/recorder/operator/AbsTaskOperator;", "any", "execute",
        "", "Params", "Lcom/evrario/lib/multithreading/task/IParams;", "Response", "Task",
        "Lcom/evrario/lib/multithreading/task/ITask;", "params", "tag", "", "clazz", "Ljava/lang/Class;", "callback",
        "Lkotlin/Function1;", "execute$lib_android_multithreading_release",
        "(Lcom/evrario/lib/multithreading/task/IParams;Ljava/lang/String;Ljava/lang/Class;Lkotlin/jvm/functions/Function1;)V",
        "executeSync", "executeSync$lib_android_multithreading_release",
        "(Lcom/evrario/lib/multithreading/task/IParams;Ljava/lang/String;Ljava/lang/Class;)Lcom/evrario/lib/multithreading/task/ITask;",
        "preExecute",
        "(Lcom/evrario/lib/multithreading/task/IParams;Ljava/lang/Class;)Lcom/evrario/lib/multithreading/task/ITask;", "with",
        "context", "Landroid/content/Context;", "fragment", "Landroidx/fragment/app/Fragment;", "task",
        "lib_android_multithreading_release"})
public final class MultiThreadManager {
    public static final MultiThreadManager INSTANCE = new MultiThreadManager();

    private MultiThreadManager() {
    }

    private final <Params extends IParams, Response, Task extends ITask<Params, Response>> Task preExecute(Params params, Class<Task> cls) {
        try {
            Task newInstance = cls.newInstance();
            newInstance.setParams(params);
            TaskExecuteModeKt.applyExecuteMode(newInstance);
            Intrinsics.a((Object) newInstance, "task");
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
        } else if (any instanceof ITask) {
            return TaskRecorderProxy.INSTANCE.findRecorderList((ITask) any).getOperator();
        } else {
            name = null;
            fragmentManager = null;
        }
        return TaskRecorderProxy.INSTANCE.findRecorderList(name, fragmentManager).getOperator();
    }

    public final AbsTaskOperator with(Context context) {
        Intrinsics.c(context, "context");
        return addObserver(context);
    }

    public final <Params extends IParams, Response, Task extends ITask<Params, Response>> void execute(Params params, String str, Class<Task> cls, Function1<? super Task, Unit> function1) {
        Intrinsics.c(params, "params");
        Intrinsics.c(cls, "clazz");
        Intrinsics.c(function1, "callback");
        Task createTask = preExecute(params, cls);
        TaskRecorderProxy taskRecorderProxy = TaskRecorderProxy.INSTANCE;
        taskRecorderProxy.add(str, new TaskObserver<>(createTask));
        TaskExecutor.INSTANCE.execute(createTask, function1);
    }

    // rethrows checked exceptions from newInstance without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

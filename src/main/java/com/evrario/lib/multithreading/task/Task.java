package com.evrario.lib.multithreading.task;

import b.Metadata;
import b.NoWhenBranchMatchedException;
import b.Unit;
import b.f.b.DefaultConstructorMarker;
import b.f.b.Intrinsics;

@Metadata(mv = {1, 1, 13}, d1 = "\0$\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\0\n\u0002\b\u000b\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0006\bf\u0018\0*\b\b\0\u0010\u0001*\u00020\u0002*\u0004\b\u0001\u0010\u00032\u00020\u0004:\u0001\u001bJ\b\u0010\u0015\u001a\u00020\u0016H\u0016J\b\u0010\u0017\u001a\u00020\u0016H\u0016J\b\u0010\u0018\u001a\u00020\u0016H&J\u0010\u0010\u0019\u001a\u00020\u00162\u0006\u0010\u001a\u001a\u00020\u0010H\u0016R\u0018\u0010\u0005\u001a\u00028\0X\u00a6\u000e\u00a2\u0006\f\u001a\u0004\b\u0006\u0010\u0007\"\u0004\b\b\u0010\tR\u001a\u0010\n\u001a\u0004\u0018\u00018\u0001X\u00a6\u000e\u00a2\u0006\f\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u0018\u0010\u000f\u001a\u00020\u0010X\u00a6\u000e\u00a2\u0006\f\u001a\u0004\b\u0011\u0010\u0012\"\u0004\b\u0013\u0010\u0014\u00a8\u0006\u001c", d2 = {"Lcom/evrario/lib/multithreading/task/ITask;", "Params", "Lcom/evrario/lib/multithreading/task/IParams;", "Response", "", "params", "getParams", "()Lcom/evrario/lib/multithreading/task/IParams;", "setParams", "(Lcom/evrario/lib/multithreading/task/IParams;)V", "response", "getResponse", "()Ljava/lang/Object;", "setResponse", "(Ljava/lang/Object;)V", "status", "Lcom/evrario/lib/multithreading/task/ITask$TaskStatus;", "getStatus", "()Lcom/evrario/lib/multithreading/task/ITask$TaskStatus;", "setStatus", "(Lcom/evrario/lib/multithreading/task/ITask$TaskStatus;)V", "doAfterExecute", "", "doBeforeExecute", "execute", "notifyStatusChanged", "newStatus", "TaskStatus", "lib_android_multithreading_release"})
public interface Task<Params extends TaskParams, Response> {

    @Metadata(mv = {1, 1, 13}, d1 = "\0*\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\b6\u0018\u00002\u00020\u0001:\u0005\u0006\u0007\b\t\nB\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0011\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\0H\u0086\u0002\u0082\u0001\u0005\u000b\f\r\u000e\u000f\u00a8\u0006\u0010", d2 = {"Lcom/evrario/lib/multithreading/task/ITask$TaskStatus;", "", "()V", "compareTo", "", "other", "Cancel", "Executing", "Fail", "Success", "UnExecute", "Lcom/evrario/lib/multithreading/task/ITask$TaskStatus$UnExecute;", "Lcom/evrario/lib/multithreading/task/ITask$TaskStatus$Executing;", "Lcom/evrario/lib/multithreading/task/ITask$TaskStatus$Success;", "Lcom/evrario/lib/multithreading/task/ITask$TaskStatus$Fail;", "Lcom/evrario/lib/multithreading/task/ITask$TaskStatus$Cancel;", "lib_android_multithreading_release"})
    public static abstract class TaskStatus {

        @Metadata(mv = {1, 1, 13}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003", d2 = {"Lcom/evrario/lib/multithreading/task/ITask$TaskStatus$Cancel;", "Lcom/evrario/lib/multithreading/task/ITask$TaskStatus;", "()V", "lib_android_multithreading_release"})
        public static final class Cancel extends TaskStatus {
            public static final Cancel INSTANCE = new Cancel();

            private Cancel() {
                super(null);
            }
        }

        @Metadata(mv = {1, 1, 13}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003", d2 = {"Lcom/evrario/lib/multithreading/task/ITask$TaskStatus$Executing;", "Lcom/evrario/lib/multithreading/task/ITask$TaskStatus;", "()V", "lib_android_multithreading_release"})
        public static final class Executing extends TaskStatus {
            public static final Executing INSTANCE = new Executing();

            private Executing() {
                super(null);
            }
        }

        @Metadata(mv = {1, 1, 13}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003", d2 = {"Lcom/evrario/lib/multithreading/task/ITask$TaskStatus$Fail;", "Lcom/evrario/lib/multithreading/task/ITask$TaskStatus;", "()V", "lib_android_multithreading_release"})
        public static final class Fail extends TaskStatus {
            public static final Fail INSTANCE = new Fail();

            private Fail() {
                super(null);
            }
        }

        @Metadata(mv = {1, 1, 13}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003", d2 = {"Lcom/evrario/lib/multithreading/task/ITask$TaskStatus$Success;", "Lcom/evrario/lib/multithreading/task/ITask$TaskStatus;", "()V", "lib_android_multithreading_release"})
        public static final class Success extends TaskStatus {
            public static final Success INSTANCE = new Success();

            private Success() {
                super(null);
            }
        }

        @Metadata(mv = {1, 1, 13}, d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003", d2 = {"Lcom/evrario/lib/multithreading/task/ITask$TaskStatus$UnExecute;", "Lcom/evrario/lib/multithreading/task/ITask$TaskStatus;", "()V", "lib_android_multithreading_release"})
        public static final class UnExecute extends TaskStatus {
            public static final UnExecute INSTANCE = new UnExecute();

            private UnExecute() {
                super(null);
            }
        }

        // Orders statuses by lifecycle stage: UnExecute < Executing < terminal states (Success, Fail, Cancel).
        public final int compareTo(TaskStatus taskStatus) {
            Intrinsics.checkParameterIsNotNull(taskStatus, "other");
            if (Intrinsics.areEqual(this, UnExecute.INSTANCE)) {
                return taskStatus instanceof UnExecute ? 0 : -1;
            }
            if (Intrinsics.areEqual(this, Executing.INSTANCE)) {
                if (Intrinsics.areEqual(taskStatus, UnExecute.INSTANCE)) {
                    return 1;
                }
                return Intrinsics.areEqual(taskStatus, Executing.INSTANCE) ? 0 : -1;
            } else if (Intrinsics.areEqual(this, Success.INSTANCE) || Intrinsics.areEqual(this, Fail.INSTANCE) || Intrinsics.areEqual(this, Cancel.INSTANCE)) {
                if (Intrinsics.areEqual(taskStatus, UnExecute.INSTANCE) || Intrinsics.areEqual(taskStatus, Executing.INSTANCE)) {
                    return 1;
                }
                return 0;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }

        private TaskStatus() {
        }

        public TaskStatus(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Metadata(mv = {1, 1, 13})
    public static final class TaskHelper {
        public static <Params extends TaskParams, Response> void start(Task<Params, Response> task) {
        }

        public static <Params extends TaskParams, Response> void finish(Task<Params, Response> task) {
        }

        // Only moves the status forward in the lifecycle.
        public static <Params extends TaskParams, Response> void changeStatus(Task<Params, Response> task, TaskStatus taskStatus) {
            Intrinsics.checkParameterIsNotNull(taskStatus, "newStatus");
            synchronized (task) {
                if (taskStatus.compareTo(task.getStatus()) > 0) {
                    task.setStatus(taskStatus);
                }
                Unit unit = Unit.INSTANCE;
            }
        }
    }

    TaskStatus getStatus();

    void setParams(Params params);

    void setStatus(TaskStatus taskStatus);

    void execute() throws Throwable;

    void notifyStatusChanged(TaskStatus taskStatus);

    void doBeforeExecute();

    void doAfterExecute();
}

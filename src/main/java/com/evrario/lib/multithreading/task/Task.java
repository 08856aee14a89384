package com.evrario.lib.multithreading.task;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface Task<Params extends TaskParams, Response> {

    public static abstract class TaskStatus {

        public static final class Cancel extends TaskStatus {
            public static final Cancel INSTANCE = new Cancel();

            private Cancel() {
                super(null);
            }
        }

        public static final class Executing extends TaskStatus {
            public static final Executing INSTANCE = new Executing();

            private Executing() {
                super(null);
            }
        }

        public static final class Fail extends TaskStatus {
            public static final Fail INSTANCE = new Fail();

            private Fail() {
                super(null);
            }
        }

        public static final class Success extends TaskStatus {
            public static final Success INSTANCE = new Success();

            private Success() {
                super(null);
            }
        }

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

package com.evrario.lib.multithreading.recorder;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import b.a.l;
import b.f.a.Function0;
import b.f.b.Intrinsics;
import b.f.b.Lambda;
import b.Metadata;
import b.NoWhenBranchMatchedException;
import b.Unit;

import com.evrario.lib.multithreading.Logger;
import com.evrario.lib.multithreading.recorder.operator.AbsTaskOperator;
import com.evrario.lib.multithreading.recorder.fragment.ObserverFragment;
import com.evrario.lib.multithreading.task.TaskCanceller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Record 集合
 */
@Metadata(a = {1, 1, 13}, b = "\0T\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\t\n\u0002\u0010 \n\0\n\u0002\u0018\u0002\n\u0002\b\u000e\b\0\u0018\u00002\u00020\u0001:\u00013B\u0019\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0005\u00a2\u0006\u0002\u0010\u0006J\b\u0010\u0019\u001a\u00020\u001aH\u0002J-\u0010\u001b\u001a\u00020\u001a\"\u0010\b\0\u0010\u001c*\n\u0012\u0002\b\u0003\u0012\u0002\b\u00030\u00162\f\u0010\u001d\u001a\b\u0012\u0004\u0012\u0002H\u001c0\u0015H\0\u00a2\u0006\u0002\b\u001eJ\b\u0010\u001f\u001a\u00020\bH\u0002J\u001f\u0010 \u001a\u00020\b2\u0010\u0010!\u001a\f\u0012\u0002\b\u0003\u0012\u0002\b\u0003\u0018\u00010\u0016H\0\u00a2\u0006\u0002\b\"J1\u0010#\u001a\u0018\u0012\u0014\u0012\u0012\u0012\u000e\b\u0001\u0012\n\u0012\u0002\b\u0003\u0012\u0002\b\u00030\u00160\u00150$2\f\u0010%\u001a\b\u0012\u0002\b\u0003\u0018\u00010&H\0\u00a2\u0006\u0002\b'J\r\u0010(\u001a\u00020\u001aH\0\u00a2\u0006\u0002\b)J\r\u0010*\u001a\u00020\u001aH\0\u00a2\u0006\u0002\b+J \u0010,\u001a\u00020\u001a2\u0016\u0010\u001d\u001a\u0012\u0012\u000e\b\u0001\u0012\n\u0012\u0002\b\u0003\u0012\u0002\b\u00030\u00160\u0015H\u0002J\u0017\u0010-\u001a\u00020\u001a2\b\u0010.\u001a\u0004\u0018\u00010\u0005H\0\u00a2\u0006\u0002\b/J\b\u00100\u001a\u00020\u001aH\u0002J\b\u00101\u001a\u00020\bH\u0002J\b\u00102\u001a\u00020\u0003H\u0016R\u001a\u0010\u0007\u001a\u00020\bX\u0080\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\t\u0010\n\"\u0004\b\u000b\u0010\fR\u0010\u0010\r\u001a\u0004\u0018\u00010\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0011\u0010\u000f\u001a\u00020\u0010\u00a2\u0006\b\n\0\u001a\u0004\b\u0011\u0010\u0012R$\u0010\u0013\u001a\u0018\u0012\u0014\u0012\u0012\u0012\u000e\b\u0001\u0012\n\u0012\u0002\b\u0003\u0012\u0002\b\u00030\u00160\u00150\u0014X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0013\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0017\u0010\u0018\u00a8\u00064", c = {"Lcom/evrario/lib/multithreading/recorder/TaskRecordList;",
        "", "recorderTag", "", "observableFragmentManager", "Landroidx/fragment/app/FragmentManager;",
        "(Ljava/lang/String;Landroidx/fragment/app/FragmentManager;)V", "couldRecycle", "",
        "getCouldRecycle$lib_android_multithreading_release", "()Z",
        "setCouldRecycle$lib_android_multithreading_release", "(Z)V", "mObserverFragment",
        "Lcom/evrario/lib/multithreading/recorder/fragment/ObserverFragment;", "operator",
        "Lcom/evrario/lib/multithreading/recorder/operator/AbsTaskOperator;", "getOperator",
        "()Lcom/evrario/lib/multithreading/recorder/operator/AbsTaskOperator;", "recordList", "",
        "Lcom/evrario/lib/multithreading/recorder/ITaskRecord;", "Lcom/evrario/lib/multithreading/task/ITask;",
        "getRecorderTag", "()Ljava/lang/String;", "addObserverFragment", "", "addRecord", "Task", "record",
        "addRecord$lib_android_multithreading_release", "checkShouldCreateObserverFragment", "contains", "task",
        "contains$lib_android_multithreading_release", "findRecord", "", "clazz", "Ljava/lang/Class;",
        "findRecord$lib_android_multithreading_release", "recycle", "recycle$lib_android_multithreading_release",
        "recycleRecordList", "recycleRecordList$lib_android_multithreading_release", "removeRecord",
        "setFragmentManager", "fragmentManager", "setFragmentManager$lib_android_multithreading_release",
        "setFragmentObserver", "testAndSetObserverFragment", "toString", "TaskListOperator",
        "lib_android_multithreading_release"})
public final class TaskRecordList {
    private boolean couldRecycle;
    private final java.lang.String recorderTag;
    private androidx.fragment.app.FragmentManager observableFragmentManager;
    private com.evrario.lib.multithreading.recorder.fragment.ObserverFragment observerFragment;
    private final java.util.List<com.evrario.lib.multithreading.recorder.ITaskRecord<? extends com.evrario.lib.multithreading.task.Task<?, ?>>> recordList;
    @org.jetbrains.annotations.NotNull()
    private final com.evrario.lib.multithreading.recorder.operator.AbsTaskOperator operator;
    
    /**
     * 查找所有符合条件的 Record
     */
    @org.jetbrains.annotations.NotNull()
    public final java.util.List<com.evrario.lib.multithreading.recorder.ITaskRecord<? extends com.evrario.lib.multithreading.task.Task<?, ?>>> findRecord$lib_android_multithreading_release(@org.jetbrains.annotations.Nullable()
    java.lang.Class<?> clazz) {
        List<ITaskRecord<? extends com.evrario.lib.multithreading.task.Task<?, ?>>> result;
        synchronized (this) {
            if (clazz != null) {
                ArrayList<ITaskRecord<? extends com.evrario.lib.multithreading.task.Task<?, ?>>> matched = new ArrayList<>();
                for (ITaskRecord<? extends com.evrario.lib.multithreading.task.Task<?, ?>> record : recordList) {
                    if (Intrinsics.a(record.getTask().getClass(), clazz)) {
                        matched.add(record);
                    }
                }
                return matched;
            }
            // Without a class filter the live list itself is returned
            result = recordList;
        }
        return result;
    }
    
    private final void removeRecord(com.evrario.lib.multithreading.recorder.ITaskRecord<? extends com.evrario.lib.multithreading.task.Task<?, ?>> record) {
        synchronized (this) {
            Iterator<ITaskRecord<? extends com.evrario.lib.multithreading.task.Task<?, ?>>> iterator = recordList.iterator();
            while (iterator.hasNext()) {
                if (Intrinsics.a(record, iterator.next())) {
                    iterator.remove();
                    break;
                }
            }
        }
    }
    
    /**
     * 设置fragmentManager
     */
    public final void setFragmentManager$lib_android_multithreading_release(@org.jetbrains.annotations.Nullable()
    androidx.fragment.app.FragmentManager fragmentManager) {
        this.observableFragmentManager = fragmentManager;
    }
    
    /**
     * 是否需要创建
     */
    private final synchronized boolean checkShouldCreateObserverFragment() {
        return observerFragment == null && observableFragmentManager != null;
    }
    
    /**
     * 测试并设置 observerFragment
     */
    private final boolean testAndSetObserverFragment() {
        boolean created;
        synchronized (this) {
            if (checkShouldCreateObserverFragment()) {
                ObserverFragment fragment = new ObserverFragment();
                @Metadata(a = {1, 1, 13}, b = "\0\n\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\u0010\0\u001a\u00020\u0001H\n\u00a2\u0006\u0002\b\u0002\u00a8\u0006\u0003", c = {"<anonymous>",
                        "", "invoke",
                        "com/evrario/lib/multithreading/recorder/TaskRecordList$testAndSetObserverFragment$1$1"})
                final class ObserverDestroyedCallback extends Lambda implements Function0 {
                    ObserverDestroyedCallback() {
                        super(0);
                    }

                    public final void onObserverDestroyed() {
                        Logger.INSTANCE.log("TaskRecorderProxy",
                                TaskRecordList.this + " \u7684 " + TaskRecordList.this.observerFragment + " \u5df2\u9500\u6bc1!");
                        // The records are only walked here, nothing is done with them
                        for (ITaskRecord<? extends com.evrario.lib.multithreading.task.Task<?, ?>> record : TaskRecordList.this.recordList) {
                        }
                        TaskRecordList.this.getOperator().cancelAll$lib_android_multithreading_release();
                        TaskRecordList.this.recycleRecordList$lib_android_multithreading_release();
                        TaskRecordList.this.observerFragment = null;
                        TaskRecordList.this.observableFragmentManager = null;
                        TaskRecordList.this.setCouldRecycle$lib_android_multithreading_release(true);
                    }

                    @Override
                    public Object invoke() {
                        onObserverDestroyed();
                        return Unit.a;
                    }
                }
                fragment.setOnDestroyCallback(new ObserverDestroyedCallback());
                observerFragment = fragment;
                created = true;
            } else {
                created = false;
            }
        }
        return created;
    }
    
    /**
     * 创建低层观察Fragment
     */
    private final synchronized void addObserverFragment() {
        ObserverFragment fragment = this.observerFragment;
        if (fragment != null) {
            FragmentManager fragmentManager = this.observableFragmentManager;
            if ((fragmentManager != null ? fragmentManager.findFragmentByTag(fragment.getClass().getName()) : null) != null) {
                return;
            }
            Logger.INSTANCE.log("TaskRecorderProxy", this + " \u6dfb\u52a0 " + fragment);
            FragmentManager manager = this.observableFragmentManager;
            if (manager != null) {
                FragmentTransaction transaction = manager.beginTransaction();
                if (transaction != null) {
                    FragmentTransaction added = transaction.add(fragment, fragment.getClass().getName());
                    if (added != null) {
                        added.commitAllowingStateLoss();
                    }
                }
            }
            this.observableFragmentManager = null;
        }
    }
    
    /**
     * 设置观察者Fragment
     */
    private final void setFragmentObserver() {
        if (testAndSetObserverFragment()) {
            addObserverFragment();
        }
    }
    
    public final synchronized <Task extends com.evrario.lib.multithreading.task.Task<?, ?>>void addRecord$lib_android_multithreading_release(@org.jetbrains.annotations.NotNull()
    com.evrario.lib.multithreading.recorder.ITaskRecord<Task> record) {
        couldRecycle = false;
        setFragmentObserver();
        recordList.add(record);
        recycleRecordList$lib_android_multithreading_release();
    }
    
    public final void setCouldRecycle$lib_android_multithreading_release(boolean couldRecycle) {
        this.couldRecycle = couldRecycle;
    }
    
    public final boolean getCouldRecycle$lib_android_multithreading_release() {
        return couldRecycle;
    }
    
    public final boolean contains$lib_android_multithreading_release(@org.jetbrains.annotations.Nullable()
    com.evrario.lib.multithreading.task.Task<?, ?> task) {
        synchronized (this) {
            if (task != null) {
                Object found = null;
                for (ITaskRecord<? extends com.evrario.lib.multithreading.task.Task<?, ?>> record : recordList) {
                    if (record == task) {
                        found = record;
                        break;
                    }
                }
                return found != null;
            }
        }
        return false;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final com.evrario.lib.multithreading.recorder.operator.AbsTaskOperator getOperator() {
        return operator;
    }
    
    public final void recycleRecordList$lib_android_multithreading_release() {
        synchronized (this) {
            List<ITaskRecord<? extends com.evrario.lib.multithreading.task.Task<?, ?>>> recycled = new ArrayList<>();
            for (ITaskRecord<? extends com.evrario.lib.multithreading.task.Task<?, ?>> record : recordList) {
                Logger.INSTANCE.log("recycle", record.getTask() + " " + record.getTask().getStatus());
                com.evrario.lib.multithreading.task.Task.Status status = record.getTask().getStatus();
                boolean finished;
                if (Intrinsics.a(status, com.evrario.lib.multithreading.task.Task.Status.Running.INSTANCE)) {
                    finished = false;
                } else if (Intrinsics.a(status, com.evrario.lib.multithreading.task.Task.Status.Finished.INSTANCE)
                        || Intrinsics.a(status, com.evrario.lib.multithreading.task.Task.Status.Canceled.INSTANCE)
                        || Intrinsics.a(status, com.evrario.lib.multithreading.task.Task.Status.Failed.INSTANCE)) {
                    finished = true;
                } else if (Intrinsics.a(status, com.evrario.lib.multithreading.task.Task.Status.Waiting.INSTANCE)) {
                    finished = false;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                if (finished) {
                    recycled.add(record);
                }
            }
            for (ITaskRecord<? extends com.evrario.lib.multithreading.task.Task<?, ?>> record : recycled) {
                Logger.INSTANCE.log("TaskRecorderProxy",
                        "RecordList : " + this + " \u6e05\u9664 " + record.getTask() + " \u72b6\u6001 "
                        + record.getTask().getStatus().getClass().getName());
                removeRecord(record);
            }
            if (!recycled.isEmpty()) {
                Logger.INSTANCE.log("TaskRecorderProxy",
                        "RecordList : " + this + " \u5269\u4f59\u8bf7\u6c42\u6570\u91cf" + recordList.size());
            }
        }
    }
    
    public final synchronized void recycle$lib_android_multithreading_release() {
        if (!couldRecycle) {
            return;
        }
        ObserverFragment fragment = this.observerFragment;
        if (fragment != null) {
            FragmentManager fragmentManager = this.observableFragmentManager;
            if (fragmentManager != null) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                if (transaction != null) {
                    transaction.remove(fragment).commitAllowingStateLoss();
                }
            }
        }
    }
    
    @org.jetbrains.annotations.Nullable()
    public final java.lang.String getRecorderTag() {
        return recorderTag;
    }
    
    @java.lang.Override()
    @org.jetbrains.annotations.NotNull()
    public java.lang.String toString() {
        return String.valueOf(recorderTag);
    }
    
    public TaskRecordList(@org.jetbrains.annotations.Nullable()
    java.lang.String recorderTag, @org.jetbrains.annotations.Nullable()
    androidx.fragment.app.FragmentManager observableFragmentManager) {
        super();
        this.recorderTag = recorderTag;
        this.observableFragmentManager = observableFragmentManager;
        this.recordList = Collections.synchronizedList(new ArrayList<>());
        this.operator = new TaskListOperator(this.recorderTag);
        setFragmentObserver();
    }
    
    @Metadata(a = {1, 1, 13}, b = "\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010 \n\u0002\b\u0003\b\u0086\u0004\u0018\u00002\u00020\u0001B\u000f\u0012\b\u0010\u0002\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\u0002\u0010\u0004J(\u0010\u0005\u001a\u00020\u0006\"\u0010\b\0\u0010\u0007*\n\u0012\u0002\b\u0003\u0012\u0002\b\u00030\b2\f\u0010\t\u001a\b\u0012\u0004\u0012\u0002H\u00070\nH\u0016J\r\u0010\u000b\u001a\u00020\u0006H\u0010\u00a2\u0006\u0002\b\fJ.\u0010\r\u001a\b\u0012\u0004\u0012\u0002H\u00070\u000e\"\u0010\b\0\u0010\u0007*\n\u0012\u0002\b\u0003\u0012\u0002\b\u00030\b2\f\u0010\t\u001a\b\u0012\u0004\u0012\u0002H\u00070\nH\u0016J\u001b\u0010\u000f\u001a\u0010\u0012\f\u0012\n\u0012\u0002\b\u0003\u0012\u0002\b\u00030\b0\u000eH\u0010\u00a2\u0006\u0002\b\u0010\u00a8\u0006\u0011", c = {"Lcom/evrario/lib/multithreading/recorder/TaskRecordList$TaskListOperator;",
            "Lcom/evrario/lib/multithreading/recorder/operator/AbsTaskOperator;", "tag", "",
            "(Lcom/evrario/lib/multithreading/recorder/TaskRecordList;Ljava/lang/String;)V", "cancel", "", "Task",
            "Lcom/evrario/lib/multithreading/task/ITask;", "clazz", "Ljava/lang/Class;", "cancelAll",
            "cancelAll$lib_android_multithreading_release", "find", "", "findAll",
            "findAll$lib_android_multithreading_release", "lib_android_multithreading_release"})
    public final class TaskListOperator extends com.evrario.lib.multithreading.recorder.operator.AbsTaskOperator {
        
        @java.lang.Override()
        public <Task extends com.evrario.lib.multithreading.task.Task<?, ?>>void cancel(@org.jetbrains.annotations.NotNull()
        java.lang.Class<Task> clazz) {
            for (com.evrario.lib.multithreading.task.Task<?, ?> task : find(clazz)) {
                TaskCanceller.cancel(task);
            }
        }
        
        @org.jetbrains.annotations.NotNull()
        public <Task extends com.evrario.lib.multithreading.task.Task<?, ?>>java.util.List<Task> find(@org.jetbrains.annotations.NotNull()
        java.lang.Class<Task> clazz) {
            ArrayList<Task> tasks = new ArrayList<>();
            for (ITaskRecord<? extends com.evrario.lib.multithreading.task.Task<?, ?>> record : TaskRecordList.this.findRecord$lib_android_multithreading_release(clazz)) {
                Task task = (Task) record.getTask();
                if (task != null) {
                    tasks.add(task);
                }
            }
            return tasks;
        }
        
        @java.lang.Override()
        public void cancelAll$lib_android_multithreading_release() {
            for (com.evrario.lib.multithreading.task.Task<?, ?> task : findAll$lib_android_multithreading_release()) {
                TaskCanceller.cancel(task);
            }
        }
        
        @org.jetbrains.annotations.NotNull()
        public java.util.List<com.evrario.lib.multithreading.task.Task<?, ?>> findAll$lib_android_multithreading_release() {
            List<ITaskRecord<? extends com.evrario.lib.multithreading.task.Task<?, ?>>> records = TaskRecordList.this.findRecord$lib_android_multithreading_release(null);
            List<com.evrario.lib.multithreading.task.Task<?, ?>> tasks = new ArrayList<>(l.a(records, 10));
            for (ITaskRecord<? extends com.evrario.lib.multithreading.task.Task<?, ?>> record : records) {
                tasks.add(record.getTask());
            }
            return tasks;
        }
        
        public TaskListOperator(@org.jetbrains.annotations.Nullable()
        java.lang.String tag) {
            super(tag);
        }
    }
}

package com.evrario.lib.multithreading.recorder;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import com.evrario.lib.multithreading.Logger;
import com.evrario.lib.multithreading.recorder.operator.AbsTaskOperator;
import com.evrario.lib.multithreading.recorder.fragment.ObserverFragment;
import com.evrario.lib.multithreading.task.TaskExtensionsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Record 集合
 */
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
                    if (Intrinsics.areEqual(record.getTask().getClass(), clazz)) {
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
                if (Intrinsics.areEqual(record, iterator.next())) {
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
                        return Unit.INSTANCE;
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
                    if (record.getTask() == task) {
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
                com.evrario.lib.multithreading.task.Task.TaskStatus status = record.getTask().getStatus();
                boolean finished;
                if (Intrinsics.areEqual(status, com.evrario.lib.multithreading.task.Task.TaskStatus.Executing.INSTANCE)) {
                    finished = false;
                } else if (Intrinsics.areEqual(status, com.evrario.lib.multithreading.task.Task.TaskStatus.Success.INSTANCE)
                        || Intrinsics.areEqual(status, com.evrario.lib.multithreading.task.Task.TaskStatus.Cancel.INSTANCE)
                        || Intrinsics.areEqual(status, com.evrario.lib.multithreading.task.Task.TaskStatus.Fail.INSTANCE)) {
                    finished = true;
                } else if (Intrinsics.areEqual(status, com.evrario.lib.multithreading.task.Task.TaskStatus.UnExecute.INSTANCE)) {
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
    
    public final class TaskListOperator extends com.evrario.lib.multithreading.recorder.operator.AbsTaskOperator {
        
        @java.lang.Override()
        public <Task extends com.evrario.lib.multithreading.task.Task<?, ?>>void cancel(@org.jetbrains.annotations.NotNull()
        java.lang.Class<Task> clazz) {
            for (com.evrario.lib.multithreading.task.Task<?, ?> task : find(clazz)) {
                TaskExtensionsKt.cancel(task);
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
                TaskExtensionsKt.cancel(task);
            }
        }
        
        @org.jetbrains.annotations.NotNull()
        public java.util.List<com.evrario.lib.multithreading.task.Task<?, ?>> findAll$lib_android_multithreading_release() {
            List<ITaskRecord<? extends com.evrario.lib.multithreading.task.Task<?, ?>>> records = TaskRecordList.this.findRecord$lib_android_multithreading_release(null);
            synchronized (TaskRecordList.this) {
                List<com.evrario.lib.multithreading.task.Task<?, ?>> tasks = new ArrayList<>(records.size());
                for (ITaskRecord<? extends com.evrario.lib.multithreading.task.Task<?, ?>> record : records) {
                    tasks.add(record.getTask());
                }
                return tasks;
            }
        }
        
        public TaskListOperator(@org.jetbrains.annotations.Nullable()
        java.lang.String tag) {
            super(tag);
        }
    }
}

/*
 * Keeps one TaskRecordList per owner name in insertion order, plus an operator whose cancel calls
 * reach every list. Lookups first drop recyclable lists, then find or create the named one. All
 * access to the map goes through the instance's lock.
 */
package com.evrario.lib.multithreading.recorder;

import androidx.fragment.app.FragmentManager;

import com.evrario.lib.multithreading.recorder.operator.AbsTaskOperator;
import com.evrario.lib.multithreading.task.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The task record lists of every owner, by owner name.
 */
public final class TaskRecorderProxy {
    public static final TaskRecorderProxy INSTANCE = new TaskRecorderProxy();

    private final Map<String, TaskRecordList> recorders = new LinkedHashMap<>();

    /** Operates on the tasks of every owner. */
    private final AbsTaskOperator operator = new AbsTaskOperator(null) {
        @Override
        public <T extends Task<?, ?>> void cancel(Class<T> clazz) {
            // Iterates over a copy taken under the lock, so each list's cancel runs without
            // holding the lock, and lists added or removed meanwhile don't disturb the loop.
            for (TaskRecordList list : snapshot()) {
                list.getOperator().cancel(clazz);
            }
        }

        @Override
        public void cancelAll$lib_android_multithreading_release() {
            for (TaskRecordList list : snapshot()) {
                list.getOperator().cancelAll$lib_android_multithreading_release();
            }
        }
    };

    private TaskRecorderProxy() {
    }

    private synchronized List<TaskRecordList> snapshot() {
        return new ArrayList<>(recorders.values());
    }

    public final AbsTaskOperator getOperator() {
        return operator;
    }

    public final synchronized TaskRecordList findRecorderList(String name, FragmentManager fragmentManager) {
        Iterator<TaskRecordList> iterator = recorders.values().iterator();
        while (iterator.hasNext()) {
            // Lists whose owner can be recycled are removed first, so a later lookup by the same
            // name makes a fresh list.
            if (iterator.next().getCouldRecycle$lib_android_multithreading_release()) {
                iterator.remove();
            }
        }
        TaskRecordList list = recorders.get(name);
        if (list == null) {
            list = new TaskRecordList(name, fragmentManager);
            recorders.put(name, list);
        }
        return list;
    }

    public final synchronized TaskRecordList findRecorderList(Task<?, ?> task) {
        for (TaskRecordList list : recorders.values()) {
            if (list.contains$lib_android_multithreading_release(task)) {
                return list;
            }
        }
        // A task found in no list falls back to the list under the null name, which is created on
        // demand.
        return findRecorderList(null, null);
    }

    public final synchronized <T extends Task<?, ?>> void add(String tag, ITaskRecord<T> record) {
        // The tag names the owner list; an unknown tag creates its list without a FragmentManager.
        findRecorderList(tag, null).addRecord$lib_android_multithreading_release(record);
    }
}

package com.evrario.lib.multithreading.annotation;

import kotlin.jvm.internal.Intrinsics;

public final class TaskTypeKt {
    public static final ExecuteMode getTaskTypeValue(Class<?> clazz) {
        Intrinsics.checkParameterIsNotNull(clazz, "clazz");
        ExecuteMode executeMode = (ExecuteMode) null;
        return isTaskTypePresent(clazz) ? clazz.getAnnotation(TaskType.class).value() : executeMode;
    }

    private static final boolean isTaskTypePresent(Class<?> cls) {
        return cls.isAnnotationPresent(TaskType.class);
    }
}

package com.evrario.lib.multithreading.annotation;

import b.Metadata;
import b.f.b.Intrinsics;

@Metadata(mv = {1, 1, 13}, d1 = "\0\u0014\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\u001a\u0016\u0010\0\u001a\u0004\u0018\u00010\u00012\n\u0010\u0002\u001a\u0006\u0012\u0002\b\u00030\u0003H\0\u001a\u0014\u0010\u0004\u001a\u00020\u00052\n\u0010\u0002\u001a\u0006\u0012\u0002\b\u00030\u0003H\u0002\u00a8\u0006\u0006", d2 = {"getTaskTypeValue", "Lcom/evrario/lib/multithreading/annotation/ExecuteMode;", "clazz", "Ljava/lang/Class;", "isTaskTypePresent", "", "lib_android_multithreading_release"})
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

package com.evrario.lib.multithreading.task;

import b.Metadata;

@Metadata(mv = {1, 1, 13}, d1 = "\0\n\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\bf\u0018\u00002\u00020\u0001\u00a8\u0006\u0002", d2 = {"Lcom/evrario/lib/multithreading/task/IParams;", "", "lib_android_multithreading_release"})
public interface TaskParams {
}

package com.evrario.lib.multithreading.task;

import b.Metadata;
import b.f.b.Intrinsics;

@Metadata(mv = {1, 1, 13}, d1 = "\0\u001c\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u000e\n\u0002\u0018\u0002\n\u0002\b\u0005\b&\u0018\0*\b\b\0\u0010\u0001*\u00020\u0002*\u0004\b\u0001\u0010\u00032\u000e\u0012\u0004\u0012\u0002H\u0001\u0012\u0004\u0012\u0002H\u00030\u0004B\u0005\u00a2\u0006\u0002\u0010\u0005R\u001c\u0010\u0006\u001a\u00028\0X\u0096.\u00a2\u0006\u0010\n\u0002\u0010\u000b\u001a\u0004\b\u0007\u0010\b\"\u0004\b\t\u0010\nR\u001e\u0010\f\u001a\u0004\u0018\u00018\u0001X\u0096\u000e\u00a2\u0006\u0010\n\u0002\u0010\u0011\u001a\u0004\b\r\u0010\u000e\"\u0004\b\u000f\u0010\u0010R\u001a\u0010\u0012\u001a\u00020\u0013X\u0096\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0014\u0010\u0015\"\u0004\b\u0016\u0010\u0017\u00a8\u0006\u0018", d2 = {"Lcom/evrario/lib/multithreading/task/MultiThreadTask;", "Params", "Lcom/evrario/lib/multithreading/task/IParams;", "Response", "Lcom/evrario/lib/multithreading/task/ITask;", "()V", "params", "getParams", "()Lcom/evrario/lib/multithreading/task/IParams;", "setParams", "(Lcom/evrario/lib/multithreading/task/IParams;)V", "Lcom/evrario/lib/multithreading/task/IParams;", "response", "getResponse", "()Ljava/lang/Object;", "setResponse", "(Ljava/lang/Object;)V", "Ljava/lang/Object;", "status", "Lcom/evrario/lib/multithreading/task/ITask$TaskStatus;", "getStatus", "()Lcom/evrario/lib/multithreading/task/ITask$TaskStatus;", "setStatus", "(Lcom/evrario/lib/multithreading/task/ITask$TaskStatus;)V", "lib_android_multithreading_release"})
public abstract class MultiThreadTask<Params extends TaskParams, Response> implements Task<Params, Response> {
    public Params params;
    private Response response;
    private TaskStatus status = (TaskStatus) TaskStatus.UnExecute.INSTANCE;

    public Params getParams() {
        Params params = this.params;
        if (params == null) {
            Intrinsics.throwUninitializedPropertyAccessException("params");
        }
        return params;
    }

    @Override
    public void setParams(Params params) {
        Intrinsics.checkParameterIsNotNull(params, "<set-?>");
        this.params = params;
    }

    @Override
    public TaskStatus getStatus() {
        return this.status;
    }

    @Override
    public void setStatus(TaskStatus taskStatus) {
        Intrinsics.checkParameterIsNotNull(taskStatus, "<set-?>");
        this.status = taskStatus;
    }

    public Response getResponse() {
        return this.response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

    @Override
    public void notifyStatusChanged(TaskStatus taskStatus) {
        Intrinsics.checkParameterIsNotNull(taskStatus, "newStatus");
        TaskHelper.changeStatus(this, taskStatus);
    }

    @Override
    public void doBeforeExecute() {
        TaskHelper.start(this);
    }

    @Override
    public void doAfterExecute() {
        TaskHelper.finish(this);
    }
}

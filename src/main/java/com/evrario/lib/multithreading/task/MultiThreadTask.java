package com.evrario.lib.multithreading.task;

import kotlin.jvm.internal.Intrinsics;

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

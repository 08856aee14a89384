package com.evrario.uatu2.network.task;

import kotlin.Metadata;

/**
 * 基础网络请求
 */
@Metadata(mv = {1, 4, 1}, d1 = {"\0\u0018\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\b&\u0018\0 \u0007*\b\b\0\u0010\u0001*\u00020\u0002*\f\b\u0001\u0010\u0003*\u0006\u0012\u0002\b\u00030\u00042\u000e\u0012\u0004\u0012\u0002H\u0001\u0012\u0004\u0012\u0002H\u00030\u0005:\u0001\u0007B\u0005\u00a2\u0006\u0002\u0010\u0006\u00a8\u0006\b"}, d2 = {"Lcom/evrario/uatu2/network/task/BaseSFTask;", "RequestData", "Lcom/evrario/uatu2/network/model/BaseRequestModel;", "Response", "Lcom/evrario/uatu2/network/model/MotherResultModel;", "Lcom/evrario/network2/task/SFTask;", "()V", "Companion", "lib-android-uatu2_release"})
public abstract class BaseSFTask<RequestData extends com.evrario.uatu2.network.model.BaseRequestModel, Response extends com.evrario.uatu2.network.model.MotherResultModel<?>> extends com.evrario.network2.task.SFTask<RequestData, Response> {
    @kotlin.jvm.JvmField()
    public static final com.evrario.uatu2.network.task.BaseSFTask.Companion Companion = new com.evrario.uatu2.network.task.BaseSFTask.Companion();
    
    public BaseSFTask() {
        super();
    }
    
    @kotlin.Metadata(mv = {1, 4, 1}, d1 = {"\0\u0014\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0\u00a8\u0006\u0006"}, d2 = {"Lcom/evrario/uatu2/network/task/BaseSFTask$Companion;", "", "()V", "ERR_DATA_ERROR", "", "ERR_NET_ERROR", "lib-android-uatu2_release"})
    public static final class Companion {
        
        private Companion() {
            super();
        }
    }
}

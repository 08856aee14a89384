package com.evrario.uatu2.network.task;


/**
 * 基础网络请求
 */
public abstract class BaseSFTask<RequestData extends com.evrario.uatu2.network.model.BaseRequestModel, Response extends com.evrario.uatu2.network.model.MotherResultModel<?>> extends com.evrario.network.task.RequestTask<RequestData, Response> {
    @kotlin.jvm.JvmField()
    public static final com.evrario.uatu2.network.task.BaseSFTask.Companion Companion = new com.evrario.uatu2.network.task.BaseSFTask.Companion();
    
    public BaseSFTask() {
        super();
    }
    
    public static final class Companion {
        
        private Companion() {
            super();
        }
    }
}

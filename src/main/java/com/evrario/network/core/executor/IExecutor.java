package com.evrario.network.core.executor;

import com.evrario.network.params.AbsRequestParams;
import com.evrario.network.task.RequestTask;

/**
 * 描述: 请求执行器
 */
public interface IExecutor {
    /**
     * 同步执行请求
     * */
    <RequestData extends AbsRequestParams, Response, Task extends RequestTask<RequestData, Response>> Task executeSync(Task task) throws Throwable;
}

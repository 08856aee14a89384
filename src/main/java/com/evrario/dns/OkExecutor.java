package com.evrario.dns;

import com.evrario.lib.multithreading.task.TaskStatus;
import com.evrario.network.NetworkManager;
import com.evrario.network2.anno.HttpMethod;
import com.evrario.network.convert.ResultConverter;
import com.evrario.network.core.executor.IExecutor;
import com.evrario.network.params.AbsRequestParams;
import com.evrario.network.task.RequestTask;
import com.evrario.network.task.TaskState;
import kotlin.Metadata;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * 描述: OkHttp的请求执行器
 */
@Metadata(mv = {1, 1, 15}, d1 = {"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u00c0\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J;\u0010\u0003\u001a\u0002H\u0004\"\b\b\0\u0010\u0005*\u00020\u0006\"\u0004\b\u0001\u0010\u0007\"\u0014\b\u0002\u0010\u0004*\u000e\u0012\u0004\u0012\u0002H\u0005\u0012\u0004\u0012\u0002H\u00070\b2\u0006\u0010\t\u001a\u0002H\u0004H\u0016\u00a2\u0006\u0002\u0010\n\u00a8\u0006\u000b"}, d2 = {"Lcom/evrario/network2/core/lib/okhttp/OkExecutor;", "Lcom/evrario/network2/core/executor/IExecutor;", "()V", "executeSync", "Task", "RequestData", "Lcom/evrario/network2/params/AbsRequestParams;", "Response", "Lcom/evrario/network2/task/SFTask;", "task", "(Lcom/evrario/network2/task/SFTask;)Lcom/evrario/network2/task/SFTask;", "lib-android-network2_release"})
public final class OkExecutor implements IExecutor {
    public static final OkExecutor INSTANCE = new OkExecutor();

    private OkExecutor() {
    }

    @Override
    public <RequestData extends AbsRequestParams, Response, Task extends RequestTask<RequestData, Response>> Task executeSync(Task task) throws Throwable {
        Intrinsics.checkParameterIsNotNull(task, "task");
        OkHttpClient client = OkClientProvider.Companion.getClient(NetworkManager.Companion.getInstance().getClientConfig(), NetworkManager.Companion.getInstance().getClientOptions());
        AbsRequestParams params = task.getParams();
        HttpMethod method = task.getMethod();
        Request request;
        switch (method) {
            case GET:
                request = RequestBuildersKt.getRequest(task);
                break;
            case POST_JSON:
                request = RequestBuildersKt.jsonPostRequest(task);
                break;
            case POST_FILE:
                request = RequestBuildersKt.filePostRequest(task);
                break;
            default:
                request = RequestBuildersKt.postRequest(task);
                break;
        }
        Call call = client.newCall(request);
        task.setTaskStatus((TaskState) TaskState.Running.INSTANCE);
        if (Intrinsics.areEqual(task.getStatus(), TaskStatus.Finished.Cancel.INSTANCE)) {
            return task;
        }

        try
        {
            ResponseBody body = call.execute().body();
            String result = null;
            InputStream byteStream;
            byte[] bArr;
            if (body != null && (byteStream = body.byteStream()) != null) {
                bArr = ByteStreamsKt.readBytes(byteStream);
            } else {
                bArr = null;
            }
            if (bArr != null) {
                Charset charset = Charset.defaultCharset();
                Intrinsics.checkExpressionValueIsNotNull(charset, "Charset.defaultCharset()");
                result = new String(bArr, charset);
            }
            task.setRawResult(result);
            task.setTaskStatus(ResultConverter.INSTANCE.convert(task, result) ? (TaskState) TaskState.Success.INSTANCE : (TaskState) TaskState.Failed.INSTANCE);
        } catch (IOException e) {
            task.setException((Exception) e);
            if (!call.isCanceled()) {
                task.setTaskStatus((TaskState) TaskState.Failed.INSTANCE);
            }
        }
        return task;
    }
}

package com.evrario.dns;

import com.evrario.lib.multithreading.task.Task;
import com.evrario.network.NetworkManager;
import com.evrario.network2.anno.HttpMethod;
import com.evrario.network.convert.ResultConverter;
import com.evrario.network.core.executor.IExecutor;
import com.evrario.network.params.AbsRequestParams;
import com.evrario.network.task.RequestTask;
import com.evrario.network.task.TaskStatus;
import kotlin.io.ByteStreamsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * 描述: OkHttp的请求执行器
 */
public final class OkExecutor implements IExecutor {
    public static final OkExecutor INSTANCE = new OkExecutor();

    private OkExecutor() {
    }

    @Override
    public <RequestData extends AbsRequestParams, Response, Task extends RequestTask<RequestData, Response>> Task executeSync(Task task) throws Throwable {
        Intrinsics.checkParameterIsNotNull(task, "task");
        OkHttpClient client = OkClientProvider.Companion.getClient(NetworkManager.Companion.getInstance().getClientConfig(), NetworkManager.Companion.getInstance().getClientOptions());
        AbsRequestParams params = task.getParams();
        HttpMethod method = task.getRequestMethod();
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
        task.notifyResponseStateChange(TaskStatus.Running.INSTANCE);
        if (Intrinsics.areEqual(task.getStatus(), Task.TaskStatus.Cancel.INSTANCE)) {
            return task;
        }

        try (okhttp3.Response response = call.execute())
        {
            ResponseBody body = response.body();
            String result = null;
            InputStream byteStream;
            byte[] bArr;
            if (body != null && (byteStream = body.byteStream()) != null) {
                bArr = ByteStreamsKt.readBytes(byteStream);
            } else {
                bArr = null;
            }
            if (bArr != null) {
                MediaType contentType = body.contentType();
                Charset charset = contentType != null ? contentType.charset(Charset.defaultCharset()) : Charset.defaultCharset();
                Intrinsics.checkExpressionValueIsNotNull(charset, "Charset.defaultCharset()");
                result = new String(bArr, charset);
            }
            task.setRawResult(result);
            task.notifyResponseStateChange(ResultConverter.INSTANCE.convert(task, result) ? TaskStatus.Success.INSTANCE : TaskStatus.Failed.INSTANCE);
        } catch (IOException e) {
            task.setException(e);
            if (!call.isCanceled()) {
                task.notifyResponseStateChange(TaskStatus.Failed.INSTANCE);
            }
        }
        return task;
    }
}

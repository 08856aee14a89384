package com.evrario.dns;

import com.evrario.network.params.AbsRequestParams;
import com.evrario.network.params.HeaderMapKt;
import com.evrario.network.task.RequestTask;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 描述: HTTP请求生成器
 */
public final class RequestBuildersKt {
    public static final Request getRequest(RequestTask task) throws UnsupportedEncodingException {
        return buildGetRequest(task);
    }

    public static final Request jsonPostRequest(RequestTask task) throws UnsupportedEncodingException, IllegalAccessException {
        return buildJsonPostRequest(task);
    }

    public static final Request filePostRequest(RequestTask task) throws UnsupportedEncodingException {
        return buildFilePostRequest(task);
    }

    public static final Request postRequest(RequestTask task) throws UnsupportedEncodingException {
        return buildPostRequest(task);
    }

    private static final <RequestData extends AbsRequestParams, Response> Request buildGetRequest(RequestTask<RequestData, Response> task) throws UnsupportedEncodingException {
        Request build = new Request.Builder().headers(Headers.of(HeaderMapKt.of(task.getHeaders()))).url(buildUrlParams(task)).get().build();
        Intrinsics.checkExpressionValueIsNotNull(build, "Request.Builder()\n      …et()\n            .build()");
        return build;
    }

    private static final <RequestData extends AbsRequestParams, Response> Request buildPostRequest(RequestTask<RequestData, Response> task) throws UnsupportedEncodingException {
        Request build = new Request.Builder().headers(Headers.of(HeaderMapKt.of(task.getHeaders()))).url(buildUrlParams(task)).post(buildFormParams(task)).build();
        Intrinsics.checkExpressionValueIsNotNull(build, "Request.Builder()\n      …s())\n            .build()");
        return build;
    }

    private static final <RequestData extends AbsRequestParams, Response> Request buildJsonPostRequest(RequestTask<RequestData, Response> task) throws UnsupportedEncodingException, IllegalAccessException {
        Request build = new Request.Builder().headers(Headers.of(HeaderMapKt.of(task.getHeaders()))).url(buildUrlParams(task)).post(buildJsonPostParams(task)).build();
        Intrinsics.checkExpressionValueIsNotNull(build, "Request.Builder()\n      …s())\n            .build()");
        return build;
    }

    private static final <RequestData extends AbsRequestParams, Response> Request buildFilePostRequest(RequestTask<RequestData, Response> task) throws UnsupportedEncodingException {
        Request build = new Request.Builder().headers(Headers.of(HeaderMapKt.of(task.getHeaders()))).url(buildUrlParams(task)).post(buildFilePostParams(task)).build();
        Intrinsics.checkExpressionValueIsNotNull(build, "Request.Builder()\n      …s())\n            .build()");
        return build;
    }

    private static final <RequestData extends AbsRequestParams, Response> RequestBody buildFormParams(RequestTask<RequestData, Response> task) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : task.getFormParams().entrySet()) {
            builder.add((String) entry.getKey(), (String) entry.getValue());
        }
        FormBody build = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(build, "FormBody.Builder().apply…)\n        }\n    }.build()");
        return (RequestBody) build;
    }

    private static final <RequestData extends AbsRequestParams, Response> String buildUrlParams(RequestTask<RequestData, Response> task) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder(task.getHost() + task.getPath());
        if (!task.getUrlParams().isEmpty()) {
            sb.append("?");
            int index = 0;
            for (Map.Entry<String, String> entry : task.getUrlParams().entrySet()) {
                Object obj;
                int nextIndex = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                if (index != 0) {
                    obj = "&";
                } else {
                    obj = "";
                }
                sb.append(obj).append(URLEncoder.encode((String) entry.getKey(), Charsets.UTF_8.displayName()) + "=" + URLEncoder.encode((String) entry.getValue(), Charsets.UTF_8.displayName()));
                index = nextIndex;
            }
        }
        String stringBuilder = sb.toString();
        Intrinsics.checkExpressionValueIsNotNull(stringBuilder, "sb.toString()");
        return stringBuilder;
    }

    private static final <RequestData extends AbsRequestParams, Response> RequestBody buildJsonPostParams(RequestTask<RequestData, Response> task) throws IllegalAccessException {
        RequestBody create = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), task.getParams().getJsonParams());
        Intrinsics.checkExpressionValueIsNotNull(create, "RequestBody.create(Media…, this.params.jsonParams)");
        return create;
    }

    private static final <RequestData extends AbsRequestParams, Response> RequestBody buildFilePostParams(RequestTask<RequestData, Response> task) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : task.getFormParams().entrySet()) {
            builder.addFormDataPart((String) entry.getKey(), (String) entry.getValue());
        }
        for (Map.Entry<String, File> entry2 : task.getFileParams().entrySet()) {
            builder.addFormDataPart((String) entry2.getKey(), ((File) entry2.getValue()).getName(), RequestBody.create(MediaType.parse("application/octet-stream"), (File) entry2.getValue()));
        }
        MultipartBody build = builder.build();
        Intrinsics.checkExpressionValueIsNotNull(build, "MultipartBody.Builder().…)\n        }\n    }.build()");
        return (RequestBody) build;
    }
}

package com.evrario.network.task;

import com.evrario.lib.multithreading.task.MultiThreadTask;
import com.evrario.network2.anno.HttpMethod;
import com.evrario.network2.anno.RequestMethodKt;
import com.evrario.network.core.NetworkLib;
import com.evrario.network.params.AbsRequestParams;
import com.evrario.network.params.Header;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.util.Map;

public abstract class RequestTask<RequestData extends AbsRequestParams, Response> extends MultiThreadTask<RequestData, Response> {
    @NotNull
    private final HttpMethod requestMethod = RequestMethodKt.getRequestMethodValue(getClass());
    @Nullable
    private Exception exception;
    @Nullable
    private String rawResult;
    @NotNull
    private com.evrario.network.task.TaskStatus taskStatus = com.evrario.network.task.TaskStatus.Idle.INSTANCE;
    @Nullable
    private Response response;
    private final Lazy hostDelegate = LazyKt.lazy(new Function0<String>() {
        @Override
        public String invoke() {
            return getParams().getHost();
        }
    });
    private final Lazy pathDelegate = LazyKt.lazy(new Function0<String>() {
        @Override
        public String invoke() {
            return getParams().getPath();
        }
    });
    private final Lazy formParamsDelegate = LazyKt.lazy(new Function0<Map<String, String>>() {
        @Override
        public Map<String, String> invoke() {
            return getParams().getFormParams();
        }
    });
    private final Lazy fileParamsDelegate = LazyKt.lazy(new Function0<Map<String, File>>() {
        @Override
        public Map<String, File> invoke() {
            return getParams().getFileParams();
        }
    });
    private final Lazy urlParamsDelegate = LazyKt.lazy(new Function0<Map<String, String>>() {
        @Override
        public Map<String, String> invoke() {
            return getParams().getUrlParams();
        }
    });
    private final Lazy headersDelegate = LazyKt.lazy(new Function0<Header>() {
        @Override
        public Header invoke() {
            return getParams().getHeaders();
        }
    });
    static final /* synthetic */ KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RequestTask.class), "host", "getHost()Ljava/lang/String;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RequestTask.class), "path", "getPath()Ljava/lang/String;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RequestTask.class), "formParams", "getFormParams()Ljava/util/Map;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RequestTask.class), "fileParams", "getFileParams()Ljava/util/Map;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RequestTask.class), "urlParams", "getUrlParams()Ljava/util/Map;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RequestTask.class), "headers", "getHeaders()Lcom/evrario/network2/params/Header;"))};

    @NotNull
    public final HttpMethod getRequestMethod() {
        return this.requestMethod;
    }

    public final void setException(@Nullable Exception exception) {
        this.exception = exception;
    }

    public final void setRawResult(@Nullable String str) {
        this.rawResult = str;
    }

    public final void notifyResponseStateChange(@NotNull com.evrario.network.task.TaskStatus type) {
        this.taskStatus = type;
    }

    @NotNull
    public final String getHost() {
        Lazy delegate = this.hostDelegate;
        KProperty kProperty = delegatedProperties[0];
        return (String) delegate.getValue();
    }

    @NotNull
    public final String getPath() {
        Lazy delegate = this.pathDelegate;
        KProperty kProperty = delegatedProperties[1];
        return (String) delegate.getValue();
    }

    @Override
    @Nullable
    public Response getResponse() {
        return this.response;
    }

    @Override
    public void setResponse(Response response) {
        this.response = response;
    }

    public final Map<String, String> getFormParams() {
        Lazy delegate = this.formParamsDelegate;
        KProperty kProperty = delegatedProperties[2];
        return (Map) delegate.getValue();
    }

    public final Map<String, File> getFileParams() {
        Lazy delegate = this.fileParamsDelegate;
        KProperty kProperty = delegatedProperties[3];
        return (Map) delegate.getValue();
    }

    @Override
    public void execute() throws Throwable {
        NetworkLib.Companion.getNetworkImpl().getExecutor().executeSync(this);
    }

    public final Map<String, String> getUrlParams() {
        Lazy delegate = this.urlParamsDelegate;
        KProperty kProperty = delegatedProperties[4];
        return (Map) delegate.getValue();
    }

    public final Header getHeaders() {
        Lazy delegate = this.headersDelegate;
        KProperty kProperty = delegatedProperties[5];
        return (Header) delegate.getValue();
    }

    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("<path : " + getHost() + getPath() + ">");
        if (Intrinsics.areEqual(this.taskStatus, com.evrario.network.task.TaskStatus.Success.INSTANCE) || Intrinsics.areEqual(this.taskStatus, com.evrario.network.task.TaskStatus.Running.INSTANCE) || Intrinsics.areEqual(this.taskStatus, com.evrario.network.task.TaskStatus.Failed.INSTANCE)) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("\n <state : ");
            Class cls = this.taskStatus.getClass();
            sb2.append(cls != null ? cls.getName() : null);
            sb2.append('>');
            sb.append(sb2.toString());
        }
        if (Intrinsics.areEqual(this.taskStatus, com.evrario.network.task.TaskStatus.Success.INSTANCE)) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(" <result : ");
            Object result = getResponse();
            sb3.append(result != null ? result.toString() : null);
            sb3.append('>');
            sb.append(sb3.toString());
        }
        if (!getFormParams().isEmpty()) {
            sb.append("\n <form param : " + getFormParams() + '>');
        }
        if (!getUrlParams().isEmpty()) {
            sb.append(" <url param : " + getUrlParams() + '>');
        }
        String description = sb.toString();
        return description;
    }
}

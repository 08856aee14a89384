package com.evrario.network.task;

import com.evrario.lib.multithreading.task.MultiThreadTask;
import com.evrario.network2.anno.HttpMethod;
import com.evrario.network2.anno.RequestMethodKt;
import com.evrario.network.core.NetworkLib;
import com.evrario.network.params.AbsRequestParams;
import com.evrario.network.params.Header;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.util.Map;

@Metadata(mv = {1, 1, 15}, bv = {1, 0, 3}, k = 1, d1 = {"\0X\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010$\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u000f\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\b\n\u0002\u0010\u0002\n\u0002\b\u0005\b&\u0018\0*\b\b\0\u0010\u0001*\u00020\u0002*\u0004\b\u0001\u0010\u00032\u000e\u0012\u0004\u0012\u0002H\u0001\u0012\u0004\u0012\u0002H\u00030\u0004B\u0005\u00a2\u0006\u0002\u0010\u0005J\b\u0010A\u001a\u00020BH\u0016J\u0015\u0010C\u001a\u00020B2\u0006\u0010D\u001a\u000209H\0\u00a2\u0006\u0002\bEJ\b\u0010F\u001a\u00020\u000fH\u0016R\"\u0010\u0006\u001a\n\u0018\u00010\u0007j\u0004\u0018\u0001`\bX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\t\u0010\n\"\u0004\b\u000b\u0010\fR'\u0010\r\u001a\u000e\u0012\u0004\u0012\u00020\u000f\u0012\u0004\u0012\u00020\u00100\u000e8FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0013\u0010\u0014\u001a\u0004\b\u0011\u0010\u0012R'\u0010\u0015\u001a\u000e\u0012\u0004\u0012\u00020\u000f\u0012\u0004\u0012\u00020\u000f0\u000e8FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u0017\u0010\u0014\u001a\u0004\b\u0016\u0010\u0012R\u001b\u0010\u0018\u001a\u00020\u00198FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b\u001c\u0010\u0014\u001a\u0004\b\u001a\u0010\u001bR\u001b\u0010\u001d\u001a\u00020\u000f8FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b \u0010\u0014\u001a\u0004\b\u001e\u0010\u001fR\u001b\u0010!\u001a\u00020\u000f8FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b#\u0010\u0014\u001a\u0004\b\"\u0010\u001fR\u001c\u0010$\u001a\u0004\u0018\u00010\u000fX\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b%\u0010\u001f\"\u0004\b&\u0010'R\u0014\u0010(\u001a\u00020)X\u0080\u0004\u00a2\u0006\b\n\0\u001a\u0004\b*\u0010+R\u001e\u0010,\u001a\u0004\u0018\u00018\u0001X\u0096\u000e\u00a2\u0006\u0010\n\u0002\u00101\u001a\u0004\b-\u0010.\"\u0004\b/\u00100R\u001c\u00102\u001a\u0004\u0018\u000103X\u0080\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b4\u00105\"\u0004\b6\u00107R\u001a\u00108\u001a\u000209X\u0080\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b:\u0010;\"\u0004\b<\u0010=R'\u0010>\u001a\u000e\u0012\u0004\u0012\u00020\u000f\u0012\u0004\u0012\u00020\u000f0\u000e8FX\u0086\u0084\u0002\u00a2\u0006\f\n\u0004\b@\u0010\u0014\u001a\u0004\b?\u0010\u0012\u00a8\u0006G"}, d2 = {"Lcom/evrario/network2/task/SFTask;",
        "RequestData", "Lcom/evrario/network2/params/AbsRequestParams;", "Response",
        "Lcom/evrario/lib/multithreading/task/MultiThreadTask;", "()V", "exception", "Ljava/lang/Exception;",
        "Lkotlin/Exception;", "getException", "()Ljava/lang/Exception;", "setException", "(Ljava/lang/Exception;)V",
        "fileParams", "", "", "Ljava/io/File;", "getFileParams", "()Ljava/util/Map;", "fileParams$delegate",
        "Lkotlin/Lazy;", "formParams", "getFormParams", "formParams$delegate", "headers",
        "Lcom/evrario/network2/params/Header;", "getHeaders", "()Lcom/evrario/network2/params/Header;", "headers$delegate",
        "host", "getHost", "()Ljava/lang/String;", "host$delegate", "path", "getPath", "path$delegate", "rawResult",
        "getRawResult", "setRawResult", "(Ljava/lang/String;)V", "requestMethod",
        "Lcom/evrario/network2/anno/RequestMethodEnum;", "getRequestMethod$lib_android_network2_release",
        "()Lcom/evrario/network2/anno/RequestMethodEnum;", "response", "getResponse", "()Ljava/lang/Object;",
        "setResponse", "(Ljava/lang/Object;)V", "Ljava/lang/Object;", "responseStream", "Ljava/io/InputStream;",
        "getResponseStream$lib_android_network2_release", "()Ljava/io/InputStream;",
        "setResponseStream$lib_android_network2_release", "(Ljava/io/InputStream;)V", "taskStatus",
        "Lcom/evrario/network2/task/TaskStatus;", "getTaskStatus$lib_android_network2_release",
        "()Lcom/evrario/network2/task/TaskStatus;", "setTaskStatus$lib_android_network2_release",
        "(Lcom/evrario/network2/task/TaskStatus;)V", "urlParams", "getUrlParams", "urlParams$delegate", "execute", "",
        "notifyResponseStateChange", "type", "notifyResponseStateChange$lib_android_network2_release", "toString",
        "lib-android-network2_release"})
public abstract class RequestTask<RequestData extends AbsRequestParams, Response> extends MultiThreadTask<RequestData, Response> {
    @NotNull
    private final HttpMethod requestMethod = RequestMethodKt.getRequestMethodValue(getClass());
    @Nullable
    private Exception exception;
    @Nullable
    private String rawResult;
    @NotNull
    private TaskStatus taskStatus = TaskStatus.Idle.INSTANCE;
    @Nullable
    private Response response;
    private final Lazy hostDelegate = LazyKt.lazy(new Function0<String>() {
        @Override
        public String invoke() {
            return getRequestData().getHost();
        }
    });
    private final Lazy pathDelegate = LazyKt.lazy(new Function0<String>() {
        @Override
        public String invoke() {
            return getRequestData().getPath();
        }
    });
    private final Lazy formParamsDelegate = LazyKt.lazy(new Function0<Map<String, String>>() {
        @Override
        public Map<String, String> invoke() {
            return getRequestData().getFormParams();
        }
    });
    private final Lazy fileParamsDelegate = LazyKt.lazy(new Function0<Map<String, File>>() {
        @Override
        public Map<String, File> invoke() {
            return getRequestData().getFileParams();
        }
    });
    private final Lazy urlParamsDelegate = LazyKt.lazy(new Function0<Map<String, String>>() {
        @Override
        public Map<String, String> invoke() {
            return getRequestData().getUrlParams();
        }
    });
    private final Lazy headersDelegate = LazyKt.lazy(new Function0<Header>() {
        @Override
        public Header invoke() {
            return getRequestData().getHeaders();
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

    public final void notifyResponseStateChange(@NotNull TaskStatus type) {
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
        NetworkLib.Companion.getInstance().getPool().execute(this);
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
        if (Intrinsics.areEqual(this.taskStatus, TaskStatus.Success.INSTANCE) || Intrinsics.areEqual(this.taskStatus, TaskStatus.Running.INSTANCE) || Intrinsics.areEqual(this.taskStatus, TaskStatus.Failed.INSTANCE)) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("\n <state : ");
            Class cls = this.taskStatus.getClass();
            sb2.append(cls != null ? cls.getName() : null);
            sb2.append('>');
            sb.append(sb2.toString());
        }
        if (Intrinsics.areEqual(this.taskStatus, TaskStatus.Success.INSTANCE)) {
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

package com.evrario.uatu2.network.task;

import com.evrario.uatu2.helper.LogUtilKt;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

/**
 * 网络请求
 */
@Metadata(mv = {1, 4, 1}, d1 = {"\0*\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\b\u00c0\u0002\u0018\u00002\u00020\u0001:\u0001\rB\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J$\u0010\u0003\u001a\u00020\u00042\u0006\u0010\u0005\u001a\u00020\u00062\u0014\u0010\u0007\u001a\u0010\u0012\u0004\u0012\u00020\t\u0012\u0004\u0012\u00020\u0004\u0018\u00010\bJ\u0015\u0010\n\u001a\u0004\u0018\u00010\t2\u0006\u0010\u0005\u001a\u00020\u000b\u00a2\u0006\u0002\u0010\f\u00a8\u0006\u000e"}, d2 = {"Lcom/evrario/uatu2/network/task/Uatu2NetWorkTask;", "", "()V", "uploadLog", "", "logs", "Lcom/evrario/uatu2/network/task/Uatu2NetWorkTask$Uatu2LogUploadType;", "callback", "Lkotlin/Function1;", "", "uploadLogSync", "Lcom/evrario/uatu2/network/task/Uatu2NetWorkTask$Uatu2LogUploadType$Memory;", "(Lcom/evrario/uatu2/network/task/Uatu2NetWorkTask$Uatu2LogUploadType$Memory;)Ljava/lang/Boolean;", "Uatu2LogUploadType", "lib-android-uatu2_release"})
public final class Uatu2NetWorkTask {
    @kotlin.jvm.JvmField()
    public static final com.evrario.uatu2.network.task.Uatu2NetWorkTask INSTANCE = new com.evrario.uatu2.network.task.Uatu2NetWorkTask();
    
    private Uatu2NetWorkTask() {
        super();
    }
    
    public final void uploadLog(@org.jetbrains.annotations.NotNull()
    com.evrario.uatu2.network.task.Uatu2NetWorkTask.Uatu2LogUploadType logs, @org.jetbrains.annotations.Nullable()
    kotlin.jvm.functions.Function1<? super java.lang.Boolean, kotlin.Unit> callback) {
        Intrinsics.checkNotNullParameter(logs, "logs");
        LogUtilKt.formatLogs(logs, new UploadCallback(callback));
    }
    
    @Metadata(mv = {1, 4, 1}, d1 = {"\0\u0016\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\b0\u0018\u00002\u00020\u0001:\u0002\u0003\u0004B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002\u0082\u0001\u0002\u0005\u0006\u00a8\u0006\u0007"}, d2 = {"Lcom/evrario/uatu2/network/task/Uatu2NetWorkTask$Uatu2LogUploadType;", "", "()V", "File", "Memory", "Lcom/evrario/uatu2/network/task/Uatu2NetWorkTask$Uatu2LogUploadType$Memory;", "Lcom/evrario/uatu2/network/task/Uatu2NetWorkTask$Uatu2LogUploadType$File;", "lib-android-uatu2_release"})
    public static abstract class Uatu2LogUploadType {
        
        private Uatu2LogUploadType() {
            super();
        }
        
        @Metadata(mv = {1, 4, 1}, d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007"}, d2 = {"Lcom/evrario/uatu2/network/task/Uatu2NetWorkTask$Uatu2LogUploadType$File;", "Lcom/evrario/uatu2/network/task/Uatu2NetWorkTask$Uatu2LogUploadType;", "content", "", "(Ljava/lang/String;)V", "getContent", "()Ljava/lang/String;", "lib-android-uatu2_release"})
        public static final class File extends com.evrario.uatu2.network.task.Uatu2NetWorkTask.Uatu2LogUploadType {
            @org.jetbrains.annotations.NotNull()
            private final java.lang.String content;
            
            public File(@org.jetbrains.annotations.NotNull()
            java.lang.String content) {
                super();
                Intrinsics.checkNotNullParameter(content, "content");
                this.content = content;
            }
            
            @org.jetbrains.annotations.NotNull()
            public final java.lang.String getContent() {
                return content;
            }
        }
        
        @Metadata(mv = {1, 4, 1}, d1 = {"\0\u0016\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u0013\u0012\f\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003\u00a2\u0006\u0002\u0010\u0005R\u0017\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007\u00a8\u0006\b"}, d2 = {"Lcom/evrario/uatu2/network/task/Uatu2NetWorkTask$Uatu2LogUploadType$Memory;", "Lcom/evrario/uatu2/network/task/Uatu2NetWorkTask$Uatu2LogUploadType;", "modelList", "", "Lcom/evrario/uatu2/model/uelog/Uatu2UELog;", "(Ljava/util/List;)V", "getModelList", "()Ljava/util/List;", "lib-android-uatu2_release"})
        public static final class Memory extends com.evrario.uatu2.network.task.Uatu2NetWorkTask.Uatu2LogUploadType {
            @org.jetbrains.annotations.NotNull()
            private final java.util.List<com.evrario.uatu2.model.uelog.Uatu2UELog> modelList;
            
            @SuppressWarnings("unchecked")
            public Memory(@org.jetbrains.annotations.NotNull()
            java.util.List<? extends com.evrario.uatu2.model.uelog.Uatu2UELog> modelList) {
                super();
                Intrinsics.checkNotNullParameter(modelList, "modelList");
                this.modelList = (java.util.List<com.evrario.uatu2.model.uelog.Uatu2UELog>) modelList;
            }
            
            @org.jetbrains.annotations.NotNull()
            public final java.util.List<com.evrario.uatu2.model.uelog.Uatu2UELog> getModelList() {
                return modelList;
            }
        }
    }
}

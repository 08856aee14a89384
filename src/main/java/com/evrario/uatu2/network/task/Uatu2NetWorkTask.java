package com.evrario.uatu2.network.task;

import com.evrario.uatu2.helper.LogUtilKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 网络请求
 */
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
        LogUtilKt.buildLog(logs, new UploadCallback(callback));
    }
    
    public static abstract class Uatu2LogUploadType {
        
        private Uatu2LogUploadType() {
            super();
        }
        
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

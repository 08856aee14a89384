package com.evrario.uatu2.manager;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 4, 1}, d1 = {"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\b0\u0018\u00002\u00020\u0001:\u0003\u0003\u0004\u0005B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002\u0082\u0001\u0003\u0006\u0007\b\u00a8\u0006\t"}, d2 = {"Lcom/evrario/uatu2/manager/Uatu2LogOperateMode;", "", "()V", "AddLog", "ClearAllLog", "UploadLog", "Lcom/evrario/uatu2/manager/Uatu2LogOperateMode$AddLog;", "Lcom/evrario/uatu2/manager/Uatu2LogOperateMode$UploadLog;", "Lcom/evrario/uatu2/manager/Uatu2LogOperateMode$ClearAllLog;", "lib-android-uatu2_release"})
public abstract class Uatu2LogOperateMode {
    
    private Uatu2LogOperateMode() {
        super();
    }
    
    /**
     * 上传日志
     */
    @Metadata(mv = {1, 4, 1}, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003"}, d2 = {"Lcom/evrario/uatu2/manager/Uatu2LogOperateMode$UploadLog;", "Lcom/evrario/uatu2/manager/Uatu2LogOperateMode;", "()V", "lib-android-uatu2_release"})
    public static final class UploadLog extends com.evrario.uatu2.manager.Uatu2LogOperateMode {
        @kotlin.jvm.JvmField()
        public static final com.evrario.uatu2.manager.Uatu2LogOperateMode.UploadLog INSTANCE = new com.evrario.uatu2.manager.Uatu2LogOperateMode.UploadLog();
        
        private UploadLog() {
        }
    }
    
    /**
     * 清空所有日志
     */
    @Metadata(mv = {1, 4, 1}, d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003"}, d2 = {"Lcom/evrario/uatu2/manager/Uatu2LogOperateMode$ClearAllLog;", "Lcom/evrario/uatu2/manager/Uatu2LogOperateMode;", "()V", "lib-android-uatu2_release"})
    public static final class ClearAllLog extends com.evrario.uatu2.manager.Uatu2LogOperateMode {
        @kotlin.jvm.JvmField()
        public static final com.evrario.uatu2.manager.Uatu2LogOperateMode.ClearAllLog INSTANCE = new com.evrario.uatu2.manager.Uatu2LogOperateMode.ClearAllLog();
        
        private ClearAllLog() {
        }
    }
    
    /**
     * 添加日志
     */
    @Metadata(mv = {1, 4, 1}, d1 = {"\0\u0012\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007"}, d2 = {"Lcom/evrario/uatu2/manager/Uatu2LogOperateMode$AddLog;", "Lcom/evrario/uatu2/manager/Uatu2LogOperateMode;", "log", "Lcom/evrario/uatu2/model/uelog/Uatu2UELog;", "(Lcom/evrario/uatu2/model/uelog/Uatu2UELog;)V", "getLog", "()Lcom/evrario/uatu2/model/uelog/Uatu2UELog;", "lib-android-uatu2_release"})
    public static final class AddLog extends com.evrario.uatu2.manager.Uatu2LogOperateMode {
        @org.jetbrains.annotations.NotNull()
        private final com.evrario.uatu2.model.uelog.Uatu2UELog log;
        
        public AddLog(@org.jetbrains.annotations.NotNull()
        com.evrario.uatu2.model.uelog.Uatu2UELog log) {
            super();
            Intrinsics.checkNotNullParameter(log, "log");
            this.log = log;
        }
        
        @org.jetbrains.annotations.NotNull()
        public final com.evrario.uatu2.model.uelog.Uatu2UELog getLog() {
            return log;
        }
    }
}

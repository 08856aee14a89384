package com.evrario.uatu2.manager;

import kotlin.jvm.internal.Intrinsics;

public abstract class Uatu2LogOperateMode {
    
    private Uatu2LogOperateMode() {
        super();
    }
    
    /**
     * 上传日志
     */
    public static final class UploadLog extends com.evrario.uatu2.manager.Uatu2LogOperateMode {
        @kotlin.jvm.JvmField()
        public static final com.evrario.uatu2.manager.Uatu2LogOperateMode.UploadLog INSTANCE = new com.evrario.uatu2.manager.Uatu2LogOperateMode.UploadLog();
        
        private UploadLog() {
        }
    }
    
    /**
     * 清空所有日志
     */
    public static final class ClearAllLog extends com.evrario.uatu2.manager.Uatu2LogOperateMode {
        @kotlin.jvm.JvmField()
        public static final com.evrario.uatu2.manager.Uatu2LogOperateMode.ClearAllLog INSTANCE = new com.evrario.uatu2.manager.Uatu2LogOperateMode.ClearAllLog();
        
        private ClearAllLog() {
        }
    }
    
    /**
     * 添加日志
     */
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

package com.evrario.uatu2.manager;

import com.evrario.uatu2.Uatu2;
import com.evrario.uatu2.cache.memory.MemCacheManager;
import com.evrario.uatu2.helper.FileUtil;
import kotlin.jvm.internal.Intrinsics;

public final class Uatu2LogManager {
    @kotlin.jvm.JvmField()
    public static final com.evrario.uatu2.manager.Uatu2LogManager INSTANCE = new com.evrario.uatu2.manager.Uatu2LogManager();
    private static long lastUploadTime;
    
    private Uatu2LogManager() {
        super();
    }
    
    /**
     * 上传埋点
     */
    private final void upload() {
        MemCacheManager.INSTANCE.writeMemToFile(StatusHandler.INSTANCE);
        lastUploadTime = System.currentTimeMillis();
    }
    
    /**
     * 清空埋点
     */
    private final void clear() {
        MemCacheManager.INSTANCE.clear();
        FileUtil.INSTANCE.clearAllLogFile();
    }
    
    public final synchronized void handle(@org.jetbrains.annotations.NotNull()
    com.evrario.uatu2.manager.Uatu2LogOperateMode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        if (!Uatu2.instance.isInitialized()) {
            throw sneakyThrow(new Exception("Uatu2 init fail"));
        }
        if (mode instanceof com.evrario.uatu2.manager.Uatu2LogOperateMode.UploadLog) {
            upload();
        } else if (mode instanceof com.evrario.uatu2.manager.Uatu2LogOperateMode.ClearAllLog) {
            clear();
        } else if (mode instanceof com.evrario.uatu2.manager.Uatu2LogOperateMode.AddLog) {
            MemCacheManager.INSTANCE.add(((com.evrario.uatu2.manager.Uatu2LogOperateMode.AddLog) mode).getLog());
        }
    }
    
    // Throws a checked exception without declaring it, like the Kotlin caller expects.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}

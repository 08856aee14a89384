package com.evrario.uatu2.manager;

import com.evrario.uatu2.Uatu2;
import com.evrario.uatu2.cache.memory.MemCacheManager;
import com.evrario.uatu2.helper.FileUtil;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(mv = {1, 4, 1}, d1 = {"\0.\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\t\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\b\u00c0\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\b\u0010\t\u001a\u00020\nH\u0002J\u000e\u0010\u000b\u001a\u00020\n2\u0006\u0010\f\u001a\u00020\rJ\u0010\u0010\u000e\u001a\u00020\n2\b\b\u0002\u0010\u000f\u001a\u00020\bJ\b\u0010\u0010\u001a\u00020\nH\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0011"}, d2 = {"Lcom/evrario/uatu2/manager/Uatu2LogManager;", "", "()V", "POLLING_ACTION", "", "POLLING_ID", "", "lastUploadTime", "", "clear", "", "handle", "mode", "Lcom/evrario/uatu2/manager/Uatu2LogOperateMode;", "startUploadPolling", "interval", "upload", "lib-android-uatu2_release"})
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
        MemCacheManager.INSTANCE.upload(StatusHandler.INSTANCE);
        lastUploadTime = System.currentTimeMillis();
    }
    
    /**
     * 清空埋点
     */
    private final void clear() {
        MemCacheManager.INSTANCE.clear();
        FileUtil.INSTANCE.deleteAll();
    }
    
    public final synchronized void handle(@org.jetbrains.annotations.NotNull()
    com.evrario.uatu2.manager.Uatu2LogOperateMode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        if (!Uatu2.INSTANCE.isInitialized()) {
            throw sneakyThrow(new Exception("Uatu2 init fail"));
        }
        if (mode instanceof com.evrario.uatu2.manager.Uatu2LogOperateMode.UploadLog) {
            upload();
        } else if (mode instanceof com.evrario.uatu2.manager.Uatu2LogOperateMode.ClearAllLog) {
            clear();
        } else if (mode instanceof com.evrario.uatu2.manager.Uatu2LogOperateMode.AddLog) {
            MemCacheManager.INSTANCE.addLog(((com.evrario.uatu2.manager.Uatu2LogOperateMode.AddLog) mode).getLog());
        }
    }
    
    // Throws a checked exception without declaring it, like the Kotlin caller expects.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}

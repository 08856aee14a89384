package com.evrario.uatu2.manager;

import com.evrario.uatu2.cache.file.Uatu2FileCacheManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StatusHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final com.evrario.uatu2.manager.StatusHandler INSTANCE = new com.evrario.uatu2.manager.StatusHandler();
    
    StatusHandler() {
        super(1);
    }
    
    public final void onStatus(boolean status) {
        if (status) {
            Uatu2FileCacheManager.INSTANCE.upload();
            Uatu2FileCacheManager.INSTANCE.clearExpiredFiles();
        }
    }
    
    @java.lang.Override()
    public Unit invoke(Boolean p1) {
        onStatus(p1);
        return Unit.INSTANCE;
    }
}

package com.evrario.uatu2.manager;

import com.evrario.uatu2.cache.file.FileCacheManager;
import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

@Metadata(mv = {1, 4, 1}, d1 = {"\0\u000e\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000b\n\0\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u0003H\n\u00a2\u0006\u0002\b\u0004"}, d2 = {"<anonymous>", "", "status", "", "invoke"})
final class StatusHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public static final com.evrario.uatu2.manager.StatusHandler INSTANCE = new com.evrario.uatu2.manager.StatusHandler();
    
    StatusHandler() {
        super(1);
    }
    
    public final void onStatus(boolean status) {
        if (status) {
            FileCacheManager.INSTANCE.upload();
            FileCacheManager.INSTANCE.clear();
        }
    }
    
    @java.lang.Override()
    public Unit invoke(Boolean p1) {
        onStatus(p1);
        return Unit.INSTANCE;
    }
}

package com.evrario.uatu2;

import android.app.Application;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.evrario.lib.app.ApplicationHolder;
import com.evrario.uatu2.manager.Uatu2LogManager;
import com.evrario.uatu2.manager.Uatu2LogOperateMode;
import com.evrario.uatu2.model.init.Uatu2Config;
import com.evrario.uatu2.model.init.Uatu2Setting;
import com.evrario.uatu2.model.uelog.Uatu2UELog;

@Metadata(mv = {1, 4, 1}, d1 = "\0D\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u000b\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u001a\u001a\u00020\u001bJ\u0006\u0010\u001c\u001a\u00020\u001bJ\u0018\u0010\u001d\u001a\u00020\u001b2\u0006\u0010\t\u001a\u00020\n2\b\b\u0002\u0010\u0014\u001a\u00020\u0015J\u000e\u0010\u001e\u001a\u00020\u001b2\u0006\u0010\u001e\u001a\u00020\u001fJ\u001f\u0010 \u001a\u00020\u001b2\u0017\u0010\t\u001a\u0013\u0012\u0004\u0012\u00020\n\u0012\u0004\u0012\u00020\u001b0!\u00a2\u0006\u0002\b\"R\u001a\u0010\u0003\u001a\u00020\u0004X\u0080\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0005\u0010\u0006\"\u0004\b\u0007\u0010\bR\u001a\u0010\t\u001a\u00020\nX\u0080.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000b\u0010\f\"\u0004\b\r\u0010\u000eR\u001a\u0010\u000f\u001a\u00020\u0010X\u0086\u000e\u00a2\u0006\u000e\n\0\u001a\u0004\b\u000f\u0010\u0011\"\u0004\b\u0012\u0010\u0013R\u001a\u0010\u0014\u001a\u00020\u0015X\u0080.\u00a2\u0006\u000e\n\0\u001a\u0004\b\u0016\u0010\u0017\"\u0004\b\u0018\u0010\u0019\u00a8\u0006#", d2 = {"Lcom/evrario/uatu2/Uatu2;", "", "()V", "application", "Landroid/app/Application;", "getApplication$lib_android_uatu2_release", "()Landroid/app/Application;", "setApplication$lib_android_uatu2_release", "(Landroid/app/Application;)V", "config", "Lcom/evrario/uatu2/model/init/Uatu2Config;", "getConfig$lib_android_uatu2_release", "()Lcom/evrario/uatu2/model/init/Uatu2Config;", "setConfig$lib_android_uatu2_release", "(Lcom/evrario/uatu2/model/init/Uatu2Config;)V", "isInit", "", "()Z", "setInit", "(Z)V", "setting", "Lcom/evrario/uatu2/model/init/Uatu2Setting;", "getSetting$lib_android_uatu2_release", "()Lcom/evrario/uatu2/model/init/Uatu2Setting;", "setSetting$lib_android_uatu2_release", "(Lcom/evrario/uatu2/model/init/Uatu2Setting;)V", "clearCache", "", "forceUpload", "init", "log", "Lcom/evrario/uatu2/model/uelog/Uatu2UELog;", "updateConfig", "Lkotlin/Function1;", "Lkotlin/ExtensionFunctionType;", "lib-android-uatu2_release"})
public final class Uatu2 {
    public static Uatu2Config config;
    public static Uatu2Setting setting;
    private static boolean initialized;
    public static final Uatu2 instance = new Uatu2();
    private static Application application = (Application) ApplicationHolder.instance.getContext();

    private Uatu2() {
    }

    public final void log(Uatu2UELog log) {
        Intrinsics.checkNotNullParameter(log, "log");
        Uatu2LogManager.INSTANCE.handle((Uatu2LogOperateMode) new Uatu2LogOperateMode.AddLog(log));
    }

    public final boolean isInitialized() {
        return initialized;
    }

    public final Uatu2Config getConfig() {
        Uatu2Config uatu2Config = config;
        if (uatu2Config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("config");
        }
        return uatu2Config;
    }

    public final Uatu2Setting getSetting() {
        Uatu2Setting uatu2Setting = setting;
        if (uatu2Setting == null) {
            Intrinsics.throwUninitializedPropertyAccessException("setting");
        }
        return uatu2Setting;
    }

    public final Application getApplication() {
        return application;
    }
}

/*
 * Holds uatu2's process-wide state in a singleton: the host-supplied config and setting, the
 * Application, and an initialized flag. It also forwards each log to the log manager. Callers must
 * run init before reading config or setting, because those getters throw while the fields are
 * still null.
 */
package com.evrario.uatu2;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

import com.evrario.lib.app.ApplicationHolder;
import com.evrario.uatu2.manager.Uatu2LogManager;
import com.evrario.uatu2.manager.Uatu2LogOperateMode;
import com.evrario.uatu2.model.init.Uatu2Config;
import com.evrario.uatu2.model.init.Uatu2Setting;
import com.evrario.uatu2.model.uelog.Uatu2UELog;

public final class Uatu2 {
    public static Uatu2Config config;
    public static Uatu2Setting setting;
    /**
     * Set to true by init and never cleared in this class.
     */
    private static boolean initialized;
    public static final Uatu2 instance = new Uatu2();
    /**
     * Read once when the class loads and again in init, so getApplication returns whatever
     * ApplicationHolder held at the later of those two times.
     */
    private static Application application = (Application) ApplicationHolder.instance.getContext();

    private Uatu2() {
    }

    /** Starts uatu2 with the host's config and the cache limits; logging throws before this. */
    public final void init(Uatu2Config config, Uatu2Setting setting) {
        Uatu2.config = config;
        Uatu2.setting = setting;
        application = (Application) ApplicationHolder.instance.getContext();
        initialized = true;
    }

    /**
     * Wraps the entry in an AddLog mode and hands it to Uatu2LogManager. Nothing here checks
     * initialized.
     */
    public final void log(Uatu2UELog log) {
        Intrinsics.checkNotNullParameter(log, "log");
        Uatu2LogManager.INSTANCE.handle((Uatu2LogOperateMode) new Uatu2LogOperateMode.AddLog(log));
    }

    public final boolean isInitialized() {
        return initialized;
    }

    /**
     * The static field is public and may be null. Reading it through this getter throws
     * UninitializedPropertyAccessException instead of returning null.
     */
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

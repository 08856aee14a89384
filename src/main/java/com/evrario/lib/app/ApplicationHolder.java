/*
 * Process-wide holder of the Application object, set by setApplication; getApplication and
 * getContext return that same object, and both return null before it is set.
 */
package com.evrario.lib.app;

import android.app.Application;
import android.content.Context;

/**
 * The process's Application, set by SFApplication as the process starts.
 */
public final class ApplicationHolder {
    public static final ApplicationHolder instance = new ApplicationHolder();

    private Application application;

    private ApplicationHolder() {
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }
}

/*
 * Keeps one process-wide PassConfiguration and hands its context to the launcher. The holder class
 * creates the single instance the first time getInstance is called. getContext returns null until
 * setConfiguration has run.
 */
package com.solrodor.passui;

import android.content.Context;

public class PassManager {
    private PassConfiguration configuration;

    private PassManager() {
    }

    public static PassManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final PassManager INSTANCE = new PassManager();
    }

    /**
     * Rejects null, so once a configuration is set it can be replaced but never cleared.
     */
    public synchronized void setConfiguration(PassConfiguration configuration) {
        if (null == configuration) {
            throw new IllegalArgumentException(getClass().getSimpleName() + " initialized failed: PassConfiguration can't be null");
        }
        this.configuration = configuration;
    }

    public Context getContext() {
        if (null != configuration) {
            return configuration.getContext();
        }
        return null;
    }
}

/*
 * Holds the UI module's context together with title-bar and divider styling values, filled from
 * the nested Builder. The builder rejects a null context at build time. Every styling value starts
 * at -1 in the builder and is copied unchanged into the configuration. Only the context is exposed
 * through a getter.
 */
package com.solrodor.passui;

import android.content.Context;

public class PassConfiguration {
    private String serviceName;
    private Context context;

    private int titleBarColor;
    private int titleTextColor;
    private int leftDrawable;
    private int rightDrawable;
    private int backDrawable;
    private int rightTextColor;
    private int dividerColor;

    /**
     * Copies every builder field without checking it; the null-context guard exists only in
     * build().
     */
    public PassConfiguration(Builder builder) {
        context = builder.context;
        titleBarColor = builder.titleBarColor;
        titleTextColor = builder.titleTextColor;
        leftDrawable = builder.leftDrawable;
        rightDrawable = builder.rightDrawable;
        backDrawable = builder.backDrawable;
        rightTextColor = builder.rightTextColor;
        serviceName = builder.serviceName;
        dividerColor = builder.dividerColor;
    }

    public Context getContext() {
        return context;
    }

    public static class Builder {
        private Context context;

        private String serviceName;
        private int titleBarColor = -1;
        private int titleTextColor = -1;
        private int leftDrawable = -1;
        private int rightDrawable = -1;
        private int backDrawable = -1;
        private int rightTextColor = -1;
        private int dividerColor = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public PassConfiguration build() {
            // PassManager hands this context to the screen starters, so a missing context is
            // rejected here, when the configuration is built, rather than later.
            if (null == this.context) {
                throw new IllegalArgumentException("context can not be null.");
            }
            return new PassConfiguration(this);
        }
    }
}

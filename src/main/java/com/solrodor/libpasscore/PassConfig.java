package com.solrodor.libpasscore;

import android.content.Context;
import android.text.TextUtils;

/**
 * Immutable connection settings, built only through ConfigBuilder.
 */
public class PassConfig {

    private String host;
    private String platform;
    private String osType;
    private Context context;
    private String scheme;
    private int port;
    private boolean debugMode;
    private boolean retryEnabled;
    private int connectTimeout;
    private int readTimeout;
    private int maxRetries;
    private String secret;
    private String appId;

    public PassConfig(ConfigBuilder builder) {

        this.context = builder.context;
        this.scheme = builder.scheme;
        this.host = builder.host;
        this.port = builder.port;
        this.osType = builder.osType;
        this.platform = builder.platform;
        this.secret = builder.secret;
        this.debugMode = builder.debugMode;
        this.retryEnabled = builder.retryEnabled;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.maxRetries = builder.maxRetries;
        this.appId = builder.appId;

    }

    public Context getContext() {
        return context;
    }

    public String getScheme() {
        return scheme;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getOsType() {
        return osType;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSecret() {
        return secret;
    }

    /**
     * Defaults apply whenever a setter receives 0 or an empty string: https, port 443, and
     * timeouts of 15000 and 30000 ms. debugMode, retryEnabled and the timeouts have no setters, so
     * they always keep their defaults.
     */
    public static class ConfigBuilder {

        private String host = "auth.courier.example";
        private Context context;
        private String scheme = "https";
        private int port = 443;
        private String osType = "android";
        private String platform;
        private String secret;
        private boolean debugMode = false;
        private boolean retryEnabled = true;
        private int connectTimeout = 15 * 1000;
        private int readTimeout = 30 * 1000;
        private int maxRetries = 3;
        private String appId;

        public ConfigBuilder(Context context) {
            this.context = context;
        }

        public ConfigBuilder setPort(int port) {
            // A missing manifest int arrives as 0 and keeps the default 443.
            if (port != 0) {
                this.port = port;
            }
            return this;
        }

        public ConfigBuilder setSecret(String secret) {
            this.secret = secret;
            return this;
        }

        public PassConfig build() {
            // platform is the only required field. Host, scheme and port all fall back to their
            // defaults.
            if (TextUtils.isEmpty(platform)) {
                throw new IllegalArgumentException("platform can not be null, please initialize them.");
            }
            return new PassConfig(this);
        }

        /**
         * Takes a string from manifest metadata. A non-numeric value such as "3x" throws
         * NumberFormatException.
         */
        public ConfigBuilder setMaxRetries(String maxRetries) {
            if (!TextUtils.isEmpty(maxRetries)) {
                this.maxRetries = Integer.parseInt(maxRetries);
            }
            return this;
        }

        public ConfigBuilder setScheme(String scheme) {
            if (!TextUtils.isEmpty(scheme)) {
                this.scheme = scheme;
            }
            return this;
        }

        public ConfigBuilder setHost(String host) {
            if (!TextUtils.isEmpty(host)) {
                this.host = host;
            }
            return this;
        }

        public ConfigBuilder setPlatform(String platform) {
            this.platform = platform;
            return this;
        }

        public ConfigBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public String getAppId() {
        return appId;
    }
}

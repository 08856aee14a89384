package com.solrodor.libpasscore.network;

import com.solrodor.libpasscore.PassConfig;

/**
 * All fields are static. Each new instance overwrites them for every request, and until one is
 * created timeouts and retries are 0 and host is null.
 */
public class AppConfig {
    private static int readTimeout;
    private static int connectTimeout;
    private static int retryCount;
    private static String protocol;
    private static String host;
    private static int port;

    public AppConfig(PassConfig config) {
        protocol = config.getScheme();
        host = config.getHost();
        port = config.getPort();
        retryCount = config.getMaxRetries();
        connectTimeout = config.getReadTimeout();
        readTimeout = config.getConnectTimeout();
    }

    static int getConnectTimeout() {
        return connectTimeout;
    }

    static int getReadTimeout() {
        return readTimeout;
    }

    static int getRetryCount() {
        return retryCount;
    }

    static String getProtocol() {
        return protocol;
    }

    static String getHost() {
        return host;
    }

    static int getPort() {
        return port;
    }
}

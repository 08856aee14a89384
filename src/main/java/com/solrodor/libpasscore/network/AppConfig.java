/*
 * Copies connection settings from a PassConfig into static fields; the havitms.server system
 * property, when it parses to a URI with a host, replaces the scheme, host and port.
 */
package com.solrodor.libpasscore.network;

import android.net.Uri;

import com.solrodor.libpasscore.PassConfig;

public class AppConfig {
    private static int readTimeout;
    private static int connectTimeout;
    private static int retryCount;
    private static String protocol;
    private static String host;
    private static int port;

    /**
     * Writes statics, so the most recently constructed instance wins; before any instance exists,
     * the fields stay null or 0.
     */
    public AppConfig(PassConfig config) {
        protocol = config.getScheme();
        host = config.getHost();
        port = config.getPort();
        retryCount = config.getMaxRetries();
        connectTimeout = config.getConnectTimeout();
        readTimeout = config.getReadTimeout();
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
        Uri server = server();
        return server != null ? server.getScheme() : protocol;
    }

    static String getHost() {
        Uri server = server();
        return server != null ? server.getHost() : host;
    }

    static int getPort() {
        Uri server = server();
        return server != null ? server.getPort() : port;
    }

    /** The setting havitms.server (http://127.0.0.1:PORT) points the pass host at this machine. */
    private static Uri server() {
        // The property is read again on every getter call, so it can change at runtime.
        Uri server = Uri.parse(System.getProperty("havitms.server", ""));
        return server.getHost() != null ? server : null;
    }
}

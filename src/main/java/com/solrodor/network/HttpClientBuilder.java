package com.solrodor.network;

import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.Dns;
import okhttp3.OkHttpClient;

/**
 * Builds the shared OkHttpClient with the library's timeouts.
 */
public final class HttpClientBuilder {
    private static final long TIMEOUT_SECONDS = 15;

    private final OkHttpClient.Builder builder = new OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);

    public HttpClientBuilder cookieJar(CookieJar cookieJar) {
        builder.cookieJar(cookieJar);
        return this;
    }

    public HttpClientBuilder dns(Dns dns) {
        builder.dns(dns);
        return this;
    }

    public OkHttpClient build() {
        return builder.build();
    }
}

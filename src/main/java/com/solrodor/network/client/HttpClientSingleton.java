/*
 * Caches one OkHttpClient in static fields, built with the given cookie jar and
 * DnsResolver.INSTANCE. The client is rebuilt only when the jar changes.
 */
package com.solrodor.network.client;

import kotlin.jvm.internal.Intrinsics;

import com.solrodor.network.HttpClientBuilder;

import okhttp3.CookieJar;
import okhttp3.Dns;
import okhttp3.OkHttpClient;

/**
 * CookieJar 变化或尚未创建时重新构建 client
 */
public final class HttpClientSingleton {
    private static CookieJar cookieJar;
    private static OkHttpClient httpClient;
    public static final HttpClientSingleton INSTANCE;

    public final OkHttpClient getClient(CookieJar cookieJar) {
        // Intrinsics.areEqual is null-safe equals. Passing the same jar reuses the cached client,
        // but alternating between two jars rebuilds the client on every call.
        if (!Intrinsics.areEqual(HttpClientSingleton.cookieJar, cookieJar) || httpClient == null) {
            httpClient = new HttpClientBuilder().cookieJar(cookieJar).dns((Dns) DnsResolver.INSTANCE).build();
            HttpClientSingleton.cookieJar = cookieJar;
        }

        OkHttpClient client = httpClient;
        if (client == null) {
            Intrinsics.throwNpe();
        }

        return client;
    }

    private HttpClientSingleton() {
    }

    static {
        HttpClientSingleton instance = new HttpClientSingleton();
        INSTANCE = instance;
    }
}

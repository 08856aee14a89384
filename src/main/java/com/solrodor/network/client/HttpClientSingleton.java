package com.solrodor.network.client;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import com.solrodor.network.HttpClientBuilder;

import okhttp3.CookieJar;
import okhttp3.Dns;
import okhttp3.OkHttpClient;

/**
 * CookieJar 变化或尚未创建时重新构建 client
 */
@Metadata(
    mv = {1, 1, 16},
    d1 = {"\0\u001a\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u000e\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u0004R\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0005\u001a\u0004\u0018\u00010\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\b"},
    d2 = {"Lcom/solrodor/libnetwork/v2/HttpClientSingleton;", "", "()V", "cookieJar", "Lokhttp3/CookieJar;", "httpClient", "Lokhttp3/OkHttpClient;", "getInstance", "lib-android-network_release"}
)
public final class HttpClientSingleton {
    private static CookieJar cookieJar;
    private static OkHttpClient httpClient;
    public static final HttpClientSingleton INSTANCE;

    public final OkHttpClient getClient(CookieJar cookieJar) {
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

package com.solrodor.network;

import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Builds the shared OkHttpClient with the library's timeouts. When the setting havitms.server (a
 * system property such as http://127.0.0.1:8080) is given, every request goes to that server
 * instead of the host the code names; without it the code's own hosts stay.
 */
public final class HttpClientBuilder {
    private static final long TIMEOUT_SECONDS = 15;

    static final Interceptor SERVER_SETTING = chain ->
            chain.proceed(chain.request().newBuilder().url(serverUrl(chain.request().url().toString())).build());

    /** The url with its scheme, host and port replaced by the setting's, when it is given. */
    public static String serverUrl(String url) {
        HttpUrl server = HttpUrl.parse(System.getProperty("havitms.server", ""));
        HttpUrl original = HttpUrl.parse(url);
        if (server == null || original == null) {
            return url;
        }
        return original.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build().toString();
    }

    private final OkHttpClient.Builder builder = new OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(SERVER_SETTING);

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

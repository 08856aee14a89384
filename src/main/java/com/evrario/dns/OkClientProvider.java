/*
 * Holds one OkHttpClient for the whole process: the first getClient call builds it from the
 * network library's client with the given timeouts and retry flag, and every later call returns
 * that same instance.
 */
package com.evrario.dns;

import com.evrario.network.NetworkManager;
import com.solrodor.network.HttpClientBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The OkHttpClient of the network library, built once for the shared settings.
 */
public final class OkClientProvider {
    public static final Companion Companion = new Companion();
    private static OkHttpClient client;

    private OkClientProvider() {
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Synchronized on the single Companion instance, so two first calls cannot both build a
         * client; config and options are read only on the call that builds, and later calls ignore
         * them.
         */
        public synchronized OkHttpClient getClient(NetworkManager.ClientConfig config, NetworkManager.ClientOptions options) {
            if (client == null) {
                client = new HttpClientBuilder().build().newBuilder()
                        .connectTimeout(config.connectTimeoutSeconds, TimeUnit.SECONDS)
                        .readTimeout(config.readTimeoutSeconds, TimeUnit.SECONDS)
                        .writeTimeout(config.writeTimeoutSeconds, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(options.retryOnConnectionFailure)
                        .build();
            }
            return client;
        }
    }
}

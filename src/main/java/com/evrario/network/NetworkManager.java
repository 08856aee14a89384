/*
 * Holds one shared instance, reached through Companion.getInstance, whose ClientConfig and
 * ClientOptions carry the HTTP client's timeouts and retry flag. The getters return the same
 * mutable objects on every call, so a change to their public fields is seen by every later reader
 * of the instance.
 */
package com.evrario.network;

/**
 * Settings of the HTTP client that every request shares.
 */
public final class NetworkManager {
    public static final Companion Companion = new Companion();
    private static final NetworkManager instance = new NetworkManager();

    private final ClientConfig clientConfig = new ClientConfig();
    private final ClientOptions clientOptions = new ClientOptions();

    private NetworkManager() {
    }

    public ClientConfig getClientConfig() {
        return clientConfig;
    }

    public ClientOptions getClientOptions() {
        return clientOptions;
    }

    public static final class Companion {
        private Companion() {
        }

        public NetworkManager getInstance() {
            return instance;
        }
    }

    /** Timeouts, in seconds. */
    public static final class ClientConfig {
        /**
         * Each timeout starts at 15 seconds.
         */
        public long connectTimeoutSeconds = 15;
        public long readTimeoutSeconds = 15;
        public long writeTimeoutSeconds = 15;
    }

    /** Whether to retry when a connection fails. */
    public static final class ClientOptions {
        public boolean retryOnConnectionFailure = true;
    }
}

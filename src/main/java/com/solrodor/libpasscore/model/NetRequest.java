/*
 * An immutable request description made by its Builder, which defaults to GET over https with no
 * port. build joins the scheme, host, optional port and path into the url once.
 */
package com.solrodor.libpasscore.model;

/**
 * One request to the pass server: method, full url and body.
 */
public class NetRequest {
    private final String method;
    private final String url;
    private final String body;

    private NetRequest(Builder builder) {
        this.method = builder.method;
        this.url = builder.scheme + "://" + builder.host
                + (builder.port > 0 ? ":" + builder.port : "") + builder.path;
        this.body = builder.body;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public String getBody() {
        return body;
    }

    @Override
    public String toString() {
        return method + " " + url;
    }

    public static class Builder {
        private final String host;
        private final String path;
        private String scheme = "https";
        private int port;
        private String method = "GET";
        private String body;

        public Builder(String host, String path) {
            this.host = host;
            this.path = path;
        }

        public Builder protocol(String scheme, int port) {
            this.scheme = scheme;
            this.port = port;
            return this;
        }

        /**
         * Sets the method and body together; without this call the request stays GET with a null
         * body.
         */
        public Builder post(String body) {
            this.method = "POST";
            this.body = body;
            return this;
        }

        public NetRequest build() {
            return new NetRequest(this);
        }
    }
}

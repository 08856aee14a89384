package com.solrodor.libpasscore;

/**
 * Carries the secret that PassManager.init requires to be non-empty.
 */
public class InitConfig {

    private String secret;

    public String getSecret() {
        return secret;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public static class InitConfigBuilder {

        private InitConfig config = new InitConfig();

        public InitConfigBuilder setSecret(String secret) {
            config.setSecret(secret);
            return this;
        }

        /**
         * Returns the same instance on every call, so setSecret after build changes configs
         * already built.
         */
        public InitConfig build() {
            return config;
        }

    }

}

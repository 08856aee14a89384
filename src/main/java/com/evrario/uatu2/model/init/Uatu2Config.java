package com.evrario.uatu2.model.init;

import com.evrario.uatu2.provider.LogProvider;

/**
 * What the host app hands uatu2: where uploads get their location from (none for no location).
 */
public final class Uatu2Config {
    private final LogProvider logProvider;

    public Uatu2Config(LogProvider logProvider) {
        this.logProvider = logProvider;
    }

    public LogProvider getLogProvider() {
        return logProvider;
    }
}

/*
 * Gives every uatu2 request the same fixed host and a fresh empty Header; a subclass supplies only
 * its path and fields.
 */
package com.evrario.uatu2.network.model;

import com.evrario.network.params.AbsRequestParams;
import com.evrario.network.params.Header;

/**
 * Request of uatu2 to the log server.
 */
public abstract class BaseRequestModel extends AbsRequestParams {
    @Override
    public String getHost() {
        return "https://backend.example";
    }

    @Override
    public Header getHeaders() {
        return new Header();
    }
}

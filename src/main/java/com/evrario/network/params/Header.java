package com.evrario.network.params;

import java.util.HashMap;

/**
 * Headers of a request, with its User-Agent (empty for none).
 */
public class Header {
    private final HashMap<String, String> headerParams = new HashMap<>();
    private final String userAgent = "";

    public HashMap<String, String> getHeaderParams() {
        return headerParams;
    }

    public String getUserAgent() {
        return userAgent;
    }
}

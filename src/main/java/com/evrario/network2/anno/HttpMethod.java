package com.evrario.network2.anno;

/**
 * How a request is sent: GET, a form POST, a JSON POST or a multipart POST with files.
 */
public enum HttpMethod {
    GET,
    POST,
    POST_JSON,
    POST_FILE
}

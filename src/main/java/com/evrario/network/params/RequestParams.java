/*
 * Task parameters of one request: host and path, headers, and its form, query, file and JSON
 * values; getJsonParams can throw IllegalAccessException.
 */
package com.evrario.network.params;

import com.evrario.lib.multithreading.task.TaskParams;

import java.io.File;
import java.util.Map;

/**
 * What a request sends and where.
 */
public interface RequestParams extends TaskParams {
    String getHost();

    String getPath();

    Header getHeaders();

    Map<String, String> getFormParams();

    Map<String, String> getUrlParams();

    Map<String, File> getFileParams();

    String getJsonParams() throws IllegalAccessException;
}

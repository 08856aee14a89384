/*
 * Contract for request results: the raw text on success, or a code, message and data on failure.
 */
package com.solrodor.libpasscore.network;

public interface ResultCallback {
    void onSuccess(String result);
    void onError(int code, String msg, String data);
}

package com.solrodor.libpasscore.logout;

import com.solrodor.libpasscore.network.ApiRequest;
import com.solrodor.libpasscore.network.ResultCallback;

/**
 * Ends the session on the pass server (the session travels in the USS and STOKEN cookies).
 */
public class LogoutRequest extends ApiRequest {

    public LogoutRequest() {
        super("/api/logout");
    }

    public void execute(final LogoutCallback callback) {
        execute(new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String msg, String data) {
                // -1 is a request that never got an answer, an HTTP status one the server refused
                // before answering, any other code the server's errno
                if (code == -1) {
                    callback.onError(msg);
                } else if (code >= 100 && code < 600) {
                    callback.onFailure(code, msg);
                } else {
                    callback.onFailure(200, String.valueOf(code), msg);
                }
            }
        });
    }
}

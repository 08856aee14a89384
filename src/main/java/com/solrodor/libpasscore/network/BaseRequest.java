/*
 * Collects params, headers and cookies for one call to a path, then posts the params as a JSON
 * body through a NetRequest from the subclass's builder and runs it on a NetTask. Cookies are
 * joined into a single Cookie header only at execute time, next to a fixed JSON Content-Type. The
 * captcha variant chains two calls: the first response names an image path and a token, and the
 * image is then fetched before the callback gets both.
 */
package com.solrodor.libpasscore.network;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.solrodor.libpasscore.captcha.CaptchaCallback;
import com.solrodor.libpasscore.model.NetRequest;
import com.solrodor.libpasscore.util.JsonFieldParser;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A POST of the params as JSON to a path of the pass server, with its headers and cookies.
 */
public abstract class BaseRequest {
    private final String path;
    /**
     * The constructor copies the caller's maps with putAll, so later changes to those maps do not
     * reach this request.
     */
    private final HashMap<String, String> params = new HashMap<>();
    private final HashMap<String, String> headers = new HashMap<>();
    /**
     * Insertion order here is the order the pairs appear in the Cookie header; adding a name twice
     * replaces its value but keeps its first position.
     */
    private final LinkedHashMap<String, String> cookies = new LinkedHashMap<>();

    public BaseRequest(String url, HashMap<String, String> params, HashMap<String, String> header) {
        this.path = url;
        if (params != null) {
            this.params.putAll(params);
        }
        if (header != null) {
            this.headers.putAll(header);
        }
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    /** an empty value is not sent */
    public void addCookie(String name, String value) {
        // A null or empty value adds no pair, so a missing credential never yields a bare "name="
        // in the header.
        if (!TextUtils.isEmpty(value)) {
            cookies.put(name, value);
        }
    }

    /**
     * Each entry goes through addCookie, so empty values are dropped; a null map throws a
     * NullPointerException.
     */
    public void addCredentials(HashMap<String, String> credentials) {
        for (Map.Entry<String, String> entry : credentials.entrySet()) {
            addCookie(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Called with the request's own path and also with the image path from a captcha response.
     */
    protected abstract NetRequest.Builder newBuilder(String path);

    public void execute(ResultCallback callback) {
        // The headers are rebuilt on each call, so headers or cookies added after one execute
        // apply to the next.
        NetRequest request = newBuilder(path).post(new Gson().toJson(params)).build();
        new NetTask(request, requestHeaders(), callback).execute();
    }

    /**
     * Asks for a captcha pair (image path and token), then downloads the image.
     */
    public void execute(final CaptchaCallback callback) {
        execute(new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                // A missing field makes JsonFieldParser return null, so the token can reach the
                // callback as null and newBuilder can receive a null path.
                final String token = JsonFieldParser.getString(result, "imageToken");
                // No body is set on the image request, unlike the JSON call.
                NetRequest image = newBuilder(JsonFieldParser.getString(result, "image")).build();
                new BitmapRequestTask(image, new ImageCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        callback.onSuccess(bitmap, token);
                    }

                    @Override
                    public void onError(int code, String msg, String data) {
                        // Both failure paths drop the data string; CaptchaCallback receives only
                        // the code and message.
                        callback.onFail(code, msg);
                    }
                }).execute();
            }

            @Override
            public void onError(int code, String msg, String data) {
                callback.onFail(code, msg);
            }
        });
    }

    private HashMap<String, String> requestHeaders() {
        HashMap<String, String> all = new HashMap<>(headers);
        // Put after copying, so this Content-Type replaces any header the caller added under
        // exactly the same key.
        all.put("Content-Type", "application/json;charset=UTF-8");
        if (!cookies.isEmpty()) {
            StringBuilder cookie = new StringBuilder();
            for (Map.Entry<String, String> entry : cookies.entrySet()) {
                if (cookie.length() > 0) {
                    cookie.append("; ");
                }
                // Cookies a=1 then b=2 give "a=1; b=2"; a Cookie header added with addHeader is
                // replaced whenever at least one cookie exists.
                cookie.append(entry.getKey()).append('=').append(entry.getValue());
            }
            all.put("Cookie", cookie.toString());
        }
        return all;
    }
}

/*
 * Downloads an image over HttpURLConnection on a background task, turns it into a Base64 string
 * inside a RemoteBitmapModel, and hands the result to an ImageCallback. doInBackground calls
 * fetch, which loops over sendRequest. sendRequest maps each failure to a model carrying a
 * user-facing message. onPostExecute sends models with a bitmap to onSuccess and the rest to
 * onError. Timeouts and the retry count come from AppConfig.
 */
package com.solrodor.libpasscore.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.solrodor.libpasscore.PassApi;
import com.solrodor.libpasscore.model.NetRequest;
import com.solrodor.libpasscore.model.RemoteBitmapModel;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

import com.solrodor.libpasscore.utils.BitmapUtils;

class BitmapRequestTask extends BackgroundTask<Void, Void, RemoteBitmapModel> {
    private final NetRequest request;
    private final ImageCallback callback;

    BitmapRequestTask(NetRequest request, ImageCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    /**
     * Public entry point; it sends no extra headers.
     */
    public static RemoteBitmapModel fetch(NetRequest request) {
        return fetch(request, null);
    }

    private static RemoteBitmapModel fetch(NetRequest request,
                                           Map<String, String> header) {
        // sendRequest returns null only for an unsupported method or a null URL. Every other
        // outcome, failures included, yields a model that ends the loop. With a retry count of 2,
        // the loop runs at most three times.
        RemoteBitmapModel model = null;
        int time = 0;
        // repeat only while no result was produced, up to the configured retry count
        while (null == model && time <= AppConfig.getRetryCount()) {
            model = sendRequest(request.getMethod(), request.getUrl(),
                    request.getBody(), header);
            ++time;
            PassApi.getLogger().log("NetInterface", "time: " + time + ", result: " + model);
        }
        return model;
    }

    /**
     * Returns null for bad input and otherwise always a model: either the Base64 image with an
     * empty message, or no image and an error message.
     */
    public static RemoteBitmapModel sendRequest(String method, String url,
                                                String params, Map<String, String> header) {
        if (!isValidMethod(method)) {
            return null;
        }

        if (null == url) {
            return null;
        }

        InputStream inputStream = null;
        HttpURLConnection conn = null;
        PrintWriter out = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setReadTimeout(AppConfig.getReadTimeout());
            conn.setConnectTimeout(AppConfig.getConnectTimeout());

            // Null map entries are skipped.
            if (null != header) {
                Set<Map.Entry<String, String>> headers = header.entrySet();
                for (Map.Entry<String, String> entry : headers) {
                    if (null == entry) {
                        continue;
                    }
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            conn.setRequestMethod(method);

            // Only POST enables output, and the body is written only when params is non-empty.
            // getOutputStream opens the connection before connect() is reached.
            if ("POST".equalsIgnoreCase(method)) {
                conn.setDoInput(true);
                conn.setDoOutput(true);
                if (!TextUtils.isEmpty(params)) {
                    conn.setUseCaches(false);
                    out = new PrintWriter(conn.getOutputStream());
                    out.write(params);
                    out.flush();
                }
            } else {
                conn.setDoInput(true);
                conn.setDoOutput(false);
            }
            conn.connect();

            // Any status other than 200 becomes a failure model, and the body is not read.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return new RemoteBitmapModel(null
                        , "网络请求失败，请稍后再试");
            } else {
                inputStream = null;
                Bitmap bitmap = null;
                // Decode and encode errors are caught here, so they report the image-parse message
                // rather than a network one.
                try {
                    inputStream = conn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(inputStream);
                    if (null == bitmap) {
                        return new RemoteBitmapModel(
                                null, "图片验证码解析失败");
                    }
                    String base64 = BitmapUtils.toBase64(bitmap);
                    // The bitmap is recycled only after encoding, since the Base64 string is all
                    // that is returned.
                    bitmap.recycle();

                    return new RemoteBitmapModel(base64, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return new RemoteBitmapModel(null, "图片验证码解析失败");
                }
            }
        } catch (UnknownHostException e) {
            // These catches must stay before catch (Exception), since Java rejects a subclass
            // catch placed after its superclass.
            e.printStackTrace();
            return new RemoteBitmapModel(null,
                    "网络连接失败，请稍后再试");
        } catch (ConnectTimeoutException e) {
            e.printStackTrace();
            return new RemoteBitmapModel(null,
                    "网络连接超时，请稍后再试");
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            return new RemoteBitmapModel(null,
                    "主机连接失败，请稍后再试");
        } catch (SSLHandshakeException e) {
            e.printStackTrace();

            String errMsg = null;
            // Picks the message from the handshake exception text. A missing message, or the
            // literal text "null", gives the generic text. Trust-anchor and certificate-validation
            // failures get specific advice. Anything else appends the raw message in brackets.
            if (TextUtils.isEmpty(e.getMessage()) || "null".equals(e.getMessage())) {
                errMsg = "网络连接受限，请稍后再试";
            } else if (e.getMessage().contains("Trust anchor for certification path not found")) {
                errMsg = "网络连接受限，请切换至可信的网络环境";
            } else if (e.getMessage().contains("Could not validate certificate")) {
                errMsg = "网络连接受限，请检查您手机的时间是否设置正常";
            } else {
                errMsg = "网络连接受限，请稍后再试[" + e.getMessage() + "]";
            }

            return new RemoteBitmapModel(
                    null, errMsg);
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            return new RemoteBitmapModel(
                    null, "网络请求重定向，请稍后再试");
        } catch (Exception e) {
            e.printStackTrace();

            // The exception message is appended in brackets only when it is non-empty and not the
            // text "null".
            String errMsg = !TextUtils.isEmpty(e.getMessage()) && !"null".equals(e.getMessage())
                    ? "网络请求异常，请稍后再试[" + e.getMessage() + "]"
                    : "网络请求异常，请稍后再试"
                    ;
            return new RemoteBitmapModel(null, errMsg);
        } finally {
            // Runs on every return path, including the early returns inside the try, and closes
            // the stream, then the writer, then the connection.
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != out) {
                out.close();
            }

            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * The check ignores case; any method other than GET or POST makes sendRequest return null.
     */
    private static boolean isValidMethod(String method) {
        return ("GET".equalsIgnoreCase(method) || "POST"
                .equalsIgnoreCase(method));
    }

    @Override
    protected RemoteBitmapModel doInBackground(Void... params) {
        PassApi.getLogger().log("NetInterface", "request: " + request);
        // The request is logged before this check, so a null request is logged too. The null
        // result then reaches onError with the generic message.
        if (null == request) {
            return null;
        }
        return fetch(request);
    }

    @Override
    protected void onPostExecute(RemoteBitmapModel model) {
        super.onPostExecute(model);
        // Success depends on getBitmap alone; the error code is always -1 and the data argument is
        // null.
        Bitmap bitmap = null == model ? null : model.getBitmap();
        if (null != callback) {
            if (null != bitmap) {
                callback.onSuccess(bitmap);
            } else {
                // Every failure reaches the callback with code -1 and the model's message, or a
                // generic message when no model was produced.
                callback.onError(-1, null == model ? "网络请求异常，请稍后再试"
                        : model.getErrorMessage(), null);
            }
        }
    }
}

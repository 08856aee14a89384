/*
 * Runs one HTTP GET or POST off the main thread and reports the result to a callback when it
 * finishes. doInBackground passes the request and headers to requestWithRetry, which calls
 * httpRequest until it gets non-empty text. httpRequest returns the raw body on status 200, or an
 * error string built by errorJson for any other status or exception. On a 200 response it also
 * stores the USS and PTOKEN cookie values in the PassManager singleton. onPostExecute parses the
 * final string with BaseModel and passes its "data" field to onSuccess or onError.
 */
package com.solrodor.libpasscore.network;

import android.text.TextUtils;

import com.solrodor.libpasscore.PassApi;
import com.solrodor.libpasscore.PassManager;
import com.solrodor.libpasscore.model.BaseModel;
import com.solrodor.libpasscore.model.NetRequest;
import com.solrodor.libpasscore.util.JsonFieldParser;
import com.solrodor.libpasscore.util.StringUtils;

import java.io.BufferedReader;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

class NetTask extends BackgroundTask<Void, Void, String> {
    /**
     * May be null; doInBackground then returns an empty string without making any request.
     */
    private final NetRequest request;
    private final ResultCallback callback;
    /**
     * May be null; httpRequest then sends no custom headers.
     */
    private final HashMap<String, String> headers;

    NetTask(NetRequest request, HashMap<String, String> headers, ResultCallback callback) {
        this.request = request;
        this.callback = callback;
        this.headers = headers;
    }

    private static String errorJson(int errno, String errmsg) {
        return errorJson(errno, errmsg, "");
    }

    /**
     * Numbers and messages are placed inside quotes with unquoted keys, so errorJson(404, "x")
     * yields {errno:"404",errmsg:"x",data:""}.
     */
    private static String errorJson(int errno, String errmsg, String data) {
        return "{" +
                "errno:\"" +
                errno +
                "\"," +
                "errmsg:\"" +
                errmsg +
                "\"," +
                "data:\"" +
                data +
                "\"" +
                "}";
    }

    /**
     * Makes at most getRetryCount() + 1 attempts and stops at the first non-empty result; with a
     * retry count of 2 there are up to three calls. Every failure path in httpRequest returns a
     * non-empty error string, so only an empty result repeats the call: an unsupported method, a
     * null URL, or a 200 response with an empty body.
     */
    private static String requestWithRetry(NetRequest request, Map<String, String> headers) {
        int time = 0;
        String result = "";
        while (StringUtils.isEmpty(result) && time <= AppConfig.getRetryCount()) {
            result = httpRequest(request.getMethod(),
                    request.getUrl(),
                    request.getBody(),
                    headers);
            time++;
            PassApi.getLogger().log("NetInterface", "time: " + time + ", result: " + result);
        }
        return result;
    }

    /**
     * Never throws, because the final catch takes any Exception. It returns "" for an unsupported
     * method or a null URL, the body text on status 200, and an errorJson string in every other
     * case.
     */
    public static String httpRequest(String method, String url, String jsonParam, Map<String, String> headers) {
        if (!isHttpMethod(method)) return "";
        if (url == null) return "";

        HttpURLConnection conn = null;
        PrintWriter out = null;
        BufferedReader in = null;

        try {
            URL u = new URL(url);
            conn = (HttpURLConnection) u.openConnection();

            // 设置通用的请求属性
            conn.setReadTimeout(AppConfig.getReadTimeout());
            conn.setConnectTimeout(AppConfig.getConnectTimeout());

            // Null entries are skipped; each remaining pair is set as a request header before the
            // method is chosen.
            if (headers != null) {
                Set<Map.Entry<String, String>> entries = headers.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    if (entry != null) {
                        conn.setRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
            }

            conn.setRequestMethod(method);

            if ("POST".equalsIgnoreCase(method)) {
                // 发送POST请求必须设置如下两行
                conn.setDoInput(true);
                conn.setDoOutput(true);

                // A POST with an empty or null body still has output enabled but writes nothing,
                // and caching is turned off only when a body is sent.
                if (!TextUtils.isEmpty(jsonParam)) {
                    conn.setUseCaches(false);
                    out = new PrintWriter(conn.getOutputStream());
                    // 发送请求参数
                    out.write(jsonParam);
                    // flush输出流的缓冲
                    out.flush();
                }
            } else {
                conn.setDoInput(true);
                conn.setDoOutput(false);
            }

            // 开始连接
            conn.connect();

            // 获取URL的响应
            int statue = conn.getResponseCode();
            // Only exactly 200 counts as success; any other code, including other 2xx codes such
            // as 204, becomes an error string carrying that code.
            if (statue == 200) {
                in = new BufferedReader(new InputStreamReader(new SafeInputStream(conn.getInputStream())));
                String netResult;
                StringBuilder sb = new StringBuilder();

                String line;
                String NL = System.getProperty("line.separator");

                // Each line gets the system line separator appended, so a one-line body "ok" comes
                // back as "ok" plus a trailing separator, and an empty body gives "".
                while ((line = in.readLine()) != null) {
                    sb.append(line).append(NL);
                }
                netResult = sb.toString();

                // Cookies are saved only after a 200 response has been fully read; error responses
                // leave the stored tokens unchanged.
                saveSessionCookies(conn);

                return netResult;
            } else {
                return errorJson(statue, "网络请求失败，请稍后再试[" + statue + "]");
            }

        } catch (UnknownHostException e) {
            e.printStackTrace();
            return errorJson(-1, "网络连接失败，请稍后再试");
        } catch (ConnectTimeoutException e) {
            e.printStackTrace();
            return errorJson(-1, "网络连接超时，请稍后再试");
        } catch (HttpHostConnectException e) {
            e.printStackTrace();
            return errorJson(-1, "主机连接失败，请稍后再试");
        } catch (SSLHandshakeException e) {
            e.printStackTrace();
            // An empty or literal "null" message gives the generic text. Otherwise a trust-anchor
            // message suggests switching networks, a certificate-validation message suggests
            // checking the phone's clock, and any other message is shown in brackets.
            return errorJson(-1, !TextUtils.isEmpty(e.getMessage()) && !"null".equals(e.getMessage()) ? (
                    e.getMessage().contains("Trust anchor for certification path not found") ?
                            "网络连接受限，请切换至可信的网络环境" : (
                            e.getMessage().contains("Could not validate certificate") ?
                                    "网络连接受限，请检查您手机的时间是否设置正常" :
                                    "网络连接受限，请稍后再试[" + e.getMessage() + "]"
                    )
            ) : "网络连接受限，请稍后再试");
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            return errorJson(-1, "网络请求重定向，请稍后再试");
        } catch (Exception e) {
            e.printStackTrace();
            return errorJson(-1, !TextUtils.isEmpty(e.getMessage()) && !"null".equals(e.getMessage()) ? "网络请求异常，请稍后再试[" + e.getMessage() + "]" : "网络请求异常，请稍后再试");
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (out != null)
                out.close();
            if (conn != null)
                conn.disconnect();
        }
    }

    /**
     * Finds the Set-Cookie header by a case-insensitive name match; if several names match, the
     * last one seen wins. Each cookie value is cut at its first ';' and URL-decoded, so
     * "USS=a%3Db; Path=/" stores "a=b". The USS= and PTOKEN= prefixes are matched
     * case-sensitively, and other cookies are ignored.
     */
    private static void saveSessionCookies(HttpURLConnection connection) {
        Map<String, List<String>> headers = connection.getHeaderFields();
        if (headers == null) return;

        // Header names are case-insensitive (HTTP/2 and some servers send "set-cookie").
        List<String> strings = null;
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            if ("Set-Cookie".equalsIgnoreCase(header.getKey())) strings = header.getValue();
        }
        // With no Set-Cookie values, the previously stored USS and PTOKEN stay as they were.
        if (strings == null || strings.size() <= 0) return;

        for (String str : strings) {
            if (TextUtils.isEmpty(str)) continue;
            // a cookie without attributes has no ';' terminator
            int end = str.indexOf(";");
            if (end < 0) end = str.length();
            if (str.startsWith("USS=")) {
                PassManager.getInstance().setUss(URLDecoder.decode(
                        String.valueOf(str.subSequence("USS=".length(), end))));
            } else if (str.startsWith("PTOKEN=")) {
                PassManager.getInstance().setPtoken(URLDecoder.decode(
                        String.valueOf(str.subSequence("PTOKEN=".length(), end))));
            }
        }
    }

    public static String extractData(String json) {
        return JsonFieldParser.getString(json, "data");
    }

    /**
     * Matches GET or POST in any letter case; any other method makes httpRequest return "".
     */
    private static boolean isHttpMethod(String method) {
        return "GET".equalsIgnoreCase(method) || "POST".equalsIgnoreCase(method);
    }

    @Override
    protected String doInBackground(Void... params) {
        PassApi.getLogger().log("NetInterface", "request: " + request);
        // Logging happens first, so a null request is still logged before the empty result is
        // returned.
        if (request == null) return "";

        return requestWithRetry(request, headers);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        PassApi.getLogger().log("NetInterface", "response: " + result);

        // Once a callback is set, exactly one of onSuccess or onError is called; with no callback
        // the result is only logged.
        BaseModel baseModel = BaseModel.fromJson(result);
        if (callback != null) {
            if (baseModel != null && baseModel.isSuccessful()) {
                callback.onSuccess(extractData(result));
            } else if (baseModel != null) {
                callback.onError(baseModel.getErrorNo(), baseModel.getErrorMsg(), extractData(result));
            } else {
                // When parsing fails, an empty result reports the default failure text as both
                // message and data. Otherwise the whole raw result becomes the message and its
                // "data" field the data.
                callback.onError(-1, TextUtils.isEmpty(result) ? "网络请求失败" : result, TextUtils.isEmpty(result) ? "网络请求失败" :  extractData(result));
            }
        }
    }

    /**
     * Once the wrapped stream reports end of stream, every later array read returns -1 without
     * touching that stream again. Only the array form of read is overridden; single-byte read()
     * still goes straight to the wrapped stream.
     */
    private static final class SafeInputStream extends FilterInputStream {

        /**
         * Set on the first -1 from the wrapped stream and never cleared.
         */
        private boolean finished;

        public SafeInputStream(InputStream in) {
            super(in);
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            if (!finished) {
                int n = super.read(buffer, offset, length);
                if (n != -1)
                    return n;
            }
            finished = true;
            return -1;
        }
    }

}

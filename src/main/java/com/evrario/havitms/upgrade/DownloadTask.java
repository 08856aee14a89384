/*
 * Downloads a URL to a local file on a background thread and reports percent progress and a final
 * success or failure to a listener. doInBackground builds an OkHttp client with 15-second timeouts
 * and a cookie jar, then sends a GET with optional extra headers. It streams the body into the
 * file in 10 KB chunks, and it returns any failure as the task result instead of throwing it.
 * AsyncTask then delivers progress through onProgressUpdate and the result through onPostExecute
 * on the UI thread, where notifyResult weighs both the exception and the file's state.
 */
package com.evrario.havitms.upgrade;

import android.os.AsyncTask;

import com.evrario.havitms.base.cookie.AppCookieJar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask extends AsyncTask<Void, Integer, Exception> {
    public DownloadTask(String url, File file, Map<String,String > headers, DownloadListener listener) {
        this.url = url;
        this.headers = headers;
        this.file = file;
        this.listener = listener;

    }


    @Override
    protected void onPreExecute() {

    }

    @Override
    protected Exception doInBackground(Void... voids) {
        System.out.println("inbackground"+Thread.currentThread().getId());
        OkHttpClient mOkHttpClient = new OkHttpClient();
        Request request;
        mOkHttpClient = mOkHttpClient.newBuilder()
                .connectTimeout(1000 * 15, TimeUnit.MILLISECONDS)
                .readTimeout(1000 * 15, TimeUnit.MILLISECONDS)
                .writeTimeout(1000 * 15, TimeUnit.MILLISECONDS)
                .cookieJar(new AppCookieJar())
                .build();
        Request.Builder builder = new Request.Builder().url(url)
                .addHeader("Content-Type", "application/octet-stream");
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        request = builder.build();

        ResponseBody responseBody = null;
        try {
            Response response = mOkHttpClient.newCall(request).execute();
            // A non-2xx status closes the response and returns an IOException carrying the code,
            // which the listener receives as a failure.
            if (!response.isSuccessful()) {
                response.close();
                return new IOException("HTTP " + response.code());
            }
            responseBody = response.body();
            if (responseBody == null) {
                return new NullPointerException();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return e;
        }
        byte[] data = new byte[1024 * 10];
        InputStream iips = null;
        int step = 0;
        FileOutputStream fos = null;
        try {
            // contentLength is -1 when the server gives no length, so total is not positive and no
            // progress is published, though the bytes are still written.
            int total = (int) responseBody.contentLength();
            iips = responseBody.byteStream();
            // The download replaces whatever the file held.
            fos = new FileOutputStream(file);
            int length;
            while ((length = iips.read(data)) != -1) {
                fos.write(data, 0, length);
                step += length;
                if (total > 0) {
                    // Example: step 5120 of total 20480 gives 0.25 × 100 = 25.
                    int percent = (int) (1f * step / (float) total * 100);
                    publishProgress(percent);
                }
            }
            fos.close();
            // Setting fos to null after a successful close keeps the finally block from closing it
            // again.
            fos = null;
        } catch (Exception e) {
            return e;
        } finally {
            if (iips != null) {
                try {
                    iips.close();
                } catch (IOException e) {
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
        // A null result tells onPostExecute that the stream was copied without error.
        return null;
    }

    @Override
    protected void onPostExecute(Exception result) {
        notifyResult(result);
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        reportProgress(values);
    }

    protected void notifyResult(Exception result) {
        if (listener != null) {
            // Even with a null result, a missing or empty file counts as a failure, and onFailure
            // then receives null.
            if (file == null || !file.exists() || file.length() <= 0 || result != null) {
                listener.onFailure(result);
            } else {
                listener.onSuccess();
            }
        }
    }

    protected void reportProgress(Integer... values) {
        // Only the first value is read, because doInBackground publishes one percent per call.
        int percent = values[0];
        if (listener != null) {
            listener.onProgress(percent);
        }
    }

    private String url;
    private Map<String,String > headers;
    private File file;
    private DownloadListener listener;

    public interface DownloadListener {
        void onSuccess();

        void onProgress(int percent);

        void onFailure(Exception ex);
    }
}

/*
 * Sends one file plus optional text fields to a server as a multipart/form-data POST, with the
 * cookies stored for the upload host, on an AsyncTask background thread. doInBackground writes the
 * text parts first, then the file part in chunks while publishing percentage progress, then the
 * closing boundary, and returns the first line of the response. Progress, completion, error and
 * cancellation are passed to the callback on the main thread.
 */
package com.evrario.lib.nxdesign.imguploader

import com.solrodor.network.HttpClientBuilder

import android.os.AsyncTask
import android.webkit.CookieManager
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

open class UploadFileTask(
    private val callback: UploadFileCallback,
    private val uploadName: String,
    private val uploadUrl: String,
    private val filePath: String,
    private val reqParams: HashMap<String, String>?
) :
    AsyncTask<String, Int, String?>() {
    // 换行和结束符
    val end = "\r\n"
    // 按照HTTP协议，定义数据  开始和结束
    val boundary = "===" + System.currentTimeMillis() + "==="
    val twoHyphens = "--"

    /**
     * 获取上传地址对应的cookie
     *
     * @return cookie
     */
    private val cookie: String?
        get() {
            val mUrl = URL(uploadUrl)
            val cookieManager = CookieManager.getInstance()
            // Cookies are looked up for the host of uploadUrl itself, not for the address returned
            // by HttpClientBuilder.serverUrl.
            return cookieManager.getCookie(mUrl.host) //获取cookies
        }

    /**
     * 将所有的参数拼接为字符串并写入流
     *
     * @param dataStream 流
     */
    private fun writeFormParamsBytes(dataStream: DataOutputStream) {
        val sb = StringBuilder()
        val keyValueMap = getCommonParams()
        // Each entry becomes one part: boundary line, headers, blank line, value, CRLF. An empty
        // map writes nothing.
        for ((key, value) in keyValueMap) {
            sb.append(twoHyphens + boundary + end)
            sb.append("Content-Disposition: form-data;name=\"" + key + "\";" + end)
            sb.append("Content-Type: text/plain; charset=utf-8" + end)
            sb.append("Content-Transfer-Encoding:8bit" + end)
            sb.append(end)
            sb.append(value)
            sb.append(end)
        }
        dataStream.write(sb.toString().toByteArray(Charsets.UTF_8))
    }

    /**
     * 组织请求参数
     *
     * @return 请求参数集合
     */
    private fun getCommonParams(): Map<String, String> {
        val commonParamsMap = HashMap<String, String>()
        // Copying into a new map leaves reqParams unchanged and turns a null map into an empty
        // one.
        if(this@UploadFileTask.reqParams!=null){
            commonParamsMap += this@UploadFileTask.reqParams
        }
        return commonParamsMap
    }

    /**
     * 后台上传
     */
    override fun doInBackground(vararg params: String): String? {
        var conn: HttpURLConnection? = null
        var inputStream: InputStream? = null
        var dataStream: DataOutputStream? = null
        var inputStreamReader: InputStreamReader? = null
        var fileInputStream: FileInputStream? = null
        var line: String? = null
        try {
            conn = URL(HttpClientBuilder.serverUrl(uploadUrl)).openConnection() as HttpURLConnection
            conn.doInput = true      // input
            conn.doOutput = true       // output
            conn.useCaches = false     // disable cache
            conn.requestMethod = "POST"
            conn.connectTimeout = 6000
            conn.readTimeout = 20000
            conn.setRequestProperty("Cookie", cookie)// 将cookie写入请求头部
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=$boundary")
            dataStream = DataOutputStream(conn.outputStream)

            //写其他参数，如标题，描述等
            writeFormParamsBytes(dataStream)

            /************************      写要上传的文件数据         ************/

            // 上传之前写分界符
            dataStream.writeBytes(twoHyphens + boundary + end)
            // The part is always named as myimage.jpg with type image/jpg, whatever file filePath
            // points to.
            dataStream.writeBytes("Content-Disposition: form-data;name=\"" + uploadName + "\";" + "filename=\"" + "myimage.jpg" + "\"" + end)
            dataStream.writeBytes("Content-Type: image/jpg" + end)
            dataStream.writeBytes(end)
            fileInputStream = FileInputStream(filePath)
            // 得到图片的文件长度
            val total = fileInputStream.available().toFloat()
            // 一次读取的缓存区大小
            val bufferSize = 8192
            val buffer = ByteArray(bufferSize)
            // 读取到的大小，同时用作当作是否已经读到文件尾的标志
            var length = 0
            var sum = 0
            // length starts at 0, so the first pass writes nothing and reports 0%. Each later pass
            // writes the bytes from the previous read before reading again. For a 20000-byte file,
            // the reads are 8192, 8192 and 3616 bytes. The running sums are 40%, 81% and 100%, so
            // only 40 and 100 are published.
            while (length != -1) {
                dataStream.write(buffer, 0, length)
                sum += length
                // 更新进度
                val progress = (sum / total * 100).toInt()
                // 进度为10的整数倍时才检查取消并发布进度
                if (progress % 10 == 0) {
                    // Returning null while cancelled makes AsyncTask call onCancelled instead of
                    // onPostExecute. Cancellation is only noticed on passes whose progress is a
                    // multiple of 10.
                    if (isCancelled) {
                        return null
                    }
                    publishProgress(progress)
                }
                // Sleeping 30 ms per chunk slows the upload so progress updates are spread out.
                Thread.sleep(30)
                length = fileInputStream.read(buffer)
            }
            fileInputStream.close()
            dataStream.writeBytes(end)

            // 请求结束标志
            dataStream.writeBytes(twoHyphens + boundary + twoHyphens + end)
            dataStream.flush()
            // Reading the response completes the request. Only its first line becomes the result,
            // and that line is null for an empty body.
            inputStream = conn.inputStream
            inputStreamReader = InputStreamReader(inputStream, "utf-8")
            val reader = BufferedReader(inputStreamReader)
            line = reader.readLine()
            dataStream.close()
            inputStream.close()


        } catch (e: Exception) {
            // Any failure leaves line null, which onPostExecute reports as an error.
            e.printStackTrace()
        } finally {
            inputStream?.close()
            dataStream?.close()
            fileInputStream?.close()
        }
        return line
    }

    /**
     * 更新进度
     */
    override fun onProgressUpdate(vararg values: Int?) {
        // Drops progress that arrives after cancel so the callback sees no updates once cancelled.
        if (isCancelled) {
            return
        }
        callback.onUploadProgress(values[0] ?: 0)
    }

    override fun onCancelled(result: String?) {
        callback.onUploadCancelled()
    }

    override fun onPostExecute(result: String?) {
        // A non-null first line counts as success; null means the request failed or the body was
        // empty.
        result?.let {
            callback.onUploadComplete(it)
        } ?: let {
            callback.onUploadError(Exception("model is null"))
        }
    }

}

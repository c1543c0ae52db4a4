/*
 * Downloads a URL in the background into a file and reports progress and the outcome through a
 * DownloadListener. One OkHttp client is built in the init block with fixed timeouts and the
 * interceptor from Hosts, and every request made by the instance goes through it. startDownload
 * calls onStart on the caller's thread, makes sure the target file exists, then enqueues the
 * request. The callback streams the body into the file in 4 KB chunks, calling onProgress after
 * each chunk and then onFinish, or calling onFail on any error.
 */
package com.pelralia.watermap352.utils

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import com.belderix.project352.constants.Hosts
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class DownloadUtils {

    /**
     * Holds the instance that getInstance hands out; the JVM creates it once, on first access to
     * this object.
     */
    private object Holder {
        val INSTANCE: DownloadUtils = DownloadUtils()
    }

    /** 连接超时 */
    private val CONNECT_TIMEOUT = 60L
    /** 读取超时 */
    private val READ_TIMEOUT = 100L
    /** 写入超时 */
    private val WRITE_TIMEOUT = 60L
    /** 缓存区大小 */
    private val BUFFER_SIZE = 1024 * 4

    /** okHttpClient */
    private var okHttpClient = OkHttpClient()

    /**
     * Runs after the timeout properties above are set, because Kotlin runs initializers in
     * declaration order, and it replaces the default client.
     */
    init {
        val builder = okHttpClient.newBuilder().apply {
            readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
            connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            addInterceptor(Hosts.interceptor())
        }
        okHttpClient = builder.build()
    }

    /**
     * @param url           下载连接
     * @param download_dir   下载储存目录
     * @param file_name     下载文件名称
     * @param listener      下载监听
     */
    fun startDownload(url: String, download_dir: String, file_name: String, listener: DownloadListener) {
        // Called synchronously, before the request is queued.
        listener.onStart()
        val file = File(download_dir, file_name)
        if (!file.exists()) {
            if (!file.parentFile!!.exists()) {
                file.parentFile!!.mkdir()
            }
            // A failure here is only printed; the download still runs, and if the file still
            // cannot be opened at FileOutputStream the exception goes to onFail.
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        val request = Request.Builder()
                .url(url)
                .build()
        // enqueue returns at once; both callbacks run on an OkHttp worker thread, so listeners
        // must switch threads for any UI work.
        okHttpClient.newCall(request)
                .enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException
                    ) {
                        listener.onFail(e.message)
                    }

                    override fun onResponse(call: Call, response: Response
                    ) {
                        var inputStream: InputStream? = null
                        var bos: BufferedOutputStream? = null
                        try {
                            // The stream is taken before the status check so the finally block
                            // still closes the body for a non-2xx reply.
                            inputStream = response.body!!.byteStream()
                            if (!response.isSuccessful) {
                                throw IOException("HTTP " + response.code)
                            }
                            bos = BufferedOutputStream(FileOutputStream(file))
                            var len: Int
                            var total: Long = 0
                            val read = ByteArray(BUFFER_SIZE)
                            // This is -1 when the server sends no length; progress then stays at
                            // 0.
                            val count: Long = response.body!!.contentLength()
                            do {
                                len = inputStream.read(read)
                                if (len <= 0) {
                                    break
                                }
                                bos.write(read, 0, len)
                                total += len
                                // Computed in Long so total*100 cannot overflow; for example, with
                                // count 10000 after 4096 bytes this gives 40960/10000 = 4.
                                listener.onProgress((if (count > 0) total * 100 / count else 0L).toInt())

                            } while (true)
                            // The file must be complete on disk before the listener reads it.
                            bos.flush()
                            listener.onFinish(download_dir, file_name)

                        } catch (e: Exception) {
                            // Also catches the "HTTP <code>" error thrown above, disk write errors
                            // and exceptions thrown by the listener's own callbacks.
                            listener.onFail(e.message)
                        } finally {
                            // The nested try/finally still closes the file stream when closing the
                            // input stream throws.
                            try {
                                if (inputStream != null) {
                                    inputStream.close()
                                }
                            } finally {
                                if (bos != null) {
                                    try {
                                        bos.flush()
                                    } finally {
                                        bos.close()
                                    }
                                }
                            }
                        }
                    }
                })

    }

    /**
     * Receives the download callbacks; all of them except onStart run on the OkHttp callback
     * thread.
     */
    interface DownloadListener {
        /** 开始下载 */
        fun onStart()

        /**
         * 下载过程中
         *
         * @param progress 进度
         */
        fun onProgress(progress: Int)

        /**
         * 下载成功
         *
         * @param parent_path 父路径
         * @param file_name   子路径
         */
        fun onFinish(parent_path: String, file_name: String)

        /**
         * 下载失败
         *
         * @param errorInfo 失败信息
         */
        fun onFail(errorInfo: String?)
    }

    companion object {
        fun getInstance(): DownloadUtils = Holder.INSTANCE
    }
}

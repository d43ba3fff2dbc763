/*
 * Each download runs as one task on a single worker thread, so downloads go one at a time in call
 * order. The callback is told on that worker thread, never on the caller's. The shared HTTP client
 * is built on first use.
 */
package com.ss.android.ugc.aweme.simkit.config.thumb

import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.Executors

/**
 * Downloads a video's thumbnail to a file, off the main thread, and tells the callback whether it
 * was written.
 */
object Attrs {

    /** Told how a download ended. */
    interface Styleable<T> {
        fun onSuccess(result: T)

        fun onFailure(e: Throwable)
    }

    private val client by lazy { OkHttpClient() }
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "thumb-download") }

    fun download(url: String, path: String, callback: Styleable<Boolean>) {
        executor.execute {
            try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body()
                    if (!response.isSuccessful || body == null) {
                        // A non-2xx status or a missing body is thrown here, so it reaches
                        // onFailure like any other exception and no file is opened.
                        throw java.io.IOException("HTTP " + response.code() + " for " + url)
                    }
                    val file = File(path)
                    file.parentFile?.mkdirs()
                    file.outputStream().use { body.byteStream().copyTo(it) }
                }
                callback.onSuccess(true)
            } catch (e: Exception) {
                callback.onFailure(e)
            }
        }
    }
}

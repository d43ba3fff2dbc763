/*
 * Turns a download callback into a suspended coroutine's result: success resumes the continuation
 * with true and failure with false. The preloading code can then await a Boolean instead of
 * handling callbacks.
 */
package com.fenleza.business.creation.result

import com.bytedance.flow.butterfly.imageviewer.download.DownloadCallback
import com.ss.android.agilelogger.ALog
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class PreloadImageDownloadListener(
    private val path: String,
    private val continuation: CancellableContinuation<Boolean>
) : DownloadCallback {
    override fun onDownloadSuccess(file: File?) {
        ALog.d("ResultImageViewModel", "preloadImage onDownloadSuccess\uff1apath: $path")
        // The downloaded file, even when null, is ignored; only success matters.
        continuation.resume(true)
    }

    override fun onDownloadFailure(e: Exception?) {
        ALog.d(
            "ResultImageViewModel",
            "preloadImage onDownloadFailure, path\uff0c$path, e: ${e?.stackTraceToString()}"
        )
        // A failure is reported as false rather than thrown, so the awaiting coroutine keeps
        // running. A second resume on the same continuation would throw.
        continuation.resume(false)
    }
}

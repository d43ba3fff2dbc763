/*
 * Fetches an image URL into the Fresco disk cache and hands back the cached file. It also offers
 * suspend wrappers around that fetch. loadImage checks the cache first. On a miss it prefetches to
 * the disk cache and subscribes a DownloadSubscriber on the background executor from
 * ImagePipelineHolder. That subscriber checks the cache again, once more after a short wait if
 * needed, and posts success or failure to the main thread. Each path reports an APM event with a
 * load-level code and the elapsed time. preloadImage turns the callback into a Boolean, while
 * saveImage turns it into a File or a thrown exception.
 */
package com.bytedance.flow.butterfly.imageviewer.download

import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.bytedance.apm.ApmReporter
import com.bytedance.flow.butterfly.imageviewer.FrescoUtils
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.ss.android.agilelogger.ALog
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

object ImageDownloader {

    /**
     * Sends the "senior_load_image" event with the string fields, which may be null, in the first
     * JSON object and the elapsed time in the second. For example, startTime 1000 and a current
     * time of 1350 give a loadTime of 350.
     */
    private fun reportLoadEvent(
        loadLevel: String,
        uriString: String? = null,
        cacheFilePath: String? = null,
        startTime: Long
    ) {
        ApmReporter.monitorEvent(
            "senior_load_image",
            JSONObject(
                hashMapOf<String, String?>(
                    "loadLevel" to loadLevel,
                    "uriString" to uriString,
                    "cacheFilePath" to cacheFilePath
                ) as Map<*, *>
            ),
            JSONObject(
                hashMapOf<String, Long>(
                    "loadTime" to System.currentTimeMillis() - startTime
                ) as Map<*, *>
            ),
            null
        )
    }

    private val mainHandler by lazy {
        MainHandlerProvider.createMainHandler()
    }

    private object MainHandlerProvider {
        fun createMainHandler(): Handler {
            return Handler(Looper.getMainLooper())
        }
    }

    /**
     * Adapts the callback for preloadImage: success resumes with true and failure with false, so a
     * failed preload returns false instead of throwing.
     */
    private class PreloadImageListener(
        private val url: String?,
        private val cont: CancellableContinuation<Boolean>
    ) : DownloadCallback {

        override fun onDownloadSuccess(file: File?) {
            ALog.i("ImageDownloader", "preloadImage onDownloadSuccess：path: $url")
            cont.resume(true)
        }

        override fun onDownloadFailure(e: Exception?) {
            ALog.i("ImageDownloader", "preloadImage onDownloadFailure, path，$url, e: " + e?.stackTrace)
            cont.resume(false)
        }
    }

    /**
     * Adapts the callback for saveImage: success resumes with the file, which may be null. Failure
     * resumes with the given exception, or with a new one when none was passed, so the suspended
     * caller sees a thrown error.
     */
    private class SaveImageListener(
        private val cont: CancellableContinuation<File?>,
        private val url: String?
    ) : DownloadCallback {

        override fun onDownloadSuccess(file: File?) {
            ALog.i("Edit-GenerationNormalStatus", "saveImageViaFresco onDownloadSuccess")

            cont.resume(file)
        }

        override fun onDownloadFailure(e: Exception?) {
            ALog.i("Edit-GenerationNormalStatus", "saveImageViaFresco onDownloadFailure, path，$url, e: " + e?.stackTrace)
            cont.resumeWithException(e ?: Exception("saveImageViaFresco onDownloadFailure"))
        }
    }

    /**
     * 预加载图片。
     *
     * 会将 [url] 对应的图片下载到磁盘。
     */
    suspend fun preloadImage(url: String?): Boolean = suspendCancellableCoroutine {
        // A null or empty URL returns false at once and never reaches loadImage.
        if (url.isNullOrEmpty()) {
            it.resume(false)
            return@suspendCancellableCoroutine
        }

        val listener = PreloadImageListener(url, it)
        // The handler is empty, so cancelling the coroutine does not stop the prefetch started
        // below.
        it.invokeOnCancellation(PreloadErrorIgnorer::handleError)

        ImageDownloader.loadImage(url, listener)

        ALog.i("ImageDownloader", "preloadImage")
    }

    private object PreloadErrorIgnorer {
        fun handleError(e: Throwable?) {
        }
    }

    /**
     * Every outcome is posted to the main thread. The callback is held until then: saveImage's and
     * preloadImage's listeners have no other holder.
     */
    private class DownloadSubscriber(
        private val url: String,
        private val startTime: Long,
        private val uri: Uri,
        private val cacheFile: Ref.ObjectRef<File?>,
        private val callback: DownloadCallback?
    ) : BaseDataSubscriber<Void>() {

        /**
         * This can be called before the data source finishes; only a finished result is acted on.
         */
        override fun onNewResultImpl(dataSource: DataSource<Void>) {
            if (!dataSource.isFinished) {
                return
            }

            // "0-0" marks the finish before any cache lookup.
            reportLoadEvent("0-0", url, startTime = startTime)

            // The codes are "0-1" for a file found on the first lookup and "-1" for a miss that
            // triggers a retry. "0-2-1" and "0-2-0" give the retry's outcome, and "0-3-0" means
            // the URI is not cached after a finish.
            if (FrescoUtils.isCached(uri)) {
                cacheFile.element = FrescoUtils.getCachedFile(uri)
                cacheFile.element?.let {
                    Handler(Looper.getMainLooper()).post {
                        reportLoadEvent("0-1", cacheFilePath = cacheFile.element?.absolutePath, startTime = startTime)
                        callback?.onDownloadSuccess(cacheFile.element)
                    }
                } ?: run {
                    reportLoadEvent("-1", startTime = startTime)
                    // 缓存文件可能尚未写入，短暂等待后再取一次
                    Thread.sleep(200)
                    cacheFile.element = FrescoUtils.getCachedFile(uri)
                    // 保底逻辑，第二次获取也没拿到缓存文件，则报错
                    cacheFile.element?.let {
                        Handler(Looper.getMainLooper()).post {
                            reportLoadEvent("0-2-1", cacheFilePath = cacheFile.element?.absolutePath, startTime = startTime)
                            callback?.onDownloadSuccess(cacheFile.element)
                        }
                    } ?: Handler(Looper.getMainLooper()).post {
                        reportLoadEvent("0-2-0", startTime = startTime)
                        callback?.onDownloadFailure()
                    }
                }
            } else {
                Handler(Looper.getMainLooper()).post {
                    reportLoadEvent("0-3-0", startTime = startTime)
                    callback?.onDownloadFailure()
                }
            }
        }

        /**
         * On a pipeline failure there is no cache check; the failure is posted with the code
         * "0-4-0".
         */
        override fun onFailureImpl(dataSource: DataSource<Void>) {
            Handler(Looper.getMainLooper()).post {
                reportLoadEvent("0-4-0", startTime = startTime)
                callback?.onDownloadFailure()
            }
        }
    }

    /**
     * Every outcome is delivered through a main-thread post, even for a null URL, so the callback
     * never runs inside this call.
     */
    fun loadImage(url: String?, callback: DownloadCallback?) {
        val startTime = System.currentTimeMillis()
        if (url == null) {
            Handler(Looper.getMainLooper()).post {
                callback?.onDownloadFailure()
            }
            return
        }
        val uri = Uri.parse(url)
        // This reference is shared with the subscriber, which may overwrite it. The posted lambdas
        // read its element when they run.
        val cacheFile = Ref.ObjectRef<File?>()
        if (FrescoUtils.isCached(uri)) {
            cacheFile.element = FrescoUtils.getCachedFile(uri)
            // If isCached is true but no file comes back, this falls through to the prefetch
            // below.
            cacheFile.element?.let {
                Handler(Looper.getMainLooper()).post {
                    reportLoadEvent("1", url, cacheFile.element?.absolutePath, startTime)
                    callback?.onDownloadSuccess(cacheFile.element)
                }
                return
            }
        }
        val request = ImageRequestBuilder.newBuilderWithSource(uri).build()
        // The DataSource yields no image, only a filled disk cache; the file itself is read later
        // through FrescoUtils.
        val dataSource = Fresco.getImagePipeline().prefetchToDiskCache(request, null)
        val subscriber = DownloadSubscriber(url, startTime, uri, cacheFile, callback)
        // The subscriber's callbacks run on this background executor, which is why they post to
        // the main thread.
        dataSource.subscribe(subscriber, ImagePipelineHolder.getImagePipeline().forBackgroundTasks())
    }

    /**
     * 将 [url] 对应的图片保存到磁盘，并返回结果。
     */
    suspend fun saveImage(url: String?): File? = suspendCancellableCoroutine {
        // A null or empty URL resumes with null instead of throwing.
        if (url.isNullOrEmpty()) {
            it.resume(null)
            return@suspendCancellableCoroutine
        }

        val listener = SaveImageListener(it, url)
        // The handler is empty, so cancellation leaves the download running.
        it.invokeOnCancellation(SaveErrorIgnorer::handleError)

        loadImage(url, listener)
    }

    private object SaveErrorIgnorer {
        fun handleError(e: Throwable?) {
        }
    }
}

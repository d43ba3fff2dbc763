/*
 * Turns an asynchronous downloader into blocking HTTP calls. A download `execute` stores a task,
 * its log tag and a preset `HttpResponse` in `taskMap` under the request URL, then blocks on a
 * monitor in `lockMap` keyed by download id. Listener callbacks for pause, cancel, success and
 * failure fill that response in place and notify the monitor, which releases the waiter.
 * `setBaseUrl` pauses a tracked task whose download URL matches and waits for the pause callback
 * only when the app is in the background. Requests without a path go straight to `client`.
 */
package com.ss.ugc.effectplatform.download

import android.content.Context
import belvanex.foundation.log.LogHub
import belvanex.foundation.platform.AppState
import com.ss.android.socialbase.downloader.downloader.DownloadTaskStore
import com.ss.android.socialbase.downloader.downloader.Downloader
import com.ss.android.socialbase.downloader.downloader.DownloaderBuilder
import com.ss.android.socialbase.downloader.exception.BaseException
import com.ss.android.socialbase.downloader.depend.DownloadListener
import com.ss.android.socialbase.downloader.model.DownloadInfo
import com.ss.android.socialbase.downloader.downloader.DownloadTaskBuilder as DownloadTask
import com.ss.ugc.effectplatform.bridge.network.AsyncHttpClient
import com.ss.ugc.effectplatform.bridge.network.BodyStream
import com.ss.ugc.effectplatform.bridge.network.EmptyBodyStream
import com.ss.ugc.effectplatform.bridge.network.HttpExecutor
import com.ss.ugc.effectplatform.bridge.network.HttpRequest
import com.ss.ugc.effectplatform.bridge.network.HttpResponse
import com.ss.ugc.effectplatform.bridge.network.NetworkProgressCallback
import com.ss.ugc.effectplatform.util.DownloadPathUtils
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

class DownloadNetworkService(private val context: Any, private val threadCount: Int, private val client: HttpExecutor) :
    AsyncHttpClient {
    /**
     * Throws `ClassCastException` at construction if `context` is not an Android `Context`.
     */
    private val appContext: Context = context as Context
    private var downloader: DownloaderBuilder = DownloaderBuilder(appContext)
    /**
     * Each value holds the log tag, the task and the response that callbacks write into. Callbacks
     * find the entry by the download's URL, so that URL must equal the request URL used as the
     * key.
     */
    private val taskMap: ConcurrentHashMap<String, Triple<String, DownloadTask, HttpResponse?>> =
        ConcurrentHashMap()
    /**
     * One monitor per download id. Waiters block on it until a callback sets it and notifies it.
     */
    private val lockMap: ConcurrentHashMap<Int, AtomicBoolean> = ConcurrentHashMap()

    init {
        // The executor is set before `Downloader.init`, so the downloader uses a pool of
        // `threadCount` threads. `newFixedThreadPool` throws if `threadCount` is not positive.
        downloader.setExecutor(Executors.newFixedThreadPool(threadCount))
        Downloader.init(downloader)
    }

    private fun createTask(
        context: Context,
        request: HttpRequest,
        path: String,
        progressCallback: NetworkProgressCallback?
    ): DownloadTask {
        val task = DownloadTaskStore.with(context)
        task.url(request.url)
        if (request.backupUrl != null) {
            task.backupUrls(request.backupUrl)
        }
        // The target path is split into a file name and a parent directory, and the download
        // writes to that location.
        task.name(DownloadPathUtils.getFileName(path))
        task.savePath(DownloadPathUtils.getParentDir(path))
        val netLimit = request.extraParms?.get("ParamsNetLimit")
        // The limit applies only when the value is a nonzero `Long`. An `Int` or any other type is
        // ignored.
        if (netLimit != null && netLimit is Long && netLimit != 0L) {
            task.netSpeedLimit((netLimit as Long?)!!)
        }
        task.mainThreadListener(object : DownloadListener {
            override fun onFirstSuccess(downloadInfo: DownloadInfo?) {}
            override fun onFirstStart(downloadInfo: DownloadInfo?) {}
            override fun onStart(entity: DownloadInfo) { //start
                val triple = taskMap[entity.url]
                val logExtra = if (triple == null) "" else triple.first
                LogHub.debug("JKL", "[Start][SDK][$logExtra]")
            }

            override fun onPause(entity: DownloadInfo) { //pause
                val triple = taskMap[entity.url]
                val logExtra = if (triple == null) "" else triple.first
                LogHub.warn(
                    "JKL",
                    "[Pause][SDK][" + logExtra + "][NetworkCode:" + entity.httpStatusCode + "][Progress:" + entity.curBytes + "]"
                )
                // A pause marks the response with 206 and length -2 but keeps the `taskMap` entry,
                // so a later `execute` for the same URL can resume the task.
                val response = taskMap[entity.url]?.third
                if (response != null) {
                    response.statusCode = 206
                    response.bodyStream = EmptyBodyStream()
                    response.contentLength = -2
                }
                notifyLock(entity.id)
            }

            override fun onCanceled(entity: DownloadInfo) {
                val triple = taskMap[entity.url]
                val logExtra = if (triple == null) "" else triple.first
                LogHub.error(
                    "JKL",
                    "[Cancel][SDK][" + logExtra + "][StatusCode：" + entity.httpStatusCode + "][Duration:" + entity.downloadTime + "]"
                )
                val response = taskMap[entity.url]?.third
                if (response != null) {
                    // A cancel marks the response with 600 and length -3 and drops the entry, so
                    // the next `execute` for the URL starts a new task.
                    response.statusCode = 600
                    response.bodyStream = EmptyBodyStream()
                    response.contentLength = -3
                }
                removeTask(entity.url)
                notifyLock(entity.id)
            }

            override fun onRetryDelay(downloadInfo: DownloadInfo?, baseException: BaseException?) {
            }

            override fun onSuccess(entity: DownloadInfo) { //suc
                val triple = taskMap[entity.url]
                val logExtra = if (triple == null) "" else triple.first
                LogHub.debug(
                    "JKL",
                    "[Suc][SDK][" + logExtra + "][StatusCode:" + entity.httpStatusCode + "][TotalSize:" + entity.totalBytes + "][Duration:" + entity.downloadTime + "]"
                )
                // The file stream is passed as both arguments, so closing the body closes it
                // through the filter and again directly.
                val file = FileInputStream(entity.targetFile)
                val body: BodyStream =
                    InputStreamResponseBody(FileBackedInputStream(file, file))
                val response = taskMap[entity.url]?.third
                if (response != null) {
                    response.statusCode = 200
                    response.bodyStream = body
                    response.contentLength = entity.totalBytes
                }
                removeTask(entity.url)
                notifyLock(entity.id)
            }

            override fun onFailed(entity: DownloadInfo, e: BaseException) { //fail
                val triple = taskMap[entity.url]
                val logExtra = if (triple == null) "" else triple.first
                LogHub.error(
                    "JKL",
                    "[Fail][SDK][" + logExtra + "][Duration:" + entity.downloadTime + "]"

                )
                val response = taskMap[entity.url]?.third
                if (response != null) {
                    // On failure the response takes the downloader's HTTP status, byte count and
                    // exception message.
                    response.statusCode = entity.httpStatusCode
                    response.bodyStream = EmptyBodyStream()
                    response.contentLength = entity.totalBytes
                    response.statusMessage = e.message
                }
                e.printStackTrace()
                removeTask(entity.url)
                notifyLock(entity.id)
            }

            override fun onRetry(entity: DownloadInfo, baseException: BaseException?) {
                LogHub.error("JKL", "[Retry][SDK] : ${entity.id}")
            }

            override fun onProgress(entity: DownloadInfo) {
                // Percent is computed in integer math, so 250 of 1000 bytes reports 25. An unknown
                // or zero total reports 0.
                progressCallback?.onProgress(if (entity.totalBytes > 0) (entity.curBytes * 100 / entity.totalBytes).toInt() else 0, entity.curBytes)
            }

            override fun onPrepare(downloadInfo: DownloadInfo?) {}
        })
        return task
    }

    private fun createDefaultResponse(): HttpResponse {
        // 601 with length -1 stays in the response until a terminal callback overwrites it, so a
        // waiter released without a callback returns these values.
        return HttpResponse(601, EmptyBodyStream(), -1)
    }

    private fun putTask(
        request: HttpRequest,
        logExtra: String,
        task: DownloadTask
    ): Triple<String, DownloadTask, HttpResponse?> {
        // Replaces any existing entry for the same URL with a fresh default response.
        val result = Triple(logExtra, task, createDefaultResponse())
        taskMap[request.url] = result
        return result
    }

    private fun notifyLock(lockId: Int) {
        // `putIfAbsent` followed by `get` makes the notifier and the waiter share one flag even
        // when the callback arrives first.
        lockMap.putIfAbsent(lockId, AtomicBoolean())
        val obj = lockMap[lockId]
        if (obj != null) {
            synchronized(obj) {
                try {
                    obj.set(true)
                    (obj as Object).notifyAll()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun awaitTask(task: DownloadTask) {
        // The monitor is created by the first wait or callback and removed once the waiter returns.
        // A callback that comes before the wait has set it already, so the waiter returns at once.
        lockMap.putIfAbsent(task.downloadId, AtomicBoolean())
        val obj = lockMap[task.downloadId]
        if (obj != null) {
            synchronized(obj) {
                try {
                    // The loop rechecks the flag after each wake-up, so spurious wake-ups keep
                    // waiting. An interrupt restores the thread's flag and returns with whatever
                    // the response holds.
                    while (!obj.get()) (obj as java.lang.Object).wait()
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Removing the monitor means a later wait on the same id, such as after a resume, starts
        // with a fresh unset flag.
        lockMap.remove(task.downloadId)
    }

    private fun getTask(request: HttpRequest): Triple<String, DownloadTask, HttpResponse?>? {
        return taskMap[request.url]
    }

    private fun removeTask(requestUrl: String) {
        taskMap.remove(requestUrl)
    }

    override fun execute(netRequest: HttpRequest): HttpResponse {
        return client.execute(netRequest)
    }

    override fun execute(
        netRequest: HttpRequest,
        path: String,
        tag: String,
        callback: NetworkProgressCallback?
    ): HttpResponse {
        var savedTask = getTask(netRequest)
        var task = savedTask?.second
        //如果此时任务非空且可重启，重启任务
        if (task != null && task.downloadId != 0) {
            LogHub.debug("JKL", "[ResumeRequest][SDK][$tag]")
            DownloadTaskStore.getInstance(appContext).resume(task.downloadId)
        } else {
            task = createTask(appContext, netRequest, path, callback)
            savedTask = putTask(netRequest, tag, task)
            task.download()
            LogHub.debug("JKL", "[ReceiveRequest][SDK][$tag]")
        }
        // Blocks until a callback for this download id sets the monitor, or until the thread is
        // interrupted.
        awaitTask(task)
        return savedTask?.third ?: HttpResponse(601, EmptyBodyStream(), -1)
    }

    override fun setBaseUrl(requestUrl: String) {
        //pause
        var url = ""
        var task: DownloadTask? = null
        // The match uses the task's own download URL, not the map key. If several entries match,
        // the last one iterated wins.
        for (info in taskMap.values) {
            if (info.second.downloadInfo?.url.equals(requestUrl)) {
                url = info.first
                task = info.second
            }
        }
        if (task != null) {
            LogHub.warn(
                "JKL",
                "[Pause][InvokeSDK][" + url + "][WorkingTaskCount:" + taskMap.values.size + "][PauseURL:" + task.downloadInfo
                    ?.url + "]"
            )
            // Requests the pause; `onPause` later fills the 206 response and notifies.
            DownloadTaskStore.getInstance(appContext).pause(task.downloadId)
            // In the foreground this returns right after requesting the pause. In the background
            // the caller blocks until the pause callback arrives.
            if (!AppState.isForeground()) {
                awaitTask(task)
            }
        }
    }
}

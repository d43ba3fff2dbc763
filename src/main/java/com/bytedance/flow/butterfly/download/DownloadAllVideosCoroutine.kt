/*
 * Starts one child coroutine per video in the receiver scope and suspends until all of them
 * finish. Each child wraps its video and the target directory in a download task and hands it to
 * DownloadVideoCoroutine. Every child receives the same counters, progress weight, total, success
 * list, completion callback and continuation, so they all report into shared state.
 */
package com.bytedance.flow.butterfly.download

import butterfly.api.common.resource.kotlin.Video
import com.bytedance.flow.butterfly.download.ResourceSaveHelper.SaveFileResult
import com.bytedance.flow.butterfly.download.ResourceSaveHelper.VideoDlTask
import com.bytedance.tux.status.loading.CommandHandler as c_2
import java.io.File
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class DownloadAllVideosCoroutine(
    private val videos: List<Video>,
    private val dir: File,
    private val loadingDialog: c_2,
    private val videosDone: AtomicInteger,
    private val picturesDone: AtomicInteger,
    private val helper: ResourceSaveHelper,
    private val total: Int,
    private val weight: Float,
    private val successFiles: ArrayList<File>,
    private val onDone: () -> Unit,
    private val continuation: CancellableContinuation<Triple<Boolean, Int, List<SaveFileResult>>>
) {
    /**
     * Because this is a CoroutineScope extension declared inside the class, callers need the
     * instance in scope, for example with(instance) { downloadAllVideos() }. launch then creates
     * children of the caller's scope.
     */
    suspend fun CoroutineScope.downloadAllVideos() {

        // An empty video list launches nothing, and joinAll returns at once.
        val coroutines = videos.map { video ->
            VideoDlTask(video, dir).let { task ->
                launch {
                    // All children share the same successFiles ArrayList and the same
                    // continuation.
                    DownloadVideoCoroutine(
                        task, loadingDialog, videosDone, picturesDone,
                        helper, total, weight, successFiles, videos, onDone, continuation
                    ).downloadVideoSuspend()
                }
            }
        }
        // 等待所有协程完成
        coroutines.joinAll()
    }
}

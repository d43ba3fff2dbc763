/*
 * Starts the download of a single video task using the loading dialog's context. Results are
 * routed to a FileDownloadCallback built from the shared counters, total, weight, success list,
 * video list, onDone and continuation, so this video's outcome feeds the same combined result as
 * the others.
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

class DownloadVideoCoroutine(
    private val task: VideoDlTask,
    private val loadingDialog: c_2,
    private val videosDone: AtomicInteger,
    private val picturesDone: AtomicInteger,
    private val helper: ResourceSaveHelper,
    private val total: Int,
    private val weight: Float,
    private val successFiles: ArrayList<File>,
    private val videos: List<Video>,
    private val onDone: () -> Unit,
    private val continuation: CancellableContinuation<Triple<Boolean, Int, List<SaveFileResult>>>
) {
    /**
     * There is no suspension point of its own. The download's outcome reaches the caller through
     * the callback, not through this function returning.
     */
    suspend fun downloadVideoSuspend() {
        val context = loadingDialog.context
        val callback = FileDownloadCallback(
            videosDone, picturesDone, helper, loadingDialog,
            total, weight, successFiles, videos, onDone, continuation
        )
        task.start(context, callback)
    }
}

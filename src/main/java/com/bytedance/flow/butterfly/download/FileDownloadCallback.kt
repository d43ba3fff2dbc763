/*
 * Reports the outcome of one video download into shared state. On success it bumps the video
 * counter, updates dialog progress from videos plus pictures, records the file and calls onDone
 * after the last video. On cancellation or error it resumes the waiting coroutine with a failed
 * Triple.
 */
package com.bytedance.flow.butterfly.download

import butterfly.api.common.resource.kotlin.Video
import com.bytedance.flow.butterfly.download.ResourceSaveHelper.SaveCallback
import com.bytedance.flow.butterfly.download.ResourceSaveHelper.SaveFileResult
import com.bytedance.flow.butterfly.extensions.resumeSafely
import com.bytedance.tux.status.loading.CommandHandler as c_2
import java.io.File
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CancellableContinuation

class FileDownloadCallback(
    private val videosDone: AtomicInteger,
    private val picturesDone: AtomicInteger,
    private val helper: ResourceSaveHelper,
    private val loadingDialog: c_2,
    private val total: Int,
    private val weight: Float,
    private val successFiles: ArrayList<File>,
    private val videos: List<Video>,
    private val onDone: () -> Unit,
    private val continuation: CancellableContinuation<Triple<Boolean, Int, List<SaveFileResult>>>
) : SaveCallback {

    override fun onCancel() {
        // Task was cancelled, return a failed Triple.
        continuation.resumeSafely(Triple(false, 0, emptyList()))
    }

    override fun onSuccess(file: File) {
        // Atomic increment gives each concurrent success its own count, so only the callback that
        // reaches videos.size triggers onDone.
        val videoCompleted = videosDone.incrementAndGet()
        val pictureCompleted = picturesDone.get()
        // For example, 1 video plus 4 pictures done, out of a total of 10 with weight 0.5, gives
        // 5/10*0.5*100 = 25.
        helper.updateProgress(loadingDialog, (videoCompleted + pictureCompleted).toFloat() / total * weight * 100)
        successFiles.add(file)
        // The check is equality, not greater-or-equal, so onDone fires at that one count only.
        if (videoCompleted == videos.size) {
            onDone()
        }
    }

    override fun onError(e: Throwable?) {
        // Task encountered an error, return a failed Triple.
        continuation.resumeSafely(Triple(false, 0, emptyList()))
    }
}

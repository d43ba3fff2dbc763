/*
 * Decides when a combined picture and video save has finished. Once both shared counters reach
 * their list sizes, it resumes the waiting coroutine with a success result built from the
 * collected files. The download callbacks update those counters and file lists and then call this
 * through invoke.
 */
package com.bytedance.flow.butterfly.download

import butterfly.api.common.resource.kotlin.Video
import com.bytedance.flow.butterfly.download.ResourceSaveHelper.SaveFileResult
import com.bytedance.flow.butterfly.download.ResourceSaveHelper.SaveFileType
import com.bytedance.flow.butterfly.extensions.resumeSafely
import java.io.File
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CancellableContinuation

class CompletionCallback(
    private val picturesDone: AtomicInteger,
    private val videosDone: AtomicInteger,
    private val pictureUrls: List<String>,
    private val videos: List<Video>,
    private val pictureFiles: ArrayList<File>,
    private val videoFiles: ArrayList<File>,
    private val continuation: CancellableContinuation<Triple<Boolean, Int, List<SaveFileResult>>>
) : () -> Unit {
    fun checkAllDone() {
        val pictureDone = picturesDone.get()
        val videoDone = videosDone.get()
        // Both conditions must hold. With 3 picture URLs and 2 videos, it fires only once the
        // counters reach at least 3 and 2. If both lists are empty, it fires on the first call.
        if (pictureDone >= pictureUrls.size && videoDone >= videos.size) {
            // Results list pictures first and then videos, each tagged with its type. The reported
            // count is the sum of the two counters, not the size of this list.
            val results = buildList {
                pictureFiles.forEach { add(SaveFileResult(it, SaveFileType.Picture)) }
                videoFiles.forEach { add(SaveFileResult(it, SaveFileType.Video)) }
            }
            continuation.resumeSafely(Triple(true, pictureDone + videoDone, results))
        }
    }

    override fun invoke() = checkAllDone()
}

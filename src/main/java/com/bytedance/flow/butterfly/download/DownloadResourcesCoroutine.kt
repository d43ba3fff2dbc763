/*
 * Saves images and videos together and suspends until every item has a result. Images go through
 * imageDownloader's listener, while videos are saved one at a time in a coroutine on the given
 * scope. Both paths update the shared counters and result lists under one lock, report progress
 * and then call checkFinished, which resumes the caller once the counts reach the total.
 */
package com.bytedance.flow.butterfly.download

import butterfly.api.common.resource.kotlin.Video
import com.bytedance.flow.butterfly.imageviewer.download.ImageDownloadListener
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.bytedance.tux.status.loading.CommandHandler
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

private suspend fun ResourceSaveHelper.invokeOnScope(
    coroutineScope: CoroutineScope,
    videos: List<Video>,
    commandHandler: CommandHandler,
    imageUrls: List<String>,
    progressWeight: Float
): Triple<Boolean, Int, List<ResourceSaveHelper.SaveResult>> {
    var tempDir: File? = null
    // If no temp directory can be had, nothing starts, not even the images, and the call returns
    // failure with zero saves.
    if (videos.isNotEmpty()) {
        // Videos need a temp directory before they can be downloaded
        tempDir = getVideoDownloadTempDir(commandHandler.context)
            ?: return Triple(false, 0, emptyList())
    }

    return suspendCancellableCoroutine { continuation ->
        val successCount = AtomicInteger(0)
        val failCount = AtomicInteger(0)
        // With 2 images and 1 video the total is 3, so the third result reports progress as 3 of
        // 3.
        val totalCount = imageUrls.size + videos.size
        val imageResults = ArrayList<ResourceSaveHelper.SaveResult>()
        val videoResults = ArrayList<ResourceSaveHelper.SaveResult>()

        // Resumes once every image and video has been handled
        val checkFinished: () -> Unit = {
            synchronized(imageResults) {
                // Only the last result makes the counts reach the total, and isActive stops a
                // second resume. For example, 2 successes and 1 failure give (false, 2, image
                // results then video results).
                if (successCount.get() + failCount.get() == imageUrls.size + videos.size && continuation.isActive) {
                    continuation.resume(
                        Triple(failCount.get() == 0, successCount.get(), imageResults + videoResults)
                    )
                }
            }
        }

        imageDownloader.download(imageUrls, true, object : ImageDownloadListener {
            override fun onResult(result: ResourceSaveHelper.SaveResult) {
                // Results that arrive after resume or cancellation are dropped.
                if (!continuation.isActive) return
                synchronized(imageResults) {
                    if (result.isSuccess) successCount.incrementAndGet() else failCount.incrementAndGet()
                    imageResults.add(result)
                }
                updateProgress(commandHandler, successCount.get() + failCount.get(), totalCount, progressWeight)
                checkFinished()
            }
        })

        // This is null when there are no videos, because tempDir is only set in that case.
        val videoJob = tempDir?.let { dir ->
            coroutineScope.safeLaunch {
                videos.forEach { video ->
                    if (!continuation.isActive) return@safeLaunch
                    val result = saveVideo(video, dir)
                    synchronized(imageResults) {
                        if (result.isSuccess) successCount.incrementAndGet() else failCount.incrementAndGet()
                        videoResults.add(result)
                    }
                    updateProgress(commandHandler, failCount.get() + successCount.get(), totalCount, progressWeight)
                    checkFinished()
                }
            }
        }

        // Cancelling the caller stops both the image download and the video loop.
        continuation.invokeOnCancellation {
            imageDownloader.cancel()
            videoJob?.cancel()
        }
    }
}

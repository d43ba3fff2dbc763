/*
 * Saves a batch of videos with watermarks added, then moves the saved files into the gallery, and
 * shows progress through the loading handler the whole time. invoke dismisses the loading UI on
 * the main thread. It then resumes the held continuation with Succeed or Failed and the saved
 * count.
 */
package com.bytedance.flow.butterfly.download

import butterfly.api.common.resource.kotlin.Video
import com.bytedance.flow.butterfly.extensions.resumeSafely
import com.bytedance.tux.status.loading.CommandHandler
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveBatchCoroutine(
    private val helper: ResourceSaveHelper,
    private val videos: List<Video>,
    private val loading: CommandHandler,
    private val paths: List<String>,
    private val continuation: CancellableContinuation<ResourceSaveHelper.SaveResult>
) {
    private var savedCount = 0

    suspend fun invoke() {
        val waterMarkVideos = helper.getWaterMarkVideos(videos)
        // Saving fills progress up to 0.95, and the gallery move picks up from 0.95, so a single
        // loading bar covers both steps without going backwards.
        val (result, urlList, files) = helper.saveWithProgress(loading, paths,
                waterMarkVideos, to = 0.95f)
        savedCount = urlList

        if (result) {
            if (helper.moveFileToGallery(commandHandler = loading, list = files,
                            progressStart = 0.95f)) {
                withContext(Dispatchers.Main) {
                    loading.dismiss()
                }
                continuation.resumeSafely(ResourceSaveHelper.SaveResult(ResourceSaveHelper.SaveStatus.Succeed, savedCount))
                return
            }
        }
        // Reached when saving fails or the gallery move fails. The count gathered by
        // saveWithProgress is still reported alongside Failed.
        withContext(Dispatchers.Main) {
            loading.dismiss()
        }
        continuation.resumeSafely(ResourceSaveHelper.SaveResult(ResourceSaveHelper.SaveStatus.Failed, savedCount))
    }
}

/*
 * Saves pictures and videos into the device gallery, behind a loading dialog whose progress bar is
 * posted to the main thread. saveCreationImages and saveResources pass their URLs and videos to
 * innerBatchSave. innerBatchSave shows the dialog, launches SaveBatchCoroutine on IO inside the
 * caller's lifecycle scope, and suspends until the continuation it passes along is resumed.
 * saveWithProgress runs the picture download on Main and the video downloads at the same time.
 * Both sides share counters, file lists and one CompletionCallback. moveFileToGallery then copies
 * each collected file through toGallery. Single-resource saving and the picture batch downloader
 * also use toGallery.
 */
package com.bytedance.flow.butterfly.download

import android.content.Context
import android.os.Handler
import android.os.Looper
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.video.kotlin.MGetVideoInfoRequest
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.resource.kotlin.Video
import com.bytedance.flow.butterfly.extensions.resumeSafely
import com.bytedance.flow.butterfly.imageviewer.download.ImageDownloadListener
import com.bytedance.flow.butterfly.imageviewer.download.ImageViewerDownloadCallback
import com.bytedance.flow.butterfly.imageviewer.download.MediaStoreHelper
import com.bytedance.flow.butterfly.imageviewer.download.SaveImageHelper
import com.bytedance.flow.butterfly.media.copyVideoToGallery
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.utils.creationImageUrl
import com.bytedance.flow.butterfly.utils.getFirstRenderingImage
import com.bytedance.tux.status.loading.CommandHandler
import com.ss.android.agilelogger.ALog
import com.ss.android.socialbase.downloader.downloader.Downloader
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import java.io.File
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Saves an artwork's pictures and videos into the album behind a loading dialog with progress:
 * pictures through [DownloadHelper] (permission, watermark), videos (their watermarked versions)
 * through the downloader into a temp folder, then every file into the gallery.
 */
class ResourceSaveHelper(private val downloadHelper: DownloadHelper) {

    enum class SaveStatus { Succeed, Failed }

    /**
     * count is the number of files saved; every failure built in this class carries 0.
     */
    data class SaveResult(val status: SaveStatus, val count: Int) {
        val isSuccess: Boolean get() = status == SaveStatus.Succeed
    }

    enum class SaveFileType { Picture, Video }

    /**
     * type decides whether toGallery copies the file as an album picture or as a video.
     */
    data class SaveFileResult(val file: File, val type: SaveFileType)

    /**
     * saveVideo turns onError and onCancel into the same null result, so the caller cannot tell
     * them apart.
     */
    interface SaveCallback {
        fun onSuccess(file: File)

        fun onError(e: Throwable?)

        fun onCancel()
    }

    /** One video downloaded into [saveDir] under a temp name, renamed to `vid.mp4` when complete. */
    class VideoDlTask(private val video: Video, private val saveDir: File) {
        fun getSaveDir(): File = saveDir

        /**
         * A missing or blank URL reports an error with a null throwable and never reaches the
         * downloader.
         */
        fun start(context: Context, callback: SaveCallback) {
            val url = video.videoUrl
            if (url.isNullOrBlank()) {
                callback.onError(null)
                return
            }
            // The file is named after the vid: vid "abc" downloads as "abc.mp4.tmp" and ends as
            // "abc.mp4" in saveDir.
            val target = File(saveDir, "${video.vid}.mp4")
            val tempName = "${target.name}.tmp"
            Downloader.with(context).b(url).a(tempName).c(saveDir.path)
                .b(RenamingDownloadListener(VideoDownloadListener(this, callback), saveDir, tempName, target))
                .p()
        }
    }

    /** Saves a batch of pictures into the album, handing on one result a picture. */
    inner class ImageBatchDownloader {
        /**
         * Volatile because download and cancel write it while the save callback reads it, possibly
         * from another thread.
         */
        @Volatile
        private var current: SaveImageHelper? = null

        fun download(urls: List<String>, watermark: Boolean, listener: ImageDownloadListener) {
            // Each call makes a new saver current, so callbacks from any earlier batch are ignored
            // from then on.
            val saver = SaveImageHelper().also { current = it }
            // Holds the highest success count seen for this batch, so a repeated or error-only
            // progress call copies nothing.
            val reported = AtomicInteger(0)
            saver.saveImages(urls, watermark, object : ImageViewerDownloadCallback {
                override fun onProgress(successCount: Int, errorCount: Int, totalCount: Int, successFileList: List<File>) {
                    // Drops progress from a saver that was cancelled or replaced by a newer
                    // download, and any call for an empty batch.
                    if (current !== saver || totalCount == 0) return
                    // getAndSet stores the new count and returns the old one. For example, old 2
                    // and new 3 copies the list's last file to the gallery, while old 3 and new 3
                    // copies nothing.
                    val saved = successCount > reported.getAndSet(successCount) &&
                        successFileList.lastOrNull()?.let { toGallery(SaveFileResult(it, SaveFileType.Picture)) } == true
                    // Every accepted progress call reports exactly one result, either Succeed with
                    // 1 or Failed with 0.
                    listener.onResult(SaveResult(if (saved) SaveStatus.Succeed else SaveStatus.Failed, if (saved) 1 else 0))
                }
            })
        }

        fun cancel() {
            // Only clears the saver; its later callbacks are then discarded by the identity check
            // in onProgress.
            current = null
        }
    }

    /**
     * One instance per helper, so a second download supersedes the first one's reporting.
     */
    val imageDownloader = ImageBatchDownloader()

    /**
     * updateProgress posts through this handler, so progress can be set from IO or callback
     * threads.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    fun getDownloadHelper(): DownloadHelper = downloadHelper

    /** Saves the creation's pictures (their large versions). */
    suspend fun saveCreationImages(activity: Context, images: List<CreationImage>?, lifecycleScope: CoroutineScope): SaveResult =
        innerBatchSave(activity, images.orEmpty().map { it.creationImageUrl }, emptyList(), lifecycleScope)

    /** Saves every resource: a video resource its first video, a picture its first rendering. */
    suspend fun saveResources(activity: Context, resources: List<ArtworkResource>, lifecycleScope: CoroutineScope): SaveResult {
        // Each video resource contributes its first rendering video; one with an empty or missing
        // list contributes nothing.
        val videos = resources.mapNotNull { it.videoResource?.renderingVideos?.firstOrNull() }
        // Only resources without a video resource contribute pictures. For example, a video
        // resource with no renderings, a video resource with renderings and a picture yield one
        // video and one URL.
        val urls = resources.filter { it.videoResource == null }.mapNotNull { it.getFirstRenderingImage()?.imageUrl }
        return innerBatchSave(activity, urls, videos, lifecycleScope)
    }

    /** Saves one resource: its video, else its first rendering picture. */
    suspend fun saveResource(context: Context, resource: ArtworkResource): SaveResult {
        // A video takes priority over a picture; coroutineScope provides the scope the batch
        // launches into, and the call waits for it.
        resource.videoResource?.renderingVideos?.firstOrNull()?.let { video ->
            return coroutineScope { innerBatchSave(context, emptyList(), listOf(video), this) }
        }
        // With neither a video nor a picture this fails at once, without showing any dialog.
        val url = resource.getFirstRenderingImage()?.imageUrl ?: return SaveResult(SaveStatus.Failed, 0)
        // A single picture goes through SaveImageCoroutine instead of innerBatchSave and its
        // dialog.
        return SaveImageCoroutine(context, url).suspendFunction()
    }

    suspend fun innerBatchSave(context: Context, urls: List<String>, videos: List<Video>, lifecycleScope: CoroutineScope): SaveResult {
        // The dialog is created and shown on Main before suspending, so it is visible while the IO
        // work runs.
        val loading = withContext(Dispatchers.Main) { CommandHandler(context).apply { show() } }
        return suspendCancellableCoroutine { continuation ->
            val job = lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // The batch work receives this helper, the dialog and the continuation that
                    // answers this call.
                    SaveBatchCoroutine(this@ResourceSaveHelper, videos, loading, urls, continuation).invoke()
                } catch (e: Exception) {
                    // Any exception from the batch logs, closes the dialog on Main and answers
                    // Failed with count 0.
                    ALog.e(TAG, e)
                    withContext(Dispatchers.Main) { loading.dismiss() }
                    continuation.resumeSafely(SaveResult(SaveStatus.Failed, 0))
                }
            }
            // If the caller is cancelled, CancelOnErrorHandler is given this helper and the
            // launched job.
            continuation.invokeOnCancellation(CancelOnErrorHandler(this, job))
        }
    }

    /**
     * Downloads the pictures and videos, the bar filling up to [to]; answers (all saved, saved
     * count, the files).
     */
    suspend fun saveWithProgress(
        loading: CommandHandler,
        paths: List<String>,
        videos: List<Video>,
        to: Float
    ): Triple<Boolean, Int, List<SaveFileResult>> {
        // With no videos no folder is needed. With videos but no usable folder, the call answers
        // (false, 0, empty) before downloading anything.
        val dir = if (videos.isEmpty()) null else getVideoDownloadTempDir(loading.context) ?: return Triple(false, 0, emptyList())
        return coroutineScope {
            // The outer coroutineScope owns both launches below, so this call does not return
            // before they finish.
            suspendCancellableCoroutine { continuation ->
                val picturesDone = AtomicInteger(0)
                val videosDone = AtomicInteger(0)
                val pictureFiles = ArrayList<File>()
                val videoFiles = ArrayList<File>()
                // Both kinds count toward one total, so either side's progress uses the same
                // scale: 3 pictures and 1 video give 4.
                val total = paths.size + videos.size
                val onDone = CompletionCallback(picturesDone, videosDone, paths, videos, pictureFiles, videoFiles, continuation)
                if (paths.isNotEmpty()) {
                    // The picture download is started from the main thread.
                    launch(Dispatchers.Main) {
                        downloadHelper.downloadImages(
                            paths, true,
                            DownloadProgressListener(this@ResourceSaveHelper, continuation, picturesDone, videosDone,
                                loading, total, to, pictureFiles, onDone)
                        )
                    }
                }
                if (dir != null) {
                    // Videos run on the dispatcher inherited from the caller, in parallel with the
                    // pictures.
                    launch {
                        with(DownloadAllVideosCoroutine(videos, dir, loading, videosDone, picturesDone,
                            this@ResourceSaveHelper, total, to, videoFiles, onDone, continuation)) { downloadAllVideos() }
                    }
                }
                // With nothing left to wait for (no pictures, no videos) this answers at once.
                onDone()
            }
        }
    }

    /** Copies the files into the album, the bar going from [progressStart] to full. */
    fun moveFileToGallery(commandHandler: CommandHandler, list: List<SaveFileResult>, progressStart: Float): Boolean {
        // Stops at the first file that fails to copy and returns false; files copied before it
        // stay in the album. An empty list returns true.
        list.forEachIndexed { index, result ->
            if (!toGallery(result, commandHandler.context)) return false
            // The bar moves from progressStart to full in equal steps. With progressStart 0.8 and
            // 4 files, the first file sets 85 and the last sets 100.
            updateProgress(commandHandler, (progressStart + (1 - progressStart) * (index + 1) / list.size) * 100)
        }
        return true
    }

    /**
     * Any exception while copying is logged and counts as not saved; a non-null copy result counts
     * as saved.
     */
    private fun toGallery(result: SaveFileResult, context: Context = ProcessContext.application): Boolean =
        runCatching {
            when (result.type) {
                SaveFileType.Picture -> MediaStoreHelper.copyToAlbum(result.file, context, result.file.name, null)
                SaveFileType.Video -> result.file.copyVideoToGallery(context, result.file.name)
            } != null
        }.getOrElse {
            ALog.e(TAG, it)
            false
        }

    /** Downloads one video into [dir] and copies it into the album. */
    suspend fun saveVideo(video: Video, dir: File): SaveResult {
        // Suspends until the task reports; success resumes with the file, while error and cancel
        // resume with null.
        val file = suspendCancellableCoroutine<File?> { continuation ->
            VideoDlTask(video, dir).start(ProcessContext.application, object : SaveCallback {
                override fun onSuccess(file: File) = continuation.resumeSafely(file)

                override fun onError(e: Throwable?) = continuation.resumeSafely(null)

                override fun onCancel() = continuation.resumeSafely(null)
            })
        }
        // Succeeds only when the video was downloaded and also copied into the gallery.
        val saved = file != null && toGallery(SaveFileResult(file, SaveFileType.Video))
        return SaveResult(if (saved) SaveStatus.Succeed else SaveStatus.Failed, if (saved) 1 else 0)
    }

    /** The videos as the server serves them for saving (with the watermark), by vid. */
    suspend fun getWaterMarkVideos(videos: List<Video>): List<Video> {
        // An empty list returns as it is, without a request.
        if (videos.isEmpty()) return videos
        val found = HashMap<String, Video>()
        // Unique vids are requested in batches of VID_BATCH, one after another: 45 vids make
        // requests of 20, 20 and 5.
        videos.map { it.vid }.distinct().chunked(VID_BATCH).forEach { found.putAll(getVideosByVid(it)) }
        // Keeps the input's order and duplicates; a vid the server did not return keeps its
        // original video.
        return videos.map { found[it.vid] ?: it }
    }

    suspend fun getVideosByVid(batch: List<String>): Map<String, Video> = withContext(Dispatchers.IO) {
        // Runs on IO because the request is synchronous.
        AigcApiService.mGetVideoInfoSync(MGetVideoInfoRequest(batch, true, true)).videoInfoMap
    }

    /** The folder videos download into; null when it cannot be made. */
    fun getVideoDownloadTempDir(context: Context): File? {
        // Uses the external cache when it exists, otherwise the internal cache.
        val dir = File(context.externalCacheDir ?: context.cacheDir, "video_download")
        return when {
            // An existing directory is reused; if a plain file sits at that path, mkdirs fails and
            // the result is null.
            dir.exists() && dir.isDirectory -> dir
            dir.mkdirs() -> dir
            else -> null
        }
    }

    fun updateProgress(loading: CommandHandler, percent: Float) {
        // The percentage is truncated on the main thread, so 85.7 shows as 85.
        mainHandler.post { loading.setProgress(percent.toInt()) }
    }

    fun updateProgress(loading: CommandHandler, done: Int, total: Int, weight: Float) {
        // For example, done 2, total 4 and weight 0.8 give 40. A total of 0 posts nothing, so
        // there is no division by zero.
        if (total > 0) updateProgress(loading, done.toFloat() / total * weight * 100)
    }

    companion object {
        private const val TAG = "ResourceSaveHelper"
        /**
         * The most vids sent in one video-info request.
         */
        private const val VID_BATCH = 20

        fun showSaveResult(result: SaveResult?) = showResultToast(result)

        fun showResultToast(result: SaveResult?) {
            // A null result shows the failure toast.
            val id = if (result?.isSuccess == true) ResourceIds.StringIds.download_success else ResourceIds.StringIds.download_failed
            TuxToaster.show(ProcessContext.application.getString(id))
        }
    }
}

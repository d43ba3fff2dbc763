/*
 * Translates the download results for one video task into SaveCallback calls. A success with an
 * existing file becomes onSuccess, a failure becomes onError and a cancellation becomes onCancel.
 */
package com.bytedance.flow.butterfly.download

import com.bytedance.flow.butterfly.download.ResourceSaveHelper.SaveCallback
import com.bytedance.flow.butterfly.download.ResourceSaveHelper.VideoDlTask
import com.ss.android.socialbase.downloader.d.DownloadResultListener
import com.ss.android.socialbase.downloader.exception.BaseException
import com.ss.android.socialbase.downloader.model.DownloadInfo
import java.io.File

class VideoDownloadListener(
    private val task: VideoDlTask,
    private val callback: SaveCallback
) : DownloadResultListener() {

    override fun onDownloadSuccess(downloadInfo: DownloadInfo?) {
        downloadInfo?.let {
            // The file is looked up in the task's save directory under the name from it.j(), and
            // success is reported only if that file exists.
            val file = File(task.getSaveDir(), it.j()).takeIf { f -> f.exists() }
            if (file != null) {
                callback.onSuccess(file)
                return
            }
        }
        // This is reached when downloadInfo is null or the file is missing, and it is reported as
        // an error with no throwable.
        callback.onError(null)
    }

    override fun onDownloadFailed(info: DownloadInfo?, baseException: BaseException?) {
        callback.onError(baseException)
    }

    override fun onDownloadCanceled(downloadInfo: DownloadInfo?) {
        callback.onCancel()
    }
}

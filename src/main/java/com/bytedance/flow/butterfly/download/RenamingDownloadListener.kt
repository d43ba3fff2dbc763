/*
 * Wraps another download listener. On success, it moves the downloaded temp file from tempDir to
 * the target file before forwarding the event. Failures and cancellations run the base handling
 * and are then passed straight to the delegate.
 */
package com.bytedance.flow.butterfly.download

import com.ss.android.socialbase.downloader.d.DownloadResultListener
import com.ss.android.socialbase.downloader.exception.BaseException
import com.ss.android.socialbase.downloader.model.DownloadInfo
import java.io.File

class RenamingDownloadListener(
    private val delegate: DownloadResultListener,
    private val tempDir: File,
    private val tempFileName: String,
    private val targetFile: File
) : DownloadResultListener() {

    override fun onDownloadSuccess(downloadInfo: DownloadInfo?) {
        super.onDownloadSuccess(downloadInfo)
        downloadInfo?.let {
            val temp = File(tempDir, tempFileName)
            // If the temp file is missing or the rename fails, the name update is skipped, but the
            // delegate still receives the success call.
            if (temp.exists().not() || temp.renameTo(targetFile).not()) {
                return@let
            }
            // This is reached only after the rename succeeds, and it passes the target file's
            // name.
            it.d(targetFile.name)
        }
        // This runs even when downloadInfo is null.
        delegate.onDownloadSuccess(downloadInfo)
    }

    override fun onDownloadFailed(info: DownloadInfo?, baseException: BaseException?) {
        super.onDownloadFailed(info, baseException)
        delegate.onDownloadFailed(info, baseException)
    }

    override fun onDownloadCanceled(downloadInfo: DownloadInfo?) {
        super.onDownloadCanceled(downloadInfo)
        delegate.onDownloadCanceled(downloadInfo)
    }
}

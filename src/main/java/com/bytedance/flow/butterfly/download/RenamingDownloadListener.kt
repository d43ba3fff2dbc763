package com.bytedance.flow.butterfly.download

import com.ss.android.socialbase.downloader.d.c_2
import com.ss.android.socialbase.downloader.exception.BaseException
import com.ss.android.socialbase.downloader.model.DownloadInfo
import java.io.File

/**
 * Each override calls super first, then forwards to delegate.
 */
class RenamingDownloadListener(
    private val delegate: c_2,
    private val tempDir: File,
    private val tempFileName: String,
    private val targetFile: File
) : c_2() {

    override fun a(downloadInfo: DownloadInfo?) {
        super.a(downloadInfo)
        downloadInfo?.let {
            val temp = File(tempDir, tempFileName)
            // A missing temp file or a failed renameTo skips only the d call; the delegate is
            // still called, also with null downloadInfo.
            if (temp.exists().not() || temp.renameTo(targetFile).not()) {
                return@let
            }
            it.d(targetFile.name)
        }
        delegate.a(downloadInfo)
    }

    override fun a(info: DownloadInfo?, baseException: BaseException?) {
        super.a(info, baseException)
        delegate.a(info, baseException)
    }

    override fun b(downloadInfo: DownloadInfo?) {
        super.b(downloadInfo)
        delegate.b(downloadInfo)
    }
}

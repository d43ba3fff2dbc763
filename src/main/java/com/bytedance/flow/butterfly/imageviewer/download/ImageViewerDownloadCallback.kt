package com.bytedance.flow.butterfly.imageviewer.download

import java.io.File

/** Hears a batch of image saves: the running counts after each image, and the saved files. */
interface ImageViewerDownloadCallback {
    fun onStart() {}

    fun onProgress(successCount: Int, errorCount: Int, totalCount: Int, successFileList: List<File>)

    fun onFailed() {}
}

/*
 * Reports a download's outcome: the file on success, otherwise the error.
 */
package com.bytedance.flow.butterfly.imageviewer.download

import java.io.File

interface DownloadCallback {

    fun onDownloadSuccess(targetFile: File?)

    fun onDownloadFailure(throwable: Exception? = null)

}

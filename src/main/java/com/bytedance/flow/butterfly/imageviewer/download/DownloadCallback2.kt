package com.bytedance.flow.butterfly.imageviewer.download

/** Hears whether one image was saved. */
interface DownloadCallback2 {
    fun onSuccess()

    fun onFailure()
}

package com.bytedance.flow.butterfly.imageviewer.download

import com.bytedance.flow.butterfly.download.ResourceSaveHelper

/** Hears each picture of a batch as it is saved or fails. */
interface ImageDownloadListener {
    fun onResult(result: ResourceSaveHelper.SaveResult)
}

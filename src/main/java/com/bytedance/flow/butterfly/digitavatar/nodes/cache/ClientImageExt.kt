package com.bytedance.flow.butterfly.digitavatar.nodes.cache

import android.graphics.Bitmap
import android.net.Uri
import com.fenleza.business.facescan.api.ScanUploadImageStatus
import com.bytedance.flow.butterfly.digitavatar.nodes.ImageData2

/**
 * Every field here is transient and skipped by serialization that honours the modifier.
 */
class ClientImageExt(
    @Transient val uniqueId: String,
    @Transient val source: ImageSource,
) : ImageData2() {

    @Transient
    var uri: Uri? = null

    @Transient
    var bitmap: Bitmap? = null

    @Transient
    var status: ScanUploadImageStatus? = null
        private set

    /** Drops the decoded bitmap of an image that a newer one has superseded. */
    fun release() {
        bitmap = null
    }

    fun updateStatus(cacheManager: ImageCacheManager, image: ImageMetadata, status: ScanUploadImageStatus?) {
        // The status is stored before notifying, so listeners reading it see the new value.
        val previous = this.status
        this.status = status
        // Listeners receive the previous status and then the new status.
        cacheManager.notifyStatusChanged(image, previous, status)
    }

}

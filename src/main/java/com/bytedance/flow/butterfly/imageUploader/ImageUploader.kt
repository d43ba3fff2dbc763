package com.bytedance.flow.butterfly.imageUploader

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.ss.bduploader.BDImageXUploader

/**
 * Lifecycle observer that closes its uploader once: on ON_DESTROY it releases, then unregisters
 * itself from the owner.
 */
class ImageUploader : LifecycleObserver {


    class UploadConfig(
        val did: String,
        val uid: String,
        val isBoe: Boolean,
        val aid: String,
        private val isLocalTest: Boolean
    ) {

    }

    companion object

    private var uploader: BDImageXUploader? = null
    @Volatile
    private var released = false

    /**
     * The released flag turns repeated calls into no-ops so close runs at most once; a null
     * uploader is skipped.
     */
    private fun release() {
        if (!released) {
            released = true
            uploader?.close()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onEvent(owner: LifecycleOwner) {
        release()
        owner.lifecycle.removeObserver(this)
    }
}

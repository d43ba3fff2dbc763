package com.bytedance.flow.butterfly.imageviewer.download

import java.io.File

/**
 * Keeps the file that a media-store insert prepares (below Android Q), so that the caller can
 * finish the entry with the file's size once it is written.
 */
class FilePrepareCallback {
    private var file: File? = null

    fun onPrepare(file: File) {
        this.file = file
    }

    fun get(): File? = file
}

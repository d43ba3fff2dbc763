/*
 * Holds one upload's mutable state, keyed by pathKey: status starting at UPLOADING, its Deferred
 * job, crop and result paths, and its PhotoSource.
 */
package com.fenleza.business.facescan.viewmodel.api

import android.net.Uri
import com.fenleza.business.facescan.api.ScanUploadImageStatus
import kotlinx.coroutines.Deferred

class ScanUploadItem(
    var status: ScanUploadImageStatus = ScanUploadImageStatus.UPLOADING,
    val pathKey: String,
    private val tag: String? = null,
    var job: Deferred<Unit>? = null,
    var cropPath: String? = null,
    var resultPath: String? = null,
    val uri: Uri? = null,
    val source: PhotoSource = PhotoSource.SCAN,
)

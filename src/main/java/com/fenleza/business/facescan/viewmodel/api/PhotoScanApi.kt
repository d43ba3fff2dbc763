/*
 * Declares the photo-scanning contract: LiveData for loading, finished and result-item state, a
 * mutable face feature list, and a concurrent cache of feature lists keyed by Uri.
 * goThroughAlgorithm takes a Uri list or a single bitmap, optional reference features, a sort flag
 * and a self flag, and can report a Uri list through its callback.
 */
package com.fenleza.business.facescan.viewmodel.api

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.fenleza.business.facescan.api.ScanUploadFilteredPhotoItem
import com.fenleza.business.facescan.upload.ScanUploadPhotoItem
import java.util.concurrent.ConcurrentHashMap

interface PhotoScanApi {
    val loadingState: MutableLiveData<Boolean>
    val scanItems: MutableLiveData<MutableList<ScanUploadFilteredPhotoItem>>
    val finishedState: MutableLiveData<Boolean>
    val faceFeatures: MutableList<Float>
    val featureCache: ConcurrentHashMap<Uri, List<Float>>
    val uploadItems: MutableLiveData<MutableList<ScanUploadPhotoItem>>

    fun initialize(context: Context)
    fun reset()
    fun goThroughAlgorithm(
        uriList: List<Uri>? = null,
        bitmap: Bitmap? = null,
        sort: Boolean,
        features: List<Float>? = null,
        isMySelf: Boolean,
        callback: ((List<Uri>) -> Unit)? = null
    )

    fun resolvePath(uri: Uri, isFirst: Boolean): String
}

/*
 * Joins the scanning, step and upload contracts into one view-model surface, adding a processing
 * flag plus calls for progress, upload items, starting a scan and camera toggling.
 */
package com.fenleza.business.facescan.viewmodel.api

import com.bytedance.flow.butterfly.vm.AtomicMutableLiveData
import com.fenleza.business.facescan.upload.ScanUploadPhotoItem

interface ScanViewModelApi : PhotoScanApi, FaceStepApi, PhotoUploadApi {
    val processingState: AtomicMutableLiveData<Boolean>

    fun isFinished(): Boolean
    fun updateProgress(index: Int, position: Int)
    fun addUploadItem(uploadFilteredPhotoItem: ScanUploadPhotoItem)
    fun startScan(uriList: List<String>, isInitialScan: Boolean)
    fun setCameraEnabled(enabled: Boolean)
}

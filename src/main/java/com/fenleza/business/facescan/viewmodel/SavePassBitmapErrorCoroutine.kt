/*
 * Handles a save error by posting a SaveImage failure, logging the current face type and clearing
 * the scanning flag.
 */
package com.fenleza.business.facescan.viewmodel

import com.ss.android.agilelogger.ALog

internal inline fun FaceScanViewModel.runOnError(throwable:Throwable) {
    getDetectStatusLiveData().postValue(FaceDetectStatus.Failed to FaceDetectFailReason.SaveImage)
    ALog.i(
        logTag,
        "savePassBitmap, faceType " + currentFaceType + " failed"
    )
    setScanning(false)
}

package com.fenleza.business.facescan.viewmodel

import android.graphics.Bitmap
import com.fenleza.business.facescan.viewmodel.api.PhotoSource
import com.ss.android.agilelogger.ALog

fun runSuspend(model: FaceScanViewModel, bitmap: Bitmap) {
    val bitmapKey = model.saveBitmapToFile(bitmap)
    // An empty key means saving failed.
    if (bitmapKey.isNotEmpty()) {
        model.detectStatusLiveData.postValue(FaceDetectStatus.Pass to FaceDetectFailReason.None)
        val pathKey = model.getPathKey(bitmapKey)
        val saveBitmapToFile = model.sceneResult
        // The age falls back to 0 when there is no scene result or attribute.
        val age = saveBitmapToFile?.expressionAttribute?.age ?: 0.0f
        model.scoreMap[pathKey] = age
        model.uploadImage(null, pathKey, PhotoSource.SCAN)
        ALog.i(
            model.tag,
            "savePassBitmap, faceType " + model.currentFaceType + " succeed"
        )
    } else {
        ALog.i(
            model.tag,
            "savePassBitmap, faceType " + model.currentFaceType + ", saveBitmapToFile failed"
        )
        model.detectStatusLiveData.postValue(FaceDetectStatus.Failed to FaceDetectFailReason.SaveImage)
    }
    // scanning is cleared on both the success and the failure path.
    model.scanning = false
}

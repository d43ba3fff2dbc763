/*
 * Saves a passed bitmap through the model; a non-empty key posts Pass, stores the age score under
 * its path key and uploads it as a SCAN photo, while an empty key posts a SaveImage failure.
 */
package com.fenleza.business.facescan.viewmodel

import android.graphics.Bitmap
import com.fenleza.business.facescan.viewmodel.api.PhotoSource
import com.ss.android.agilelogger.ALog

fun runSuspend(model: FaceScanViewModel, bitmap: Bitmap) {
    val bitmapKey = model.saveResultBitmap(bitmap)
    if (bitmapKey.isNotEmpty()) {
        model.getDetectStatusLiveData().postValue(FaceDetectStatus.Pass to FaceDetectFailReason.None)
        val pathKey = model.getPathKey(bitmapKey)
        val saveBitmapToFile = model.getSceneResult()
        // A missing scene result or expression attribute stores 0.0 as the score.
        val age = saveBitmapToFile?.expressionAttribute?.age ?: 0.0f
        model.getScoreMap()[pathKey] = age
        model.uploadImage(null, pathKey, PhotoSource.SCAN)
        ALog.i(
            model.logTag,
            "savePassBitmap, faceType " + model.currentFaceType + " succeed"
        )
    } else {
        ALog.i(
            model.logTag,
            "savePassBitmap, faceType " + model.currentFaceType + ", saveBitmapToFile failed"
        )
        model.getDetectStatusLiveData().postValue(FaceDetectStatus.Failed to FaceDetectFailReason.SaveImage)
    }
    // Runs after either branch, clearing the scanning flag.
    model.setScanning(false)
}

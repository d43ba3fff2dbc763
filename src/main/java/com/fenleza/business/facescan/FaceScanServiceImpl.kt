/*
 * Implements the face scan service by forwarding each call unchanged to FaceScanResultManager.
 * Both queries, feature lists and full scan results, accept either a Uri or a File. A null result
 * from the manager is returned to the caller as is.
 */
package com.fenleza.business.facescan

import android.net.Uri
import com.fenleza.bach.sdk.api.FaceSceneResult
import com.fenleza.business.facescan.manager.FaceScanResultManager
import com.bytedance.flow.butterfly.facescan.IFaceScanService
import java.io.File

class FaceScanServiceImpl : IFaceScanService {

    override suspend fun getAllFaceFeatures(
        uri: Uri
    ): List<List<Float>>? {
        return FaceScanResultManager.getAllFaceFeatures(uri)
    }

    override suspend fun getAllFaceFeatures(
        file: File
    ): List<List<Float>>? {
        return FaceScanResultManager.getAllFaceFeatures(file)
    }

    override suspend fun getFaceScanResult(
        uri: Uri
    ): FaceSceneResult? {
        return FaceScanResultManager.getFaceScanResult(uri)
    }

    override suspend fun getFaceScanResult(
        file: File
    ): FaceSceneResult? {
        return FaceScanResultManager.getFaceScanResult(file)
    }
}

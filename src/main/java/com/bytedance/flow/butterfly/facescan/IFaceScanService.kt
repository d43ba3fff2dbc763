/*
 * Declares suspending lookups for a face scan result or nested float lists, each overloaded for
 * Uri and File input and each nullable.
 */
package com.bytedance.flow.butterfly.facescan

import android.net.Uri
import com.fenleza.bach.sdk.api.FaceSceneResult
import com.bytedance.news.common.service.manager.IService
import java.io.File

interface IFaceScanService: IService {
    suspend fun getFaceScanResult(uri: Uri): FaceSceneResult?

    suspend fun getAllFaceFeatures(uri: Uri): List<List<Float>>?

    suspend fun getFaceScanResult(file: File): FaceSceneResult?

    suspend fun getAllFaceFeatures(file: File): List<List<Float>>?
}

/*
 * Turns an image given as a Uri, File or Bitmap into face data from the BachLib library. Uris with
 * the https scheme are loaded through Fresco. Other Uris are resolved to a file path and decoded
 * at a reduced scale. Feature lists come from the Verify-scene instance, while scene results come
 * from the Face-scene instance and are cached in FaceSceneCache. Each instance is built lazily on
 * first use and locked while in use, because it takes its input through startAlgorithmProcess and
 * then returns results from that same state.
 */
package com.fenleza.business.facescan.manager

import android.graphics.Bitmap
import android.net.Uri
import com.fenleza.bach.sdk.api.BachLib
import com.fenleza.bach.sdk.api.DetectScene
import com.fenleza.bach.sdk.api.FaceSceneResult
import com.bytedance.flow.butterfly.imageUploader.UploadImageUtil
import com.bytedance.flow.butterfly.imageviewer.BitmapUtils
import com.bytedance.flow.butterfly.imageviewer.FrescoUtils
import com.bytedance.flow.butterfly.util2.ProcessContext as ContextUtils
import com.bytedance.ies.xbridge.media.util.UriToPathConverter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FaceScanResultManager {

    /**
     * Built on first access with the application context and shared by both getFaceScanResult
     * overloads, which lock on it.
     */
    private val faceLib: BachLib by lazy {
        BachLib(
            ContextUtils.getApplication(),
            DetectScene.Face
        )
    }


    /**
     * Used only by the Bitmap overload of getAllFaceFeatures, which the Uri and File overloads
     * both end in.
     */
    private val verifyLib: BachLib by lazy {
        BachLib(
            ContextUtils.getApplication(),
            DetectScene.Verify
        )
    }

    /**
     * Compared exactly against Uri.scheme, so an http Uri goes down the local-path branch.
     */
    private val httpsScheme = "https"

    //https地址通过Fresco加载，本地uri先解析成文件路径再解码
    suspend fun getAllFaceFeatures(uri: Uri): List<List<Float>>? {
        return withContext(Dispatchers.IO) {
            var mBitmap: Bitmap? = null

            mBitmap = if (uri.scheme == httpsScheme) {
                FrescoUtils.loadBitmapAwait(uri.toString())
            } else {
                var path = UploadImageUtil.getFilePathFromUri(
                    uri,
                    ContextUtils.context().contentResolver
                )
                // An empty path from the first resolver triggers a second attempt through
                // UriToPathConverter, whose result is used as is.
                if (path.isEmpty()) {
                    val filePath = UriToPathConverter
                        .convertUriToPath(ContextUtils.context(), uri)
                    path = filePath
                }

                BitmapUtils.decodeScaled(path)
            }
            // When no bitmap could be loaded, the method returns null without touching the
            // library.
            if (mBitmap == null) {
                return@withContext null
            }
            return@withContext getAllFaceFeatures(mBitmap)
        }
    }

    suspend fun getAllFaceFeatures(file: File): List<List<Float>>? {
        return withContext(Dispatchers.IO) {
            val mBitmap = BitmapUtils.decodeScaled(file.path)
            return@withContext getAllFaceFeatures(mBitmap)
        }
    }

    //用Verify场景的算法库提取图中所有人脸的特征，失败返回null
    suspend fun getAllFaceFeatures(mBitmap: Bitmap): List<List<Float>>? {
        return withContext(Dispatchers.IO) {
            try {
                // The lock keeps the input call and the result read paired, so a concurrent caller
                // cannot swap the image between them.
                synchronized(verifyLib) {
                    // Converting to a mutable ARGB_8888 copy leaves the caller's bitmap untouched,
                    // whatever its original config.
                    val argb8888 = mBitmap.copy(Bitmap.Config.ARGB_8888,true)
                    verifyLib.startAlgorithmProcess(argb8888)
                    return@withContext verifyLib.getAllFaceFeatures()
                }
            } catch (e: Exception) {

            }
            // Reached only after an Exception, so a failure and a missing bitmap look the same to
            // callers.
            return@withContext null
        }
    }

    //仅适配人脸图
    suspend fun getFaceScanResult(uri: Uri): FaceSceneResult? {
        return withContext(Dispatchers.IO) {
            val uriString = uri.toString()
            //先从cache中查询
            val cachedFaceSceneResult = FaceSceneCache.get(uriString)
            if (cachedFaceSceneResult != null) {
                return@withContext cachedFaceSceneResult
            } else {//cache没有，就去识别
                try {
                    var mBitmap: Bitmap? = null

                    mBitmap = if (uri.scheme == httpsScheme) {
                        FrescoUtils.loadBitmapAwait(uri.toString())
                    } else {
                        var path = UploadImageUtil.getFilePathFromUri(
                            uri,
                            ContextUtils.context().contentResolver
                        )
                        if (path.isEmpty()) {
                            val filePath = UriToPathConverter
                                .convertUriToPath(ContextUtils.context(), uri)
                            path = filePath
                        }

                        BitmapUtils.decodeScaled(path)
                    }

                    if (mBitmap != null) {
                        synchronized(faceLib) {
                            val argb8888 = mBitmap.copy(Bitmap.Config.ARGB_8888,true)
                            faceLib.startAlgorithmProcess(argb8888)
                            val faceSceneResult = faceLib.getFaceSceneResult()
                            //需要注意，空结果也是要记录在cache里的
                            FaceSceneCache.put(uri.toString(),faceSceneResult)
                            return@withContext faceSceneResult
                        }
                    }
                } catch (e: Throwable) {
                }
                // Reached on a null bitmap or any Throwable; nothing is cached, so a later call
                // with this Uri tries again.
                return@withContext null
            }
        }
    }

    //仅适配人脸图
    suspend fun getFaceScanResult(file: File): FaceSceneResult? {
        return withContext(Dispatchers.IO) {
            val path = file.path
            val cachedFaceSceneResult = FaceSceneCache.get(path)
            if (cachedFaceSceneResult != null) {
                return@withContext cachedFaceSceneResult
            } else {
                // Decoding runs outside the try, so a failure here propagates to the caller
                // instead of returning null.
                val mBitmap = BitmapUtils.decodeScaled(path)
                try {
                    
                    synchronized(faceLib) {
                        val argb8888 = mBitmap.copy(Bitmap.Config.ARGB_8888,true)
                        faceLib.startAlgorithmProcess(argb8888)
                        val faceSceneResult = faceLib.getFaceSceneResult()
                        // Keyed by the raw file path, matching the lookup above.
                        FaceSceneCache.put(file.path,faceSceneResult)

                        return@withContext faceSceneResult
                    }
                } catch (e: Throwable) {
                }
                return@withContext null
            }
        }
    }
}

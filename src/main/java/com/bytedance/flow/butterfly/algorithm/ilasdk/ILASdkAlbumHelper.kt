/*
 * Filters album media to supported still images, turns them into SDK assets and runs a face scan
 * on them. Results come back through a cold flow, and each one is also handed to a caller-supplied
 * callback. It stores the last album tab and a face-album flag per user in a lazily opened
 * preferences store. It starts album prefetch on every activity foreground change once the SDK is
 * ready, and from tryStartScan once read permission is held. It also offers a cosine similarity
 * helper for float vectors.
 */
package com.bytedance.flow.butterfly.algorithm.ilasdk

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.fenleza.business.creation.album.api.FirstLandType
import com.fenleza.business.creation.album.api.IAlbumService
import com.fenleza.business.creation.album.api.fromIndex
import com.fenleza.business.creation.album.api.toIndex
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.kv.KevaPreferencesCache
import com.bytedance.flow.butterfly.media.model.FaceMediaModel
import com.bytedance.flow.butterfly.media.model.MediaModel
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.ilasdk.IlaSdk
import com.bytedance.ilasdk.ScanFinishListener
import com.bytedance.ilasdk.ScanProgressListener
import com.bytedance.ilasdk.ScanTaskSettings
import com.bytedance.ilasdk.jni.AERotateMode
import com.bytedance.ilasdk.jni.Asset
import com.bytedance.ilasdk.jni.AssetMediaType
import com.bytedance.ilasdk.jni.AssetVector
import com.bytedance.ilasdk.jni.ModelType
import com.bytedance.ilasdk.jni.ScanResult
import com.bytedance.ilasdk.jni.ScanScene
import com.bytedance.ilasdk.jni.StringIntMap
import com.bytedance.ilasdk.jni.StringScanResultVectorMap
import com.bytedance.ilasdk.jni.StringVector
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.ss.android.agilelogger.ALog
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

private const val TAG = "ILASdkAlbumHelper"
private const val LAST_SELECTED_TAB_TYPE_SP_NAME = "LAST_SELECTED_TAB_TYPE"
private const val ENTER_FACE_ALBUM_SP_NAME = "ENTER_FACE_ALBUM_SP_NAME"

/**
 * A singleton, so the init block below runs once, on the first access to any member.
 */
object ILASdkAlbumHelper {
    /**
     * Guards tryStartScan against re-entry; it is set before the permission check and cleared
     * there only when permission is missing.
     */
    @Volatile
    private var scanning = false

    @Volatile
    private var scanResultMap = StringScanResultVectorMap()

    @Volatile
    private var cache: Map<String, Any> = ConcurrentHashMap<String, Any>()

    @Volatile
    private var assetCache: Map<String, Asset> = ConcurrentHashMap<String, Asset>()

    /**
     * Opened lazily, so nothing touches the store until the first tab or flag read or write.
     */
    private val preferences: SharedPreferences by lazy {
        val app = ProcessContext.application()
        KevaPreferencesCache.getPreferences(app, "sp_ilaskalbumhelper", false)
    }

    init {
        ActivityStack.addStatusListener(object : ActivityStack.ActivityStatusListener {
            // Fires for every activity whose foreground state changes, in either direction;
            // prefetch waits until IlaSdkManager reports initialized and not failed.
            override fun onForegroundChanged(activity: Activity, isForeground: Boolean) {
                if (!IlaSdkManager.isInitialized() || IlaSdkManager.isInitFailed()) {
                    ALog.i(
                        TAG,
                        "cant refresh, init: ${IlaSdkManager.isInitialized()} initfail:${IlaSdkManager.isInitFailed()}"
                    )
                } else {
                    // Prefetch runs on the IO dispatcher, in a new MainScope created for each
                    // event.
                    MainScope().launchSafely(context = Dispatchers.IO) {
                        ServiceLocator.get(IAlbumService::class)?.prefetchAlbumData()
                    }
                }
            }

            override fun onBackground() {}
        })
    }

    /**
     * MIME type 转 media type
     */
    private fun mimeToMediaType(mime: String): Int {
        // The codes are read by filterSupportedMedia, which keeps only 1–5 and 7. For example,
        // "image/heic" gives 7 and is kept, "video/quicktime" gives 9 and is dropped, and "" gives
        // 0 and is dropped.
        return when (mime) {
            "image/bmp", "image/x-ms-bmp" -> 5
            "image/gif" -> 2
            "image/jpg", "image/jpeg" -> 1
            "image/heic", "image/heif" -> 7
            "image/png" -> 3
            "image/tiff" -> 12
            "image/webp" -> 4
            "video/3gpp" -> 10
            "video/avc" -> 11
            "video/mp4" -> 6
            "video/quicktime" -> 9
            "font/collection" -> 31
            "font/otf" -> 33
            "font/ttf" -> 32
            "" -> 0
            else -> {
                // Unknown types are logged and mapped to -1, which the filter then rejects.
                ALog.i(TAG, "mime = $mime")
                -1
            }
        }
    }

    /**
     * Every asset is marked as an image with zero duration and location and a fixed rotate mode;
     * its source is the model's path.
     */
    private fun List<MediaModel>.toAssets() = map {
        Asset().apply {
            asset_id_ = it.id
            width_ = it.width
            height_ = it.height
            media_type_ = AssetMediaType.kAssetTypeImage
            create_time_ms_ = it.createTime
            duration_ms_ = 0
            longitude_ = 0.0
            latitude_ = 0.0
            source_ = it.path
            rotate_mode_ = AERotateMode.ROTATE_CW_90
        }
    }

    /**
     * Returns 0.0 instead of throwing when sizes differ or either vector has zero length, so empty
     * lists also give 0.0. Example: [1,0] and [1,1] give dot 1 and lengths 1 and √2, so about
     * 0.707.
     */
    fun cosineSimilarity(vec1: MutableList<Float>, vec2: MutableList<Float>): Double {
        return if (vec1.size != vec2.size) {
            ALog.i(TAG, "cosineSimilarity Error: Vectors must have the same dimension.")
            0.0
        } else {
            val dot = dotProduct(vec1, vec2)
            val mag1 = magnitude(vec1)
            val mag2 = magnitude(vec2)
            if (mag1 == 0.0 || mag2 == 0.0) {
                ALog.i(TAG, "cosineSimilarity Error: One of the vectors has zero magnitude.")
                0.0
            } else {
                dot / (mag1 * mag2)
            }
        }
    }


    private fun dotProduct(vec1: List<Float>, vec2: List<Float>): Double {
        var result = 0.0
        for (i in vec1.indices) {
            // The product is computed in Float and then widened to Double; vec1 drives the index,
            // so equal sizes must be checked by the caller first.
            result += vec1[i] * vec2[i]
        }
        return result
    }


    private fun magnitude(vec: List<Float>): Double {
        var result = 0.0
        for (value in vec) {
            // Each square is likewise a Float before it is added to the Double sum.
            result += value * value
        }
        return sqrt(result)
    }


    @JvmName("readPreferences")
    private fun getPreferences(): SharedPreferences {
        return preferences
    }


    /**
     * Keys carry the account's user id, with 0 when it is null, so each value of it has its
     * own stored tab. For example, a null id reads "LAST_SELECTED_TAB_TYPE0".
     */
    fun getLastSelectedTab(defaultTab: Int): FirstLandType {
        // defaultTab is returned only when this user has no stored key. An index that fromIndex
        // cannot map falls back to LAND_ALL_AND_USE_CACHE.
        val index = getPreferences().getInt(
            LAST_SELECTED_TAB_TYPE_SP_NAME + (AccountManager.getUserId() ?: 0L),
            defaultTab
        )
        return fromIndex(index) ?: FirstLandType.LAND_ALL_AND_USE_CACHE
    }


    /**
     * Uses the same per-user key as the getter. apply() writes asynchronously, and failures are
     * printed, not rethrown.
     */
    fun setLastSelectedTab(tabType: FirstLandType) {
        val key = LAST_SELECTED_TAB_TYPE_SP_NAME + (AccountManager.getUserId() ?: 0L)
        try {
            getPreferences().edit().apply {
                putInt(key, tabType.toIndex()).apply()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The key follows the same user-id scheme as the tab, so the flag is kept per account.
     */
    fun setEnterFaceAlbum(enterFace: Boolean) {
        val key = ENTER_FACE_ALBUM_SP_NAME + (AccountManager.getUserId() ?: 0L)
        try {
            getPreferences().edit().apply {
                putBoolean(key, enterFace).apply()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Gives false for a user who has never set the flag.
     */
    fun isEnterFaceAlbum(): Boolean {
        return getPreferences().getBoolean(
            ENTER_FACE_ALBUM_SP_NAME + (AccountManager.getUserId() ?: 0L), false
        )
    }

    /**
     * Emits one item per progress callback: a FaceMediaModel on success, or null on failure. The
     * flow completes when the finish listener closes the channel.
     */
    fun getFaceModelsProgressing(
        imageModels: List<MediaModel>,
        faceModelCacheInvoker: (FaceMediaModel?) -> Unit,
    ): Flow<FaceMediaModel?> = channelFlow {
        val assetVector = AssetVector()
        // Only the filtered models become assets, but results are looked up in the full
        // imageModels list.
        val filteredModels = filterSupportedMedia(imageModels)
        assetVector.addAll(filteredModels.toAssets())
        val scanner = IlaSdk.instance
        val settings = ScanTaskSettings(ScanScene.ScanSceneAlbum).apply {
            addModelTypes(
                ModelType.kTTFace,
                ModelType.kTTFaceVerify,
                ModelType.kTTFaceExtra,
                ModelType.kTTFaceAttributeExtra,
                ModelType.kTTFaceAttributeAge,
                ModelType.kTTFaceAttributeExp
            )
            setSaveDb(true)
            setStrategy(false)
        }
        scanner.scan(assetVector, settings, object : ScanProgressListener() {
            override fun onProgress(
                current: Int,
                total: Int,
                ret: Int,
                asset: Asset?,
                result: ScanResult?,
                hasScan: Boolean,
                cvFinish: Boolean
            ) {
                ALog.i(
                    TAG,
                    "Scan current：$current total：$total ret：$ret assetId：${asset?.asset_id_} hasScan：$hasScan  faces：${result?.faces_} cvFinish：$cvFinish"
                )
                val assetId = asset?.asset_id_
                // A failure is a missing asset, a missing result or a nonzero ret.
                if (asset == null || result == null || ret != 0) {
                    if (asset != null) {
                        val rawFaceModelImage =
                            imageModels.firstOrNull { it.id == asset.asset_id_ } ?: return
                        // The cache callback gets a model with no faces set, while the flow still
                        // receives null.
                        faceModelCacheInvoker.invoke(com.bytedance.flow.butterfly.media.model.FaceMediaModel(rawFaceModelImage))
                    } else {
                        faceModelCacheInvoker.invoke(null)
                    }
                    // trySend does not suspend; if the channel cannot take the value, it is
                    // dropped.
                    trySend(null)
                    return
                }
                val faceModels = arrayListOf<FaceModel>()
                // A null faces_ leaves the list empty, so a face-free model is still emitted.
                result.faces_?.forEach {
                    faceModels.add(it.toFaceModel())
                }
                // As in the failure path, a result whose id matches no model is skipped silently.
                val rawImage = imageModels.firstOrNull { it.id == assetId } ?: return
                val faceModel =
                    FaceMediaModel(rawImage).apply { setFaces(faceModels.toTypedArray()) }
                faceModelCacheInvoker.invoke(faceModel)
                trySend(faceModel)
            }
        }, object : ScanFinishListener() {
            override fun onFinish(code: Int, result: StringVector, failed: StringIntMap) {
                // Closing lets collectors drain buffered items and then ends the flow.
                close()
            }
        })

        // Keeps the producer suspended so the SDK callbacks can keep sending until close is
        // called.
        awaitClose { }
    }

    private fun filterSupportedMedia(imageModels: List<MediaModel>): List<MediaModel> {
        return imageModels.filter { model ->
            if (model.path.isNullOrEmpty()) {
                return@filter false
            }
            val mediaType = mimeToMediaType(model.mimeType)
            // This drops 0 for an empty type and -1 for an unknown type.
            if (mediaType < 1) {
                ALog.i(TAG, "can not support mime = ${model.mimeType}, ${model.path}")
                return@filter false
            }

            // Codes 8 and up cover the video and font types; mp4 has code 6, so it needs its own
            // check below.
            if (mediaType >= 8) {
                ALog.i(TAG, "only scan image, mime = ${model.mimeType}, ${model.path}")
                return@filter false
            }
            if (mediaType == 6) {
                ALog.i(TAG, "only scan image, mime = ${model.mimeType}, ${model.path}")
                return@filter false
            }
            return@filter true
        }
    }

    fun tryStartScan(cxt: Context) {
        if (scanning) {
            ALog.i(TAG, "tryStartScan scaning return")
            return
        }
        scanning = true
        // Models load before the permission check, so they load even when the call then returns
        // early.
        IlaModelLoader.loadModels(cxt)
        if (!hasStoragePermission(cxt)) {
            ALog.i(TAG, "tryStartScan has no permission")
            // Clearing the flag lets a later call retry once permission is granted.
            scanning = false
            return
        }
        MainScope().launchSafely(context = Dispatchers.IO) {
            ServiceLocator.get(IAlbumService::class)?.prefetchAlbumData()
        }
    }

    private fun hasStoragePermission(context: Context): Boolean {
        // On Android 13 and later, image access uses the media-specific permission instead of the
        // general storage one.
        val permission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_EXTERNAL_STORAGE
        } else {
            Manifest.permission.READ_MEDIA_IMAGES
        }
        return ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }
}

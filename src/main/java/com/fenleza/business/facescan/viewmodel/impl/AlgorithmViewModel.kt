/*
 * Runs on-device face algorithms over the photos picked for a face scan and decides whether each
 * photo may be uploaded. innerGoThroughAlgorithm decodes each uri, or copies a given bitmap, and
 * runs the detect, mask and verify libraries on it. It stores the results per uri in concurrent
 * maps. resolvePath, isQualified and getFilteredReason read only those maps and compare them with
 * thresholds from ScanFaceSettings, while verify-library feature vectors feed cosine similarity
 * against a reference vector. initialize must run before any call reaches the libraries, and reset
 * marks the model not ready and destroys them on a background thread.
 */
package com.fenleza.business.facescan.viewmodel.impl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.fenleza.aiKit.AIKit
import com.fenleza.bach.sdk.api.BachLib
import com.fenleza.bach.sdk.api.DetectScene
import com.fenleza.bach.sdk.api.FaceAttribute
import com.fenleza.bach.sdk.api.FaceSceneResult
import com.fenleza.business.facescan.api.ScanUploadFilteredPhotoItem
import com.fenleza.business.facescan.api.ScanUploadFilteredReason
import com.fenleza.business.facescan.introduce.AlgorithmGraphConfig
import com.fenleza.business.facescan.upload.ScanUploadPhotoItem
import com.fenleza.business.facescan.viewmodel.api.PhotoScanApi
import com.bytedance.common.utility.reflect.ReflectUtils
import com.bytedance.flow.butterfly.imageUploader.UploadImageUtil
import com.bytedance.flow.butterfly.imageviewer.BitmapUtils
import com.bytedance.flow.butterfly.settings.ScanFaceSettings
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.util2.context
import com.bytedance.flow.butterfly.vm.viewModelApiCall
import com.bytedance.news.common.settings.SettingsManager
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

class AlgorithmViewModel : ViewModel(),
    PhotoScanApi {

    private val tag = "FaceScan_AlgorithmViewModel"

    /**
     * Each library instance is also its own lock. Every call into it is wrapped in synchronized on
     * it, and reset synchronizes on the same objects before destroying them, so destruction waits
     * for any pass still running.
     */
    private lateinit var faceDetectLib: BachLib
    private lateinit var faceVerifyLib: BachLib
    private lateinit var faceMaskLib: BachLib

    // 人脸主特征向量
    private var featureVector: List<Float>? = null

    // 场景人脸结果的缓存DB
    // 人脸特征向量只有通过过人脸校验后才会缓存
    private val featuresCache = ConcurrentHashMap<Uri, List<Float>>()
    /**
     * Filled together with the gender, sharpness, score, region, colour, yaw, pitch and age maps
     * in one detect pass. An entry here marks that pass as done, so innerGoThroughAlgorithm does
     * not analyse that uri again.
     */
    private val faceCountCache = ConcurrentHashMap<Uri, Int>()
    private val genderCache = ConcurrentHashMap<Uri, String>()
    private val sharpnessCache = ConcurrentHashMap<Uri, Float>()
    private val faceScoreCache = ConcurrentHashMap<Uri, Float>()
    /**
     * Face box width and height in pixels of the decoded, possibly downscaled bitmap. The checks
     * multiply both by downSamplingCache to get original-image pixels.
     */
    private val faceRegionCache = ConcurrentHashMap<Uri, Pair<Float, Float>>()
    /**
     * Only set for uris decoded from a file; the checks treat a missing entry as 1.
     */
    private val downSamplingCache = ConcurrentHashMap<Uri, Float>() // 降采样的缩放比  （原始图/降采样图）
    private val colorScaleCache = ConcurrentHashMap<Uri, Float>()
    /**
     * Only computed when AlgorithmGraphConfig.isExtraFeatureEnabled() is true, and only read by
     * the checks under the same condition.
     */
    private val faceShieldCache = ConcurrentHashMap<Uri, Float>()
    /**
     * Float.MAX_VALUE is stored here and in yawCache when the library gives no 3D attribute, which
     * makes the range checks fail.
     */
    private val pitchCache = ConcurrentHashMap<Uri, Float>()
    private val yawCache = ConcurrentHashMap<Uri, Float>()
    private val ageCache = ConcurrentHashMap<Uri, Float>()

    /**
     * Handed out by getKeyedCache; nothing in this class writes to it.
     */
    private val keyedFloatCache = ConcurrentHashMap<String, Float>()

    // 算法初始化成功之后的后续流程才可使用Face算法
    @Volatile
    private var ready: Boolean = false

    // LiveData, 供给View模块使用
    private val resultsLive = MutableLiveData<MutableList<ScanUploadFilteredPhotoItem>>()
    private val uploadLive = MutableLiveData<MutableList<ScanUploadPhotoItem>>()
    /**
     * Returned as loadingState, while processingLive is returned as finishedState.
     */
    private val readyLive = MutableLiveData<Boolean>()
    private val processingLive = MutableLiveData<Boolean>()


    /**
     * Each threshold getter reads ScanFaceSettings again on every access, so a settings update
     * affects later checks. The literal after ?: applies when the config or the field is null.
     */
    private val pitchMaxLimit : Float
        get() = SettingsManager.obtain(ScanFaceSettings::class.java).config?.uploadPitchMax?: 40f

    private val faceWidthLimit : Float
        get() = SettingsManager.obtain(ScanFaceSettings::class.java).config?.uploadFaceRegionWidthLimit?: 80f

    private val faceHeightLimit : Float
        get() = SettingsManager.obtain(ScanFaceSettings::class.java).config?.uploadFaceRegionHeightLimit?: 80f

    private val colorScaleLimit : Float
        get() = SettingsManager.obtain(ScanFaceSettings::class.java).config?.uploadColorScaleLimit?: 2f

    private val sharpnessOkLimit : Float
        get() = SettingsManager.obtain(ScanFaceSettings::class.java).config?.uploadAfterEffectSharpnessLimitOkV2?: 0.73f

    private val sharpnessMinLimit : Float
        get() = SettingsManager.obtain(ScanFaceSettings::class.java).config?.uploadAfterEffectSharpnessLimitNotOk?: 0.6f

    private val faceScoreMinLimit : Float
        get() = SettingsManager.obtain(ScanFaceSettings::class.java).config?.uploadAfterEffectFaceScoreLimitBottomV2?: 1.24f

    private val occlusionLimit : Float
        get() = SettingsManager.obtain(ScanFaceSettings::class.java).config?.uploadFaceOcculationLimit?: 0.7f

    private val yawMinLimit : Float
        get() = SettingsManager.obtain(ScanFaceSettings::class.java).config?.uploadYawMin?: -30f

    private val yawMaxLimit : Float
        get() = SettingsManager.obtain(ScanFaceSettings::class.java).config?.uploadYawMax?: 30f

    private val pitchMinLimit : Float
        get() = SettingsManager.obtain(ScanFaceSettings::class.java).config?.uploadPitchMin?: -10f

    /**
     * Unlike the getters above, this flag is read once on first access and then kept for the life
     * of the view model.
     */
    private val cropDownsampleLazy: Boolean by lazy {
        SettingsManager.obtain(ScanFaceSettings::class.java).config?.uploadCropInputDownsample ?: false
    }

    // 计算两个特征值的点积。
    private fun dotProduct(vec1: List<Float>, vec2: List<Float>): Double {
        // Iterates over vec1's indices only, so it relies on cosineSimilarity having checked that
        // both sizes match.
        var result = 0.0
        for (i in vec1.indices) {
            result += vec1[i] * vec2[i]
        }
        return result
    }

    // 计算特征值的模（长度）。
    private fun vectorNorm(vec: List<Float>): Double {
        // Euclidean length, for example [3, 4] gives sqrt(9 + 16) = 5.
        var sum = 0.0
        for (value in vec) {
            sum += value * value
        }
        return Math.sqrt(sum)
    }

    // 计算余弦相似度。
    private fun cosineSimilarity(vec1: List<Float>, vec2: List<Float>): Double {
        // Example: [1, 0] and [1, 1] give 1 / (1 × 1.414) ≈ 0.707. Different sizes return 0
        // instead of throwing, including an empty reference vector compared with a real one.
        if (vec1.size != vec2.size) {
            ALog.i(tag, "cosineSimilarity Error: Vectors must have the same dimension.")
            return 0.0
        }

        val dotProductResult = dotProduct(vec1, vec2)
        val normVec1 = vectorNorm(vec1)
        val normVec2 = vectorNorm(vec2)

        // A zero vector would divide by zero, so 0 is returned as "no similarity".
        if (normVec1 == 0.0 || normVec2 == 0.0) {
            ALog.i(tag, "cosineSimilarity Error: One of the vectors has zero magnitude.")
            return 0.0
        }

        return dotProductResult / (normVec1 * normVec2)
    }

    // Faceable表示是否需要计算人脸特征值
    private fun innerGoThroughAlgorithm(
        uris: List<Uri>?,
        bitmap:Bitmap?,
        faceable: Boolean,
        feaVec: MutableList<Float>?
    ) {
        // idx always points at the uri of the current bitmap. curUri stays null in single-bitmap
        // mode, which turns off every per-uri cache write below.
        var curBitmap : Bitmap? = null
        var curUri : Uri? = null
        var idx = 0

        // Without a usable bitmap, uris are decoded in order until one succeeds. A given bitmap is
        // copied instead, so the recycle at the end of the loop frees only the copy and the
        // caller's bitmap stays usable.
        if (bitmap == null || bitmap.isRecycled) {
            // 加载第零张
            // A uri that does not decode is skipped and the next one is tried.
            while (curBitmap == null && idx < (uris?.size ?: 0)) {
                // 取第一张
                curUri = uris!![idx]
                val filePath = UploadImageUtil.getFilePathFromUri(curUri, context().contentResolver)
                ALog.i(
                    tag,
                    "innerGoThroughAlgorithm, 循环${idx}，传uri:$curUri，filePath: $filePath"
                )
                // The scale factor is computed before decoding but stored only when decoding
                // succeeds, so a uri that fails to decode gets no downsampling entry.
                val computeFactor = BitmapUtils.computeScaleFactor(filePath)
                curBitmap = BitmapUtils.decodeScaled(filePath)
                if (curBitmap == null) {
                    idx++
                    continue
                }
                ALog.i(tag, "innerGoThroughAlgorithm, 循环${idx}，decode 成功")
                downSamplingCache[curUri] = computeFactor
            }
        } else {
            curBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        }

        // Each pass analyses one bitmap, recycles it, then decodes the next decodable uri. When
        // the list runs out curBitmap stays null and the loop ends.
        while (curBitmap != null) {
            try {
                if (curUri != null) {
                    if (faceCountCache.containsKey(curUri).not()) {
                        // The result is read from the library after the process call, so holding
                        // the lock keeps another thread's process call from replacing it in
                        // between.
                        synchronized(faceDetectLib) {
                            faceDetectLib.startAlgorithmProcess(curBitmap)
                            val faceResult = faceDetectLib.faceSceneResult
                            // A missing result is stored as 0 faces, which resolvePath later
                            // reports as unrecognize_face.
                            faceCountCache[curUri] = faceResult?.faceCount ?: 0
                            genderCache[curUri] = faceResult?.gender ?: "female"
                            sharpnessCache[curUri] =
                                faceResult?.afterEffectAttribute?.sharepnessScore ?: 0f
                            faceScoreCache[curUri] =
                                faceResult.afterEffectAttribute?.faceScore ?: 0f

                            val width = curBitmap!!.width
                            val height = curBitmap!!.height

                            // The vertical coordinates are flipped. With faceBottom 0.8 and
                            // faceTop 0.2 on a 1000-pixel-high bitmap, top = 0.2 × 1000 = 200 and
                            // bottom = 0.8 × 1000 = 800, so the stored height is 600.
                            var top = (1f - (faceResult?.faceAttribute?.faceBottom ?: 0f)) * height
                            var bottom = (1f - (faceResult?.faceAttribute?.faceTop ?: 0f)) * height
                            var left = (faceResult?.faceAttribute?.faceLeft ?: 0f) * width
                            var right = (faceResult?.faceAttribute?.faceRight ?: 0f) * width

                            // 保证 left <= right，top <= bottom
                            if (left > right) {
                                val tmp = left
                                left = right
                                right = tmp
                            }
                            if (top > bottom) {
                                val tmp = top
                                top = bottom
                                bottom = tmp
                            }

                            // 记录人脸区域
                            faceRegionCache[curUri] = Pair(
                                right - left,
                                bottom - top
                            )

                            val rect = RectF(
                                left, top, right, bottom
                            )

                            // A new AIKit is created for each image and measures colour spread
                            // only inside the face rectangle computed above.
                            val colorScale = AIKit().processFaceColorScale(curBitmap, rect)
                            colorScaleCache[curUri] = colorScale.toFloat()

                            val yaw = faceResult.face3DAttribute?.yaw ?: Float.MAX_VALUE
                            val pitch = faceResult.face3DAttribute?.pitch ?: Float.MAX_VALUE
                            yawCache[curUri] = yaw
                            pitchCache[curUri] = pitch

                            ageCache[curUri] =  faceResult.expressionAttribute?.age ?: 0f
                        }
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

            // 计算线上算法遮挡
            if (AlgorithmGraphConfig.isExtraFeatureEnabled()) {
                if (curUri != null) {
                    try {
                        // Like the detect block, this skips uris that already have an entry, so
                        // the rate is computed at most once per uri.
                        if (faceShieldCache.containsKey(curUri).not()) {
                            synchronized(faceMaskLib) {
                                val faceShieldRate =
                                    faceMaskLib.getFaceShieldRate(curBitmap)
                                faceShieldCache[curUri] = faceShieldRate
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            if (faceable) {
                try {
                    // getFeatures and faceDetect are looked up by reflection and made accessible
                    // on every faceable pass, then invoked on faceVerifyLib under its lock.
                    val featuresMtd = ReflectUtils.findMethod(BachLib::class.java, "getFeatures", null)
                        ?.apply { isAccessible = true }
                        ?: throw NoSuchMethodError("savePassFrontAlgorithmVector try relflect getFeatures")

                    val faceDetectMtd = ReflectUtils.findMethod(BachLib::class.java, "faceDetect", null)
                        ?.apply { isAccessible = true }
                        ?: throw NoSuchMethodError("savePassFrontAlgorithmVector try relflect faceDetect")

                    synchronized(faceVerifyLib) {
                        faceVerifyLib.startAlgorithmProcess(curBitmap)
                        val face = faceDetectMtd.invoke(faceVerifyLib) as? FaceAttribute
                        // Features are kept only when exactly one face is found. A photo with no
                        // face or several faces gets no featuresCache entry, and the similarity
                        // methods then return 0.
                        if (face != null && face.faceCount == 1) {
                            // 这里尝试写入缓存
                            val fa = featuresMtd.invoke(faceVerifyLib) as? List<Float>
                            // In uri mode the vector is cached by uri. In single-bitmap compare
                            // mode it is written into the caller's feaVec, which is cleared first
                            // so it holds only this vector.
                            if (curUri != null && fa != null) {
                                featuresCache[curUri] = fa
                            } else if (bitmap != null && fa != null) {
                                // 对比模式使用
                                feaVec?.clear()
                                for(i in 0 until fa!!.size) {
                                    feaVec?.add(fa[i])
                                }
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            // Only this method's own decode or copy is recycled here, never the caller's bitmap.
            curBitmap.recycle()

            // The next uri is chosen before decoding. Past the end of the list, or when uris is
            // null, curUri becomes null and the loop below does not run.
            idx++
            curUri = if(idx<uris?.size?:0) uris?.get(idx) else null
            curBitmap = null
            // Uris that fail to decode are skipped by advancing idx until one decodes or the list
            // ends.
            while (curUri != null) {
                val filePath = UploadImageUtil.getFilePathFromUri(curUri, context().contentResolver)
                ALog.i(tag, "innerGoThroughAlgorithm, 循环${idx}，uri:$curUri，filePath: $filePath")
                val computeScaleFactor = BitmapUtils.computeScaleFactor(filePath)
                // If decoding gives null, that uri is skipped and the next one is tried.
                curBitmap = BitmapUtils.decodeScaled(filePath)
                if (curBitmap != null) {
                    ALog.i(tag, "innerGoThroughAlgorithm, 循环${idx}，decode 成功")
                    downSamplingCache[curUri] = computeScaleFactor
                    break
                }
                idx++
                curUri = if(idx<uris?.size?:0) uris?.get(idx) else null
            }
        }
    }

    /**
     * All three libraries are created on the calling thread. faceMaskLib is assigned last, which
     * is why reset checks only that one for initialization.
     */
    override fun initialize(ctx: Context) {
        //初始化算法
        faceDetectLib = BachLib(ctx, DetectScene.Face)
        faceVerifyLib = BachLib(ctx, DetectScene.Verify)
        faceMaskLib = BachLib(ctx, DetectScene.FaceMask)
        ready = true
    }

    // 用于对比本人
    fun setFeatureVector(feaVec: List<Float>?) {
        // The list is kept as given, not copied, so later changes to it by the caller show up in
        // similarity results.
        featureVector = feaVec
    }

    /**
     * Returns a new mutable copy, so callers cannot change the stored reference vector through it.
     */
    override val faceFeatures: MutableList<Float> get() {
        return featureVector?.toMutableList() ?: mutableListOf()
    }

    // 根据缓存情况判断是否需要新的算法计算
    fun cosineSimilarityToReference(uri: Uri): Double {
        // Every query returns 0 before initialize or after reset.
        if (!ready) {
            return 0.0
        }
        return if (featureVector == null) 0.0 else {
            // 如果该target不存在
            if (!featuresCache.containsKey(uri)) {
                // On a cache miss the full pipeline runs synchronously on the calling thread for
                // this one uri, including decoding and all three libraries.
                innerGoThroughAlgorithm(
                    listOf(uri), null, true, null
                )
            }
            // Still missing after the pass means the photo did not yield exactly one face, so the
            // result is 0.
            val listB = (featuresCache[uri] ?: return 0.0)
            val listA = featureVector!!
            cosineSimilarity(listA, listB)
        }
    }

    fun similarityBetween(origin: Uri?, target: Uri?): Double {
        if (!ready) {
            return 0.0
        }
        return if (origin == null) {
            0.0
        } else if (target == null) {
            0.0
        } else {
            // 如果该origin不存在
            if (!featuresCache.containsKey(origin)) {
                innerGoThroughAlgorithm(
                    listOf(origin), null, true, null
                )
            }
            val listA = featuresCache[origin]

            // 如果该target不存在
            if (!featuresCache.containsKey(target)) {
                innerGoThroughAlgorithm(
                    listOf(target), null, true, null
                )
            }
            val listB = featuresCache[target]

            // Either side without a single-face vector gives 0 rather than an error.
            if (listA == null) {
                0.0
            } else if (listB == null) {
                0.0
            } else {
                cosineSimilarity(listA, listB)
            }
        }
    }

    // 传入iamge，查看算法是否识别到了人脸
    fun detectFaceScene(image: Bitmap?): FaceSceneResult? {
        // Returns null when not ready or when the image is null or recycled. Otherwise it returns
        // the library's result object for this image.
        if (!ready) {
            return null
        }
        return if (image == null) {
            null
        } else if (image.isRecycled) {
            null
        } else {
            synchronized(faceDetectLib) {
                // The copy is made inside the lock, so the library only ever receives a bitmap
                // that this method owns.
                val scaledImage = image.copy(Bitmap.Config.ARGB_8888, true)
                faceDetectLib.startAlgorithmProcess(scaledImage)
                faceDetectLib.faceSceneResult
            }
        }
    }

    // faceable表示是否需要处理人脸特征值
    // 并不是所有算法的获取都要异步调用
    override fun goThroughAlgorithm(uris:List<Uri>?,
                                    bitmap: Bitmap?,
                                    faceable: Boolean,
                                    feaVec: List<Float>?,
                                    async: Boolean,
                                    done: ((List<Uri>) -> Unit)?) {
        // In async mode the pass runs through viewModelApiCall. done receives the input uris on
        // success and an empty list on failure.
        if (async) {
            viewModelApiCall {
                // done gets the whole input list even when some uris failed to decode, so callers
                // must check the caches for each uri.
                apiCall = {
                    innerGoThroughAlgorithm(uris,bitmap, faceable, feaVec as MutableList<Float>?)
                    done?.invoke(uris ?: emptyList())
                }

                failureCallback = { e ->
                    e.printStackTrace()
                    done?.invoke(emptyList())
                }
            }
        } else {
            // The synchronous path never calls done. feaVec is cast to MutableList, so compare
            // mode needs a mutable list from the caller.
            innerGoThroughAlgorithm(uris,bitmap, faceable, feaVec as MutableList<Float>?)
        }
    }

    fun getFaceShieldRate(image: Bitmap?): Float {
        if (!ready) {
            return 0f
        }
        return if (image == null) {
            0f
        } else if (image.isRecycled) {
            0f
        } else {
            // Unlike detectFaceScene, the copy here is made before taking the lock.
            val scaledImage = image.copy(Bitmap.Config.ARGB_8888, true)
            synchronized(faceMaskLib) {
                faceMaskLib.getFaceShieldRate(scaledImage)
            }
        }
    }

    /**
     * This getter and the ones below return the live maps, not copies, so callers see later
     * updates and can change the shared state.
     */
    fun getFaceCounts(): ConcurrentHashMap<Uri, Int> {
        return faceCountCache
    }

    fun getGenders(): ConcurrentHashMap<Uri, String> {
        return genderCache
    }

    fun getSharpnessCacheGetter() : ConcurrentHashMap<Uri, Float> {
        return sharpnessCache
    }

    fun getFaceScoreCacheGetter() : ConcurrentHashMap<Uri, Float> {
        return faceScoreCache
    }

    fun getFaceRegionCacheGetter() : ConcurrentHashMap<Uri, Pair<Float, Float>> {
        return faceRegionCache
    }

    fun getDownSamplingCacheGetter() : ConcurrentHashMap<Uri, Float> {
        return downSamplingCache
    }

    fun getColorScaleCacheGetter() : ConcurrentHashMap<Uri, Float> {
        return colorScaleCache
    }

    fun getFaceShieldCacheGetter() : ConcurrentHashMap<Uri, Float> {
        return faceShieldCache
    }

    fun getPitchCacheGetter() : ConcurrentHashMap<Uri, Float> {
        return pitchCache
    }

    fun getYawCacheGetter() : ConcurrentHashMap<Uri, Float> {
        return yawCache
    }

    fun getAgeCacheGetter() : ConcurrentHashMap<Uri, Float> {
        return ageCache
    }

    fun getKeyedCache() : ConcurrentHashMap<String, Float> {
        return keyedFloatCache
    }

    /**
     * Checks run in a fixed order and the first failure names the reason. The order is face count,
     * sharpness and score, face size, colour scale, occlusion when enabled, yaw, then pitch. A
     * photo that passes every check is reported as alter_face.
     */
    override fun resolvePath(entity: Uri, isGood : Boolean) : String {
        if (isGood) return "good"
        else {
            // A uri never analysed defaults to -1. It falls into the single-face branch, where
            // sharpness -1 is below the minimum, so it is reported as low_resolution.
            val face_count = faceCountCache[entity] ?: -1
            if (face_count<=1) {
                if (face_count==0) {
                    return "unrecognize_face"
                } else {
                    val sharpness = sharpnessCache[entity] ?: -1f
                    val faceScore = faceScoreCache[entity] ?: -1f
                    // Example with the fallback limits: sharpness 0.7 passes the 0.6 minimum but
                    // is at most 0.73, so a faceScore of 1.0 (at most 1.24) still gives
                    // low_resolution.
                    if (sharpness < sharpnessMinLimit || (sharpness<=sharpnessOkLimit && faceScore<=faceScoreMinLimit)) {
                        return "low_resolution"
                    } else {
                        // Example: a 60-pixel-wide face on a bitmap downscaled by 2 counts as 120
                        // pixels, which passes the fallback width limit of 80.
                        val width = (faceRegionCache[entity]?.first ?: 0f) * (downSamplingCache[entity]?:1f)
                        val height = (faceRegionCache[entity]?.second ?: 0f) * (downSamplingCache[entity]?:1f)
                        if (width < faceWidthLimit || height < faceHeightLimit) {
                            return "low_resolution"
                        } else {
                            val colorScale = colorScaleCache[entity] ?: Float.MAX_VALUE
                            if (colorScale > colorScaleLimit) {
                                return "uneven_light"
                            } else {
                                if (AlgorithmGraphConfig.isExtraFeatureEnabled()) {
                                    // A missing rate defaults to Float.MIN_VALUE, the smallest
                                    // positive float. That is below any positive limit, so an
                                    // unmeasured photo counts as occluded.
                                    val faceShieldRate = faceShieldCache[entity] ?: Float.MIN_VALUE
                                    if (faceShieldRate < occlusionLimit) {
                                        return "occulation"
                                    }
                                }
                                val yaw = yawCache[entity] ?: Float.MAX_VALUE
                                if (yaw < yawMinLimit || yaw > yawMaxLimit) {
                                    return "wrong_yaw"
                                } else {
                                    val pitch = pitchCache[entity] ?: Float.MAX_VALUE
                                    if (pitch < pitchMinLimit || pitch > pitchMaxLimit) {
                                        return "wrong_pitch"
                                    } else {
                                        return "alter_face"
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                return "multi_face"
            }
        }
    }

    /**
     * Applies the same threshold chain as resolvePath but does not check face count, and returns
     * false for a null uri. Any uri without cached results fails at the sharpness check, because
     * its default is -1.
     */
    fun isQualified(entity: Uri?) : Boolean {
        if (entity!=null) {
            val sharpness = sharpnessCache[entity] ?: -1f
            val faceScore = faceScoreCache[entity] ?: -1f
            val width = (faceRegionCache[entity]?.first ?: 0f) * (downSamplingCache[entity]?:1f)
            val height = (faceRegionCache[entity]?.second ?: 0f) * (downSamplingCache[entity]?:1f)
            if (sharpness < sharpnessMinLimit || (sharpness<=sharpnessOkLimit && faceScore<=faceScoreMinLimit)) {
               return false
            } else {
                if (width < faceWidthLimit || height < faceHeightLimit) {
                    return false
                } else {
                    val colorScale = colorScaleCache[entity] ?: Float.MAX_VALUE
                    if (colorScale > colorScaleLimit) {
                        return false
                    } else {
                        if (AlgorithmGraphConfig.isExtraFeatureEnabled()) {
                            val faceShieldRate = faceShieldCache[entity] ?: Float.MIN_VALUE
                            if (faceShieldRate < occlusionLimit) {
                               return false
                            }
                        }
                        val yaw = yawCache[entity] ?: Float.MAX_VALUE
                        if (yaw < yawMinLimit || yaw > yawMaxLimit) {
                            return false
                        } else {
                            val pitch = pitchCache[entity] ?: Float.MAX_VALUE
                            if (pitch < pitchMinLimit || pitch > pitchMaxLimit) {
                               return false
                            }
                        }
                    }
                }
            }
        } else return false
        return true
    }

    /**
     * Follows the same order as resolvePath without the isGood shortcut. Both low-resolution
     * outcomes map to UN_SHARP, and passing every check maps to NOT_YOURSELF.
     */
    fun getFilteredReason(entity: Uri) : ScanUploadFilteredReason {
        val face_count = faceCountCache[entity] ?: -1
        if (face_count<=1) {
            if (face_count==0) {
                return ScanUploadFilteredReason.NO_FACE
            } else {
                val sharpness = sharpnessCache[entity] ?: -1f
                val faceScore = faceScoreCache[entity] ?: -1f
                if (sharpness < sharpnessMinLimit || (sharpness<=sharpnessOkLimit && faceScore <= faceScoreMinLimit)) {
                    return ScanUploadFilteredReason.UN_SHARP
                } else {
                    val width = (faceRegionCache[entity]?.first ?: 0f) * (downSamplingCache[entity]?:1f)
                    val height = (faceRegionCache[entity]?.second ?: 0f) * (downSamplingCache[entity]?:1f)
                    if (width < faceWidthLimit || height < faceHeightLimit) {
                        return ScanUploadFilteredReason.UN_SHARP
                    } else {
                        val colorScale = colorScaleCache[entity] ?: Float.MAX_VALUE
                        if (colorScale > colorScaleLimit) {
                            return ScanUploadFilteredReason.BIG_COLOR_SCALE
                        } else {
                            if (AlgorithmGraphConfig.isExtraFeatureEnabled()) {
                                val faceShieldRate = faceShieldCache[entity] ?: Float.MIN_VALUE
                                if (faceShieldRate < occlusionLimit) {
                                    return ScanUploadFilteredReason.FACE_SHIELD
                                }
                            }
                            val yaw = yawCache[entity] ?: Float.MAX_VALUE
                            if (yaw < yawMinLimit || yaw > yawMaxLimit) {
                                return ScanUploadFilteredReason.YAW_FAIL
                            } else {
                                val pitch = pitchCache[entity] ?: Float.MAX_VALUE
                                if (pitch < pitchMinLimit || pitch > pitchMaxLimit) {
                                    return ScanUploadFilteredReason.PITCH_FAIL
                                } else {
                                    return ScanUploadFilteredReason.NOT_YOURSELF
                                }
                            }
                        }
                    }
                }
            }
        } else {
            return ScanUploadFilteredReason.MULTI_FACE
        }
    }

    fun savePassFrontVector(bitmap: Bitmap?) {
        try {
            // A fresh ArrayList is stored first and passed as feaVec, so innerGoThroughAlgorithm
            // fills the reference vector in place. Without a single face it stays empty, and every
            // later similarity check then returns 0 because the sizes differ.
            setFeatureVector(ArrayList())
            innerGoThroughAlgorithm(null, bitmap, true, featureVector as MutableList<Float>?)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override val scanItems: MutableLiveData<MutableList<ScanUploadFilteredPhotoItem>> get() {
        return resultsLive
    }

    override val uploadItems: MutableLiveData<MutableList<ScanUploadPhotoItem>> get() {
        return uploadLive
    }

    override val featureCache: ConcurrentHashMap<Uri, List<Float>> get() {
        return featuresCache
    }

    override val finishedState: MutableLiveData<Boolean> get() {
        return processingLive
    }

    override val loadingState: MutableLiveData<Boolean> get() {
        return readyLive
    }

    /**
     * ready is cleared first so queries return 0 or null at once, while destruction happens later
     * on the IO dispatcher.
     */
    override fun reset() {
        ready = false
        if (!::faceMaskLib.isInitialized) return
        // The current instances are copied into locals so the coroutine destroys exactly these
        // libraries, even if initialize assigns new ones before it runs.
        val detectLib = faceDetectLib
        val verifyLib = faceVerifyLib
        val maskLib = faceMaskLib
        // Each library is destroyed under its own lock, so an analysis still holding that lock
        // finishes before onDestroy runs.
        GlobalScope.launchSafely(Dispatchers.IO) {
            synchronized(detectLib) {
                detectLib.onDestroy()
            }
            synchronized(verifyLib) {
                verifyLib.onDestroy()
            }
            synchronized(maskLib) {
                maskLib.onDestroy()
            }
        }
    }

}

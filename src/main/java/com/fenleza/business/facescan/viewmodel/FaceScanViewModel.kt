/*
 * Coordinates face scanning by combining three sub-view-models: AlgorithmViewModel (detection,
 * features, the upload and filtered-item live data), UploadViewModel (uploads, path keys and their
 * status) and ScanViewModel (step, face type, frame bitmaps and processing flag). Most members
 * forward to one of them. Gallery images go from startScan through filterAndAddUris, which first
 * lists them as ALGORITHM_PROCESSING placeholders and, once the algorithm reports back, replaces
 * them with real upload items or records them as filtered. Camera frames go through
 * startFaceDetect, isFaceValidSync and savePassBitmap. The uploadItems list is shared: it is read,
 * changed in place and re-posted as a copy from several methods, capped by maxCount.
 */
package com.fenleza.business.facescan.viewmodel

import android.app.Application
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fenleza.bach.sdk.api.FaceSceneResult
import com.fenleza.business.facescan.api.ScanUploadFilteredPhotoItem
import com.fenleza.business.facescan.api.ScanUploadFilteredReason
import com.fenleza.business.facescan.api.ScanUploadImageStatus
import com.fenleza.business.facescan.api.ScanUploadPhotoItemType
import com.fenleza.business.facescan.upload.ScanUploadPhotoItem
import com.fenleza.business.facescan.viewmodel.api.FaceStepApi
import com.fenleza.business.facescan.viewmodel.api.PhotoScanApi
import com.fenleza.business.facescan.viewmodel.api.PhotoSource
import com.fenleza.business.facescan.viewmodel.api.PhotoUploadApi
import com.fenleza.business.facescan.viewmodel.api.ScanUploadItem
import com.fenleza.business.facescan.viewmodel.api.ScanViewModelApi
import com.fenleza.business.facescan.viewmodel.impl.AlgorithmViewModel
import com.fenleza.business.facescan.viewmodel.impl.ScanViewModel
import com.fenleza.business.facescan.viewmodel.impl.UploadViewModel
import com.bytedance.flow.butterfly.imageviewer.BitmapUtils
import com.bytedance.flow.butterfly.settings.ScanFaceSettings
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.vm.AtomicMutableLiveData
import com.bytedance.flow.butterfly.vm.viewModelApiCall
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.news.common.settings.e
import com.ss.android.agilelogger.ALog
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers

/**
 * 人脸扫描的 ViewModel，组合算法、上传、扫描三个子 ViewModel，对外提供统一的接口。
 */
class FaceScanViewModel(application: Application) : AndroidViewModel(application), PhotoScanApi, ScanViewModelApi,
    FaceStepApi, PhotoUploadApi {

    private var currentCount = 0
    /**
     * updateProgress can overwrite this cap. filterAndAddUris stops when the list already holds
     * more than this many items, and both add paths limit new items to maxCount minus the current
     * size.
     */
    private var maxCount = 20   // 上传列表最多保留的条目数

    /**
     * Set to true by setCameraEnabled and returned by isFinished.
     */
    private var isCreatingAvatar = false   // 是否正在制作数字人

    /**
     * Owns uploadItems, scanItems, loadingState, finishedState and the feature caches, so list
     * changes made here land in its live data.
     */
    private val algorithmViewModel = AlgorithmViewModel()

    // 上传文件实例
    private val uploadViewModel = UploadViewModel()

    /**
     * Holds the step, the current face type, the live and kept bitmaps, the last scene result and
     * the processing flag used to drop frames.
     */
    private val scanViewModel = ScanViewModel()

    internal val logTag = "FaceScan_FaceScanViewModel"   // 日志标签

    /**
     * Exposed as processingState. Nothing in this class writes to it.
     */
    private val scanStatusLiveData = AtomicMutableLiveData<Boolean>()

    /**
     * Computed once, on the first getDistanceThreshold call, then reused for every
     * isDistanceExceeded check.
     */
    private val distanceThresholdLazy by lazy { UploadSimilarityProvider() }

    // 每次都从配置中读取清晰度上限，没有配置时使用默认值
    internal fun getSharpnessLimit(): Float {
        return e.a(ScanFaceSettings::class.java).config?.uploadSharpNessResolutionLimitTop ?: 9999f
    }

    internal fun getDistanceThreshold(): Float {
        return distanceThresholdLazy
    }

    /**
     * 重启人脸扫描流程，从正脸开始新的扫描。
     */
    fun restartFaceDetect() {
        ALog.i(logTag, "restartFaceDetect")
        // reset() here only cancels uploads through uploadViewModel.cancelAll. Algorithm caches
        // are cleared separately by resetAlgorithm, and the kept scan bitmap is left as is.
        currentFaceType = FaceType.Front
        reset()
        setStep(FaceScanStep.Front)
    }

    /**
     * Brings the upload list in line with the current selection. Example: the list holds images A
     * and B and the images are [B, C]. A's upload is cancelled and A is removed, C is sent to
     * filterAndAddUris, and B stays. Items whose type is not IMAGE are never removed here. Any
     * exception is printed and stops the rest of the sync.
     */
    override fun startScan(images: List<String>, allowAllImages: Boolean) {
        try {
            val realUris = images.map {
                Uri.parse(it)
            }

            // When the live data has a value, this is that same list, so the removal below changes
            // it in place before a copy is posted.
            val allUploadItems = uploadItems.value ?: ArrayList()

            val toRemove = allUploadItems.filter {
                it.itemType == ScanUploadPhotoItemType.IMAGE && !realUris.contains(it.uri)
            }.apply {
                forEach { item ->
                    item.pathKey?.let {
                        // removePathKey cancels this key's upload in uploadViewModel.
                        removePathKey(it)   // 如果有path，则从path map中移除
                    }
                }
            }

            allUploadItems.removeAll(toRemove)
            uploadItems.postValue(ArrayList(allUploadItems))

            // URIs not yet in the list, including ones still sitting there as ALGORITHM_PROCESSING
            // placeholders, are skipped.
            val notProcessed = realUris.filter { uri ->
                allUploadItems.map { it.uri }.contains(uri).not()
            }

            if (notProcessed.isNotEmpty()) {
                filterAndAddUris(notProcessed, allowAllImages)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getUriStringMap(): ConcurrentHashMap<Uri, String> {
        return algorithmViewModel.getGenders()
    }

    override fun resolvePath(uri: Uri, asSource: Boolean): String {
        return algorithmViewModel.resolvePath(uri, asSource)
    }

    fun getUploadPath(key: String): String {
        return uploadViewModel.extractPathKey(key)
    }

    fun getUriScoreMap(): ConcurrentHashMap<Uri, Float> {
        return algorithmViewModel.getFaceScoreCacheGetter()
    }

    fun getUriDownSamplingMap(): ConcurrentHashMap<Uri, Float> {
        return algorithmViewModel.getDownSamplingCacheGetter()
    }

    override val featureCache: ConcurrentHashMap<Uri, List<Float>> get() {
        return algorithmViewModel.featureCache
    }

    override val faceFeatures: MutableList<Float> get() {
        return algorithmViewModel.faceFeatures
    }

    override val cameraPermissionState: MutableLiveData<Boolean> get() {
        return scanViewModel.cameraPermissionState
    }

    override val processingState: AtomicMutableLiveData<Boolean> get() {
        return scanStatusLiveData
    }

    fun getPathKeyMap(): ConcurrentHashMap<String, String> {
        return uploadViewModel.uploadedUrls
    }

    fun getCurrentUri(): Uri? {
        return uploadViewModel.uri
    }

    fun setCurrentUri(uri: Uri?) {
        uploadViewModel.uri = uri
    }

    // 有图片被过滤或未能加入上传列表时发出通知
    override val loadingState: MutableLiveData<Boolean> get() {
        return algorithmViewModel.loadingState
    }

    // 没有图片通过筛选时发出通知
    override val finishedState: MutableLiveData<Boolean> get() {
        return algorithmViewModel.finishedState
    }

    fun getUploadKeyList(): CopyOnWriteArrayList<String> {
        return uploadViewModel.pathKeys
    }

    /**
     * Callers that change this list post a fresh ArrayList so that observers receive a new
     * instance.
     */
    override val uploadItems: MutableLiveData<MutableList<ScanUploadPhotoItem>> get() {
        return algorithmViewModel.uploadItems
    }

    override val scanItems: MutableLiveData<MutableList<ScanUploadFilteredPhotoItem>> get() {
        return algorithmViewModel.scanItems
    }

    fun isScanning(): Boolean {
        return scanViewModel.isProcessing
    }

    fun getScanBitmap(): Bitmap? {
        return scanViewModel.croppedBitmap
    }

    fun setScanBitmap(bitmap: Bitmap?) {
        scanViewModel.croppedBitmap = bitmap
    }

    override val stepState: MutableLiveData<FaceScanStep> get() {
        return scanViewModel.stepState
    }

    override fun getStepName(): String {
        return scanViewModel.getStepName()
    }

    /**
     * ScanViewModel's face type becomes None once moveToNextFace has advanced past the last face,
     * and isScanDone reports that state.
     */
    fun isScanDone(): Boolean {
        return scanViewModel.faceType == FaceType.None
    }

    fun getFaceType(): FaceType {
        return scanViewModel.faceType
    }

    override fun setCameraEnabled(isNative: Boolean) {
        // The avatar is built here. The flag is set before launching, so isFinished is already
        // true while CreateDigitalAvatarCoroutine runs on the IO dispatcher. The coroutine runs in
        // viewModelScope, so clearing the view model cancels it.
        ALog.i(logTag, "createDigitalAvatar start.")
        // 首先设置制作数字人状态为 true
        setCreatingAvatar(true)

        viewModelScope.launchSafely(Dispatchers.IO) {
            CreateDigitalAvatarCoroutine(isNative, this@FaceScanViewModel).launchSuspend(this)
        }
    }

    fun setCurrentBitmap(bitmap: Bitmap?) {
        scanViewModel.bitmap = bitmap
    }

    override fun getStep(): FaceScanStep = scanViewModel.getStep()

    override fun setStep(value: FaceScanStep) {
            scanViewModel.setStep(value)
        }

    fun recordBitmap(bitmap: Bitmap?) {
        // Called inside savePassBitmap's apiCall, before runSuspend, to store the feature vector
        // of the accepted frame.
        algorithmViewModel.savePassFrontVector(bitmap)
    }

    fun checkDetectResult(faceSceneResult: FaceSceneResult) {
        scanViewModel.checkDetectResult(faceSceneResult)
    }

    fun moveToNextFace(): FaceType = scanViewModel.advanceFaceType()

    /**
     * Backed by scanViewModel.faceType, the same value that getFaceType returns and that
     * isFaceValidSync uses to choose the yaw window.
     */
    var currentFaceType: FaceType
        get() = scanViewModel.faceType
        set(value) {
            scanViewModel.faceType = value
        }

    fun setScanning(isProcessing: Boolean) {
        scanViewModel.isProcessing = isProcessing
    }

    /**
     * 同步检测人脸：只有一张睁眼的人脸、位置和大小合适、角度与当前人脸角度匹配时才返回 true。
     */
    fun isFaceValidSync(bitmap: Bitmap): Boolean {
        ALog.i(logTag, "faceDetectSync")
        ALog.i(
            "AlgorithmProcessTest",
            "startAlgorithmProcess, ${Thread.currentThread().name}"
        )
        // Detection runs synchronously on the calling thread. The check below accepts exactly one
        // face.
        val scnRst = detectFaceScene(bitmap)
        // 只处理检测到一张人脸的结果
        if (scnRst != null && scnRst.faceCount <= 1 && scnRst.faceCount > 0) {
            val isEyesOpen = scnRst.isEyesOpen
            // 检查眼睛是否闭合
            if (!isEyesOpen) return false

            // Any missing edge of the face box rejects the frame.
            val bottomLandmark = scnRst.faceAttribute?.faceBottom ?: return false
            val topLandmark = scnRst.faceAttribute?.faceTop ?: return false
            val leftLandmark = scnRst.faceAttribute?.faceLeft ?: return false
            val rightLandmark = scnRst.faceAttribute?.faceRight ?: return false
            val bitmapWidth = bitmap.width
            val bitmapHeight = bitmap.height

            // 根据坐标计算人脸的顶部、底部、左侧和右侧坐标
            val faceTop = (1 - topLandmark)
            val faceBottom = (1 - bottomLandmark)
            val faceLeft = leftLandmark
            val faceRight = rightLandmark

            // 计算脸部中心点坐标
            val faceCenterX = (faceRight - faceLeft) / 2 + faceLeft
            val faceCenterY = (faceBottom - faceTop) / 2 + faceTop

            // 计算脸部在图像中的宽度和高度比例
            val faceWidthRatio = (faceRight * bitmapWidth - faceLeft * bitmapWidth) / bitmapWidth
            val faceHeightRatio = (faceBottom * bitmapHeight - faceTop * bitmapHeight) / bitmapHeight

            ALog.i(logTag, "detectResultCheck, widthRatio:$faceWidthRatio, heightRatio:$faceHeightRatio")
            ALog.i(logTag, "detectResultCheck, top:$faceTop, bottom:$faceBottom,left:$faceLeft,right:$faceRight")

            // 检查脸部宽度是否在限制范围内
            if (faceWidthRatio > FaceFrameLimits.getMaxWidthRatio() || faceWidthRatio < FaceFrameLimits.getMinWidthRatio()) return false

            // 检查脸部高度是否在限制范围内
            if (faceHeightRatio > FaceFrameLimits.getMaxHeightRatio() || faceHeightRatio < FaceFrameLimits.getMinHeightRatio()) return false

            // 检查人脸中心点是否在预定义的范围内
            if (faceCenterX < 0.35 || faceCenterX > 0.7) return false
            // Both centre bounds are exclusive. The example above (0.5, 0.45) passes.
            if (faceCenterY < 0.4 || faceCenterY > 0.67) return false

            // 检查人脸是否朝向正确的方向
            val attribute = scnRst.face3DAttribute
            // Without 3D angles the frame is rejected.
            if (attribute != null) {
                val yaw = attribute.yaw
                val roll = attribute.roll
                val pitch = attribute.pitch
                ALog.i(logTag, "detectResultCheck, yaw:$yaw,roll:$roll,pitch:$pitch")
                // Pitch must lie strictly between -15 and 15. The yaw windows are Front (-5, 5),
                // Left (-25, -5) and Right (5, 25), all open, so a yaw of exactly ±5 never passes.
                // Example: pitch 3 and yaw -10 on Left returns true. Any other face type, such as
                // None, falls through to false.
                if (pitch > -15 && pitch < 15) {
                    if (currentFaceType == FaceType.Front && yaw < 5 && yaw > -5) return true
                    if (currentFaceType == FaceType.Left && yaw < -5 && yaw > -25) return true
                    if (currentFaceType == FaceType.Right && yaw > 5 && yaw < 25) return true
                }
            } else {
                return false
            }
        }
        return false
    }

    fun saveResultBitmap(bitmap: Bitmap): String {
        return scanViewModel.saveBitmapToFile(bitmap)
    }

    fun getSceneResult(): FaceSceneResult? {
        return scanViewModel.sceneResult
    }

    fun setSceneResult(sceneResult: FaceSceneResult?) {
        scanViewModel.sceneResult = sceneResult
    }

    /**
     * 对传入的 bitmap 做人脸检测，并保存检测结果。
     */
    fun startFaceDetect(bitmap: Bitmap) {
        // Frames are dropped while savePassBitmap's processing flag is set.
        if (isScanning()) return
        ALog.i(logTag, "startFaceDetect, faceType:$currentFaceType")
        // 旧的 bitmap 不是保存下来的扫描图时才回收
        if (getCurrentBitmap() != getScanBitmap()) {
            getCurrentBitmap()?.recycle()
            setCurrentBitmap(null)
        }
        // The new frame is stored before the Adjust check, so frames skipped below still replace
        // the current bitmap.
        setCurrentBitmap(bitmap)
        val status = getDetectStatusLiveData().value
        // While the detect status is Adjust, the frame is kept but not analysed.
        when (status?.first) {
            FaceDetectStatus.Adjust -> {
                return
            }
            else -> {
            }
        }
        try {
            // If detection throws, setSceneResult is never reached, so the previous scene result
            // stays and is not re-checked.
            setSceneResult(detectFaceScene(getCurrentBitmap()))
            getSceneResult()?.let {
                checkDetectResult(it)
            }

        } catch (e: Exception) {
            ALog.e(logTag, "startFaceDetect:${e.message}")
        }
    }

    fun savePassBitmap(bitmap: Bitmap) {
        ALog.i(logTag, "savePassBitmap, faceType $currentFaceType")
        // Only the Front pass is kept as the scan bitmap, which startFaceDetect then protects from
        // recycling.
        if (currentFaceType == FaceType.Front)
            setScanBitmap(bitmap)
        // Set before the async call so that startFaceDetect ignores frames while this pass is
        // being processed.
        setScanning(true)

        viewModelApiCall {
            apiCall = {
                recordBitmap(bitmap)
                runSuspend(this@FaceScanViewModel, bitmap)
            }

            // Scanning is cleared on both paths so startFaceDetect accepts frames again.
            failureCallback = {
                runOnError(it)
            }
        }

    }

    fun getDetectStatusLiveData(): MutableLiveData<Pair<FaceDetectStatus, FaceDetectFailReason>> {
        return scanViewModel.detectState
    }

    fun getCurrentBitmap(): Bitmap? {
        return scanViewModel.bitmap
    }

    /**
     * Reports the avatar-creation flag, so it is true from setCameraEnabled onward.
     */
    override fun isFinished(): Boolean {
        return isCreatingAvatar
    }

    fun setCreatingAvatar(isCreating: Boolean) {
        isCreatingAvatar = isCreating
    }

    override fun reset() {
        uploadViewModel.cancelAll()
    }

    fun getImageDistance(currentUri: Uri?, comparedUri: Uri?): Double {
        return algorithmViewModel.similarityBetween(currentUri, comparedUri)
    }

    fun getBitmapQuality(bitmap: Bitmap?): Float {
        return algorithmViewModel.getFaceShieldRate(bitmap)
    }

    fun getImageScore(uri: Uri): Double {
        // isDistanceExceeded compares this result with the distance threshold.
        return algorithmViewModel.cosineSimilarityToReference(uri)
    }

    fun getScoreMap(): ConcurrentHashMap<String, Float> {
        return algorithmViewModel.getKeyedCache()
    }

    override fun initialize(ctx: Context) {
        algorithmViewModel.initialize(ctx)
    }

    fun isUriAcceptable(uri: Uri?): Boolean {
        return algorithmViewModel.isQualified(uri)
    }

    fun getFilteredReason(uri: Uri): ScanUploadFilteredReason {
        return algorithmViewModel.getFilteredReason(uri)
    }

    suspend fun clearUploadsAsync() {
        // Suspends until uploadViewModel.awaitUploadAllImagesAndRetryIfNeed returns. clearUploads
        // is the method that calls clearUploads on uploadViewModel.
        return uploadViewModel.awaitUploadAllImagesAndRetryIfNeed()
    }

    override fun uploadImage(uri: Uri?, pathKey: String, source: PhotoSource, callback: ((String) -> Unit)?) {
        uploadViewModel.uploadImage(uri, pathKey, source, callback)
    }

    override fun updateProgress(current: Int, max: Int) {
        // Only maxCount affects the code shown. Example: with max 5 and 4 items listed, one more
        // item can be added.
        currentCount = current
        maxCount = max
    }

    /**
     * Only an item equal to one already listed has an effect: its upload is cancelled, it is
     * removed and a copy is posted. An item not in the list leaves everything unchanged.
     */
    override fun addUploadItem(item: ScanUploadPhotoItem) {
        val allItems = uploadItems.value ?: arrayListOf()
        if (allItems.contains(item)) {
            val pathKey = item.pathKey
            pathKey?.let { removePathKey(it) }
            allItems.remove(item)
            uploadItems.postValue(ArrayList(allItems))
        }
    }

    fun cancelUpload(uri: Uri?) {
        // Cancels the first upload entry whose uri matches. If nothing matches, nothing happens.
        uploadViewModel.uploadItemMap.values.firstOrNull { it.uri == uri }?.let { uploadViewModel.cancelUpload(it.pathKey) }
    }

    // 通过 ContentResolver 查询 uri 对应的本地文件路径，查不到时返回空串
    private fun getFilePath(uri: Uri): String {
        var path: String? = null
        var cursor: Cursor? = null
        try {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            cursor = ProcessContext.getAppContext()?.contentResolver?.query(uri, projection, null, null, null)
            cursor?.let {
                // Throws IllegalArgumentException when the column is absent. The finally block
                // still closes the cursor, but the exception reaches the caller.
                val columnIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                if (it.moveToFirst()) path = it.getString(columnIndex)
            }

            return path ?: ""
        } finally {
            cursor?.close()
        }
    }

    /**
     * Removes only the placeholders for URIs the algorithm has finished. Items for those URIs in
     * any other status stay. Posts a copy even when nothing was removed.
     */
    private fun removeProcessedItems(allUploadItems: MutableList<ScanUploadPhotoItem>, notProcessed: List<Uri>) {
        val removeList = allUploadItems.filter { item ->
            notProcessed.contains(item.uri) && item.uploadStatus == ScanUploadImageStatus.ALGORITHM_PROCESSING
        }

        for (item in removeList) {
            if (allUploadItems.contains(item)) {
                item.pathKey?.let { removePathKey(it) }
                allUploadItems.remove(item)
            }
        }

        uploadItems.postValue(ArrayList(allUploadItems))
    }

    private fun filterAndAddUris(uris: List<Uri>, allowAllImages: Boolean) {
        val allUploadItems = uploadItems.value ?: arrayListOf()
        // The check is strictly greater than. With size equal to maxCount the algorithm still
        // runs, but addPendingUploads adds nothing because its free-slot count clamps to 0.
        if (allUploadItems.size > maxCount) return
        // The callback gets the URIs the algorithm handled. The placeholders are added by
        // addPendingUploads only after goThroughAlgorithm returns.
        goThroughAlgorithm(uris, isFirstPass = true, isBlurCalculated = true) { processedUris ->
            synchronized(this) {
                val similarityList = mutableListOf<Uri>()
                // With allowAllImages, an accepted URI is kept only if its similarity to
                // faceFeatures is above the threshold. Otherwise the accepted URIs go to
                // processSelectedUris, and ResultUrisCallback receives the still-empty
                // similarityList together with the processed URIs.
                if (allowAllImages) {
                    val filterUrls = processedUris.filter { uri ->
                        isUriAcceptable(uri)
                    }
                    for (uri in filterUrls) {
                        if (isDistanceExceeded(uri)) {
                            similarityList.add(uri)
                        }
                    }
                    onImagesChanged(processedUris, similarityList)
                } else {
                    val filterUrls = processedUris.filter { uri ->
                        isUriAcceptable(uri)
                    }
                    processSelectedUris(filterUrls, ResultUrisCallback(similarityList, this, processedUris))
                }
            }
        }
        addPendingUploads(uris)
    }

    /**
     * An empty passing list triggers finishedState only after the filtered items have been
     * recorded and the placeholders removed.
     */
    internal fun onImagesChanged(allImagings: List<Uri>, similarityImagings: List<Uri>) {
        addUrisToList(allImagings, similarityImagings)
        if (similarityImagings.isEmpty()) {
            finishedState.postValue(true)
        }
    }

    private fun addUrisToList(allImagings: List<Uri>, similarityImagings: List<Uri>) {
        // 未通过筛选的图片，连同被过滤的原因一起记录
        val uris = allImagings - similarityImagings.toSet()

        val allUris = scanItems.value ?: arrayListOf()
        val scanModels = uris.map { uri ->
            ScanUploadFilteredPhotoItem(uri, getFilteredReason(uri))
        }
        allUris.addAll(scanModels)
        // The existing list is extended in place, then posted as a new list.
        scanItems.postValue(allUris.toMutableList())


        val allUploadItems = uploadItems.value ?: ArrayList()

        // Runs before the early return, so placeholders for rejected images are cleared even when
        // nothing passed.
        removeProcessedItems(allUploadItems, allImagings)


        if (similarityImagings.isEmpty()) return

        val allEffectiveUploadItems = arrayListOf<ScanUploadPhotoItem>()

        // Takes the number of passing images or the number of free slots, whichever is smaller,
        // and never less than 0. Example: maxCount 20, 18 items after removal and 5 passing images
        // give 2 items added and uploaded, and the other 3 are dropped.
        val realAddItemSize = similarityImagings.size.coerceAtMost(maxCount - allUploadItems.size).coerceAtLeast(0)

        for (i in 0 until realAddItemSize) {
            val uri = similarityImagings.getOrNull(i) ?: continue

            val pathKey = getPathKey(
                getFilePath(uri)
            )

            val uploadItem = ScanUploadPhotoItem(
                itemType = ScanUploadPhotoItemType.IMAGE,
                uri = uri,
                pathKey = pathKey,
            )

            allEffectiveUploadItems.add(uploadItem)

            // The upload starts as soon as each item is built, before the list is posted.
            uploadImage(uri, pathKey, PhotoSource.UPLOAD)
        }

        // Signals that some images were filtered or cut by the cap. Example: 3 processed and 3
        // passing with 1 free slot still posts true.
        if (allImagings.size != similarityImagings.size || allEffectiveUploadItems.size != similarityImagings.size) {
            loadingState.postValue(true)
        }

        allUploadItems.addAll(allEffectiveUploadItems)
        uploadItems.postValue(ArrayList(allUploadItems))
    }

    // 先把图片以算法处理中的状态加入上传列表
    private fun addPendingUploads(uris: List<Uri>) {
        // Uses the same cap as addUrisToList. Each placeholder gets its path key from the
        // MediaStore file path, which is an empty string when none is found.
        val allEffectiveUploadItems = arrayListOf<ScanUploadPhotoItem>()
        val allUploadItems = uploadItems.value ?: ArrayList()
        val realAddItemSize = uris.size.coerceAtMost(maxCount - allUploadItems.size).coerceAtLeast(0)
        for (i in 0 until realAddItemSize) {
            val uri = uris.getOrNull(i) ?: continue
            val pathKey = getPathKey(
                getFilePath(uri)
            )
            val uploadItem = ScanUploadPhotoItem(
                itemType = ScanUploadPhotoItemType.IMAGE,
                uri = uri,
                pathKey = pathKey,
                uploadStatus = ScanUploadImageStatus.ALGORITHM_PROCESSING
            )

            allEffectiveUploadItems.add(uploadItem)
        }

        allUploadItems.addAll(allEffectiveUploadItems)

        uploadItems.postValue(allUploadItems.toMutableList())
    }

    /**
     * An empty selection calls the callback synchronously with an empty list. Unlike
     * savePassBitmap, no failureCallback is set here.
     */
    private fun processSelectedUris(selectedUris: List<Uri>, callback: (List<Uri>) -> Unit) {
        if (selectedUris.isEmpty()) {
            callback(emptyList()) // callback with empty list
            return
        }

        viewModelApiCall {
            apiCall = {
                runSuspend(this@FaceScanViewModel, selectedUris, callback)
            }
        }
    }

    /**
     * Picks the upload key whose decoded image scores highest. When both SCAN and UPLOAD sources
     * exist, only images that meet all of these count: a detected scene, open eyes, a score above
     * 0.7, pitch in (-5, 25) and yaw in (-10, 10). When every source is SCAN, including an empty
     * map, it returns "". Otherwise the highest score wins with no angle check. Example: scores
     * 1.2 and 0.9 give the 1.2 key.
     */
    private fun selectBestImageKey(keys: Set<String>): String {
        // Starting at 0 means a key scoring 0 or less can never be chosen, so "" is returned when
        // no image scores above 0.
        var maxValue = 0f

        var bestKey = ""

        // 既有扫描图又有上传图时，只在角度合格的图片中选择得分最高的
        if (uploadItemMap.any { entry -> entry.value.source == PhotoSource.SCAN }
            && uploadItemMap.any { entry -> entry.value.source == PhotoSource.UPLOAD }
        ) {
            for (key in keys) {
                // getUploadPath and getPathKey both call uploadViewModel.extractPathKey, so the
                // key itself is passed through extractPathKey again before decoding.
                val path = getUploadPath(key)
                val (value, sceneResult, isBlurry) = calculateFaceScore(
                    BitmapUtils.decodeScaled(path)
                )

                if (((isBlurry != null) && !isBlurry) || (isBlurry == null)) {
                    if (sceneResult == null || (sceneResult.isEyesOpen && value > 0.7 && sceneResult.face3DAttribute != null)) {
                        // A null scene passes the check above but is skipped here.
                        val attribute = sceneResult?.face3DAttribute ?: continue
                        if (attribute.pitch > -5f && attribute.pitch < 25f) {
                            if (sceneResult.face3DAttribute!!.yaw > -10f && sceneResult.face3DAttribute!!.yaw < 10f) {
                                if (value > maxValue) {
                                    bestKey = key
                                    maxValue = value
                                }
                            }
                        }
                    }
                }
            }
        } else if (uploadItemMap.all { entry -> entry.value.source == PhotoSource.SCAN }) {
            return ""
        } else {
            val keyMap = mutableMapOf<String, Float>()
            val sceneMap = mutableMapOf<String, FaceSceneResult?>()

            for (key in keys) {
                val path = getUploadPath(key)
                val (value, sceneResult) = calculateFaceScore(
                    BitmapUtils.decodeScaled(path)
                )
                keyMap[key] = value
                sceneMap[key] = sceneResult
            }

            for (key in keys) {
                val value = keyMap[key] ?: 0f
                if (value > maxValue) {
                    bestKey = key
                    maxValue = value
                }
            }
        }
        return bestKey
    }

    internal fun chooseBestImage(keys: Set<String>): String {
        return selectBestImageKey(keys)
    }

    // 上传成功且两种结果路径都存在的图片至少有 3 张
    internal fun hasEnoughSuccessfulImages(isNative: Boolean): Boolean {
        var successfulCount = 0
        for (entry in uploadItemMap) {
            if (entry.value.status == ScanUploadImageStatus.UPLOAD_SUCCESS && entry.value.resultPath != null && entry.value.cropPath != null) {
                successfulCount++
            }
        }
        return successfulCount >= 3
    }

    /**
     * Sums face score, sharpness score and blur rate, then subtracts |yaw|/90 and |pitch|/90.
     * Example: 0.6 + 0.3 + 0.2 = 1.1, and with yaw 9 and pitch -18 the result is 1.1 - 0.1 - 0.2 =
     * 0.8. The third element is null on every return path.
     */
    private fun calculateFaceScore(bitmap: Bitmap?): Triple<Float, FaceSceneResult?, Boolean?> {
        if (bitmap == null) return Triple(0f, null, null)

        // 调用人脸检测算法
        val sceneResult = detectFaceScene(bitmap)
        // Computed before the scene null check, so it runs even for frames that then score 0.
        val blurScore = getBitmapQuality(bitmap)

        if (sceneResult == null) {
            return Triple(0f, null, null)
        }

        // Zero faces or more than one face scores 0, and the scene is still returned to the
        // caller.
        if (sceneResult.faceCount > 1 || sceneResult.faceCount <= 0) {
            return Triple(0f, sceneResult, null)
        }

        val face3DAttribute = sceneResult.face3DAttribute ?: return Triple(0f, sceneResult, null)

        // Used only for the log line.
        val listFaceAngle = listOf(face3DAttribute.yaw, face3DAttribute.roll, face3DAttribute.pitch)

        ALog.i(
            logTag, "detectResultCheck, yaw:${listFaceAngle[0]}," +
                "roll:${listFaceAngle[1]},pitch:${listFaceAngle[2]}"
        )

        var faceScore = (sceneResult.afterEffectAttribute?.faceScore ?: 0f) +
            (sceneResult.afterEffectAttribute?.sharepnessScore ?: 0f) +
            blurScore

        // 计算角度惩罚
        faceScore -= abs((sceneResult.face3DAttribute?.yaw ?: 0f) / 90f)
        faceScore -= abs((sceneResult.face3DAttribute?.pitch ?: 0f) / 90f)

        return Triple(faceScore, sceneResult, null)
    }

    override fun goThroughAlgorithm(
        uris: List<Uri>?,
        previousImages: Bitmap?,
        isFirstPass: Boolean,
        distances: List<Float>?,
        isBlurCalculated: Boolean,
        callback: ((List<Uri>) -> Unit)?
    ) {
        algorithmViewModel.goThroughAlgorithm(uris, previousImages, isFirstPass, distances, isBlurCalculated, callback)
    }

    fun detectFaceScene(bitmap: Bitmap?): FaceSceneResult? {
        return algorithmViewModel.detectFaceScene(bitmap)
    }

    fun resetAlgorithm() {
        algorithmViewModel.reset()
    }

    fun removePathKey(pathKey: String) {
        uploadViewModel.cancelUpload(pathKey)
    }

    fun getPathKey(path: String): String {
        // Uses the same extraction as getUploadPath. Its input here is a file path, which may be
        // an empty string.
        return uploadViewModel.extractPathKey(path)
    }

    override fun clearUploads() {
        uploadViewModel.clearUploads()
    }

    override val uploadItemMap: Map<String, ScanUploadItem> get() {
        return uploadViewModel.uploadItemMap
    }

    override val statusMap: ConcurrentHashMap<String, ScanUploadImageStatus> get() {
        return uploadViewModel.statusMap
    }

    override val statusLiveData: MutableLiveData<Pair<String, ScanUploadImageStatus>> get() {
        return uploadViewModel.statusLiveData
    }

    override val uploadOrder: CopyOnWriteArrayList<String> get() {
        return uploadViewModel.uploadOrder
    }

    override val uploadItemList: Collection<ScanUploadItem> get() {
        return uploadViewModel.uploadItemList
    }

    /**
     * Returns false when no reference features exist or when scoring throws. Otherwise it is true
     * when the similarity score is above the threshold. Example: threshold 0.6 and score 0.75
     * returns true.
     */
    fun isDistanceExceeded(uri: Uri): Boolean {
        return try {
            if (faceFeatures.isEmpty())
                return false
            val score = getImageScore(uri)
            ALog.i(logTag, score.toString())
            score > getDistanceThreshold()
        } catch (e: Exception) {
            false
        }
    }
}

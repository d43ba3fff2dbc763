/*
 * Runs the on-device face-scan workflow and turns its image cache into the upload and filter state
 * the screens observe. initialize creates three BachLib instances, registers one factory per
 * workflow node type and a listener on the workflow's ImageCacheManager, then loads and starts the
 * workflow on a background coroutine. The factories keep the photo provider, confirm and upload
 * nodes they build, so later calls (goThroughAlgorithm, setResultCallback, uploadImage) reach
 * those nodes directly. The cache listener rebuilds or patches the upload items, status map,
 * upload order and filtered list, and publishes copies through LiveData. initialize must run
 * before any other call, and reset releases the native libraries.
 */
package com.fenleza.business.facescan.viewmodel.impl.comfy

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import butterfly.api.aigc.digital_avatar.kotlin.CreateDigitalAvatarResponse
import com.fenleza.bach.sdk.api.BachLib
import com.fenleza.bach.sdk.api.DetectScene
import com.fenleza.business.facescan.api.ScanUploadFilteredPhotoItem
import com.fenleza.business.facescan.api.ScanUploadFilteredReason
import com.fenleza.business.facescan.api.ScanUploadImageStatus
import com.fenleza.business.facescan.api.ScanUploadPhotoItemType
import com.fenleza.business.facescan.upload.ScanUploadPhotoItem
import com.fenleza.business.facescan.viewmodel.api.PhotoSource
import com.fenleza.business.facescan.viewmodel.api.ScanUploadItem
import com.bytedance.flow.butterfly.digitavatar.workflow.PicassoWebSocketHelper
import com.bytedance.flow.butterfly.digitavatar.workflow.WaitForUserChooseIpRegistrar
import com.bytedance.flow.butterfly.digitavatar.nodes.NodeManager
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowContextBase
import com.bytedance.flow.butterfly.digitavatar.nodes.WorkflowExecutionManager
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.BFImageType
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ClientImageExt
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageCacheManager
import com.bytedance.flow.butterfly.digitavatar.nodes.cache.ImageMetadata
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFClientNodeAsyncUploadImageImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFClientNodeCreateDigitAvatarImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeBachFaceDetectImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeFaceFeaturesDetectImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodePhotoImageProviderImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodePreviewImageImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeSaveImageImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeWaitForConfirmSelectImageImpl
import com.bytedance.flow.butterfly.digitavatar.nodes.impl.BFNodeWebImageProviderImpl
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.bytedance.flow.butterfly.settings.ScanFaceSettings
import com.bytedance.news.common.settings.SettingsManager
import com.bytedance.rpc.model.kotlin.HamletTestOPResponse
import com.ss.android.agilelogger.ALog
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Shared state is held in concurrent maps and copy-on-write lists, and every LiveData update uses
 * postValue, which may be called from any thread, so the cache callbacks can publish without
 * switching to the main thread.
 */
class ComfyAlgorithmViewModel : ViewModel(), FaceScanComfyViewModel {

    // Face Detection
    private lateinit var faceDetectBachLib: BachLib

    // Face mask detection
    private lateinit var faceMaskBachLib: BachLib

    // Person Feature Detection
    private lateinit var faceVerifyBachLib: BachLib

    /**
     * Per-image feature lists, handed out as featureCache; like the other lazy maps it is created
     * on first access.
     */
    private val scoreCache by lazy {
        ConcurrentHashMap<Uri, List<Float>>()
    }

    /**
     * Backs faceFeatures; while it is null, faceFeatures yields an empty list.
     */
    private var scores: List<Float>? = null
    private val landmarkCache by lazy {
        ConcurrentHashMap<Uri, Int>()
    }

    private val maskCache by lazy {
        ConcurrentHashMap<Uri, String>()
    }

    /**
     * Set to true at the end of library creation in initialize and to false in releaseAlgorithm
     * before the release coroutine starts, and volatile so other threads see the change at once.
     */
    @Volatile
    private var initialized: Boolean = false

    private val maskResults by lazy {
        ConcurrentHashMap<Uri, Float>()
    }

    private val detectResults by lazy {
        ConcurrentHashMap<Uri, Float>()
    }

    private val featureResults by lazy {
        ConcurrentHashMap<Uri, Pair<Float, Float>>()
    }

    private val verifyResults by lazy {
        ConcurrentHashMap<Uri, Float>()
    }

    private val uploadResults by lazy {
        ConcurrentHashMap<Uri, Float>()
    }

    private val avatarResults by lazy {
        ConcurrentHashMap<Uri, Float>()
    }

    private val previewResults by lazy {
        ConcurrentHashMap<Uri, Float>()
    }

    private val faceBoxes by lazy {
        ConcurrentHashMap<Uri, Float>()
    }

    private val imageSizes by lazy {
        ConcurrentHashMap<String, Float>()
    }

    private val poseResults by lazy {
        ConcurrentHashMap<Uri, Float>()
    }

    /**
     * Read each time the avatar node reports, not captured when the node is built, so a callback
     * set later through setResultCallback still receives the result.
     */
    internal var resultCallback: ((CreateDigitalAvatarResponse?, HamletTestOPResponse?) -> Unit)? = null

    /**
     * Holds the URIs of the latest goThroughAlgorithm call; each call replaces the whole list.
     */
    private val selectedUris = CopyOnWriteArrayList<Uri>()

    // Current Workflow Manager
    internal val workflowManager: WorkflowExecutionManager = WorkflowExecutionManager()
    /**
     * Read from ScanFaceSettings once, on first use, and reused for every later workflow load.
     */
    private val workflowJson by lazy {
        SettingsManager.get(ScanFaceSettings::class.java).config.picassoWorkflow ?: ""
    }

    /**
     * 调试模式
     */
    private var debugMode: Boolean = false

    /**
     * Filled by the node factories as the workflow builds its nodes; goThroughAlgorithm sends each
     * new selection to every node in this list.
     */
    private val photoProviderNodes = CopyOnWriteArrayList<BFNodePhotoImageProviderImpl>()
    /**
     * Every node in this list is asked to re-upload in uploadImage.
     */
    private val uploadNodes = arrayListOf<BFClientNodeAsyncUploadImageImpl>()
    /**
     * setResultCallback calls confirmSelect on every node in this list.
     */
    internal val confirmNodes = arrayListOf<BFNodeWaitForConfirmSelectImageImpl>()

    private val filteredLiveData = MutableLiveData<MutableList<ScanUploadFilteredPhotoItem>>()
    private val readyLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val uploadItemsLiveData: MutableLiveData<MutableList<ScanUploadPhotoItem>> = MutableLiveData()
    private val filteringDoneLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Images that passed every check, in the order of the cache's URI list, each keyed by its
     * display URI from getShowImageUri; each publish through uploadItems posts a copy of this
     * list.
     */
    private val uploadPhotoItems = CopyOnWriteArrayList<ScanUploadPhotoItem>()
    /**
     * Display URI and reason for each image that failed a check; each publish through scanItems
     * posts a copy.
     */
    private val filteredItems = CopyOnWriteArrayList<ScanUploadFilteredPhotoItem>()

    /**
     * Uri -> ImageMetadata
     */
    private val imageMetadataMap by lazy {
        ConcurrentHashMap<Uri, ImageMetadata>()
    }

    internal val enabledLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Keyed by display URI string and exposed as uploadItemMap; onUrisChanged rebuilds it, while
     * status changes and filtering patch single entries.
     */
    private val photoInfos = ConcurrentHashMap<String, ScanUploadItem>()
    private val statusUpdateLiveData: MutableLiveData<Pair<String, ScanUploadImageStatus>> =
        MutableLiveData()

    /**
     * Exposed as statusMap with the same keys as photoInfos.
     */
    private val uploadStatuses = ConcurrentHashMap<String, ScanUploadImageStatus>()
    /**
     * Exposed as uploadOrder; holds only the display URIs whose items are still uploading or in
     * algorithm processing.
     */
    private val pendingUris: CopyOnWriteArrayList<String> = CopyOnWriteArrayList()
    private val retryUris: CopyOnWriteArrayList<String> = CopyOnWriteArrayList()

    private val pathMap = ConcurrentHashMap<String, String>()
    private val localPathMap = ConcurrentHashMap<String, String>()
    private val jobs = arrayListOf<Deferred<Unit>>()

    override fun clearUploads() {
    }

    /** The workflow's algorithm libraries are let go. */
    override fun reset() {
        // The release runs on a background coroutine, so this returns before the libraries are
        // destroyed.
        releaseAlgorithm()
    }

    /**
     * Keeps uploadPhotoItems order and skips items whose URI string has no entry in the upload item
     * map.
     */
    override val uploadItemList: Collection<ScanUploadItem> get() {
        // Lookups use the item's URI string, which is the display URI that both lists are keyed
        // by.
        val result = LinkedList<ScanUploadItem>()
        uploadPhotoItems.forEach {
            if (uploadItemMap.containsKey(it.uri?.toString())) {
                uploadItemMap[it.uri?.toString()]?.let { it1 -> result.add(it1) }
            }
        }
        return result
    }

    fun getEnabledLiveData(): MutableLiveData<Boolean> {
        return this.enabledLiveData
    }

    /**
     * Posted as true each time an image is moved into the filtered list.
     */
    override val loadingState: MutableLiveData<Boolean> get() = this.filteringDoneLiveData

    override val scanItems: MutableLiveData<MutableList<ScanUploadFilteredPhotoItem>> get() = this.filteredLiveData

    override val finishedState: MutableLiveData<Boolean> get() = this.readyLiveData

    /**
     * 特征列表
     */
    override val faceFeatures: MutableList<Float> get() = this.scores.orEmpty().toMutableList()

    /**
     * 特征缓存
     */
    override val featureCache: ConcurrentHashMap<Uri, List<Float>> get() = this.scoreCache

    /**
     * 要上传的图片
     *
     * 对应 [FaceScanComfyViewModel.getUploadItems]
     */
    override val uploadItems: MutableLiveData<MutableList<ScanUploadPhotoItem>> get() = this.uploadItemsLiveData

    fun releaseAlgorithm() {
        // Cleared first so the flag turns false at once, even though the libraries are destroyed
        // later on the IO dispatcher.
        initialized = false
        GlobalScope.launchSafely(Dispatchers.IO) {
            // Each library is destroyed while holding its own lock, one after another in the same
            // coroutine.
            synchronized(faceDetectBachLib) {
                faceDetectBachLib.onDestroy()
            }
            synchronized(faceVerifyBachLib) {
                faceVerifyBachLib.onDestroy()
            }
            synchronized(faceMaskBachLib) {
                faceMaskBachLib.onDestroy()
            }
        }
    }

    override val uploadItemMap: MutableMap<String, ScanUploadItem> get() = photoInfos

    override val statusMap: ConcurrentHashMap<String, ScanUploadImageStatus> get() = this.uploadStatuses

    override val statusLiveData: MutableLiveData<Pair<String, ScanUploadImageStatus>> get() = this.statusUpdateLiveData

    override val uploadOrder: CopyOnWriteArrayList<String> get() = pendingUris

    internal fun getShowImageUri(clientIMAGE: ClientImageExt): Uri {
        return if (clientIMAGE.uri?.toString()?.startsWith("content://") == true) {
            clientIMAGE.uri!!
        } else {
            if (clientIMAGE.uri?.toString()?.startsWith("http") == true) {
                Uri.parse(clientIMAGE.url)
            } else {
                if (clientIMAGE.uri?.toString()?.startsWith("/") == true) {
                    Uri.parse("file://${clientIMAGE.uri}")
                } else {
                    clientIMAGE.uri!!
                }
            }
        }
    }

    private fun getFilteredReason(uri: Uri): ScanUploadFilteredReason? {
        // Yields the reason of the first check record that has one, or null when the URI has no
        // metadata or no record carries a reason.
        return imageMetadataMap[uri]?.getCheckRecordItems()?.firstNotNullOfOrNull { it.failedReason }
    }

    /**
     * 判断上传状态
     */
    private fun inferStatus(originalImage: ClientImageExt, croppedImage: ClientImageExt?): ScanUploadImageStatus =
        when {
            // Conditions are tested in order, so failure wins over progress. Examples: cropped
            // missing gives ALGORITHM_PROCESSING; original UPLOADING with cropped UPLOAD_FAILURE
            // gives UPLOAD_FAILURE; both UPLOAD_SUCCESS gives UPLOAD_SUCCESS; original
            // UPLOAD_SUCCESS with cropped status null gives UPLOADING.
            croppedImage == null -> ScanUploadImageStatus.ALGORITHM_PROCESSING
            originalImage.status == ScanUploadImageStatus.UPLOAD_FAILURE || croppedImage.status == ScanUploadImageStatus.UPLOAD_FAILURE -> ScanUploadImageStatus.UPLOAD_FAILURE
            !(originalImage.status == ScanUploadImageStatus.UPLOADING ||
                    originalImage.status == ScanUploadImageStatus.ALGORITHM_PROCESSING ||
                    croppedImage.status == ScanUploadImageStatus.UPLOADING ||
                    croppedImage.status == ScanUploadImageStatus.ALGORITHM_PROCESSING ||
                    originalImage.status == null || croppedImage.status == null) -> ScanUploadImageStatus.UPLOAD_SUCCESS
            else -> ScanUploadImageStatus.UPLOADING
        }

    // Suspends until the task launched on the IO dispatcher resumes with a result.
    internal suspend fun processInputString(input: String): String =
        suspendCancellableCoroutine { continuation ->
            viewModelScope.safeLaunch(Dispatchers.IO) {
                // The result is the input string unchanged.
                continuation.resume(input)
            }
        }

    /**
     * Photo provider, confirm and upload nodes are kept in lists so that later calls
     * (goThroughAlgorithm, setResultCallback, uploadImage) reach every live instance. Nodes are
     * appended and never removed here.
     */
    private fun registerNodeFactories() {
        // Each interceptor builds the node for one node type name from the workflow; the workflow
        // context passed in is handed to the node.
        workflowManager.registerCreatorInterceptor(
            "BFNodePhotoImageProvider"
        ) { comfyNode, workflowContext ->
            BFNodePhotoImageProviderImpl(comfyNode, workflowContext).apply {
                this@ComfyAlgorithmViewModel.photoProviderNodes.add(this)
            }
        }
        // The detect node gets the face and mask libraries, so initialize must have assigned them
        // before the workflow builds this node.
        workflowManager.registerCreatorInterceptor(
            "BFNodeBachFaceDetect"
        ) { comfyNode, workflowContext ->
            BFNodeBachFaceDetectImpl(comfyNode, workflowContext, this.faceDetectBachLib, this.faceMaskBachLib)
        }
        // The features node gets the verify library, read when the node is built.
        workflowManager.registerCreatorInterceptor(
            "BFNodeFaceFeaturesDetect"
        ) { comfyNode, workflowContext ->
            BFNodeFaceFeaturesDetectImpl(comfyNode, workflowContext as WorkflowContextBase, this.faceVerifyBachLib)
        }
        workflowManager.registerCreatorInterceptor(
            "BFNodeWaitForConfirmSelectImage"
        ) { comfyNode, workflowContext ->
            BFNodeWaitForConfirmSelectImageImpl(comfyNode, workflowContext as WorkflowContextBase).apply {
                this@ComfyAlgorithmViewModel.confirmNodes.add(this)
            }
        }
        // Each upload node gets its own PicassoUploadSuspend and runs its work in viewModelScope,
        // so that work is cancelled when the ViewModel is cleared.
        workflowManager.registerCreatorInterceptor(
            "BFClientNodeAsyncUploadImage"
        ) { comfyNode, workflowContext ->
            BFClientNodeAsyncUploadImageImpl(
                comfyNode,
                workflowContext as WorkflowContextBase,
                viewModelScope,
                PicassoUploadSuspend()
            ).apply {
                this@ComfyAlgorithmViewModel.uploadNodes.add(this)
            }
        }
        // The preview and save nodes both receive an identity lambda that returns its argument
        // unchanged.
        workflowManager.registerCreatorInterceptor(
            "BFNodePreviewImage"
        ) { comfyNode, workflowContext ->
            BFNodePreviewImageImpl(
                comfyNode,
                workflowContext as WorkflowContextBase,
                viewModelScope
            ) { it }
        }
        workflowManager.registerCreatorInterceptor(
            "BFNodeSaveImage"
        ) { comfyNode, workflowContext ->
            BFNodeSaveImageImpl(
                comfyNode,
                workflowContext as WorkflowContextBase,
                viewModelScope
            ) { it }
        }
        // The web image node gets a DownloadImageFileSuspend and runs in viewModelScope.
        workflowManager.registerCreatorInterceptor(
            "BFNodeWebImageProvider"
        ) { comfyNode, workflowContext ->
            BFNodeWebImageProviderImpl(
                comfyNode,
                workflowContext as WorkflowContextBase,
                viewModelScope,
                DownloadImageFileSuspend()
            )
        }
        // The avatar node's responses go through resultCallback; when no callback is set the
        // responses are dropped.
        workflowManager.registerCreatorInterceptor(
            "BFClientNodeCreateDigitAvatar"
        ) { comfyNode, workflowContext ->
            BFClientNodeCreateDigitAvatarImpl(comfyNode, workflowContext) { response, testResponse ->
                resultCallback?.invoke(response, testResponse)
            }
        }
    }

    /**
     * 注册缓存监听器
     */
    private fun registerCacheListener() {
        // Without an ImageCacheManager in the workflow context no listener is added, and the
        // upload and filter state is never filled.
        val cacheManager = workflowManager.getContext().get(ImageCacheManager::class.java) ?: return
        cacheManager.addListener(object : ImageCacheManager.CacheListener {
            override fun onStatusChanged(
                metadata: ImageMetadata,
                previousStatus: ScanUploadImageStatus?,
                newStatus: ScanUploadImageStatus?
            ) {
                // Images without an original entry are ignored.
                val originalImage = metadata.getClientImage(BFImageType.ORIGINAL_IMAGE) ?: return
                val croppedImage = metadata.getClientImage(BFImageType.CROPPED_IMAGE)
                val status = inferStatus(originalImage, croppedImage)
                // Items are matched by display URI, so this must use the same getShowImageUri
                // conversion that onListChanged used to build uploadPhotoItems.
                val existingItem = uploadPhotoItems.find { item -> item.uri == getShowImageUri(originalImage) }
                existingItem?.uploadStatus = status

                existingItem?.uri?.let {
                    uploadItemMap[it.toString()]?.status = status
                    statusMap[it.toString()] = status
                    // Terminal statuses drop the URI from the upload order, while in-progress
                    // statuses append it only when it is not already present.
                    if (status != ScanUploadImageStatus.UPLOADING &&
                        status != ScanUploadImageStatus.ALGORITHM_PROCESSING
                    ) {
                        // The order is rebuilt from a copy so the remaining URIs keep their
                        // places. Example: order [a, b, c] and b reaching UPLOAD_SUCCESS leaves
                        // [a, c].
                        uploadOrder.toMutableList().apply {
                            removeAll { uri -> uri == it.toString() }
                        }.also { value ->
                            uploadOrder.clear()
                            uploadOrder.addAll(value)
                        }
                    } else {
                        uploadOrder.addIfAbsent(it.toString())
                    }

                    // Posts a copy so observers never hold the live copy-on-write list.
                    uploadItems.postValue(uploadPhotoItems.toMutableList())
                }
            }

            override fun onFlagsChanged(
                metadata: ImageMetadata,
                enabled: Boolean,
                filtered: Boolean
            ) {
                val originalImage = metadata.getClientImage(BFImageType.ORIGINAL_IMAGE) ?: return
                // ImageMetadata passes its new allPassed value here, so this acts only when the
                // image stops passing. The image is moved out of every upload
                // collection and into filteredItems, using the first check record that is not
                // filtered but carries a reason. The loading state is posted as true each time.
                if (!filtered) {
                    // If no record qualifies, the image is still removed from the upload state
                    // below, but nothing is added to filteredItems.
                    for (record in metadata.getCheckRecordItems()) {
                        val reason = record.failedReason
                        if (!record.checkResult && reason != null) {
                            filteredItems.add(
                                ScanUploadFilteredPhotoItem(
                                    getShowImageUri(originalImage),
                                    reason
                                )
                            )
                            break
                        }
                    }
                    scanItems.postValue(filteredItems.toMutableList())
                    loadingState.postValue(true)

                    // The display URI is used here to match both the items and the string keys,
                    // the same form onUrisChanged stored.
                    uploadPhotoItems.removeAll {
                        it.uri == getShowImageUri(originalImage)
                    }
                    getShowImageUri(originalImage).toString().also {
                        uploadItemMap.remove(it)
                        statusMap.remove(it)
                        // Same copy, remove and refill as in onStatusChanged, so the other URIs
                        // keep their order.
                        uploadOrder.toMutableList().apply {
                            removeAll { url ->
                                url == it
                            }
                        }.also { value ->
                            uploadOrder.clear()
                            uploadOrder.addAll(value)
                        }
                    }
                    uploadItems.postValue(uploadPhotoItems.toMutableList())
                }
            }

            // Rebuilds the upload state from scratch for the cache's new URI list; old is not
            // used.
            override fun onUrisChanged(old: List<Uri>?, newList: List<Uri>) {
                val uploadList = mutableListOf<ScanUploadPhotoItem>()
                val all = cacheManager.getImages()
                val mapByUri = mutableMapOf<Uri, ImageMetadata>()
                // Cache entries are keyed by original URI; entries without an original image
                // cannot be matched and are left out.
                for (entry in all) {
                    val uri = entry.getClientImage(BFImageType.ORIGINAL_IMAGE)?.uri ?: continue
                    mapByUri[uri] = entry
                }
                for (uri in newList) {
                    // URIs with no cache entry are skipped. Every metadata seen is kept by
                    // original URI for getFilteredReason and uploadImage.
                    val entry = mapByUri[uri] ?: continue
                    imageMetadataMap[uri] = entry

                    // 创建上传对象
                    val originalImage = entry.getClientImage(BFImageType.ORIGINAL_IMAGE) ?: continue
                    when {
                        !entry.allPassed -> {
                            // A failing image with no reason is skipped entirely: it goes neither
                            // to filteredItems nor to the upload list.
                            val reason = entry.firstFailedReason() ?: continue
                            filteredItems.add(
                                ScanUploadFilteredPhotoItem(
                                    getShowImageUri(originalImage),
                                    reason
                                )
                            )
                            scanItems.postValue(filteredItems.toMutableList())
                        }

                        else -> {
                            uploadList.add(
                                when (val croppedImage = entry.getClientImage(BFImageType.CROPPED_IMAGE)) {
                                    // With no cropped image yet, the item is shown as still in
                                    // algorithm processing.
                                    null -> {
                                        val uri = getShowImageUri(originalImage)
                                        val pathKey = uri.toString()
                                        ALog.d(
                                            "ComfyAlgorithm",
                                            "upload status: ScanUploadImageStatus.ALGORITHM_PROCESSING"
                                        )
                                        ScanUploadPhotoItem(
                                            ScanUploadPhotoItemType.IMAGE, // type
                                            ScanUploadImageStatus.ALGORITHM_PROCESSING, // uploadStatus
                                            uri, // uri
                                            pathKey // pathKey
                                        )
                                    }

                                    else -> {
                                        val status = inferStatus(originalImage, croppedImage)
                                        ALog.d(
                                            "ComfyAlgorithm",
                                            "upload status: $status originalImage = ${originalImage.status} croppedImage = ${croppedImage.status}}"
                                        )
                                        val uri = getShowImageUri(originalImage)
                                        val pathKey = uri.toString()
                                        ScanUploadPhotoItem(
                                            ScanUploadPhotoItemType.IMAGE, // type
                                            status, // uploadStatus
                                            uri, // uri
                                            pathKey // pathKey
                                        )
                                    }
                                })
                        }
                    }
                }
                // The three maps are cleared and refilled together so their keys stay the same as
                // the new upload list. Example: newList [u1, u2, u3] with u2 failing for NO_FACE,
                // u1 processing and u3 uploaded gives filteredItems plus u2, uploadPhotoItems [u1,
                // u3] and uploadOrder [u1].
                uploadItemMap.clear()
                statusMap.clear()
                uploadOrder.clear()
                uploadList.forEach {
                    // Items without a URI are skipped; return@forEach only ends this item's pass.
                    val uri = it.uri ?: return@forEach
                    uploadItemMap[uri.toString()] = ScanUploadItem(
                        it.uploadStatus,
                        it.pathKey ?: "",
                        uri = it.uri,
                        source = PhotoSource.UPLOAD
                    )
                    statusMap[uri.toString()] = it.uploadStatus

                    // Only items still in progress join the upload order, in upload list order.
                    if (it.uploadStatus == ScanUploadImageStatus.UPLOADING ||
                        it.uploadStatus == ScanUploadImageStatus.ALGORITHM_PROCESSING
                    ) {
                        uploadOrder.add(uri.toString())
                    }
                }
                uploadPhotoItems.clear()
                uploadPhotoItems.addAll(uploadList)

                // Posted once after the whole rebuild, so observers never see the maps half
                // filled.
                uploadItems.postValue(uploadPhotoItems.toMutableList())
            }
        })
    }

    /**
     * 初始化遮挡标记
     */
    private fun initOcclusionFlag() {
        // Stores false under this key in the workflow context before the workflow starts.
        workflowManager.putContext("KEY_081CreateAvatarOccluation", false)
    }

    /**
     * @return 图片被过滤原因对应的上报值；无过滤原因或 errorFlag 为 true 时返回 "good"
     */
    override fun resolvePath(uri: Uri, errorFlag: Boolean): String =
        getFilteredReason(uri)?.let {
            // The when is used as a value, so it must cover every ScanUploadFilteredReason; a new
            // reason needs its own report string here. Example: a FACE_SHIELD image with errorFlag
            // false gives "occulation", and with errorFlag true gives "good".
            if (!errorFlag) when (it) {
                ScanUploadFilteredReason.MULTI_FACE -> "multi_face"
                ScanUploadFilteredReason.NO_FACE -> "unrecognize_face"
                ScanUploadFilteredReason.NOT_YOURSELF -> "alter_face"
                ScanUploadFilteredReason.UN_SHARP -> "low_resolution"
                ScanUploadFilteredReason.BIG_COLOR_SCALE -> "uneven_light"
                ScanUploadFilteredReason.FACE_SHIELD -> "occulation"
                ScanUploadFilteredReason.YAW_FAIL -> "wrong_yaw"
                ScanUploadFilteredReason.PITCH_FAIL -> "wrong_pitch"
            } else "good"
        } ?: run {
            "good"
        }

    /**
     * 过程初始化
     *
     * 对应 [FaceScanComfyViewModel.initAlgorithm]
     */
    override fun initialize(ctx: Context) {
        // The libraries are assigned before the factories are registered, because the detect and
        // features factories read these fields whenever the workflow builds their nodes.
        this@ComfyAlgorithmViewModel.faceDetectBachLib = BachLib(ctx, DetectScene.Face)
        this@ComfyAlgorithmViewModel.faceVerifyBachLib = BachLib(ctx, DetectScene.Verify)
        this@ComfyAlgorithmViewModel.faceMaskBachLib = BachLib(ctx, DetectScene.FaceMask)
        this@ComfyAlgorithmViewModel.initialized = true

        registerNodeFactories()
        registerCacheListener()
        initOcclusionFlag()

        // Runs after the factories and the cache listener are registered, so nodes built by
        // startWorkflow are captured into the node lists. removeNode loads a workflow JSON: outside debug
        // mode the settings' workflow; in debug mode that one only when no workflow JSON is loaded.
        viewModelScope.safeLaunch(Dispatchers.Default) {
            // debugMode is read when this coroutine runs, so configureDebug must be called before
            // initialize for the debug branch to be taken.
            if (isDebugMode()) {
                // In debug mode a LoadSuccessAction listener is added to the workflow manager
                // before any load or start happens.
                workflowManager.addListener(LoadSuccessAction(this@ComfyAlgorithmViewModel))
                if (workflowManager.getWorkflowJson() == null) {
                    workflowManager.removeNode(workflowJson)
                }
            } else {
                workflowManager.removeNode(workflowJson)
            }
            workflowManager.startWorkflow()
        }
    }

    override fun uploadImage(
        uri: Uri?,
        pathKey: String,
        source: PhotoSource,
        function: ((String) -> Unit)?,
    ) {
        // A null URI does nothing. Every upload node is asked to re-upload the original URI, then,
        // when the metadata stored by onUrisChanged under this URI has a cropped image, that
        // image's URI as well.
        uri ?: return
        uploadNodes.forEach { node ->
            node.reUploadImage(uri)
        }
        imageMetadataMap[uri]?.getClientImage(BFImageType.CROPPED_IMAGE)?.uri?.also {
            uploadNodes.forEach { node ->
                node.reUploadImage(it)
            }
        }
    }

    /**
     * 暴露调用，移出数据项
     */
    fun removeUploadItem(item: ScanUploadPhotoItem) {
        // Every item with the same URI is dropped, then the remaining URIs are sent back through
        // the photo provider nodes as the new selection.
        uploadPhotoItems.removeAll {
            it.uri == item.uri
        }
        val originalImages = uploadPhotoItems.mapNotNull {
            it.uri
        }
        goThroughAlgorithm(originalImages, visible = true, reset = true)
    }

    /**
     * 过算法
     *
     * 对应方法构成见 [FaceScanComfyViewModel.goThroughAlgorithm]
     */
    override fun goThroughAlgorithm(
        origin: List<Uri>?,
        avatar: Bitmap?,
        visible: Boolean,
        poses: List<Float>?,
        reset: Boolean,
        func: ((List<Uri>) -> Unit)?,
    ) {
        // A null list does nothing; an empty list still clears the selection and sends an empty
        // selection to every provider node.
        when (origin) {
            null -> {
                return
            }

            else -> {}
        }
        selectedUris.clear()
        selectedUris.addAll(origin)
        photoProviderNodes.forEach { node ->
            node.selectImage(origin)
        }
    }

    fun setResultCallback(resultCallback: (CreateDigitalAvatarResponse?, HamletTestOPResponse?) -> Unit) {
        // The callback is stored before the confirm nodes are released, so responses that follow
        // the confirmation reach this callback.
        this.resultCallback = resultCallback
        confirmNodes.forEach { node ->
            node.confirmSelect()
        }
    }

    fun setDebugMode(boo: Boolean) {
        debugMode = boo
    }

    fun configureDebug(withDebug: Boolean, serverIp: String?) {
        // The flag is set even when withDebug is false; the context key and the helpers below are
        // set up only in debug mode.
        this.setDebugMode(withDebug)
        if (withDebug) {
            // Puts true under this key in the workflow context so the workflow can see that debug
            // mode is on.
            this.workflowManager.putContext("key_is_debug_mode", true)
            // Builds the debug helpers on the same workflow manager; serverIp is passed on as
            // given, including null.
            PicassoWebSocketHelper(this.workflowManager as NodeManager, serverIp)
            WaitForUserChooseIpRegistrar(this.workflowManager)
        }
    }

    fun isDebugMode(): Boolean {
        return debugMode
    }
}

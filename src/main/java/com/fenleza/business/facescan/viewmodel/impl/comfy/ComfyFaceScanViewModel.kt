/*
 * Acts as a facade for face scanning. Upload, path resolution, feature caching and result handling
 * go to a ComfyAlgorithmViewModel, while step and camera permission state go to a ScanViewModel.
 * Every overridden property except processingState is a getter that returns the helper's own
 * LiveData or collection, so observers here and in the helpers share the same instances. startScan
 * turns paths into Uris and runs them through the algorithm with update and cache turned on.
 * setCameraEnabled installs the callback that turns the create or HamletTestOPResponse result into
 * true or false on processingState.
 */
package com.fenleza.business.facescan.viewmodel.impl.comfy

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import butterfly.api.aigc.digital_avatar.kotlin.CreateDigitalAvatarResponse
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import com.fenleza.business.facescan.api.ScanUploadFilteredPhotoItem
import com.fenleza.business.facescan.api.ScanUploadImageStatus
import com.fenleza.business.facescan.upload.ScanUploadPhotoItem
import com.fenleza.business.facescan.viewmodel.FaceScanStep
import com.fenleza.business.facescan.viewmodel.api.FaceStepApi
import com.fenleza.business.facescan.viewmodel.api.PhotoSource
import com.fenleza.business.facescan.viewmodel.api.ScanUploadItem
import com.fenleza.business.facescan.viewmodel.api.ScanViewModelApi
import com.fenleza.business.facescan.viewmodel.impl.ScanViewModel
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.vm.AtomicMutableLiveData
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.bytedance.rpc.model.kotlin.HamletTestOPResponse
import com.ss.android.agilelogger.ALog
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 扫脸的 ViewModel
 * @param application 应用程序实例
 * @constructor 创建视图模型实例
 */
class ComfyFaceScanViewModel(application: Application) : AndroidViewModel(application),
    ScanViewModelApi,
    FaceStepApi, FaceScanComfyViewModel {

    /**
     * 算法型 ViewModel
     */
    private val algorithmViewModel = ComfyAlgorithmViewModel()

    /**
     * 拍照型 ViewModel
     */
    private val scanViewModel = ScanViewModel()

    /**
     * 生成结束 LiveData
     */
    private val completionLiveData = AtomicMutableLiveData<Boolean>()

    /**
     * startScan replaces the whole contents on each call, so the list only ever holds the Uris of
     * the latest scan.
     */
    private val selectedUris = mutableListOf<Uri>()
    private var batchSize: Int = 20
    private var batchOffset: Int = 0

    private var uploading = false

    override fun resolvePath(uri: Uri, force: Boolean): String {
        return algorithmViewModel.resolvePath(uri, force)
    }

    override fun updateProgress(offset: Int, size: Int) {
        batchOffset = offset
        batchSize = size
    }

    override fun initialize(context: Context) {
        algorithmViewModel.initialize(context)
    }

    override fun uploadImage(
        uri: Uri?,
        pathKey: String,
        source: PhotoSource,
        callback: ((String) -> Unit)?
    ) {
        algorithmViewModel.uploadImage(uri, pathKey, source, callback)
    }

    override fun getStep(): FaceScanStep = scanViewModel.getStep()

    override fun setStep(step: FaceScanStep) {
        scanViewModel.setStep(step)
    }

    /**
     * Every argument is passed through unchanged; an override cannot redeclare defaults, so any
     * default values come from the interface declaration.
     */
    override fun goThroughAlgorithm(
        uris: List<Uri>?,
        bitmap: Bitmap?,
        needUpdate: Boolean,
        features: List<Float>?,
        needCache: Boolean,
        callables: ((List<Uri>) -> Unit)?
    ) {
        algorithmViewModel.goThroughAlgorithm(
            uris, bitmap, needUpdate, features, needCache, callables
        )
    }

    override fun startScan(images: List<String>, cloud: Boolean) {
        // The Uris keep the order of the input paths; Uri.parse does not check that a path points
        // to an existing file.
        val uris = mutableListOf<Uri>()
        for (path in images) {
            val uri = Uri.parse(path)
            uris.add(uri)
        }
        // Clearing first means nothing from an earlier call survives, while a path repeated in
        // images appears twice here.
        selectedUris.clear()
        selectedUris.addAll(uris)
        // bitmap, features and callables take their interface defaults, so only the Uri list feeds
        // this run.
        goThroughAlgorithm(uris, needUpdate = true, needCache = true)
    }

    fun setResultCallback(
        resultCallback: (CreateDigitalAvatarResponse?, HamletTestOPResponse?) -> Unit
    ) {
        algorithmViewModel.setResultCallback(resultCallback)
    }

    fun setUploading(isTrue: Boolean) {
        uploading = isTrue
    }

    fun updateStatus(valid: Boolean, msg: String?) {
        algorithmViewModel.configureDebug(valid, msg)
    }

    fun isAlgorithmReady(): Boolean {
        return algorithmViewModel.isDebugMode()
    }

    /**
     * Returns the helper's enabledLiveData instance itself, so a value posted through it reaches
     * every observer of the helper.
     */
    fun getReadyState(): MutableLiveData<Boolean> {
        return algorithmViewModel.enabledLiveData
    }

    fun removeUpload(item: ScanUploadPhotoItem) {
        algorithmViewModel.removeUploadItem(item)
    }

    override val loadingState: MutableLiveData<Boolean> get() = algorithmViewModel.loadingState

    /**
     * Marks uploading and installs the result handler; the handler reports only through
     * processingState, using postValue so it may run off the main thread.
     */
    override fun setCameraEnabled(isCameraEnabled: Boolean) {
        setUploading(true)
        // isAlgorithmReady is checked when a result arrives, not when the handler is installed,
        // and it decides which of the two responses is inspected.
        setResultCallback { createResp, hamletResp ->
            if (!isAlgorithmReady()) {
                if (createResp != null) {
                    // Status code 0 counts as success; any other code, or a null response in the
                    // else branch below, posts false.
                    if (createResp.statusInfo.statusCode == 0) {
                        ALog.i(TAG, "createDigitalAvatar succeed.")
                        // If the service is missing, avatarStatus is null, so the else branch runs
                        // and its safe call skips the refresh.
                        val service = ServiceLocator.getService(IAISelfShowService::class)
                        val avatarStatus = service?.data?.avatarStatus

                        when (avatarStatus) {
                            // An avatar already in Success refreshes without an id; any other
                            // status, including null, refreshes with the id from the create
                            // response.
                            DigitalAvatarUserStatus.Success -> {
                                ServiceLocator.getService(IAISelfShowService::class)?.refresh()
                            }

                            else -> {
                                ServiceLocator.getService(IAISelfShowService::class)
                                    ?.refresh(createResp.digitalAvatarId)
                            }
                        }
                        // True is posted once the refresh call returns.
                        processingState.postValue(true)
                    } else {
                        ALog.e(
                            TAG,
                            "createDigitalAvatar failed, ${createResp.statusInfo?.statusCode}"
                        )
                        processingState.postValue(false)
                    }
                } else {
                    ALog.e(TAG, "createDigitalAvatar failed, response is null")
                    processingState.postValue(false)
                }
            } else {
                // Here the create response is ignored: a non-null HamletTestOPResponse with status
                // code 0 posts true, while for example code 1 or a null response posts false.
                if (hamletResp != null && hamletResp.statusInfo.statusCode == 0) {
                    processingState.postValue(true)
                } else {
                    processingState.postValue(false)
                }
            }
        }
    }

    override val scanItems: MutableLiveData<MutableList<ScanUploadFilteredPhotoItem>> get() = algorithmViewModel.scanItems

    override val finishedState: MutableLiveData<Boolean> get() = algorithmViewModel.finishedState

    override val faceFeatures: MutableList<Float> get() = algorithmViewModel.faceFeatures

    /**
     * ConcurrentHashMap rejects null keys and values, so a Uri without features cannot be stored
     * as null.
     */
    override val featureCache: ConcurrentHashMap<Uri, List<Float>> get() = algorithmViewModel.featureCache

    override val uploadItems: MutableLiveData<MutableList<ScanUploadPhotoItem>> get() = algorithmViewModel.uploadItems

    override fun reset() {
        algorithmViewModel.reset()
    }

    override val uploadItemMap: Map<String, ScanUploadItem> get() = algorithmViewModel.uploadItemMap

    override val statusMap: ConcurrentHashMap<String, ScanUploadImageStatus> get() = algorithmViewModel.statusMap

    override val statusLiveData: MutableLiveData<Pair<String, ScanUploadImageStatus>> get() = algorithmViewModel.statusLiveData

    /**
     * CopyOnWriteArrayList copies on each write, so iterating it while uploads are added sees a
     * stable snapshot.
     */
    override val uploadOrder: CopyOnWriteArrayList<String> get() = algorithmViewModel.uploadOrder

    override fun clearUploads() {
        algorithmViewModel.clearUploads()
    }

    override val uploadItemList: Collection<ScanUploadItem> get() = algorithmViewModel.uploadItemList

    override fun isFinished(): Boolean {
        return uploading
    }

    override fun addUploadItem(item: ScanUploadPhotoItem) {
        removeUpload(item);
    }

    companion object {
        private const val TAG = "ComfyFaceScanViewModel"
    }

    override val cameraPermissionState: MutableLiveData<Boolean> get() = scanViewModel.cameraPermissionState

    override val stepState: MutableLiveData<FaceScanStep> get() = scanViewModel.stepState

    override fun getStepName(): String {
        return scanViewModel.getStepName()
    }

    /**
     * The only LiveData this class owns: each read returns the same completionLiveData that the
     * result handler posts to.
     */
    override val processingState: AtomicMutableLiveData<Boolean> get() = completionLiveData
}

/*
 * Drives image generation for a result screen. It reads launch parameters into fields, then steps
 * a StageMachine through upload, create, record fetch and polling, and publishes progress to
 * LiveData that the UI observes. Each Callback2 override does one stage of work, sets the next
 * Stage and calls run() again, so the flow is a chain that ends at Waiting or stops once a failure
 * is posted. generateNewArt starts that chain, and generateMore and retry re-enter it for extra or
 * single-image generations. workId, recordId and the two image lists are shared by these
 * coroutines, which run on Dispatchers.IO and therefore update LiveData with postValue.
 */
package com.fenleza.business.creation.result

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Request
import butterfly.api.aigc.creation.kotlin.CreateMode
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.aigc.creation.kotlin.CreationScene
import butterfly.api.aigc.creation.kotlin.GetCreationRecordRequest
import butterfly.api.aigc.creation.kotlin.ImageStatus
import butterfly.api.aigc.creation.kotlin.MGetCreationImageRequest
import butterfly.api.aigc.creation.kotlin.ReCreateV2Request
import butterfly.api.aigc.creation.kotlin.RecordStatus
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkType
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.effect.kotlin.EffectType
import butterfly.api.common.resource.kotlin.Image
import butterfly.api.common.status_info.kotlin.StatusInfo
import com.bytedance.flow.butterfly.creation.EffectsHandler
import com.bytedance.flow.butterfly.creation.CreationQuotaManager
import com.bytedance.flow.butterfly.creation.entity.EditEffectParamWrapper
import com.bytedance.flow.butterfly.creation.entity.ExpansionRatioV2
import com.bytedance.flow.butterfly.creation.extension.firstResource
import com.bytedance.flow.butterfly.creation.extension.isDressingEffect
import com.bytedance.flow.butterfly.creation.extension.isTextPaintingRecord
import com.bytedance.flow.butterfly.creation.utils.EffectPromptUtils
import com.bytedance.flow.butterfly.home.event.RecordGenerateEvent
import com.bytedance.flow.butterfly.imageviewer.FrescoUtils
import com.bytedance.flow.butterfly.imageviewer.download.DownloadCallback
import com.bytedance.flow.butterfly.imageviewer.download.ImageDownloader
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.utils.getCreationImageUrl
import com.bytedance.flow.butterfly.utils.getLargeImageUrl
import com.bytedance.flow.butterfly.widget.bling.EtDataWrapper
import com.fenleza.business.creation.result.stage.Callback2
import com.fenleza.business.creation.result.stage.Stage
import com.fenleza.business.creation.result.stage.StageMachine
import com.fenleza.fly.roma.ResultActivitySchemaModel
import com.google.gson.Gson
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume

/**
 * 图片生成 ViewModel
 * 使用状态机管理生成流程
 */
class ResultImageViewModel : ViewModel(), Callback2 {


    /**
     * Launch parameters stored by initViewModelData; resolveTemplateId and
     * isReuseSceneWithoutRecord read its reuse flags later.
     */
    private var schemaModel: ResultActivitySchemaModel? = null
    private var artwork: Artwork? = null
    private var artworkRecFrom: String? = null
    private var fixedPrompt: String? = null
    /**
     * Filled only when the entry type is Record; for every other entry the same parameter goes to
     * reuseRecord instead.
     */
    private var editRecord: CreationRecord? = null
    private var shareRecordId: Long? = null
    private var reuseRecord: CreationRecord? = null
    /**
     * Parsed from JSON in initViewModelData; supplies the source image, user prompt and effects,
     * and uploadImage swaps its image for the uploaded one.
     */
    private var creationInfo: EditEffectParamWrapper? = null
    private var templateIds: List<Long>? = null
    /**
     * Latest record returned in onComplete; isEditable, snapshot, buildBlingInfo and
     * canBePublished all read it, so they return defaults before the first fetch.
     */
    private var fetchedRecord: CreationRecord? = null
    /**
     * Starts as UnKnown but is overwritten from schemaModel, which can also make it null.
     */
    private var enterType: ResultActivitySchemaModel.EnterType? = ResultActivitySchemaModel.EnterType.UnKnown
    
    // 生成状态相关
    private var workId: Long? = null
    /**
     * Together with workId, this decides in startCreate whether to re-create on an existing record
     * or create a new work; generateMore needs both to be set.
     */
    private var recordId: Long? = null
    /**
     * pollImages keeps polling only while this job or generateMoreJob is active, and
     * updateProgress ties its animation to the job that matches the stage.
     */
    private var generateJob: Job? = null
    private var generateMoreJob: Job? = null
    /**
     * Built with this ViewModel as its Callback2, so the overrides below are the work it triggers.
     */
    private var stateMachine = StageMachine(this)
    /**
     * Creates placeholder images, merges poll results, uploads, runs animations and maps status
     * codes to FailedType.
     */
    internal var imageLoader = ResultImageViewModelHelper()
    
    // 图片列表
    private var creationImages = CopyOnWriteArrayList<CreationImage>()
    /**
     * creationImages is the list shown to the UI, deduplicated by imgId; initialImages collects
     * the images each onComplete fetch returned and is passed to every mergeImages call with it.
     * Both are copy-on-write lists, so the UI can iterate a posted list while IO coroutines append
     * to it.
     */
    private var initialImages = CopyOnWriteArrayList<CreationImage>()
    
    // LiveData
    private val imageLiveData = MutableLiveData<Pair<Image?, ExpansionRatioV2?>>()
    /**
     * Carries every status update. The stage field tags failures so the observer can hand the
     * right FailedStage back to retry.
     */
    internal val statusLiveData = MutableLiveData<RecordStatusWrapper>()
    /**
     * Holds the prompt text shown to the user; onComplete later replaces it with the text built
     * from the fetched record's effects.
     */
    private val promptLiveData = MutableLiveData<String>()
    /**
     * Posted once startCreate gets a new workId from the server.
     */
    private val workIdLiveData = MutableLiveData<Long>()
    

    
    // ==================== 初始化 ====================
    
    fun initViewModelData(schemaModel: ResultActivitySchemaModel?) {
        // Stored at once, on the calling thread, so later calls can read it even before the
        // coroutine below finishes.
        this.schemaModel = schemaModel
        // The handler does nothing, so an exception while parsing ends this coroutine quietly and
        // the assignments after the failing step are not made.
        val paramsHandler = CoroutineExceptionHandler { _, _ -> }
        
        viewModelScope.launch(Dispatchers.IO + paramsHandler) {
            enterType = schemaModel?.enterType
            artwork = schemaModel?.artwork
            artworkRecFrom = schemaModel?.artworkRecFrom
            fixedPrompt = schemaModel?.fixedPrompt
            // Must come after enterType and artwork are set, because resolveTemplateId reads both.
            templateIds = resolveTemplateId()?.let { listOf(it) }

            val editRecordParamsInfo = schemaModel?.editRecordParamsInfo
            // A Record entry treats the passed record as the record being edited; every other
            // entry treats it as a record to reuse.
            if (enterType == ResultActivitySchemaModel.EnterType.Record) {
                editRecord = editRecordParamsInfo
            } else {
                setReuseRecord(editRecordParamsInfo)
            }

            // shareRecordId arrives as a JSON string, so Gson turns it into a Long.
            shareRecordId = Gson().fromJson(schemaModel?.shareRecordId, Long::class.java)
            creationInfo = Gson().fromJson(
                schemaModel?.editEffectParamsInfo ?: "",
                EditEffectParamWrapper::class.java
            )
            // A workId from the edit parameters makes startCreate re-create on that work once
            // recordId is also known.
            workId = creationInfo?.workId
            
            // Posts the source image and ratio first, so the UI can show them before the prompt is
            // built.
            imageLiveData.postValue(creationInfo?.image to creationInfo?.expansionParams?.ratioType)
            
            // The visible prompt depends on the entry. The edit page joins the user prompt with
            // the artwork, current and portrait effects; home entries use the artwork effects plus
            // the fixed prompt; other entries get an empty string.
            val promptString = when (enterType) {
                ResultActivitySchemaModel.EnterType.EditPage -> {
                    EffectPromptUtils.buildFullPrompt(
                        creationInfo?.userPrompt,
                        artwork?.baseInfo?.effects,
                        creationInfo?.effect,
                        creationInfo?.lastPortraitEffect
                    )
                }
                ResultActivitySchemaModel.EnterType.HomeArtwork,
                ResultActivitySchemaModel.EnterType.HomePush -> {
                    EffectPromptUtils.joinShowContents(artwork?.baseInfo?.effects, fixedPrompt)
                }
                ResultActivitySchemaModel.EnterType.Record -> {
                    val record = editRecord
                    // Only a text-painting record adds the user prompt to its effect contents; any
                    // other record shows the effects alone.
                    if (!(record != null && record.isTextPaintingRecord())) {
                        EffectPromptUtils.joinShowContents(editRecord?.effects)
                    } else {
                        EffectPromptUtils.joinShowContents(editRecord?.effects, creationInfo?.userPrompt)
                    }
                }
                // An association entry starts from the user prompt and, when an effect reference
                // exists, joins it with that effect's contents.
                ResultActivitySchemaModel.EnterType.EditMoreAssociation -> {
                    var prompt = creationInfo?.userPrompt
                    val contextEffectRef = creationInfo?.effectRef
                    if (contextEffectRef != null) {
                        prompt = EffectPromptUtils.joinShowContents(listOf(contextEffectRef), prompt)
                    }
                    prompt
                }
                else -> ""
            }
            promptLiveData.postValue(promptString)
            
            // Warms the cache for the large image URL; the Boolean result is ignored, and an empty
            // URL returns false without downloading.
            val imageUrl = getCurrentImageUrl() ?: ""
            preloadImage(imageUrl)
        }
    }

    fun getReuseRecord(): CreationRecord? = reuseRecord

    /**
     * initViewModelData calls this for every entry type except Record, and
     * isReuseSceneWithoutRecord tests the value it stores.
     */
    fun setReuseRecord(record: CreationRecord?) {
        reuseRecord = record
    }

    fun getFetchedRecord(): CreationRecord? = fetchedRecord

    /**
     * Before the first record fetch, workId and recordId fall back to 0.
     */
    fun buildBlingInfo(image: CreationImage): EtDataWrapper {
        val workId = fetchedRecord?.workId ?: 0L
        val recordId = fetchedRecord?.recordId ?: 0L
        val imgId = image.imgId
        val imageUrl = image.img.imageUrl ?: ""
        return EtDataWrapper(workId, recordId, imageUrl, imgId, 0L)
    }

    /**
     * The last effect of the fetched record decides editability. Style, Outpainting and dressing
     * effects qualify, and so does Img2Img unless the record is a text-painting record; with no
     * fetched record the result is false.
     */
    fun isEditable(): Boolean {
        val effectType = fetchedRecord?.effects?.lastOrNull()
        return effectType?.type == EffectType.Style ||
            effectType?.type == EffectType.Outpainting ||
            (effectType != null && effectType.isDressingEffect()) ||
            (effectType?.type == EffectType.Img2Img && fetchedRecord?.let { !it.isTextPaintingRecord() } ?: false)
    }


    
    // ==================== 生成流程 ====================
    
    /**
     * 生成新的艺术图
     */
    fun generateNewArt(single: Boolean = false, creationImage: CreationImage? = null) {
        // A full run resets the machine to Idle so onIdle chooses between upload and create. A
        // single run with an image jumps straight to StartCreate for that image. A single run
        // without an image leaves the current stage as it is.
        if (!single) {
            stateMachine.setStage(Stage.Idle)
        } else if (creationImage != null) {
            stateMachine.setStage(Stage.StartCreate(creationImage))
        }
        
        ALog.i(TAG, "generateNewArt")
        // Exceptions in the job go to this handler, which receives this ViewModel.
        val handler = GenerateNewArtExceptionHandler(CoroutineExceptionHandler.Key, this)
        
        // The job is stored so pollImages and updateProgress can check whether it is still active,
        // and so generateMore can cancel it.
        generateJob = viewModelScope.launch(Dispatchers.IO + handler) {
            // With no images yet, the UI gets placeholders from createGeneratingImages(0) so it
            // has something to show.
            val images = if (creationImages.isEmpty()) {
                imageLoader.createGeneratingImages(0)
            } else {
                // For a single image, the matching entry is marked Generating at 0 in a list of
                // copy() results, so creationImages keeps its statuses until polling merges real
                // data.
                if (creationImage != null) {
                    val newList = creationImages.map { it.copy() }
                    newList.find { it.imgId == creationImage.imgId }?.apply {
                        this.imgStatus = ImageStatus.Generating
                        this.generateProgress = 0
                    }
                    newList
                } else {
                    creationImages
                }
            }
            
            // Posted before the machine runs, so the UI shows the generating state during upload
            // and create.
            statusLiveData.postValue(
                RecordStatusWrapper(
                    imageList = images,
                    recordStatus = RecordStatus.Generating,
                    stage = FailedStage.Generate
                )
            )
            
            // run() starts the chain of callbacks, all inside this coroutine and job.
            stateMachine.run()
        }
    }
    
    /**
     * 再次生成更多图片
     */
    fun generateMore(isEdit: Boolean = false, image: CreationImage? = null) {
        // Once 12 or more images are tracked, further non-edit requests are ignored; isEdit
        // bypasses the cap, which retry uses.
        if (creationImages.size >= 12 && !isEdit) {
            ALog.i(TAG, "generateMore has been generated 3 groups return")
            return
        }
        
        // Extra images are allowed only after the previous flow has reached the waiting stage.
        if (!stateMachine.isWaiting()) {
            ALog.i(TAG, "generateMore generateStateMachine not in polling return")
            return
        }
        
        val exceptionHandler = GenerateMoreExceptionHandler(CoroutineExceptionHandler.Key, this)
        // A second call cancels the previous generate-more job, so only the newest request polls.
        generateMoreJob?.cancel(CancellationException("generateMoreJob again"))
        
        generateMoreJob = viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            ALog.i(TAG, "generateMore: workId $workId, recordId $recordId")
            // Both ids come from an earlier successful create; without them nothing is requested.
            val localWorkId = workId ?: return@launch
            val localRecordId = recordId ?: return@launch

            // Same copy-and-mark step as in generateNewArt, applied to the chosen image only.
            val images = if (image != null) {
                val newList = creationImages.map { it.copy() }
                newList.find { it.imgId == image.imgId }?.apply {
                    this.imgStatus = ImageStatus.Generating
                    this.generateProgress = 0
                }
                newList
            } else {
                creationImages
            }
            statusLiveData.postValue(
                RecordStatusWrapper(
                    imageList = images,
                    recordStatus = RecordStatus.Generating,
                    stage = FailedStage.GenerateMore
                )
            )
            // The machine leaves the waiting stage before any network call.
            stateMachine.setStage(Stage.StartCreate(image))
            // Cancelling generateJob ends an earlier generation flow still running in that
            // coroutine, so its polling loop stops and only this job polls.
            generateJob?.cancel(CancellationException("generateMoreJob start"))

            // Without an image, a new AutoCreate batch is requested on the current work and
            // record; with an image, only that image is re-created.
            if (image == null) {
                val request = CreateImg2ImgWorkV2Request(
                    workId = localWorkId,
                    recordId = localRecordId,
                    scene = CreationScene.EditPage,
                    useDigitalAvatar = false,
                    createMode = CreateMode.AutoCreate,
                    enterMethod = getEnterFrom(),
                    recommendFrom = artworkRecFrom,
                    reqId = artwork?.recInfo?.reqId,
                    artworkAuthorId = artwork?.baseInfo?.creator?.userId,
                )
                val response = AigcApiService.createImg2ImgWorkV2Sync(request)
                CreationQuotaManager.updateQuota()
                // The new batch gets its own recordId, which replaces the stored one before the
                // status code is checked; a null recordId ends the job without posting anything.
                recordId = response.recordId ?: return@launch
                if (response.statusInfo.statusCode != 0) {
                    ALog.i(
                        TAG,
                        "generateMore: createImg2ImgWorkV2Sync statusCode " +
                            response.statusInfo.statusCode + " return"
                    )
                    postFailure(response.statusInfo, FailedStage.GenerateMore, response.statusInfo.statusCode)
                    return@launch
                }
            } else {
                val imgId = image.imgId
                // Re-creation targets the stored record and the single chosen imgId.
                val request = ReCreateV2Request(
                    workId = workId,
                    recordIds = if (recordId != null) listOf(recordId ?: 0L) else emptyList(),
                    imageIds = listOf(imgId),
                )
                val response = AigcApiService.reCreateV2Sync(request)
                CreationQuotaManager.updateQuota()
                if (response.statusInfo.statusCode != 0) {
                    ALog.i(
                        TAG,
                        "generateMore: createImg2ImgWorkV2Sync statusCode " +
                            response.statusInfo.statusCode + " return"
                    )
                    postFailure(response.statusInfo, FailedStage.GenerateMore, response.statusInfo.statusCode)
                    return@launch
                }
            }

            // The record is fetched again to learn the imgIds of the new images before polling
            // them.
            val fetchRecordId = recordId ?: return@launch
            ALog.i(TAG, "onStartFetchImages")
            val recordData = AigcApiService.getCreationRecordSync(
                GetCreationRecordRequest(fetchRecordId)
            )
            
            if (recordData.statusInfo.statusCode != 0) {
                ALog.i(
                    TAG,
                    "generateMore: getCreationRecordSync statusCode " +
                        recordData.statusInfo.statusCode + " return"
                )
                postFailure(recordData.statusInfo, FailedStage.GenerateMore, recordData.statusInfo.statusCode)
                return@launch
            }

            val creationImgs = recordData.record?.creationImgs ?: emptyList()
            ALog.i(TAG, "generateMore: images " + creationImgs.joinToString(",") { "${it.imgId}:${it.imgStatus}" })
            // Only images with an unseen imgId are appended, so the fetched record's earlier
            // images are not added twice.
            creationImgs.forEach { img ->
                if (creationImages.none { it.imgId == img.imgId }) {
                    creationImages.add(img)
                }
            }
            ALog.i(
                TAG,
                "generateMore: creationImages " + creationImages.joinToString(",") { "${it.imgId}:${it.imgStatus}" }
            )
            ALog.i(TAG, "generateMore: enter PollingImages State")
            
            // Polling is tagged GenerateMore, so failures route retry back here and the animation
            // follows generateMoreJob.
            stateMachine.setStage(Stage.PollingImages(FailedStage.GenerateMore))
            stateMachine.run()
        }
    }
    
    // ==================== StageCallback 实现 ====================
    
    override suspend fun onIdle() {
        // When no upload is needed, the flow skips to StartCreate with no target image; otherwise
        // the current image URL is uploaded first.
        if (isPreviewRequired()) {
            stateMachine.setStage(Stage.StartCreate(null))
        } else {
            val imageUrl = creationInfo?.image?.imageUrl
            stateMachine.setStage(Stage.StartUploadImage(imageUrl))
        }
        stateMachine.run()
    }
    
    /**
     * Uploads and animates in parallel through mockUploadImageAnimation and blocks until both
     * finish.
     */
    override suspend fun uploadImage(imageUrl: String?) {
        ALog.i(TAG, "onStartUploadImage")
        val uploadImage = mockUploadImageAnimation(imageUrl)
        // A failed upload posts an UpLoadImageFailed status and sets no next stage, so the chain
        // stops here until retry.
        if (uploadImage == null) {
            statusLiveData.postValue(
                RecordStatusWrapper(
                    imageList = emptyList(),
                    recordStatus = RecordStatus.Failed,
                    failedType = FailedType.UpLoadImageFailed,
                    toastMsg = "",
                    stage = FailedStage.Generate
                )
            )
            return
        }
        
        // Stores the uploaded image so startCreate sends it; if creationInfo is null it stays
        // null.
        creationInfo = creationInfo?.copy(image = uploadImage)
        stateMachine.setStage(Stage.StartCreate(null))
        stateMachine.run()
    }
    
    /**
     * Either re-creates on an existing work and record, or builds effects and template ids and
     * creates a new work. Both paths move to Complete on success and post a failure otherwise.
     */
    override suspend fun startCreate(generateImage: CreationImage?) {
        ALog.i(TAG, "onStartCreate")
        
        // With both ids known, re-creation is requested. An empty imageIds list is sent when no
        // image is targeted, and the recordId stays the same.
        if (workId != null && recordId != null) {
            val imgId = generateImage?.imgId
            val response = AigcApiService.reCreateV2Sync(
                ReCreateV2Request(
                    workId = workId,
                    recordIds = if (recordId != null) listOf(recordId ?: 0L) else emptyList(),
                    imageIds = if (imgId != null) listOf(imgId) else emptyList(),
                )
            )
            CreationQuotaManager.updateQuota()
            if (response.statusInfo.statusCode != 0) {
                postFailure(response.statusInfo, FailedStage.Generate, response.statusInfo.statusCode)
                return
            }
            stateMachine.setStage(Stage.Complete)
            stateMachine.run()
            return
        }
        
        // 构建 effectRef
        val effectRef = when {
            isHomeEntry() -> {
                val effect = artwork?.baseInfo?.effects?.firstOrNull()
                val prompt = fixedPrompt
                EffectsHandler.getSingleEffectRef(loadLocalBitmap(), effect, prompt)
            }
            enterType == ResultActivitySchemaModel.EnterType.Record -> {
                val effectRef = editRecord?.effects?.firstOrNull()
                val prompt = if (editRecord?.let { it.isTextPaintingRecord() } == true) {
                    creationInfo?.userPrompt
                } else null
                EffectsHandler.getSingleEffectRef(loadLocalBitmap(), effectRef, prompt)
            }
            enterType == ResultActivitySchemaModel.EnterType.EditMoreAssociation -> {
                EffectsHandler.getSingleEffectRef(
                    null,
                    creationInfo?.effectRef,
                    creationInfo?.userPrompt,
                    avatarImage = creationInfo?.refImage
                )
            }
            else -> {
                // A missing effect becomes id 0, type Style and an empty name.
                val effectRef = EffectRef(
                    creationInfo?.effect?.id ?: 0L,
                    creationInfo?.effect?.type ?: EffectType.Style,
                    creationInfo?.effect?.name ?: ""
                )
                EffectsHandler.getSingleEffectRef(
                    loadLocalBitmap(),
                    effectRef,
                    creationInfo?.userPrompt ?: "",
                    creationInfo?.expansionParams,
                    creationInfo?.themeId
                )
            }
        }
        
        // The last portrait effect, when present, goes ahead of the main effect, and null entries
        // are dropped.
        val effectRefs = listOfNotNull(
            creationInfo?.lastPortraitEffect,
            effectRef
        )
        
        val editedArtwork = artwork?.baseInfo?.effects?.firstOrNull()
        val effectPrompt = editedArtwork?.prompts?.firstOrNull()?.content
        // The input counts as edited when the artwork's first prompt text differs from
        // fixedPrompt; when both are null it counts as unedited.
        val isEdited = effectPrompt != fixedPrompt
        // The image is sent with its imageUrl blanked, both as image and as diffImage.
        val image = creationInfo?.image?.copy(imageUrl = "")

        // Unedited home input, or a reuse scene without a record whose input did not change, sends
        // the full template id list. Edited input sends only the first id as parentTemplateId.
        // Every other case sends neither.
        val templateIdList = if (isHomeEntry() && !isEdited) {
            templateIds
        } else if (isReuseSceneWithoutRecord() && schemaModel?.inputChange == false) {
            templateIds
        } else null
        val templateRef = if ((isHomeEntry() && isEdited) ||
            (isReuseSceneWithoutRecord() && schemaModel?.inputChange == true)
        ) {
            templateIds?.firstOrNull()
        } else null

        val request = CreateImg2ImgWorkV2Request(
            workId = workId,
            scene = CreationScene.EditPage,
            image = image,
            useDigitalAvatar = false,
            effects = effectRefs,
            templateId = templateIdList,
            diffImage = image,
            parentTemplateId = templateRef,
            srcArtworkId = artwork?.baseInfo?.artworkId,
            srcResourceId = artwork.firstResource?.resourceId,
            enterMethod = getEnterFrom(),
            shareRecordId = editRecord?.recordId ?: shareRecordId,
            recommendFrom = artworkRecFrom,
            reqId = artwork?.recInfo?.reqId,
            artworkAuthorId = artwork?.baseInfo?.creator?.userId,
        )
        
        // Quota is refreshed right after each create call, whatever the result.
        val generateResponse = AigcApiService.createImg2ImgWorkV2Sync(request)
        CreationQuotaManager.updateQuota()
        
        val newRecordId = generateResponse.recordId
        // A missing recordId is treated like a non-zero status code, and both post a Generate
        // failure.
        if (newRecordId == null || generateResponse.statusInfo.statusCode != 0) {
            postFailure(generateResponse.statusInfo, FailedStage.Generate, generateResponse.statusInfo.statusCode)
            return
        }
        
        // The new workId is stored and posted, an event is published with it, and recordId is set,
        // so a later startCreate takes the re-create branch.
        workId = generateResponse.workId
        workIdLiveData.postValue(generateResponse.workId)
        RecordGenerateEvent(workId).postEvent()
        recordId = newRecordId
        
        stateMachine.setStage(Stage.Complete)
        stateMachine.run()
    }

    override suspend fun onComplete() {
        // Without a recordId there is nothing to fetch, so the chain stops silently.
        val localRecordId = recordId ?: return
        val request = GetCreationRecordRequest(localRecordId)
        ALog.i(TAG, "onStartFetchImages")
        val response = AigcApiService.getCreationRecordSync(request)
        // A failed fetch posts a GetCreationRecordFailed status with the server message and sets
        // no next stage.
        if (response.statusInfo.statusCode != 0) {
            statusLiveData.postValue(
                RecordStatusWrapper(
                    imageList = emptyList(),
                    recordStatus = RecordStatus.Failed,
                    failedType = FailedType.GetCreationRecordFailed,
                    toastMsg = response.statusInfo.statusMsg,
                    stage = FailedStage.Generate
                )
            )
            return
        }

        // The fetched record replaces the stored one, and the prompt is rebuilt from its effects.
        fetchedRecord = response.record
        promptLiveData.postValue(EffectPromptUtils.joinShowContents(fetchedRecord?.effects))

        // New imgIds are appended to the display list, while initialImages receives every returned
        // image without that check.
        response.record?.creationImgs?.forEach { img ->
            if (creationImages.none { it.imgId == img.imgId }) {
                creationImages.add(img)
            }
        }
        initialImages.addAll(response.record?.creationImgs ?: emptyList())

        // Polling is tagged Generate, so the animation follows generateJob and failures route
        // retry to generateNewArt.
        stateMachine.setStage(Stage.PollingImages(FailedStage.Generate))
        stateMachine.run()
    }
    
    /**
     * Fetches every tracked image once, then polls only the unfinished ones until none remain, a
     * job is cancelled, or failures use up the retries. Progress is animated between polls.
     */
    override suspend fun pollImages(stage: FailedStage) {
        ALog.i(TAG, "onPollingImages")
        ALog.i(
            TAG,
            "onPollingImages: creationImages " + creationImages.joinToString(",") { "${it.imgId}:${it.imgStatus}" }
        )
        
        // The first request covers all tracked images, not only the unfinished ones; its status
        // code is not checked here.
        var resultData = AigcApiService.mGetCreationImageSync(
            MGetCreationImageRequest(creationImages.map { it.imgId })
        )
        
        // Images the server reports without progress start at computeInitialProgress(): 0 when no
        // upload was needed, otherwise 10.
        val resultImages = resultData.imageMap?.values?.map {
            if (it.generateProgress == null) {
                it.generateProgress = computeInitialProgress()
            }
            it
        }
        // A null imageMap merges an empty list and leaves the images unchanged.
        imageLoader.mergeImages(initialImages, creationImages, resultImages ?: emptyList())

        // Generating, Pending and InQueue all count as unfinished; any other status ends polling
        // for that image.
        var generatingList = creationImages.filter {
            it.imgStatus == ImageStatus.Generating ||
                it.imgStatus == ImageStatus.Pending ||
                it.imgStatus == ImageStatus.InQueue
        }
        ALog.i(TAG, "generatingListSize: ${generatingList.size}")

        // 查询失败时剩余的重试次数
        var retryCount = 2
        // The loop also stops once neither job is active, such as after cancellation or a newer
        // generateMore.
        while (generatingList.isNotEmpty() &&
            (generateJob?.isActive == true || generateMoreJob?.isActive == true)
        ) {
            val pollResponse = AigcApiService.mGetCreationImageSync(
                MGetCreationImageRequest(generatingList.map { it.imgId })
            )
            // A successful poll has no explicit delay; the capped preload and the progress
            // animation that follow are what space out the requests.
            if (pollResponse.statusInfo.statusCode == 0) {
                val updatedImages = pollResponse.imageMap?.values?.map {
                    if (it.generateProgress == null) {
                        it.generateProgress = computeInitialProgress()
                    }
                    it
                }
                ALog.i(
                    TAG,
                    "onPollingImages update creationImages: " +
                        creationImages.joinToString { "${it.imgId}:${it.imgStatus}" }
                )
                // Progress is captured before and after the merge so updateProgress can animate
                // between the two values; images without progress count as the initial value.
                val fromImageProgress = creationImages.associate {
                    it.imgId to (it.generateProgress ?: computeInitialProgress())
                }
                imageLoader.mergeImages(initialImages, creationImages, updatedImages ?: emptyList())
                val newImageProgress = creationImages.associate {
                    it.imgId to (it.generateProgress ?: computeInitialProgress())
                }
                ALog.i(TAG, "onPollingImages update creationImages")
                // Finished images are preloaded so they show without delay, but the poll waits at
                // most 3 seconds for them.
                withTimeoutOrNull(3000L) {
                    preloadImages(updatedImages)
                }
                updateProgress(fromImageProgress, newImageProgress, stage)
            } else {
                // Each failed poll waits 1 second. The count is never reset by a success, so the
                // failure is posted on the third failed poll overall, as the count goes 2, 1, 0,
                // then -1.
                retryCount--
                delay(1000L)
                ALog.i(TAG, "onPollingImages failed, statusCode: ${pollResponse.statusInfo.statusCode}")
                if (retryCount < 0) {
                    statusLiveData.postValue(
                        RecordStatusWrapper(
                            imageList = emptyList(),
                            recordStatus = RecordStatus.Failed,
                            failedType = FailedType.PollingImagesFailed,
                            toastMsg = pollResponse.statusInfo.statusMsg,
                            stage = stage
                        )
                    )
                    // Keeps the failed response so the check after the loop skips the success
                    // post.
                    resultData = pollResponse
                    break
                }
            }
            resultData = pollResponse
            generatingList = creationImages.filter {
                it.imgStatus == ImageStatus.Generating ||
                    it.imgStatus == ImageStatus.Pending ||
                    it.imgStatus == ImageStatus.InQueue
            }
        }
        
        ALog.i(TAG, "onPollingImages end, statusCode: ${resultData.statusInfo.statusCode}")
        
        // Success is posted, and the machine moves to Waiting, only when the last response had
        // status 0, which includes a loop ended by cancellation. After a failure break nothing
        // more happens.
        if (resultData.statusInfo.statusCode == 0) {
            statusLiveData.postValue(
                RecordStatusWrapper(
                    imageList = creationImages,
                    recordStatus = RecordStatus.Succeed,
                    stage = stage
                )
            )
            stateMachine.setStage(Stage.Waiting)
            stateMachine.run()
        }
    }
    
    override suspend fun onWaiting() {
    }
    
    // ==================== LiveData 获取 ====================
    
    fun getImageLiveData(): MutableLiveData<Pair<Image?, ExpansionRatioV2?>> = imageLiveData
    
    fun getStatusLiveData(): MutableLiveData<RecordStatusWrapper> = statusLiveData
    
    fun getPromptLiveData(): MutableLiveData<String> = promptLiveData
    
    fun getWorkIdLiveData(): MutableLiveData<Long> = workIdLiveData
    
    // ==================== 其他方法 ====================
    
    fun snapshot(): Triple<CreationRecord?, Artwork?, String?> {
        // Returns the fetched record with the current image list in place of its own, or a null
        // record before the first fetch, together with the artwork and user prompt.
        return Triple(
            fetchedRecord?.copy(creationImgs = creationImages.toList()),
            artwork,
            creationInfo?.userPrompt
        )
    }

    /**
     * Uses the large-image URL of the source image from the launch parameters, or null when there
     * is none.
     */
    fun getCurrentImageUrl(): String? {
        val image = creationInfo?.image ?: return null
        return image.getLargeImageUrl()
    }
    
    /**
     * Only the last effect of the fetched record counts; before a fetch the result is false.
     */
    fun isOutpainting(): Boolean {
        val effectRef = fetchedRecord?.effects?.lastOrNull()
        return effectRef?.type == EffectType.Outpainting
    }
    
    @Throws(JSONException::class)
    fun buildTrackParams(): JSONObject {
        // JSONObject.put with a null value removes the key, so img_uri and user_prompt are left
        // out when they are missing.
        return JSONObject().apply {
            put("img_uri", creationInfo?.image?.imageUri)
            // Home entries fall back to the artwork's effects, and every other entry to the edited
            // record's effects.
            val e = if (isHomeEntry()) artwork?.baseInfo?.effects else editRecord?.effects
            // The first non-null value among the current effect id, the first fallback effect id,
            // and 0.
            put("effect_status", creationInfo?.effect?.id ?: e?.getOrNull(0)?.id ?: 0L)
            // Falls back to the first effect's prompt texts joined with the default ", "
            // separator, with null texts as empty strings.
            put(
                "user_prompt",
                creationInfo?.userPrompt
                    ?: e?.getOrNull(0)?.prompts?.joinToString { it.content ?: "" }
            )
        }
    }
    
    /**
     * Retries the failed stage: generate-more again for GenerateMore, a new generation otherwise.
     */
    fun retry(stage: FailedStage) {
        // A GenerateMore failure resets the machine to Waiting so the waiting check in
        // generateMore passes. It then requests a new batch with isEdit true, which skips the
        // 12-image cap.
        if (stage == FailedStage.GenerateMore) {
            stateMachine.setStage(Stage.Waiting)
            generateMore(true)
        } else {
            // The single flag with no image leaves the current stage in place and runs the machine
            // again from there.
            generateNewArt(true)
        }
    }

    /**
     * Defaults to false until a record has been fetched.
     */
    fun canBePublished(): Boolean {
        return fetchedRecord?.canBePublished ?: false
    }

    /**
     * Bridges the callback-based ImageDownloader to a suspend call that returns true on a
     * successful download and false on failure.
     */
    suspend fun preloadImage(imageUrl: String?): Boolean {
        return suspendCancellableCoroutine { continuation ->
            if (imageUrl.isNullOrEmpty()) {
                continuation.resume(false)
                return@suspendCancellableCoroutine
            }
            val callback = object : DownloadCallback {
                override fun onDownloadSuccess(targetFile: java.io.File?) {
                    // Both callbacks resume only while the continuation is active, so a callback
                    // after cancellation is ignored.
                    if (continuation.isActive) {
                        continuation.resume(true)
                    }
                }

                override fun onDownloadFailure(throwable: Exception?) {
                    ALog.d(TAG, "preloadImage failed:$imageUrl")
                    if (continuation.isActive) {
                        continuation.resume(false)
                    }
                }
            }
            // Cancellation needs no cleanup here; the download itself is not stopped.
            continuation.invokeOnCancellation { }

            ImageDownloader.loadImage(imageUrl, callback)
            ALog.d(TAG, "preloadImage:$imageUrl")
        }
    }
    
    // ==================== 私有辅助方法 ====================

    private fun resolveTemplateId(): Long? {
        // Home entries always use the artwork's template id. Otherwise only an edit-page entry in
        // a reuse scene resolves one, and every other case returns null.
        if (isHomeEntry()) {
            return artwork?.baseInfo?.templateId
        }
        if (enterType != ResultActivitySchemaModel.EnterType.EditPage) {
            return null
        }
        if (schemaModel?.isReuseScene != true) {
            return null
        }
        // With no artwork, the first template id of the passed record is used instead.
        val currentArtwork = artwork ?: return schemaModel?.editRecordParamsInfo?.templateId?.firstOrNull()
        return currentArtwork.baseInfo?.templateId
    }

    /**
     * True in a reuse scene when no record was passed for reuse; startCreate uses it to pick
     * template fields.
     */
    private fun isReuseSceneWithoutRecord(): Boolean {
        return schemaModel?.isReuseScene == true && reuseRecord == null
    }

    fun getEnterFrom(): String {
        // Maps the entry type to the enterMethod tag sent with create requests; unlisted types get
        // the fallback string.
        return when (enterType) {
            ResultActivitySchemaModel.EnterType.HomePush -> "image_edit-replica_template_push"
            ResultActivitySchemaModel.EnterType.HomeArtwork -> "image_edit-template "
            ResultActivitySchemaModel.EnterType.Record -> "image_edit-record_share"
            ResultActivitySchemaModel.EnterType.EditPage -> " image_edit-style "
            else -> "unkonwn"
        }
    }

    /**
     * HomeArtwork and HomePush both count as home entries.
     */
    fun isHomeEntry(): Boolean {
        return enterType == ResultActivitySchemaModel.EnterType.HomeArtwork ||
            enterType == ResultActivitySchemaModel.EnterType.HomePush
    }

    /**
     * Used wherever an image has no progress: 0 when isPreviewRequired holds, otherwise 10.
     */
    private fun computeInitialProgress(): Int {
        if (isPreviewRequired()) {
            return 0
        }
        return 10
    }

    /** 图片已是远程地址或无需上传时返回 true */
    private fun isPreviewRequired(): Boolean {
        // Text-painting entries and association entries never upload.
        if (isSpecialEntry()) {
            return true
        }
        if (enterType == ResultActivitySchemaModel.EnterType.EditPage ||
            enterType == ResultActivitySchemaModel.EnterType.HomePush
        ) {
            return true
        }
        if (enterType == ResultActivitySchemaModel.EnterType.HomeArtwork ||
            enterType == ResultActivitySchemaModel.EnterType.Record
        ) {
            val imageUrl = creationInfo?.image?.imageUrl ?: ""
            if (imageUrl.startsWith("https://") || imageUrl.startsWith("http://")) {
                return true
            }
        }
        return false
    }

    /**
     * Covers three cases: a text-painting artwork from the home artwork entry, a text-painting
     * record, or an association entry.
     */
    private fun isSpecialEntry(): Boolean {
        if (enterType == ResultActivitySchemaModel.EnterType.HomeArtwork &&
            artwork?.baseInfo?.type == ArtworkType.TextPainting
        ) {
            return true
        }
        return enterType == ResultActivitySchemaModel.EnterType.Record && editRecord.isTextPaintingRecord() ||
            enterType == ResultActivitySchemaModel.EnterType.EditMoreAssociation
    }
    
    /**
     * Preloads only images whose status is Succeed, all in parallel, and returns when every
     * download has ended. The tasks run in viewModelScope rather than as children of the caller,
     * so the caller's timeout ends only the wait.
     */
    internal suspend fun preloadImages(images: List<CreationImage>?) {
        ALog.i(TAG, "preloadImages: start")
        (images?.filter { it.imgStatus == ImageStatus.Succeed }
            ?.map { image ->
                viewModelScope.async(Dispatchers.IO) {
                    preloadImage(image.getCreationImageUrl())
                }
            } ?: emptyList())
            .awaitAll()
        ALog.i(TAG, "preloadImages: end")
    }
    
    private suspend fun updateProgress(
        fromImageProgress: Map<Long, Int>,
        newImageProgress: Map<Long, Int>,
        stage: FailedStage
    ) {
        // The animation is tied to the job that matches the stage, with a duration of 1000 and a
        // step interval of 200, and each step posts the updated list as Generating.
        imageLoader.displayAnimation(
            if (stage == FailedStage.Generate) generateJob else generateMoreJob,
            1000L,
            200L
        ) { step ->
            creationImages.forEach {
                val fromProgress = fromImageProgress[it.imgId] ?: computeInitialProgress()
                val updateProgress = newImageProgress[it.imgId] ?: computeInitialProgress()
                if (updateProgress > fromProgress) {
                    // The gap is multiplied by the step before dividing by five, so the last
                    // step reaches the new value exactly. For example, going from 10 to 60 moves
                    // 10 per step, and step 3 gives 40. Going from 10 to 13 gives 10, 11, 11, 12,
                    // 13. A drop or no change keeps the old value, so shown
                    // progress never goes backwards.
                    it.generateProgress = (updateProgress - fromProgress) * step / 5 + fromProgress
                } else {
                    it.generateProgress = fromProgress
                }
                
                ALog.d(TAG, "imageId: ${it.imgId}, fromProgress: $fromProgress, " +
                    "updateProgress: $updateProgress, step: $step," +
                    "generateProgress: ${it.generateProgress}")
            }
            
            statusLiveData.postValue(
                RecordStatusWrapper(
                    imageList = creationImages,
                    recordStatus = RecordStatus.Generating,
                    stage = stage
                )
            )
        }
    }
    
    /**
     * Decodes the source image through Fresco, or returns null when there is no URL, so effect
     * refs get no bitmap.
     */
    private suspend fun loadLocalBitmap(): Bitmap? {
        val imageUrl = creationInfo?.image?.imageUrl
        ALog.i(TAG, "loadLocalBitmap start")
        return if (imageUrl.isNullOrEmpty()) null else FrescoUtils.loadBitmapAwait(imageUrl, true)
    }
    
    /**
     * Runs the upload and a 2000-ms animation concurrently so the UI shows progress during the
     * upload.
     */
    private suspend fun mockUploadImageAnimation(imageUrl: String?): Image? {
        ALog.d(TAG, "mockUploadImageAnimation start")
        val uploadTask = viewModelScope.async(Dispatchers.IO) {
            ALog.d(TAG, "mockUploadImageAnimation getImage start")
            return@async imageLoader.doUploadFile(imageUrl)
        }
        
        val animationTask = viewModelScope.async(Dispatchers.IO) {
            ALog.d(TAG, "mockUploadImageAnimation animationTask start")
            imageLoader.displayAnimation(generateJob, 2000L, 200L) { step ->
                ALog.d(TAG, "mockUploadImageAnimation step: $step")
            }
        }
        
        // awaitAll waits for both tasks and keeps their order, so the first element is the upload
        // result; a result that is not an Image becomes null and counts as a failed upload.
        return awaitAll(uploadTask, animationTask).firstOrNull() as? Image
    }
    
    private fun postFailure(statusInfo: StatusInfo, stage: FailedStage, errorCode: Int) {
        // The failure type comes from the status code, while toastMsg and errorCode are passed to
        // the UI as they are.
        val type = imageLoader.toFailedType(statusInfo.statusCode)
        statusLiveData.postValue(
            RecordStatusWrapper(
                imageList = emptyList(),
                recordStatus = RecordStatus.Failed,
                failedType = type,
                toastMsg = statusInfo.statusMsg,
                stage = stage,
                errorCode = errorCode,
            )
        )
    }

    /**
     * Tag used by every ALog call in this class.
     */
    companion object {
        private const val TAG = "ResultImageViewModel"
    }

}

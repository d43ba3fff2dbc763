/*
 * Starts image creation jobs of several kinds (text record, image-to-image, artwork, effects,
 * prompt) and reports their outcome through callbacks, a toast or an event bus. Each public create
 * or generate method returns at once. It either launches work on viewModelScope with launchSafely
 * on the IO dispatcher, or, for prompts, goes through viewModelApiCall. A private request*Work
 * member then builds the matching request object and runs it. Only createFromImage reads a
 * response itself; the other paths hand their callbacks down to the request object. Callers
 * without a direct reference use getInstance, and postCreationEvent broadcasts a new work id to
 * listeners.
 */
package com.bytedance.flow.butterfly.creation

import android.net.Uri
import androidx.lifecycle.SharedViewModelProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.effect.kotlin.EffectRef
import butterfly.api.common.resource.kotlin.Image
import com.bytedance.flow.butterfly.creation.entity.AvatarReferImage
import com.bytedance.flow.butterfly.extensions.findLifecycleOwner
import com.bytedance.flow.butterfly.facescan.IFaceScanService
import com.bytedance.flow.butterfly.home.event.RecordGenerateEvent
import com.bytedance.flow.butterfly.livedatabus.LiveDataBus
import com.bytedance.flow.butterfly.messaging.ImageGenErrorReporter
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.settings.GenderManager
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.DisplayUtils
import com.bytedance.flow.butterfly.vm.ApiCallConfig
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.vm.viewModelApiCall
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Has no fields of its own: all state lives in the launched coroutines and the request objects
 * built per call, so repeated calls start separate jobs.
 */
class CreationGenerateViewModel : ViewModel() {
    companion object {

        /**
         * Returns null when there is no valid top activity or when no lifecycle owner or lifecycle
         * can be found for it, so callers must handle a missing instance.
         */
        fun getInstance(): CreationGenerateViewModel? {
            val topVisible = ActivityStack.getValidTopActivity()
            return topVisible?.findLifecycleOwner()?.let { owner ->
                owner.lifecycle?.let {
                    // One shared instance per lifecycle of the top activity
                    SharedViewModelProvider().get(it, CreationGenerateViewModel::class.java)
                }
            }
        }

        /**
         * Posts on the LiveDataBus channel keyed by the RecordGenerateEvent class; a null workId
         * is passed through unchecked, though createFromImage only calls this with a non-null id.
         */
        fun postCreationEvent(workId: Long?) {
            val event = RecordGenerateEvent(workId)
            LiveDataBus.getInstance().with(RecordGenerateEvent::class.java).post(event)
        }
    }

    /**
     * Returns before the request runs; size, useDefaultAvatar and rawRecord are forwarded
     * unchanged, and which thread invokes the callbacks is up to CreateByTextRecordCoroutine.
     */
    fun createRecord(
        record: CreationRecord,
        size: String? = null,
        useDefaultAvatar: Boolean = false,
        rawRecord: Long? = null,
        successCallback: (Long?) -> Unit = {},
        failureCallback: () -> Unit = {},
    ) {
        viewModelScope.launchSafely(Dispatchers.IO) {
            requestTextRecordWork(record, size, useDefaultAvatar, rawRecord, successCallback, failureCallback)
        }
    }

    // Falls back to the configured gender when the face scan gives no usable result
    internal suspend fun getImageGenderFromFile(file: File): String? {
        // ServiceLocator may give no service; the safe calls then leave gender null, which leads
        // to the GenderManager fallback.
        val faceScanService = ServiceLocator.getService(IFaceScanService::class)
        val faceScanResult = faceScanService?.getFaceScanResult(file)
        val gender = faceScanResult?.gender

        // Only the exact lowercase strings "female" and "male" count; "Male", an empty string or
        // null all fall through.
        if (gender == "female" || gender == "male") {
            return gender
        } else {
            return GenderManager.getGender()
        }
    }

    /**
     * Makes the same decision as getImageGenderFromFile, but the scan receives Uri.parse of the
     * string, which does not reject malformed input here.
     */
    internal suspend fun getImageGenderFromUri(uri: String): String? {
        val faceScanService = ServiceLocator.getService(IFaceScanService::class)
        val faceScanResult = faceScanService?.getFaceScanResult(Uri.parse(uri))
        val gender = faceScanResult?.gender
        if (gender == "female" || gender == "male") {
            return gender
        } else {
            return GenderManager.getGender()
        }
    }

    /**
     * There is no failure callback: a caller learns of failure only through the toast or the
     * status handling below, and successCallback runs on Main only when a workId came back.
     */
    fun createFromImage(
        id: Long?,
        creationRecord: CreationRecord,
        rawRecord: Image?,
        style: String?,
        successCallback: () -> Unit
    ) {
        viewModelScope.launchSafely(Dispatchers.IO) {
            val response = requestImg2ImgWork(id, creationRecord, rawRecord, style)
            // A null response ends the coroutine after the img2img toast, without calling
            // successCallback.
            if (response == null) {
                withContext(Dispatchers.Main) {
                    TuxToaster.show(
                        DisplayUtils.appContext.getString(ResourceIds.StringIds.img2img_create_toast)
                    )
                }
                return@launchSafely
            }
            // A response without a workId is treated as a failure: its statusInfo is handled and
            // its status code reported, both on Main.
            val workId = response.workId
            if (workId != null) {
                // Posted from the IO coroutine before switching threads, so listeners are told
                // before the caller's callback runs.
                postCreationEvent(workId)
                withContext(Dispatchers.Main) {
                    successCallback.invoke()
                }
            } else {
                withContext(Dispatchers.Main) {
                    response.statusInfo.handleStatusInfo()
                    ImageGenErrorReporter.reportImageGenError(response.statusInfo.statusCode)
                }
            }
        }
    }

    /**
     * A null artworkResource makes this a silent no-op in which neither callback runs; otherwise
     * every argument is forwarded to the text-artwork request.
     */
    fun generateFromArtworkResource(
        inputImg: Artwork?,
        artworkResource: ArtworkResource?,
        fromRecord: String?,
        useDefaultAvatar: Boolean,
        referer: String?,
        rawRecord: Long?,
        successCallback: (workId: Long?) -> Unit,
        failureCallback: () -> Unit
    ) {
        if (artworkResource == null) return
        viewModelScope.launchSafely(Dispatchers.IO) {
            requestTextArtworkWork(
                artworkResource, fromRecord, inputImg, useDefaultAvatar, rawRecord, referer, successCallback, failureCallback
            )
        }
    }

    /**
     * failureCallback is forwarded before successCallback, and requestImg2ImgArtworkWork declares
     * its parameters in that same order, so reordering only one side would swap the callbacks.
     */
    fun createFromArtwork(
        inputImg: Artwork?,
        artworkResource: ArtworkResource?,
        fromRecord: String? = null,
        prompt: CreationImage?,
        promptTag: String? = "",
        useDefaultAvatar: Boolean = false,
        referer: String?,
        rawRecord: Long? = null,
        successCallback: (workId: Long?) -> Unit,
        failureCallback: () -> Unit
    ) {
        if (artworkResource == null) return
        // requestImg2ImgArtworkWork is not a suspend function and is passed viewModelScope and
        // this view model directly.
        viewModelScope.launchSafely(Dispatchers.IO) {
            requestImg2ImgArtworkWork(
                prompt,
                promptTag,
                artworkResource,
                fromRecord,
                inputImg,
                useDefaultAvatar,
                rawRecord,
                referer,
                failureCallback,
                successCallback
            )
        }
    }

    /**
     * Has the same shape as generateFromArtworkResource but is routed to the portrait request; a
     * null artworkResource again skips both callbacks.
     */
    fun createFromArtworkResource(
        inputImg: Artwork?,
        artworkResource: ArtworkResource?,
        fromRecord: String?,
        useDefaultAvatar: Boolean,
        referer: String?,
        rawRecord: Long?,
        successCallback: (workId: Long?) -> Unit,
        failureCallback: () -> Unit
    ) {
        if (artworkResource == null) return
        viewModelScope.launchSafely(Dispatchers.IO) {
            requestPortraitArtworkWork(
                artworkResource, fromRecord, inputImg, useDefaultAvatar, rawRecord, referer, successCallback, failureCallback
            )
        }
    }

    /**
     * A null record or null effects returns before launching and without calling failureCallback,
     * while an empty effects list is still sent.
     */
    fun generateFromEffects(
        rawRecord: Long?,
        record: CreationRecord?,
        successCallback: () -> Unit = {},
        failureCallback: () -> Unit = {},
    ) {
        val effects = record?.effects ?: return
        viewModelScope.launchSafely(Dispatchers.IO) {
            requestEffectsWork(effects, record, rawRecord, successCallback, failureCallback)
        }
    }

    /**
     * Unlike the other paths, this goes through viewModelApiCall; its callbacks are nullable and
     * default to null, so callers may omit them.
     */
    fun createFromPrompt(
        prompt: String,
        inputImage: AvatarReferImage? = null,
        characterId: Long? = null,
        gender: String? = null,
        size: String? = null,
        successCallback: (() -> Unit)? = null,
        fail: (() -> Unit)? = null,
    ) {
        viewModelApiCall {
            requestPromptWork(inputImage, prompt, characterId, size, gender, successCallback, fail)
        }
    }

    // The request*Work members hand each kind of creation to its request class.
    private suspend fun requestTextRecordWork(
        record: CreationRecord, size: String?, useDefaultAvatar: Boolean, rawRecord: Long?,
        successCallback: (Long?) -> Unit, failureCallback: () -> Unit,
    ) = CreateByTextRecordCoroutine(record, size, useDefaultAvatar, rawRecord, successCallback, failureCallback)()

    /**
     * This is the only request that receives the view model itself and returns a value read by its
     * caller; here rawRecord is an Image, not a Long as in the other paths.
     */
    private suspend fun requestImg2ImgWork(id: Long?, creationRecord: CreationRecord, rawRecord: Image?, style: String?) =
        CreateByImg2ImgRecordCoroutine(rawRecord, style, this, creationRecord, id).request()

    private suspend fun requestTextArtworkWork(
        artworkResource: ArtworkResource?, fromRecord: String?, inputImg: Artwork?, useDefaultAvatar: Boolean,
        rawRecord: Long?, referer: String?, successCallback: (Long?) -> Unit, failureCallback: () -> Unit,
    ) = CreateByTextArtworkContinuation(
        artworkResource, fromRecord, inputImg, useDefaultAvatar, rawRecord, referer, successCallback, failureCallback
    ).runSuspend()

    private fun requestImg2ImgArtworkWork(
        prompt: CreationImage?, promptTag: String?, artworkResource: ArtworkResource?, fromRecord: String?,
        inputImg: Artwork?, useDefaultAvatar: Boolean, rawRecord: Long?, referer: String?,
        failureCallback: () -> Unit, successCallback: (Long?) -> Unit,
    ) = createByImgToImgArtworkTask(
        viewModelScope, prompt, promptTag, this, artworkResource, fromRecord, inputImg, useDefaultAvatar, rawRecord,
        referer, failureCallback, successCallback
    )

    private suspend fun requestPortraitArtworkWork(
        artworkResource: ArtworkResource?, fromRecord: String?, inputImg: Artwork?, useDefaultAvatar: Boolean,
        rawRecord: Long?, referer: String?, successCallback: (Long?) -> Unit, failureCallback: () -> Unit,
    ) = CreateByPortraitArtworkAction(
        artworkResource, fromRecord, inputImg, useDefaultAvatar, rawRecord, referer, successCallback, failureCallback
    )()

    private suspend fun requestEffectsWork(
        effects: List<EffectRef>, record: CreationRecord, rawRecord: Long?,
        successCallback: () -> Unit, failureCallback: () -> Unit,
    ) = PortraitRecordGeneration(effects, record, rawRecord, successCallback, failureCallback).generate()

    /**
     * Declared as an ApiCallConfig extension, so it can only be called inside the viewModelApiCall
     * block; invoke(this) passes that config on to PortraitPromptApiCall.
     */
    private fun ApiCallConfig.requestPromptWork(
        inputImage: AvatarReferImage?, prompt: String, characterId: Long?, size: String?, gender: String?,
        successCallback: (() -> Unit)?, fail: (() -> Unit)?,
    ) = PortraitPromptApiCall(inputImage, prompt, characterId, size, gender, successCallback, fail).invoke(this)
}

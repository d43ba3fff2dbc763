/*
 * Declares a service for prompt input flows: opening group-photo and painting pages, opening a
 * reference-image page from a face scan result, and showing prompt-editing dialogs tied to an
 * artwork, a record or a dress-up prompt, which report back through callbacks.
 */
package com.bytedance.flow.butterfly.creation

import android.content.Context
import androidx.fragment.app.FragmentManager
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.resource.kotlin.Image
import com.fenleza.bach.sdk.api.FaceSceneResult
import com.bytedance.news.common.service.manager.IService

interface PromptInoutService : IService {
    /**
     * digitalAvatarUserStatus has no default, so it must always be passed, though null is allowed.
     */
    fun openAIGroupPhotoPage(
        context: Context,
        params: IEditServiceV3.EditPageParams? = null,
        digitalAvatarUserStatus: DigitalAvatarUserStatus?
    )

    fun openAIPaintingPage(context: Context, zoomEditData: IEditServiceV3.EditPageParams? = null)

    fun openReferImgByFaceScanResult(
        context: Context,
        faceScanResult: FaceSceneResult,
        allFaceFeatures: List<List<Float>>,
        image: Image,
        slideAnimFromBottom: Boolean
    )

    /**
     * resource defaults to the first item of the artwork's resource list, which is null when the
     * artwork or its list is null or the list is empty. The default confirmCallback ignores both
     * arguments, so only dismissCallback must be supplied.
     */
    fun showEditPromptDialogWithArtwork(
        artwork: Artwork?,
        resource: ArtworkResource? = artwork?.resourceList?.firstOrNull(),
        showKeyboard: Boolean,
        openRefSource: Boolean,
        isBelongBlockArtwork: Boolean = false,
        confirmCallback: (String, Boolean) -> Unit = { newPrompt, _ -> },
        dismissCallback: (isSuccess: Boolean, isCancelSendWorkChecked: Boolean) -> Unit
    )

    fun showDressUpPromptDialog(
        manager: FragmentManager,
        prompt: String,
        gender: String,
        trackParam: Map<String, Any>,
        onCancelCallback: (newPrompt: String) -> Unit,
        promptSelectCallback: (newPrompt: String) -> Unit
    )

    fun getAvatarCreationDialog(): CreationNavigator

    /**
     * Unlike the artwork variant, confirmCallback is required here and dismissCallback defaults to
     * a no-op.
     */
    fun showEditPromptDialogWithRecord(
        record: CreationRecord,
        isFromShare: Boolean = false,
        confirmCallback: ((String, Boolean) -> Unit),
        dismissCallback: ((isSuccess: Boolean, isCancelSendWorkChecked: Boolean) -> Unit) = { s, b -> }
    )
}

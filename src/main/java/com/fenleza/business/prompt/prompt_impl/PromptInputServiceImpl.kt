/*
 * Implements the prompt entry points: opening the AI painting and group-photo pages through routed
 * schema models, opening the reference-image adjust screen, and showing the prompt edit dialogs.
 * Both page openers first ask LoginInterceptor for a login dialog and stop if it returns true. The
 * artwork and record edit dialogs are shown on the supportFragmentManager of the valid top
 * FragmentActivity, while the dress-up dialog uses the FragmentManager it is given. All three
 * dialog methods run inside runCatching, so an exception from lookup, configuration or show is
 * swallowed and the caller gets no signal.
 */
package com.fenleza.business.prompt.prompt_impl

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.effect.kotlin.EffectType
import butterfly.api.common.resource.kotlin.Image
import com.fenleza.bach.sdk.api.FaceSceneResult
import com.fenleza.business.prompt.prompt_impl.dialog.PromptEditDialog
import com.fenleza.business.prompt.prompt_impl.dialog.dressup.DressUpPromptEditDialog
import com.fenleza.business.prompt.prompt_impl.fragment.AvatarCreationFragment
import com.fenleza.business.prompt.prompt_impl.launcher.ReferImageLauncher
import com.fenleza.fly.roma.AIGroupPhotoSchemaModel
import com.fenleza.fly.roma.AIPaintingSchemaModel
import com.fenleza.resource.ResourceStrings
import com.bytedance.flow.butterfly.account.LoginInterceptor
import com.bytedance.flow.butterfly.creation.CreationNavigator
import com.bytedance.flow.butterfly.creation.IEditServiceV3
import com.bytedance.flow.butterfly.creation.PromptInoutService
import com.bytedance.flow.butterfly.creation.extension.getTemplateEffectsOfResource
import com.bytedance.flow.butterfly.route2.routeModelWithOptions
import com.bytedance.flow.butterfly.service.IScanFaceService
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster

class PromptInputServiceImpl : PromptInoutService {
    override fun openAIPaintingPage(
        context: Context,
        editParams: IEditServiceV3.EditPageParams?
    ) {
        val activityContent =
            context
            ?: ActivityStack.getValidTopActivity()
            ?: return
        // A true result means routing is abandoned. The extras carry an empty source port and zero
        // template fields.
        if (LoginInterceptor.showLoginDialog(
                context = activityContent,
                extras = mapOf(
                    "source_port" to "",
                    "template_type" to 0,
                    "template_source_type" to 0,
                    "template_id" to 0,
                    "template_block_id" to 0
                ),
            )) {
            return
        }
        val artwork = editParams?.artwork
        val record = editParams?.record
        val shareRecordId = editParams?.shareRecordId
        val from = editParams?.recommendFrom
        // Without editParams every routed field is null and isReuseScene falls back to false.
        val reuse = editParams?.isReuseScene ?: false
        AIPaintingSchemaModel(
            isReuseScene = reuse,
            artwork = artwork,
            record = record,
            shareRecordId = shareRecordId,
            recommendFrom = from,
        ).routeModelWithOptions(activityContent)
    }

    override fun openReferImgByFaceScanResult(
        context: Context,
        faceScanResult: FaceSceneResult,
        allFaceFeatures: List<List<Float>>,
        image: Image,
        slideAnimFromBottom: Boolean
    ) {
        // The face-feature lists are forwarded unchanged as the face box list, together with the
        // picked image as the reference image.
        ReferImageLauncher.openAdjustWithResult(
            context = context,
            faceSceneResult = faceScanResult,
            faceBoxList = allFaceFeatures,
            referImage = image,
            isMulti = slideAnimFromBottom,
        )
    }

    override fun showEditPromptDialogWithArtwork(
        artwork: Artwork?,
        resource: ArtworkResource?,
        showKeyboard: Boolean,
        openRefSource: Boolean,
        isBelongBlockArtwork: Boolean,
        confirmCallback: (String, Boolean) -> Unit,
        dismissCallback: (Boolean, Boolean) -> Unit
    ) {
        // A null artwork shows nothing and leaves both callbacks uncalled.
        artwork ?: return
        val effectType =
            resource?.getTemplateEffectsOfResource()?.firstOrNull()?.type
        // When the first template effect of the resource is Dressing, this dialog is not shown.
        if (effectType == EffectType.Dressing) {
            return
        }
        runCatching {
            // runCatching is inline, so this `return` exits the whole method when the top activity
            // is not a FragmentActivity.
            val activity = ActivityStack.getValidTopActivity() as? FragmentActivity ?: return
            val fm = activity.supportFragmentManager
            val promptEditDialog = PromptEditDialog()
            // Artwork mode takes the keyboard and reference-info flags from the caller, allows
            // references only for block artworks, and always turns similar mode off.
            promptEditDialog.configure(
                artworkResource = resource,
                artwork = artwork,
                creationRecord = null,
                originalDataType = PromptEditDialog.OriginalDataType.ARTWORK,
                needShowSoftKeyboardWhenEnterInput = showKeyboard,
                needShowRefInfoWhenEnterDialog = openRefSource,
                isRefAllowed = isBelongBlockArtwork,
                isSimilarMode = false,
                confirmCallback = confirmCallback,
                dismissCallback = dismissCallback
            )
            promptEditDialog.show(fm, "PromptEditDialog")
        }
    }

    override fun showEditPromptDialogWithRecord(
        record: CreationRecord,
        isFromShare: Boolean,
        confirmCallback: (String, Boolean) -> Unit,
        dismissCallback: (Boolean, Boolean) -> Unit
    ) {
        record ?: return
        runCatching {
            val activity = ActivityStack.getValidTopActivity() as? FragmentActivity ?: return
            val fm = activity.supportFragmentManager
            val promptEditDialog = PromptEditDialog()
            // Record mode always opens the keyboard, hides reference info and disallows
            // references. Similar mode is on only when the record comes from a share.
            promptEditDialog.configure(
                artworkResource = null,
                artwork = null,
                creationRecord = record,
                originalDataType = PromptEditDialog.OriginalDataType.RECORD,
                needShowSoftKeyboardWhenEnterInput = true,
                needShowRefInfoWhenEnterDialog = false,
                isRefAllowed = false,
                isSimilarMode = isFromShare,
                confirmCallback = confirmCallback,
                dismissCallback = dismissCallback,
            )
            promptEditDialog.show(fm, "PromptEditDialog")
        }
    }

    override fun getAvatarCreationDialog(): CreationNavigator {
        // A new fragment is returned on every call, so callers do not share an instance.
        return AvatarCreationFragment()
    }

    override fun showDressUpPromptDialog(
        manager: FragmentManager,
        prompt: String,
        gender: String,
        trackParam: Map<String, Any>,
        onCancelCallback: (String) -> Unit,
        promptSelectCallback: (String) -> Unit,
    ) {
        runCatching {
            val promptEditDialog = DressUpPromptEditDialog()
            val fm = manager
                ?: (ActivityStack.getTopActivity() as? FragmentActivity)?.supportFragmentManager
                ?: return
            promptEditDialog.decorationStatus = prompt
            promptEditDialog.gender = gender
            promptEditDialog.extraParams = trackParam
            // A null prompt from the dialog reaches promptSelectCallback as an empty string.
            promptEditDialog.onPromptSelected = { promptSelectCallback(it.orEmpty()) }
            // The cancel callback is handed the dialog's String argument as is.
            promptEditDialog.onDismissCallback = onCancelCallback
            promptEditDialog.show(
                /* manager = */ fm,
                /* tag = */ "DressUpPromptEditDialog"
            )
        }
    }

    override fun openAIGroupPhotoPage(
        context: Context,
        editParams: IEditServiceV3.EditPageParams?,
        userStatus: DigitalAvatarUserStatus?,
    ) {
        val activityContext =
            context
            ?: ActivityStack.getValidTopActivity()
            ?: return
        if (LoginInterceptor.showLoginDialog(
                context = activityContext,
                extras = mapOf(
                    "source_port" to "",
                    "template_type" to 0,
                    "template_source_type" to 0,
                    "template_id" to 0,
                    "template_block_id" to 0
                ),
            )) {
            return
        }
        // A null status falls to the else branch and opens the group-photo page, just like any
        // status other than the three named ones.
        when (userStatus) {
            DigitalAvatarUserStatus.Creating -> {
                // While an avatar is still being created, only a tip toast is shown and nothing is
                // routed.
                TuxToaster.LegacyToast.show(
                    ResourceStrings.getString2(PromptResources.UiStringRes.avatar_creating_tip)
                )
            }

            DigitalAvatarUserStatus.Failed,
            DigitalAvatarUserStatus.Unknown -> {
                // Failed and Unknown statuses send the user to face scanning with empty params. If
                // no IScanFaceService is registered, nothing happens.
                ServiceLocator.get(IScanFaceService::class)?.jumpScan(
                    activityContext, hashMapOf()
                )
            }

            else -> {
                AIGroupPhotoSchemaModel().routeModelWithOptions(activityContext)
            }
        }
    }
}

/*
 * Builds analytics payloads for the artwork template panel and sends them through
 * CommonEventTracker. Every reporter calls buildEventParams for a shared base payload of artwork
 * fields, trigger, avatar status, login state and gender, then adds its own keys before tracking.
 * When params is null, the base payload is never built, and only reportTemplateWindowGen still
 * merges a resource payload. Nothing is cached between calls, so avatar status, login and gender
 * are read again on each event.
 */
package com.fenleza.business.home.detail.tracking

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.reference.kotlin.ImageSource
import butterfly.api.community.artwork.kotlin.BrowsedType
import com.fenleza.business.home.detail.ArtworkPanelFragment
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.creation.extension.isPortraitResource
import com.bytedance.flow.butterfly.feed.mob.FeedMobReporter
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.service.IAISelfShowService
import com.bytedance.flow.butterfly.service.TemplateDialogEnterType
import com.bytedance.flow.butterfly.service.TemplateDialogParams
import com.bytedance.flow.butterfly.settings.GenderManager
import com.bytedance.flow.butterfly.util2.mergeJson
import com.bytedance.flow.butterfly.utils.isCreatedByCurrentUser
import com.bytedance.news.common.service.manager.locator.ServiceLocator
import com.bytedance.tux.util.findFragmentActivity
import org.json.JSONObject

object ArtworkEventTracker {

    /**
     * Turns the artwork into the base JSON and adds the fields shared by every template-window
     * event. The result is a new object on each call, so callers can add their own keys without
     * touching other events.
     */
    fun buildEventParams(
        params: TemplateDialogParams,
        artwork: Artwork?,
    ) = MobJsonBuilder.artworkToJson(
        params.blockId,
        artwork,
        params.recommendFrom ?: ""
    ).also { json ->
        json.put("page_name", params.mobPageName)
        // Only a PUSH entry counts as "outer_push". Every other enter type, including any added
        // later, is reported as "user_click".
        json.put("trigger", when (params.enterType) {
                TemplateDialogEnterType.PUSH -> "outer_push"
                else -> "user_click"
            })
        // The avatar status comes from the self-show service looked up at call time. If the
        // service or its data is missing, the status is null.
        val avatarStatus = ServiceLocator.get(IAISelfShowService::class)?.data?.avatarStatus
        // The value is 0 only while the avatar is Creating. A null status, as when the service is
        // absent, gives 1.
        json.put("template_stat", if (avatarStatus != DigitalAvatarUserStatus.Creating) 1 else 0)
        // The checks run in order and the first match wins. A logged-out user always gets 1,
        // whatever the resource. A logged-in user with a non-portrait resource gets 3 before
        // avatar status is looked at. Failed or Unknown status gives 2, and anything else,
        // including a null status, gives 0.
        json.put("click_response",
            if (!AccountManager.isLogin()) 1
            else if (!params.artworkResource.isPortraitResource()) 3
            else if (avatarStatus == DigitalAvatarUserStatus.Failed || avatarStatus == DigitalAvatarUserStatus.Unknown) 2
            else 0)
        // The gender is read here only to test whether it is empty.
        val gender = GenderManager.getGender()
        // An empty gender is sent as the literal "empty". Otherwise a second getGender call
        // supplies the value, and with org.json a null value removes the key instead of storing
        // null.
        json.put("gender_status", if (gender?.isEmpty() == true) "empty" else GenderManager.getGender())
    }

    /**
     * Reports the panel exposure and then records the artwork as browsed in the feed.
     */
    fun reportTemplateWindowExpose(
        context: Context?,
        params: TemplateDialogParams?,
        artwork: Artwork?,
    ) {
        // Owners of the artwork get the "_owner" event name, so the same panel is counted apart
        // for its creator.
        CommonEventTracker.trackWithContext(
            if (artwork.isCreatedByCurrentUser) "expose_template_window_owner" else "expose_template_window",
            params?.let { buildEventParams(params, artwork) },
            context = context)
        //上报曝光作品
        FeedMobReporter.reportBrowseArtworks(
            context?.findFragmentActivity() as? LifecycleOwner ?: return,
            setOf(artwork?.baseInfo?.artworkId.toString()),
            browsedType = BrowsedType.PicDetail,
        )
    }

    /**
     * Sends a dismiss event that carries how long the panel was shown and how it was closed.
     */
    fun reportTemplateWindowDismiss(
        context: Context?,
        params: TemplateDialogParams?,
        artwork: Artwork?,
        viewDuration: Long,
        type: ArtworkPanelFragment.DismissType?,
    ) {
        // The event name is split by ownership in the same way as the exposure event.
        CommonEventTracker.trackWithContext(
            if (artwork.isCreatedByCurrentUser) "slide_template_window_owner" else "slide_template_window",
            params?.let { buildEventParams(params, artwork) }?.also { json ->
                json.put("view_duration", viewDuration)
                // A null type, or any dismiss type not listed here, is sent as an empty string.
                json.put("close_type", when (type) {
                    ArtworkPanelFragment.DismissType.WINDOW_GEN -> "window_gen"
                    ArtworkPanelFragment.DismissType.SYSTEM_BACK -> "system_back"
                    ArtworkPanelFragment.DismissType.CLICK_BLANK -> "click_blank"
                    ArtworkPanelFragment.DismissType.FULLSCREEN_GEN -> "full_screen_gen"
                    ArtworkPanelFragment.DismissType.SLIDE_WINDOW -> "slide_window"
                    ArtworkPanelFragment.DismissType.REPORT_ARTWORK -> "report_artwork"
                    ArtworkPanelFragment.DismissType.DISLIKE_ARTWORK -> "dislike"
                    ArtworkPanelFragment.DismissType.DELETE_ARTWORK -> "del_artwork"
                    ArtworkPanelFragment.DismissType.CLICK_X -> "click_x"
                    else -> ""
                })
            },
            context = context)
    }

    /**
     * Reports a generate tap from the panel and adds the artwork's first resource to the payload.
     */
    fun reportTemplateWindowGen(
        context: Context?,
        params: TemplateDialogParams?,
        artwork: Artwork?,
        viewDuration: Long,
    ) {
        // The resource payload uses the first entry of resourceList. view_duration is added only
        // if the merged result is non-null.
        CommonEventTracker.trackWithContext("click_template_window_gen",
            MobJsonBuilder.mergeJson(params?.let { buildEventParams(params, artwork) },
                MobJsonBuilder.resourceToJson(artwork, artwork?.resourceList?.firstOrNull()))
                ?.also { json ->
                    json.put("view_duration", viewDuration)
                },
            context = context)
    }

    /**
     * Reports a full-screen generate tap with the time spent on the panel.
     */
    fun reportFullScreenGenClick(
        context: Context?,
        params: TemplateDialogParams?,
        artwork: Artwork?,
        viewDuration: Long,
    ) {
        CommonEventTracker.trackWithContext("click_template_full_screen_gen",
            params?.let { buildEventParams(params, artwork) }?.also { json ->
                json.put("view_duration", viewDuration)
            },
            context = context)
    }

    /**
     * Reports a tap on the creator profile with the creator's user fields merged in.
     */
    fun reportProfileClick(
        context: Context?,
        params: TemplateDialogParams?,
        artwork: Artwork?,
        followed: Boolean,
    ) {
        // followed is sent as 1 or 0 in action_type.
        CommonEventTracker.trackWithContext("click_profile",
            params?.let {
                // The merge result is nullable, and action_type and profile_scene are written only
                // when it is non-null.
                buildEventParams(params, artwork).mergeJson(
                    MobJsonBuilder.userInfoToJson(artwork?.baseInfo?.creator))?.also { json ->
                    json.put("action_type", if (followed) 1 else 0)
                    // profile_scene is fixed to "window" so that profile taps from this panel can
                    // be told apart.
                    json.put("profile_scene", "window")
                }
            },
            context = context)
    }

    /**
     * Reports a like toggle, with liked sent as action_type 1 or 0.
     */
    fun reportLikeClick(
        context: Context?,
        params: TemplateDialogParams?,
        artwork: Artwork?,
        liked: Boolean,
    ) {
        // scene is fixed to "artwork_detail" for every like sent from this panel.
        CommonEventTracker.trackWithContext("click_artwork_like",
            params?.let {
                buildEventParams(params, artwork).also { json ->
                    json.put("action_type", if (liked) 1 else 0)
                    json.put("scene", "artwork_detail")
                }
            },
            context = context)
    }

    /**
     * Reports a prompt copy and carries only the base payload.
     */
    fun reportCopyPromptClick(
        context: Context?,
        params: TemplateDialogParams?,
        artwork: Artwork?,
    ) {
        CommonEventTracker.trackWithContext("copy_prompt",
            params?.let { buildEventParams(params, artwork) },
            context = context)
    }

    /**
     * Reports a tap on the reference share button.
     */
    fun reportReferenceShareClick(
        context: Context?,
        params: TemplateDialogParams?,
        artwork: Artwork?,
    ) {
        // share_content_source depends only on whether the current user created the artwork.
        CommonEventTracker.trackWithContext("click_artwork_reference_edit",
            params?.let {
                buildEventParams(params, artwork) .also { json ->
                    json.put("share_content_source",
                        if (artwork.isCreatedByCurrentUser) "self_created_work" else "app_recommended_work")
                }
            },
            context = context)
    }

    /**
     * Reports a tap on the reference edit button and tells adding apart from re-editing.
     */
    fun reportReferenceEditClick(
        context: Context?,
        params: TemplateDialogParams?,
        artwork: Artwork?,
        referenceImageSource: ImageSource?,
    ) {
        // The event name is the same as in reportReferenceShareClick, so the extra keys are the
        // only way to tell the two apart.
        CommonEventTracker.trackWithContext("click_artwork_reference_edit",
            params?.let {
                buildEventParams(params, artwork) .also { json ->
                    json.put("ref_alter_type",
                        when (referenceImageSource) {
                            // Empty or Unknown sources count as "add". Any other source, and also
                            // a null source, falls to "reedit".
                            ImageSource.Empty, ImageSource.Unknown -> "add"
                            else -> "reedit"
                        })
                }
            },
            context = context)
    }

    /**
     * Reports a prompt re-edit tap, with the Boolean flag sent as 1 or 0.
     */
    fun reportPromptReeditClick(
        context: Context?,
        params: TemplateDialogParams?,
        artwork: Artwork?,
        actionType: Boolean,
    ) {
        CommonEventTracker.trackWithContext("click_artwork_prompt_reedit",
            params?.let {
                buildEventParams(params, artwork).also { json ->
                    json.put("action_type", if (actionType) 1 else 0)
                }
            },
            context = context)
    }

    /**
     * Reports a caption edit tap and sends the caller's button type string unchanged.
     */
    fun reportCaptionEditClick(
        context: Context?,
        params: TemplateDialogParams?,
        artwork: Artwork?,
        editBtnType: String,
    ) {
        CommonEventTracker.trackWithContext("click_artwork_caption_edit",
            params?.let {
                buildEventParams(params, artwork).also { json ->
                    json.put("edit_btn_type", editBtnType)
                }
            },
            context = context)
    }

    /**
     * Reports a comment action together with ownership and the caller's action type string.
     */
    fun reportArtworkCommentClick(
        context: Context?,
        params: TemplateDialogParams?,
        artwork: Artwork?,
        actionType: String,
    ) {
        CommonEventTracker.trackWithContext("click_artwork_comment",
            params?.let {
                buildEventParams(params, artwork) .also { json ->
                    json.put( "share_content_source", if (artwork.isCreatedByCurrentUser) "self_created_work" else "app_recommended_work")
                    json.put("action_type", actionType)
                }
            },
            context = context)
    }

    /**
     * Reports a topic tap and carries only the base payload.
     */
    fun reportTopicClick(
        context: Context?,
        params: TemplateDialogParams?,
        artwork: Artwork?,
    ) {
        CommonEventTracker.trackWithContext("click_artwork_topic",
            params?.let {
                buildEventParams(params, artwork)
            },
            context = context)
    }

    /**
     * Reports that the re-edit window was shown, using only the base payload.
     */
    fun reportReeditWindowExpose(
        context: Context?,
        params: TemplateDialogParams?,
        artwork: Artwork?,
    ) {
        CommonEventTracker.trackWithContext(
            "expose_reedit_window",
            params?.let { buildEventParams(params, artwork) },
            context = context)
    }

    /**
     * Reports a follow toggle with the creator's user fields, ownership and a fixed follow_scene
     * of "artwork".
     */
    fun reportFollowClick(
        context: Context?,
        params: TemplateDialogParams?,
        artwork: Artwork?,
        followed: Boolean,
    ) {
        CommonEventTracker.trackWithContext("click_follow",
            params?.let {
                // As in reportProfileClick, the extra keys are added only when the merged object
                // is non-null.
                buildEventParams(params, artwork).mergeJson(
                    MobJsonBuilder.userInfoToJson(artwork?.baseInfo?.creator))?.also { json ->
                    json.put( "share_content_source", if (artwork.isCreatedByCurrentUser) "self_created_work" else "app_recommended_work")
                    json.put("action_type", if (followed) 1 else 0)
                    json.put("follow_scene", "artwork")
                }
            },
            context = context)
    }

    /**
     * 结束重新编辑（finish_reedit）埋点
     */
    fun reportReeditFinish(
        context: Context?,
        params: TemplateDialogParams?,
        artwork: Artwork?,
        generate: Boolean,
        anyEdited: Boolean,
    ) {
        // finish_type is "generate" when generation was chosen and "abort" otherwise. has_edited
        // is 1 if anything was edited.
        CommonEventTracker.trackWithContext("finish_reedit",
            params?.let {
                // Uses it rather than json, but it is the same base payload returned by
                // buildEventParams.
                buildEventParams(params, artwork).also {
                    it.put("finish_type", if (generate) "generate" else "abort")
                    it.put("has_edited", if (anyEdited) 1 else 0)
                }
            },
            context = context)
    }

    /**
     * Sends any event name with the base payload, merging in extra when it is given.
     */
    fun reportEvent(
        context: Context?,
        event: String,
        params: TemplateDialogParams?,
        artwork: Artwork?,
        extra: JSONObject? = null,
    ) {
        // When params is null, no base payload is built and extra is not merged, so the event is
        // sent with a null payload.
        CommonEventTracker.trackWithContext(
            event,
            params?.let { buildEventParams(params, artwork) }
                ?.mergeJson(extra),
            context = context
        )
    }

}

/*
 * Sends analytics events from the artwork detail page. Each public method picks an event name,
 * builds a JSON params object and passes both, with the caller's possibly null Context, to
 * CommonEventTracker.trackWithContext. The object keeps no state, so its methods can be called in
 * any order. Params are either built fresh or start from MobJsonBuilder helpers that turn the
 * artwork, its creator or a resource into JSON, and extra keys are then added. The template-window
 * events get a different name when the creator's user id matches AccountManager's signed-in id.
 */
package com.fenleza.business.home.detailv2.mob

import android.content.Context
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.feed.cell.ArtworkItem
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.utils.isFollowing
import com.fenleza.business.home.detailv2.cell.model.ArtworkDetailResourceItem
import com.fenleza.middleware.account.AccountManager
import org.json.JSONObject

/**
 * 作品详情页的 Mob 打点工具。
 */
object ArtworkDetailReporter {

    /**
     * The safe-call chain means a null artwork, baseInfo or creator hands null to userInfoToJson.
     */
    private fun buildCreatorInfo(artwork: Artwork?): JSONObject {
        val creator = artwork?.baseInfo?.creator
        return MobJsonBuilder.userInfoToJson(creator)
    }

    fun reportArtworkLike(context: Context?, item: ArtworkItem?) {
        val isLike = item?.artwork?.relationInfo?.isLike == true
        CommonEventTracker.trackWithContext(
            "click_artwork_like",
            JSONObject().apply {
                put("action_type", if (isLike) 0 else 1)
                put("scene", "artwork_detail")
            },
            context = context
        )
    }

    fun reportShare(context: Context?, isAppRecommended: Boolean) {
        CommonEventTracker.trackWithContext(
            "click_share",
            JSONObject().apply {
                // The flag picks one of two fixed source labels: true gives app_recommended_work
                // and false gives self_created_work.
                put("share_content_source", if (isAppRecommended) "app_recommended_work" else "self_created_work")
            },
            context = context
        )
    }

    fun reportDownload(context: Context?) {
        // Events with no extra keys use the call form that leaves out the params argument.
        CommonEventTracker.trackWithContext("click_download", context = context)
    }

    fun reportPinchArtwork(context: Context?) {
        CommonEventTracker.trackWithContext("pinch_artwork", context = context)
    }

    fun reportPinchArtworkClose(context: Context?) {
        CommonEventTracker.trackWithContext("pinch_artwork_close", context = context)
    }

    fun reportArtworkComment(context: Context?) {
        CommonEventTracker.trackWithContext("click_artwork_comment", context = context)
    }

    fun reportReferenceEdit(context: Context?, alterType: String) {
        CommonEventTracker.trackWithContext(
            "click_artwork_reference_edit",
            JSONObject().apply { put("ref_alter_type", alterType) },
            context = context
        )
    }

    /**
     * The flag is encoded the other way from the like event: isPack true sends action_type 1, and
     * false sends 0.
     */
    fun reportCaptionFold(context: Context?, isPack: Boolean) {
        CommonEventTracker.trackWithContext(
            "click_artwork_caption_fold",
            JSONObject().apply { put("action_type", if (isPack) 1 else 0) },
            context = context
        )
    }

    fun reportCaptionEdit(context: Context?, editBtnType: String) {
        CommonEventTracker.trackWithContext(
            "click_artwork_caption_edit",
            JSONObject().apply { put("edit_btn_type", editBtnType) },
            context = context
        )
    }

    fun reportFollow(context: Context?, isFollowed: Boolean, artwork: Artwork?) {
        CommonEventTracker.trackWithContext(
            "click_follow",
            buildCreatorInfo(artwork).apply {
                put("action_type", if (isFollowed) 1 else 0)
                put("follow_scene", "artwork")
            },
            context = context
        )
    }

    fun reportProfileClick(
        context: Context?,
        profileScene: String?,
        userId: Long,
        artwork: Artwork?
    ) {
        CommonEventTracker.trackWithContext(
            "click_profile",
            MobJsonBuilder.userInfoToJson(artwork?.baseInfo?.creator).apply {
                // Android's JSONObject.put removes the key when the value is null, so a null
                // profileScene leaves profile_scene out.
                put("profile_scene", profileScene)
                put("target_user_id", userId)
            },
            context = context
        )
    }

    fun reportViewAvatarPhoto(
        context: Context?,
        artwork: Artwork?,
        targetUserId: Long,
        nickname: String
    ) {
        CommonEventTracker.trackWithContext(
            "view_avatar_photo",
            JSONObject().apply {
                put("target_user_id", targetUserId)
                put("user_nickname", nickname)
                // Any null link in the creator chain gives 0, as does a creator that is not
                // followed.
                put("is_following", if (artwork?.baseInfo?.creator?.isFollowing() == true) 1 else 0)
            },
            context = context
        )
    }

    fun reportTemplateWindowGen(
        context: Context?,
        artwork: Artwork?,
        resource: ArtworkResource?
    ) {
        CommonEventTracker.trackWithContext(
            "click_template_window_gen",
            MobJsonBuilder.mergeJson(
                MobJsonBuilder.artworkToJson(null, artwork),
                MobJsonBuilder.resourceToJson(artwork, resource)
            ),
            context = context
        )
    }

    fun reportInteract(context: Context?, item: ArtworkDetailResourceItem?, scene: String?) {
        // A null scene is passed as an empty string. The result of mergeJson may be null: then
        // ?.apply skips btn_pos and the event is tracked with null params.
        val params = MobJsonBuilder.mergeJson(
            MobJsonBuilder.artworkToJson(null, item?.artwork, scene ?: ""),
            MobJsonBuilder.resourceToJson(item?.artwork, item?.resource)
        )?.apply {
            put("btn_pos", "page")
        }
        CommonEventTracker.trackWithContext("click_interact", params, context = context)
    }

    fun reportTemplateWindowMore(context: Context?) {
        CommonEventTracker.trackWithContext("click_template_window_more", context = context)
    }

    fun reportExposeTemplateWindow(context: Context?, item: ArtworkItem?) {
        // Kotlin == on nullable values: if the item or its creator is missing, the left side is
        // null, so this counts as the owner only when the signed-in user id is also null.
        val isOwn = item?.artwork?.baseInfo?.creator?.userId == AccountManager.getUserId()
        // Example: with creator userId 42 and signed-in id 42, the owner event name is used. With
        // id 7, the plain name is used.
        CommonEventTracker.trackWithContext(
            if (isOwn) "expose_template_window_owner" else "expose_template_window",
            MobJsonBuilder.artworkToJson(item?.blockId, item?.artwork),
            context = context
        )
    }

    fun reportSlideTemplateWindow(
        context: Context?,
        closeType: String?,
        item: ArtworkItem?,
        viewDuration: Long
    ) {
        // Unlike the expose event, a null item sends nothing at all.
        if (item == null) return
        // A missing artwork, baseInfo or creator makes the left side null, so this is true only
        // when the signed-in id is also null.
        val isOwn = item.artwork?.baseInfo?.creator?.userId == AccountManager.getUserId()
        CommonEventTracker.trackWithContext(
            if (isOwn) "slide_template_window_owner" else "slide_template_window",
            JSONObject().apply {
                put("view_duration", viewDuration)
                // A null closeType removes close_type, leaving only view_duration.
                put("close_type", closeType)
            },
            context = context
        )
    }

    // the more sheet's edit action: the artwork and the resource it edits
    fun reportEditClick(context: Context?, artwork: Artwork?, resource: ArtworkResource?) {
        CommonEventTracker.trackWithContext(
            "click_artwork_edit",
            MobJsonBuilder.artworkToJson(null, artwork).apply { put("resource_id", resource?.resourceId ?: 0L) },
            context = context
        )
    }

    fun reportDeleteArtwork(context: Context?) {
        CommonEventTracker.trackWithContext("click_delete_artwork", context = context)
    }

    fun reportExposeArtworkResource(context: Context?) {
        CommonEventTracker.trackWithContext(
            "expose_artwork_resource",
            JSONObject(),
            context = context
        )
    }

    fun reportExposeArtworkRetry(context: Context?) {
        CommonEventTracker.trackWithContext(
            "expose_artwork_retry",
            JSONObject(),
            context = context
        )
    }
}

package com.fenleza.business.home.detailv2.mob

import android.content.Context
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import org.json.JSONObject

/**
 * The detail page's title bar events: the more button and the more sheet's actions.
 */
object ArtworkDetailMob {

    fun reportMoreClick(context: Context?) =
        CommonEventTracker.trackWithContext("click_full_screen_more", JSONObject(), context)

    fun reportEditClick(context: Context?, artwork: Artwork?, resource: ArtworkResource?) =
        CommonEventTracker.trackWithContext(
            "click_full_screen_edit",
            MobJsonBuilder.artworkToJson(null, artwork).put("resource_id", resource?.resourceId ?: 0L),
            context
        )

    // entrance: "add" for an artwork without a reference image, "reedit" otherwise
    fun reportReferenceClick(context: Context?, entrance: String) =
        CommonEventTracker.trackWithContext("click_artwork_reference_edit", JSONObject().put("ref_alter_type", entrance), context)

    // editBtnType: "3" edits the caption, "2" adds one
    fun reportCaptionClick(context: Context?, editBtnType: String) =
        CommonEventTracker.trackWithContext("click_artwork_caption_edit", JSONObject().put("edit_btn_type", editBtnType), context)

    fun reportSaveClick(context: Context?) =
        CommonEventTracker.trackWithContext("click_full_screen_save", JSONObject(), context)

    fun reportDeleteClick(context: Context?) =
        CommonEventTracker.trackWithContext("click_full_screen_delete", JSONObject(), context)
}

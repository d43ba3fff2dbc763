/*
 * Shows a success notice after a comment is synced to an artwork, then logs an exposure event and
 * a comment publish-success event. The notice shows the source artwork's first image as a small
 * image, plus a title. Both its end button and the notice itself open the artwork detail for the
 * comment and the related artwork.
 */
package com.fenleza.business.creation.publish.assem

import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.comment.kotlin.CommentData
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.push.EndButton
import com.bytedance.flow.butterfly.push.NoticeBundle
import com.bytedance.flow.butterfly.push.PushContent
import com.bytedance.flow.butterfly.push.PushManager
import com.bytedance.flow.butterfly.push.PushState
import com.bytedance.flow.butterfly.push.PushType
import com.bytedance.flow.butterfly.utils.getFirstResourceImage
import com.bytedance.flow.butterfly.utils.getSmallImageUrl
import com.bytedance.flow.butterfly.util2.appContext
import com.fenleza.business.creation.publish.R
import org.json.JSONObject

internal suspend fun noticeArtworkComment(data: CommentData?, assem: PublishCaptionInputAssem, relArtwork: Artwork) {
    // A null comment returns at once, so no notice is shown and nothing is tracked.
    val comment = data ?: return
    val artwork = assem.getSrcArtwork()
    PushManager.showBundle(
        NoticeBundle(PushState.Shown(PushType.CREATE_WORK_SUCCESS)).apply {
            val image = artwork?.getFirstResourceImage()
            setImage(PushContent.ImageContent(imageUrl = image?.getSmallImageUrl()))
            setText(appContext.getString(R.string.notifTitle_imageCommented))
            addEndButton(
                EndButton(
                    btnText = appContext.getString(R.string.home_pop_go_to_see),
                    btnClickListener = { view -> assem.openSyncArtworkDetail(artwork, comment, relArtwork) }
                )
            )
            setOnClickListener { view -> assem.openSyncArtworkDetail(artwork, comment, relArtwork) }
        }
    )
    CommonEventTracker
        .trackWithContext("expose_sync_comment_bar", JSONObject().apply {
            // If there is no source artwork, src_artwork_id is left out, because JSONObject.put
            // with a null value removes the key.
            put("src_artwork_id", artwork?.artworkId)
            put("rel_artwork_id", relArtwork.artworkId)
        }, context = assem.containerView.context)
    assem.trackCommentPublishSuccess(comment)
}

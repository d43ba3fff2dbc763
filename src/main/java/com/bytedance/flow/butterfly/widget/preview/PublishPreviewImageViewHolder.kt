/*
 * Binds one page of the publish preview pager, showing either a still image or a muted, cached
 * video depending on the item's resource type. bindImage stores the item and its video and
 * switches which child view is visible. play reads that stored state, so it only starts a video
 * after bindImage has bound a video item. The player controller is looked up from the current top
 * activity on each use and is handed this holder as its host.
 */
package com.bytedance.flow.butterfly.widget.preview

import android.view.View
import android.widget.FrameLayout
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.common.resource.kotlin.ResourceType
import butterfly.api.common.resource.kotlin.Video
import com.bytedance.butterfly.player.simplayer.SimPlayerController
import com.bytedance.butterfly.player.simplayer.SimPlayerFactory
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.imageviewer.setImage
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.widget.video.ArtworkVideoResourceContainer
import com.bytedance.photodraweeview.transition.TransitionPhotoDraweeView
import com.bytedance.photodraweeview.transition.TransitionViewHolder
import com.ss.android.ugc.aweme.simkit.api.PlayViewHolder

class PublishPreviewImageViewHolder(
    itemView: View
) : TransitionViewHolder(itemView, 200), PlayViewHolder {
    private var video: Video? = null
    private var image: CreationImage? = null

    /**
     * Returns null when the top activity does not implement SimPlayerFactory. play calls this
     * three times rather than keeping the first result.
     */
    private fun findPlayer(): SimPlayerController? {
        return (ActivityStack.getValidTopActivity() as? SimPlayerFactory)?.createFactory()
    }

    fun play() {
        // runCatching swallows any exception thrown while setting up playback. Because runCatching
        // is inline, the return below exits play itself.
        runCatching {
            // Image items and a holder that has never been bound (image still null) return here
            // without touching the player.
            if (image?.resourceType != ResourceType.Video) return
            val contract = findPlayer()
            contract?.attachHost(this)
            findPlayer()?.play { session -> session.run {
                // Missing video fields fall back to empty strings rather than skipping playback.
                videoId = video?.vid ?: ""
                setVideoModel(video?.videoModel ?: "")
                addUrl(video?.videoUrl ?: "")
                configureOptions {
                    cacheable = true
                    muted = true
                }
                withCallbacks { callbacks -> callbacks.run {
                    // The render container is bound to the player only once it reports prepared.
                    // If the container is not an ArtworkVideoResourceContainer, the safe cast
                    // yields null and nothing is bound.
                    setOnPrepared {
                        (getPlayViewContainer() as? ArtworkVideoResourceContainer)?.bindPlayer(findPlayer())
                    }
                    setOnPlaying { _, _ ->
                    }
                    setOnCompleted {
                    }
                } }
            } }
        }
    }

    fun bindImage(image: CreationImage) {
        // video is cleared for non-video items, so a recycled holder never keeps the previous
        // page's video for play to start.
        video = if (image.resourceType == ResourceType.Video) image.video else null
        this.image = image
        transitionLayout.isDragTransitionEnabled = true
        if (this.image?.resourceType == ResourceType.Video) {
            itemView.findViewById<ArtworkVideoResourceContainer>(ResourceIds.ViewIds.publish_preview_video_container)?.run {
                // A cover of width 720 and height 1280 gives "720:1280". A missing cover or size
                // gives "0" on that side.
                setAspectRatioText(
                    "${video?.animateCover?.width ?: 0}:${video?.animateCover?.height ?: 0}"
                )
            }

            itemView.findViewById<TransitionPhotoDraweeView>(ResourceIds.ViewIds.publish_big_image_preview_item_image)?.gone() // 隐藏图片
            itemView.findViewById<ArtworkVideoResourceContainer>(ResourceIds.ViewIds.publish_preview_video_container)?.visible()

            // Video pages clip the container to its padding and children, while image pages turn
            // clipping off. Both branches set these values on every bind because holders are
            // reused across pages.
            itemView.findViewById<FrameLayout>(ResourceIds.ViewIds.publish_big_image_preview_item_container)?.clipToPadding = true
            itemView.findViewById<FrameLayout>(ResourceIds.ViewIds.publish_big_image_preview_item_container)?.clipChildren = true
        } else {
            itemView.findViewById<TransitionPhotoDraweeView>(ResourceIds.ViewIds.publish_big_image_preview_item_image)?.apply {
                this.setImage(image.img, ImageType.LARGE)
            }

            itemView.findViewById<TransitionPhotoDraweeView>(ResourceIds.ViewIds.publish_big_image_preview_item_image)?.visible() // 显示图片
            itemView.findViewById<ArtworkVideoResourceContainer>(ResourceIds.ViewIds.publish_preview_video_container)?.gone()

            itemView.findViewById<FrameLayout>(ResourceIds.ViewIds.publish_big_image_preview_item_container)?.clipToPadding = false
            itemView.findViewById<FrameLayout>(ResourceIds.ViewIds.publish_big_image_preview_item_container)?.clipChildren = false
        }
    }

    override fun getPlayViewContainer(): FrameLayout {
        // The player host and play's prepared callback both use this container as the place where
        // the video renders.
        return itemView.findViewById<ArtworkVideoResourceContainer>(ResourceIds.ViewIds.publish_preview_video_container) as FrameLayout
    }
}

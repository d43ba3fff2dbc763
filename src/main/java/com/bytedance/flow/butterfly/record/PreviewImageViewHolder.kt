/*
 * Shows one generated creation result as either a still image with a before/after compare
 * animation or a muted looping-free video preview. bindImage is the entry point: for a succeeded
 * item it stores the path, creation and animation type, then updateLayoutForType picks the image
 * or video branch; any other status shows only the loading spinner. The stored creationImage,
 * animType and lastPath are read by every layout, compare and playback helper, so bindImage must
 * run before playVideo, which returns early unless the stored item is a succeeded video.
 */
package com.bytedance.flow.butterfly.record

import android.view.View
import android.widget.FrameLayout
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.ImageStatus
import butterfly.api.common.resource.kotlin.Image
import butterfly.api.common.resource.kotlin.ResourceType
import butterfly.api.common.resource.kotlin.Video
import com.bytedance.butterfly.player.simplayer.SimPlayerController
import com.bytedance.butterfly.player.simplayer.SimPlayerFactory
import com.bytedance.flow.butterfly.creation.extension.EffectAnimType
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.setViewSize
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.imageviewer.download.ImageDownloader
import com.bytedance.flow.butterfly.imageviewer.setImage
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.ScreenUtils
import com.bytedance.flow.butterfly.utils.getLargeImageUrl
import com.bytedance.flow.butterfly.utils.launchSafely
import com.bytedance.flow.butterfly.widget.bling.AspectRatioCalculator
import com.bytedance.flow.butterfly.widget.bling.ComparedAnimWrapperV2
import com.bytedance.flow.butterfly.widget.bling.EtDataWrapper
import com.bytedance.flow.butterfly.widget.bling.IComparedAnimAbility
import com.bytedance.flow.butterfly.widget.video.ArtworkVideoResourceContainer
import com.bytedance.photodraweeview.transition.TransitionPhotoDraweeView
import com.bytedance.photodraweeview.transition.TransitionViewHolder
import com.bytedance.tux.status.loading.TuxSpinner
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.aweme.simkit.api.PlayViewHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

class PreviewImageViewHolder(itemView: View) : TransitionViewHolder(itemView, 200), PlayViewHolder {

    companion object

    /**
     * Assigned only by bindImage for a succeeded item and null before that, so every helper reads
     * it through safe calls and falls back to defaults.
     */
    private var creationImage: CreationImage? = null
    private var animType: EffectAnimType? = null
    /**
     * The path passed to bindImage, or empty when null; it is the second image of the compare
     * animation and the URL that loadLargeImage preloads.
     */
    private var lastPath: String = ""

    /**
     * Fits the image into a box of full screen width by 64% of screen height, e.g. a 1080x2400
     * screen gives a 1080x1536 box, then resizes the compare view to the result; a missing width
     * or height is passed as 0.
     */
    private fun setAnimLayoutParams(image: Image?) {
        if (image == null) return
        val (resultW, resultH) = AspectRatioCalculator.computeFitSize(
            ScreenUtils.getScreenWidth(itemView.context),
            (ScreenUtils.getScreenHeight(itemView.context) * 0.64).toInt(),
            image?.width ?: 0,
            image?.height ?: 0
        )
        ALog.i("RecordPreviewImageAdapter", "setAnimLayoutParams: resultW = $resultW, resultH = $resultH")
        itemView.findViewById<ComparedAnimWrapperV2>(ResourceIds.ViewIds.compare_anim_view)?.setViewSize(resultW, resultH)
    }

    /**
     * Runs on GlobalScope with the main dispatcher, so the preload is not cancelled when this
     * holder is rebound or detached.
     */
    private fun preloadImage(url: String) {
        GlobalScope.launchSafely(Dispatchers.Main) {
            ImageDownloader.preloadImage(url)
        }
    }

    /**
     * Uses the same 64%-height box as the compare view but with canClipped = false, and resizes
     * the video container instead.
     */
    private fun setVideoLayoutParams(image: Image?) {
        if (image == null) return
        val (resultW, resultH) = AspectRatioCalculator.computeFitSize(
            ScreenUtils.getScreenWidth(itemView.context),
            (ScreenUtils.getScreenHeight(itemView.context) * 0.64).toInt(),
            image?.width ?: 0,
            image?.height ?: 0,
            canClipped = false
        )
        ALog.i("RecordPreviewImageAdapter", "setVideoLayoutParams: resultW = $resultW, resultH = $resultH")
        itemView.findViewById<ArtworkVideoResourceContainer>(ResourceIds.ViewIds.preview_video_container)?.setViewSize(resultW, resultH)
    }

    private fun getCurrentVideo(): Video? = creationImage?.video ?: null

    /**
     * Returns null when the valid top activity does not implement SimPlayerFactory, which makes
     * playVideo do nothing.
     */
    private fun resolvePlayer(): SimPlayerController? {
        val topActivity = ActivityStack.getValidTopActivity()
        return (topActivity as? SimPlayerFactory)?.createFactory()
    }

    /**
     * Video items size the container from the animated cover and label it "width:height", e.g. a
     * 720x1280 cover gives "720:1280" and a missing cover "0:0"; they hide the image views and
     * clip the root container. Image items load the picture, size and rebind the compare view,
     * show the photo and turn clipping off so children may draw outside the root bounds. The root
     * container must exist, since both branches dereference it with !!.
     */
    private fun updateLayoutForType() {
        if (creationImage?.resourceType == ResourceType.Video) {
            setVideoLayoutParams(getCurrentVideo()?.animateCover ?: null)
            itemView?.findViewById<ArtworkVideoResourceContainer>(ResourceIds.ViewIds.preview_video_container)
                ?.setAspectRatioText("${getCurrentVideo()?.animateCover?.width ?: 0}:${getCurrentVideo()?.animateCover?.height ?: 0}")
            itemView.findViewById<ComparedAnimWrapperV2>(ResourceIds.ViewIds.compare_anim_view)?.gone()
            itemView.findViewById<TransitionPhotoDraweeView>(ResourceIds.ViewIds.photo_drawee_view)
                ?.gone()
            itemView.findViewById<ArtworkVideoResourceContainer>(ResourceIds.ViewIds.preview_video_container)?.visible()
            itemView.findViewById<FrameLayout>(ResourceIds.ViewIds.preview_root_container)!!.clipToPadding = true
            itemView.findViewById<FrameLayout>(ResourceIds.ViewIds.preview_root_container)!!.clipChildren = true
        } else {
            loadLargeImage()
            setAnimLayoutParams(creationImage?.img ?: null)
            resetCompareAnim()
            // The compare view is fully opaque unless animType is EffectAnimType.NULL; a null
            // animType also counts as not NULL and gives alpha 1.
            itemView.findViewById<ComparedAnimWrapperV2>(ResourceIds.ViewIds.compare_anim_view)
                ?.alpha = if (animType != EffectAnimType.NULL) 1f else 0f
            itemView.findViewById<TransitionPhotoDraweeView>(ResourceIds.ViewIds.photo_drawee_view)
                ?.visible()
            itemView.findViewById<ArtworkVideoResourceContainer>(ResourceIds.ViewIds.preview_video_container)?.gone()
            itemView.findViewById<FrameLayout>(ResourceIds.ViewIds.preview_root_container)!!.clipToPadding = false
            itemView.findViewById<FrameLayout>(ResourceIds.ViewIds.preview_root_container)!!.clipChildren = false
        }
    }

    /**
     * Stops the compare animation before binding new data, then binds the large image URL against
     * lastPath; aspect handling is enabled for every type except OUT_PAINTING.
     */
    private fun resetCompareAnim() {
        itemView.findViewById<ComparedAnimWrapperV2>(
            ResourceIds.ViewIds.compare_anim_view
        )?.setAnimationPlayStatus(IComparedAnimAbility.CompareAnimStatus.ANIMATION_STOPPED)  // 停止动画
        val params = buildCompareParams()
        itemView.findViewById<ComparedAnimWrapperV2>(
            ResourceIds.ViewIds.compare_anim_view
        )?.apply {
            val enableAspect = animType != EffectAnimType.OUT_PAINTING
            bindCompareData(
                enableAspect,
                creationImage?.img?.getLargeImageUrl(),  /* 处理后的url */
                lastPath,
                false,
                false,
                params
            )
        }
    }

    /**
     * Missing ids become 0 and a missing image URL becomes empty; the last argument is always 0L.
     */
    private fun buildCompareParams(): EtDataWrapper {
        return EtDataWrapper(
            creationImage?.workId ?: 0,
            creationImage?.recordId ?: 0,
            creationImage?.img?.imageUrl ?: "",
            creationImage?.imgId ?: 0,
            0L
        )
    }

    /**
     * Sets the large variant of the stored image on the photo view, then preloads lastPath rather
     * than the image's own URL.
     */
    private fun loadLargeImage() {
        itemView.findViewById<TransitionPhotoDraweeView>(ResourceIds.ViewIds.photo_drawee_view)?.let { draweeView ->
            draweeView.setImage(
                image = creationImage?.img ?: null,
                type = ImageType.LARGE
            )
        }
        preloadImage(lastPath)
    }

    fun getCompareView(): View? {
        return itemView.findViewById<ComparedAnimWrapperV2>(ResourceIds.ViewIds.compare_anim_view)
    }

    /**
     * Only ImageStatus.Succeed stores the new arguments; a pending or failed item, or a null
     * creationImage, leaves the previous stored state in place and only switches the visible views
     * to the spinner.
     */
    fun bindImage(animType: EffectAnimType?, path: String?, creationImage: CreationImage?) {
        if (creationImage?.imgStatus == ImageStatus.Succeed) {
            itemView.findViewById<TuxSpinner>(ResourceIds.ViewIds.loading_spinner)?.gone()
            val photoView = itemView.findViewById<TransitionPhotoDraweeView>(ResourceIds.ViewIds.photo_drawee_view)
            // Allows horizontal nested scrolling on the photo view each time a succeeded item is
            // bound.
            photoView?.setHorizontalNestedScrollEnabled(true)
            this.lastPath = path ?: ""
            this.creationImage = creationImage
            this.animType = animType
            updateLayoutForType()
        } else {
            itemView.findViewById<TuxSpinner>(ResourceIds.ViewIds.loading_spinner)?.visible()
            itemView.findViewById<ComparedAnimWrapperV2>(ResourceIds.ViewIds.compare_anim_view)?.gone()
            itemView.findViewById<TransitionPhotoDraweeView>(ResourceIds.ViewIds.photo_drawee_view)
                ?.gone()
            itemView.findViewById<ArtworkVideoResourceContainer>(ResourceIds.ViewIds.preview_video_container)?.gone()
        }
    }

    /**
     * Makes both the compare view and the video container visible, whichever type is bound.
     */
    fun showVideoViews() {
        itemView.findViewById<ComparedAnimWrapperV2>(ResourceIds.ViewIds.compare_anim_view)?.visible()
        itemView.findViewById<ArtworkVideoResourceContainer>(ResourceIds.ViewIds.preview_video_container)?.visible()
    }

    /**
     * Uses invisible rather than gone, so both views keep their measured size and the layout does
     * not shift.
     */
    fun hideVideoViews() {
        itemView.findViewById<ComparedAnimWrapperV2>(ResourceIds.ViewIds.compare_anim_view)?.invisible()
        itemView.findViewById<ArtworkVideoResourceContainer>(ResourceIds.ViewIds.preview_video_container)?.invisible()
    }

    /**
     * Attaches this holder as the player host, then starts a cacheable, muted session using the
     * stored video's id, model and URL, each defaulting to empty. When the session is prepared,
     * the container binds a freshly resolved player. runCatching swallows any exception thrown
     * while setting this up.
     */
    fun playVideo() {
        if (creationImage?.resourceType != ResourceType.Video) return
        if (creationImage?.imgStatus != ImageStatus.Succeed) return
        ALog.i("RecordPreviewContentAssem", "playVideo: ${getCurrentVideo()?.vid}")
        runCatching {
            val player = resolvePlayer()
            // 将播放器 Host(PlayViewHolder) 添加进播放器控制器
            player?.attachHost(this)
            resolvePlayer()?.play { session ->
                session.videoId = getCurrentVideo()?.vid ?: ""
                session.setVideoModel(getCurrentVideo()?.videoModel ?: "")
                session.addUrl(getCurrentVideo()?.videoUrl ?: "")
                session.configureOptions {
                    cacheable = true
                    muted = true
                }
                session.withCallbacks { callbacks ->
                    callbacks.setOnPrepared {
                        (playViewContainer as? ArtworkVideoResourceContainer)?.bindPlayer(resolvePlayer())
                    }
                    callbacks.setOnPlaying { _, _ ->
                    }
                    callbacks.setOnCompleted {
                    }
                }
            }
        }
    }

    /**
     * Casts without a check, so it throws if the preview video container view is absent or is not
     * a FrameLayout.
     */
    override fun getPlayViewContainer(): FrameLayout {
        return itemView.findViewById<View>(ResourceIds.ViewIds.preview_video_container) as FrameLayout
    }

}

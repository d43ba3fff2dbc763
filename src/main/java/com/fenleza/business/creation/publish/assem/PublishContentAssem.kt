/*
 * Shows the first publish item, an image or a video cover, fitted into a box, with a duration
 * label for videos and an empty placeholder when there is no image. onViewCreated sets up the
 * enter-mode views, registers this assem as PublishContentAbility and subscribes to the view
 * model's publishContent; each emission resets the box to bigHeight and refreshes every view. In
 * WithOutRecord mode a blurred backdrop, a change button and album-opening clicks are shown, and
 * an album pick is passed to the view model's onImageSelect. The enter and exit animators move the
 * container and animate the box height between bigHeight and thumbnailHeight, calling
 * updateImageSize every frame. getSourceAnimElement stores a bitmap of the image in a shared
 * holder and reports its screen bounds.
 */
package com.fenleza.business.creation.publish.assem

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.RectF
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.view.drawToBitmap
import butterfly.api.common.resource.kotlin.ResourceType
import com.fenleza.business.creation.album.api.IAlbumService
import com.fenleza.business.creation.publish.CreationPublishActivity
import com.fenleza.business.creation.publish.PublishResources.PublishViewIds
import com.fenleza.business.creation.publish.ability.PublishContentAbility
import com.fenleza.business.creation.publish.model.PublishContentState
import com.fenleza.business.creation.publish.model.fromRecordImagePairs
import com.fenleza.business.creation.publish.viewmodel.PublishContentViewModel
import com.fenleza.fly.roma.PublishActivitySchemaModel
import com.fenleza.fly.roma.SourceAnimElement
import com.bytedance.assem.arch.extensions.DeferredValue
import com.bytedance.assem.arch.extensions.lazyFromAssem
import com.bytedance.assem.arch.extensions.assemViewModelInternal
import com.bytedance.assem.arch.view.UIContentAssem
import com.bytedance.assem.arch.viewModel.AssemVMScope
import com.bytedance.assem.provider.AssemProviderUtils
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.cache.CachedBitmapHolder
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setDebouncedClickListener
import com.bytedance.flow.butterfly.extensions.setViewSize
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.imageviewer.ImageType
import com.bytedance.flow.butterfly.imageviewer.setImage
import com.bytedance.flow.butterfly.keyboard.KeyboardUtil
import com.bytedance.flow.butterfly.media.model2.VideoModelInfo
import com.bytedance.flow.butterfly.utils.getAspectRatio
import com.bytedance.flow.butterfly.utils.getSmallImageUrl
import com.bytedance.flow.butterfly.util2.DateUtils
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.bytedance.flow.butterfly.util2.ScreenUtils
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.bytedance.flow.butterfly.widget.blur.BFBlurDraweeView
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.bytedance.tux.animation.interpolator.InterpolatorHolder
import com.bytedance.tux.input.TuxTextView
import com.facebook.drawee.view.SimpleDraweeView
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * Serves as the content assem and as the PublishContentAbility that the provider hands out between
 * register and unregister.
 */
class PublishContentAssem : UIContentAssem(), PublishContentAbility {

    private val viewModel: PublishContentViewModel by assemViewModelInternal(
        PublishContentViewModel::class,
        AssemVMScope.Default,
        { "assem_" + PublishContentViewModel::class.java.name },
        { this },
        null
    )

    /**
     * Page params looked up from the assem under "publish_page_params"; missing params give null,
     * which every check treats as not WithOutRecord.
     */
    private val creationParams: CreationPublishActivity.PublishParams? by DeferredValue(
        true,
        lazyFromAssem(CreationPublishActivity.PublishParams::class.java, "publish_page_params")
    )

    /**
     * translationY the enter animator moves the container to; the exit animator brings it back to
     * 0.
     */
    private var translationOffset = 0F

    /**
     * Latest duration-parsing job, kept so a newer emission or onDestroy can cancel it.
     */
    private var durationJob: Job? = null

    /**
     * Collapsed box height, 19.4% of the screen height, e.g. 388 px on a 2000 px screen; lazy
     * because rootView is only needed at first use.
     */
    private val thumbnailHeight by lazy {
        (0.194F * ScreenUtils.getScreenHeight(rootView.context)).toInt()
    }

    /**
     * Expanded box height, 40% of the screen height, e.g. 800 px on a 2000 px screen.
     */
    private val bigHeight by lazy {
        (0.4F * ScreenUtils.getScreenHeight(rootView.context)).toInt()
    }

    // Fits the image into the available width x height box, keeping its aspect ratio
    private fun updateImageSize(height: Int) {
        val margin = DimensionUtils.dpToPx(48)
        // Screen width minus 48 dp, floored at 10 px; e.g. 1080 px wide at 3x density gives 1080 -
        // 144 = 936.
        val width = max(10, ScreenUtils.getScreenWidth(rootView.context) - margin)

        // The background box is resized before the early return below, so it follows the height
        // even when there is no image.
        containerView?.findViewById<ImageView>(PublishViewIds.publish_image_bg)
            ?.setViewSize(width, height)

        val aspectImageRatio = width * 1F / height
        // No item or no aspect ratio returns here and leaves the effect image at its previous
        // size.
        val imageRatio = viewModel.state.publishContent
            ?.firstOrNull()
            ?.image?.img?.getAspectRatio() ?: return
        // With a 936 x 800 box (ratio 1.17), an image of ratio 1.5 is width-bound at 936 x 624,
        // while one of ratio 0.75 is height-bound at 600 x 800.
        val (imageW, imageH) = if (imageRatio > aspectImageRatio) {
            width to (width / imageRatio).toInt()
        } else {
            (height * imageRatio).toInt() to height
        }

        containerView?.findViewById<SimpleDraweeView>(PublishViewIds.publish_effect_image)
            ?.setViewSize(imageW, imageH)
    }

    private fun observePublishContent() {
        // The lambda runs with the new publishContent list; each run first resets the box to
        // bigHeight.
        viewModel.selectSubscribe(
            PublishContentState::publishContent
        ) { list ->
            updateImageSize(bigHeight)
            val image = list?.firstOrNull()?.image?.img
            // A missing image or a blank URI counts as empty. Only the empty placeholder is shown,
            // and the duration views are hidden.
            if (image == null || image.imageUri.isNullOrBlank()) {
                containerView?.findViewById<RelativeLayout>(PublishViewIds.publish_empty_layout)
                    ?.visible()
                containerView?.findViewById<ImageView>(PublishViewIds.single_video_duration_bg)?.gone()
                containerView?.findViewById<TuxTextView>(PublishViewIds.single_duration_text)?.gone()
                containerView?.findViewById<RelativeLayout>(PublishViewIds.publish_alter_layout)
                    ?.gone()
                containerView?.findViewById<BFBlurDraweeView>(PublishViewIds.publish_blur_view)
                    ?.gone()
                return@selectSubscribe
            }

            // A real image hides the placeholder; the alter layout and blur view show only when
            // entering without a record.
            containerView?.findViewById<RelativeLayout>(PublishViewIds.publish_empty_layout)
                ?.gone()
            if (creationParams?.enterType == PublishActivitySchemaModel.EnterType.WithOutRecord) {
                containerView?.findViewById<RelativeLayout>(PublishViewIds.publish_alter_layout)
                    ?.visible()
                containerView?.findViewById<BFBlurDraweeView>(PublishViewIds.publish_blur_view)
                    ?.visible()
            } else {
                containerView?.findViewById<RelativeLayout>(PublishViewIds.publish_alter_layout)
                    ?.gone()
                containerView?.findViewById<BFBlurDraweeView>(PublishViewIds.publish_blur_view)
                    ?.gone()
            }
            // Posting to the view's queue sets the image after the pending layout pass, so the
            // size just set by updateImageSize is in place; the view is looked up again inside
            // because containerView may change meanwhile.
            containerView?.findViewById<SimpleDraweeView>(PublishViewIds.publish_effect_image)
                ?.post {
                    containerView?.findViewById<SimpleDraweeView>(PublishViewIds.publish_effect_image)
                        ?.setImage(list?.firstOrNull()?.image?.img, ImageType.LARGE)
                }

            // For a video the duration views are shown at once, and their text is filled in later
            // by the background job.
            if (list?.firstOrNull()?.image?.resourceType == ResourceType.Video) {
                containerView?.findViewById<ImageView>(PublishViewIds.single_video_duration_bg)?.visible()
                containerView?.findViewById<TuxTextView>(PublishViewIds.single_duration_text)?.visible()
                val video = list?.firstOrNull()?.image?.video
                // Parse the video model off the main thread, then show its duration
                durationJob?.cancel()
                durationJob = GlobalScope.launch(Dispatchers.IO) {
                    val info =
                        runCatching { VideoModelInfo(JSONObject(video?.videoModel ?: "")) }.getOrNull()
                    val definition = info?.durationMs
                    // The text view is updated on the main thread; a cancelled job does not reach
                    // this step.
                    withContext(Dispatchers.Main) {
                        containerView?.findViewById<TuxTextView>(PublishViewIds.single_duration_text)?.text =
                            DateUtils.formatDuration(definition)
                    }
                }
            } else {
                containerView?.findViewById<ImageView>(PublishViewIds.single_video_duration_bg)?.gone()
                containerView?.findViewById<TuxTextView>(PublishViewIds.single_duration_text)?.gone()
            }
            // The blur backdrop loads the small image URL whatever the enter mode; it stays hidden
            // unless the mode is WithOutRecord.
            containerView?.findViewById<BFBlurDraweeView>(PublishViewIds.publish_blur_view)
                ?.loadImage(image.getSmallImageUrl(), "PublishContentAssem")
        }
    }

    private fun registerAbility() {
        // Registration happens only when a provider is found for this assem; otherwise the ability
        // is silently unavailable.
        AssemProviderUtils.getProvider(this)?.run {
            AssemProviderUtils.registerAbility(this, this@PublishContentAssem, PublishContentAbility::class.java)
        }
    }

    private fun unregisterAbility() {
        AssemProviderUtils.getProvider(this)?.run {
            AssemProviderUtils.unregisterAbility(this, PublishContentAbility::class.java)
        }
    }

    private fun setupEnterModeViews() {
        if (creationParams?.enterType == PublishActivitySchemaModel.EnterType.WithOutRecord) {
            // Blur settings and album clicks are set up only in WithOutRecord mode; other modes
            // get no click handlers here.
            containerView?.findViewById<BFBlurDraweeView>(PublishViewIds.publish_blur_view)?.run {
                this.configParams(
                    blurRadius = 40,
                    iterations = 1,
                    cacheId = null,
                    reduceRatio = RectF(0.1F, 0.8F, 0.2F, 0.9F),
                    pixelFilter = null
                )
            }
            containerView?.findViewById<ImageView>(PublishViewIds.publish_image_bg)?.let {
                it.setDebouncedClickListener {
                    // While the view model reports loading, clicks are dropped so the album cannot
                    // open mid-load.
                    if (viewModel.state.isLoading) {
                        return@setDebouncedClickListener
                    }
                    CommonEventTracker.track("click_choose_publish_image", context = rootView.context)
                    openAlbum()
                }
            }
            containerView?.findViewById<LinearLayout>(PublishViewIds.publish_alter_button)?.let {
                it.setDebouncedClickListener {
                    if (viewModel.state.isLoading) {
                        return@setDebouncedClickListener
                    }
                    CommonEventTracker.track("click_alter_publish_image", context = rootView.context)
                    openAlbum()
                }
            }
        }
    }

    private fun openAlbum() {
        // Hides the keyboard first so it does not cover the album.
        KeyboardUtil.hideSoftInput(rootView.context)
        // Without a hosting activity there is no fragment manager to show the album in, so nothing
        // happens.
        val manager = AssemProviderUtils.findActivity(this)?.supportFragmentManager ?: return
        ServiceLocator.getService(IAlbumService::class)?.showRecentRecordAlbumInnerPublish(
            manager = manager,
            onSelectedCallback = {
                viewModel.onImageSelect(
                    fromRecordImagePairs(it) ?: emptyList()
                )
            }
        )
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)

        // Enter-mode setup runs before the subscription, so the blur view is configured before its
        // first loadImage call.
        setupEnterModeViews()
        registerAbility()
        observePublishContent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any pending duration parse so it does not write to views after destruction.
        durationJob?.cancel()
        unregisterAbility()
    }

    override fun getSourceAnimElement(): SourceAnimElement? {
        val extra = mutableMapOf<String, Any>()

        val image = containerView!!.findViewById<SimpleDraweeView>(PublishViewIds.publish_effect_image)
        var bitmap: Bitmap? = null
        // drawToBitmap throws if the view is not laid out; that leaves bitmap null, and null is
        // then stored in the holder.
        try {
            bitmap = image?.drawToBitmap()
        } catch (e: Exception) {
            // no-op
        }
        // Overwrites the shared cached bitmap on every call, including with null.
        CachedBitmapHolder.bitmap = bitmap

        val location = IntArray(2)
        image?.getLocationOnScreen(location)
        // All four corners use the same 20 dp radius.
        val cardRadius = DimensionUtils.dpToPxFloat(20).let {
            floatArrayOf(it, it, it, it)
        }
        // A missing image view reports a 0 x 0 size at location (0, 0).
        return SourceAnimElement(
            image?.width ?: 0,
            image?.height ?: 0,
            location[0],
            location[1],
            null,
            cardRadius,
            null,
            null
        )
    }

    override fun getEnterAnimator(): Animator? {
        // Moves the container to translationOffset while the box shrinks from bigHeight to
        // thumbnailHeight.
        var animator = ObjectAnimator.ofFloat(containerView, "translationY", translationOffset)
        var heightAnimator = ValueAnimator.ofInt(bigHeight, thumbnailHeight)
        // Each frame refits the background box and the image to the current height.
        heightAnimator?.addUpdateListener {
            val height = it.animatedValue as Int
            updateImageSize(height)
        }
        return AnimatorSet().apply {
            // Both animations share the 300 ms duration and the interpolator because they play
            // together.
            duration = 300L
            interpolator = InterpolatorHolder.defaultInterpolator()
            playTogether(animator, heightAnimator)
        }
    }

    override fun getExitAnimator(): Animator? {
        // Reverses the enter animation: the container goes back to translationY 0 and the box
        // grows from thumbnailHeight to bigHeight.
        val animator = ObjectAnimator.ofFloat(containerView, "translationY", 0f)
        val heightAnimator = ValueAnimator.ofInt(thumbnailHeight, bigHeight)
        heightAnimator?.addUpdateListener {
            updateImageSize(it.animatedValue as Int)
        }
        return AnimatorSet().apply {
            duration = 300L
            interpolator = InterpolatorHolder.defaultInterpolator()
            playTogether(animator, heightAnimator)
        }
    }
}

package com.bytedance.flow.butterfly.widget.bling

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.setViewHeight
import com.bytedance.flow.butterfly.extensions.setViewWidth
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.imageviewer.FrescoUtils
import com.bytedance.flow.butterfly.imageviewer.getDominantColorHex
import com.bytedance.flow.butterfly.platform_xspace.R
import com.bytedance.flow.butterfly.utils.launchSafely
import com.ss.android.agilelogger.ALog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * outpaint效果的animator
 * */
class OutpaintComparedAnimLayoutV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IComparedAnimAbility {

    companion object {
        private const val TAG = "OutpaintComparedAnimLayoutV2"
    }

    /**
     * Holds the set built by the latest executeAnimation call; it is replaced on each run and
     * cancelled on rerun, on cancelAnimation and on detach.
     */
    private var animatorSet: AnimatorSet? = null

    /**
     * Both paths are stored only by setCompareImages, and only when both are non-empty;
     * displayOriginImage reads originImagePath.
     */
    private var originImagePath: String? = null
    private var compareImagePath: String? = null

    /**
     * Gets stop when the progress animator starts, each progress value while it runs, and
     * setPlaying when the whole set ends.
     */
    private var statusListener: BlingPlayer? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_outpaint_compared_anim_v2, this, true)
        // The layout starts invisible; displayOriginImage raises alpha to 1 once the origin bitmap
        // is shown, and resetViews drops it back to 0.
        alpha = 0f
    }

    /**
     * Stops the player at the moment the progress animator begins; attached only when
     * executeAnimation gets true.
     */
    private val startListener = object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            statusListener?.stop()
        }
    }

    private val updateListener = ValueAnimator.AnimatorUpdateListener {
        onStatusProgress(it)
    }

    /**
     * Forwards the 0 to 1 value of showAlphaValueAnimator to the player as its progress.
     */
    private fun onStatusProgress(
        animation: ValueAnimator
    ) {
        val progress = animation.animatedValue as Float
        statusListener?.setProgress(progress)
    }

    /**
     * Builds one AnimatorSet whose children start together and are staggered only by their own
     * delays, after the set's 200 ms delay. Measured from the set's start: initial view state at
     * 0, corner shrink 350–850, frame growth 850–1350, slider fade-out 1000–1300, compare image
     * fade-in 1500–2250, progress 1950–2250 and origin fade-out 2070–2218, so the set ends at 2250
     * ms.
     */
    private fun executeAnimation(
        playerStatusInternal: Boolean
    ) {
        ALog.d(TAG, "executeAnimation")
        // The whole run is skipped when any of these four views is missing from the inflated
        // layout.
        if (findViewById<View>(R.id.compare_slider) != null && findViewById<ImageView>(R.id.compare_image) != null && findViewById<FrameLayout>(
                R.id.expand_frame
            ) != null && findViewById<ImageView>(R.id.origin_image) != null) {
            // Cancelling the previous set also fires its onAnimationEnd, so the old run reports
            // setPlaying before the new set replaces it.
            animatorSet?.cancel()
            animatorSet = AnimatorSet()

            // Shrinks scale_corner_container from full size to 60 percent.
            val cornerValueAnimator = ValueAnimator.ofFloat(1f, 0.6f).apply {
                duration = 500
                startDelay = 200 + 150
                addUpdateListener {
                    updateCornerScale(it)
                }
            }

            // Takes origin_image from opaque to transparent, uncovering the compare image below
            // it.
            val resultAlphaAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
                duration = 148
                startDelay = 2070
                addUpdateListener {
                    updateResultAlpha(it)
                }
            }

            // Integer percentage of this layout's measured size, applied to expand_frame by
            // updateFrameSize.
            val frameResizeAnimator = ValueAnimator.ofInt(60, 100).apply {
                duration = 500
                startDelay = 650 + 150 + 50
                addUpdateListener {
                    // 这里放需要在更新过程中触发的操作，例如更新界面元素的大小等
                    updateFrameSize(it)
                }

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(p0: Animator) {

                    }

                    override fun onAnimationEnd(p0: Animator) {
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }

                    // As the growth begins, compare_image shows at 40 percent and the slider
                    // becomes fully opaque, ready for hideAlphaAnimator to fade it.
                    override fun onAnimationStart(p0: Animator) {
                        findViewById<ImageView>(R.id.compare_image)?.alpha = 0.4f
                        findViewById<View>(R.id.compare_slider)?.alpha = 1f
                    }

                })
            }

            // Has no update listener, so its values are never applied; it only restores the
            // initial view state when it starts.
            val firstAlphaAnimator = ValueAnimator.ofFloat(0.4f, 1f).apply {
                duration = 350

                // 添加生命周期回调
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // 在这里执行动画开始时的操作
                        findViewById<ImageView>(R.id.compare_image)?.alpha = 0f
                        findViewById<View>(R.id.compare_slider)?.alpha = 0f
                        findViewById<ImageView>(R.id.origin_image)?.scaleX = 1.0f
                        findViewById<ImageView>(R.id.origin_image)?.scaleY = 1.0f
                        findViewById<ImageView>(R.id.origin_image)?.alpha = 1.0f
                    }

                    override fun onAnimationEnd(animation: Animator) {
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            }
            // Raises compare_image from the 0.4 set by the frame animator to fully opaque.
            val secondAlphaAnimator = ValueAnimator.ofFloat(0.4f, 1f).apply {
                duration = 750
                startDelay = 1500
                addUpdateListener {
                    updateOriginAlpha(it)
                }
            }

            val hideAlphaAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
                duration = 300
                startDelay = 1000
                addUpdateListener {
                    updateSliderAlpha(it)
                }
            }

            // Its value reaches the player only when playerStatusInternal is true; otherwise it
            // runs with no visible effect.
            val showAlphaValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 300
                startDelay = 1950

                if (playerStatusInternal) {
                    addListener(startListener)
                    addUpdateListener(updateListener)
                }
            }

            // 设置动画集
            animatorSet?.playTogether(
                firstAlphaAnimator, cornerValueAnimator, resultAlphaAnimator, frameResizeAnimator, secondAlphaAnimator, hideAlphaAnimator, showAlphaValueAnimator
            )

            animatorSet?.addListener(object : AnimatorListenerAdapter() {
                // Runs after normal completion and after cancel alike, so the player's playing
                // flag is set on both paths.
                override fun onAnimationEnd(animation: Animator) {
                    // 动画结束时的处理逻辑
                    statusListener?.setPlaying(playerStatusInternal)
                    if (findViewById<View>(R.id.compare_slider) != null && findViewById<ImageView>(
                            R.id.compare_image
                        ) != null && findViewById<FrameLayout>(
                            R.id.expand_frame
                        ) != null && findViewById<ImageView>(R.id.origin_image) == null) {
                    }
                }

                // expand_frame is first shown at the layout's full measured size, until
                // frameResizeAnimator applies its 60 to 100 percent values.
                override fun onAnimationStart(animation: Animator) {
                    findViewById<FrameLayout>(R.id.expand_frame)?.visible()
                    findViewById<View>(R.id.compare_slider)?.alpha = 0f
                    val parentWidth = measuredWidth
                    val parentHeight = measuredHeight
                    findViewById<FrameLayout>(R.id.expand_frame)?.setViewHeight(parentHeight)
                    findViewById<FrameLayout>(R.id.expand_frame)?.setViewWidth(parentWidth)
                }
            })
            animatorSet?.startDelay = 200L
            animatorSet?.start()
        }
    }

    /**
     * Applies the same value to both axes so the container shrinks uniformly.
     */
    private fun updateCornerScale(it: ValueAnimator) {
        findViewById<CornerFrameLayout>(R.id.scale_corner_container)?.scaleX = it.animatedValue as Float
        findViewById<CornerFrameLayout>(R.id.scale_corner_container)?.scaleY = it.animatedValue as Float
    }

    /**
     * Returns every animated property to its starting value and hides the frame, so a new run
     * never begins from a half-finished state.
     */
    private fun resetViews() {
        alpha = 0f
        findViewById<CornerFrameLayout>(R.id.scale_corner_container)?.scaleX = 1f
        findViewById<CornerFrameLayout>(R.id.scale_corner_container)?.scaleY = 1f
        findViewById<ImageView>(R.id.origin_image)?.alpha = 1.0f

        findViewById<FrameLayout>(R.id.expand_frame)?.gone()
        findViewById<ImageView>(R.id.compare_image)?.alpha = 0.0f
        findViewById<View>(R.id.compare_slider)?.alpha = 0f
        findViewById<ImageView>(R.id.origin_image)?.scaleX = 1.0f
        findViewById<ImageView>(R.id.origin_image)?.scaleY = 1.0f
        findViewById<ImageView>(R.id.origin_image)?.alpha = 1.0f
    }

    /**
     * Applies the value to origin_image, the top layer covering the compare image.
     */
    private fun updateResultAlpha(it: ValueAnimator) {
        findViewById<ImageView>(R.id.origin_image)?.alpha = it.animatedValue as Float
    }

    /**
     * Sizes expand_frame to the given percentage of this layout's measured size using integer
     * division; for a 1080×1440 layout at 60 the frame becomes 648×864. Before measurement both
     * sizes are 0.
     */
    private fun updateFrameSize(it: ValueAnimator) {
        val parentWidth = measuredWidth
        val parentHeight = measuredHeight
        findViewById<FrameLayout>(R.id.expand_frame)?.setViewHeight(parentHeight * (it.animatedValue as Int) / 100)
        findViewById<FrameLayout>(R.id.expand_frame)?.setViewWidth(parentWidth*(it.animatedValue as Int) / 100)
    }

    private fun updateOriginAlpha(it: ValueAnimator) {
        findViewById<ImageView>(R.id.compare_image)?.alpha = it.animatedValue as Float
    }

    private fun updateSliderAlpha(it: ValueAnimator) {
        findViewById<View>(R.id.compare_slider)?.alpha = it.animatedValue as Float
    }

    /**
     * 把原图显示
     */
    override suspend fun displayOriginImage(
        playerStatusInternal: Boolean
    ) {
        ALog.d(TAG, "displayOriginImage: start")
        // Reset comes before the load so the view stays hidden at alpha 0 while the bitmap is
        // fetched.
        resetViews()
        val bitmap = FrescoUtils.loadBitmapAwait(originImagePath ?: "", false)
        // On a failed load the layout stays at alpha 0, yet autoPlayAnim still goes on to
        // executeAnimation.
        if (bitmap == null) {
            return
        }
        findViewById<ImageView>(R.id.origin_image)?.setImageBitmap(bitmap)
        try {
            // The background takes the image's dominant color or a fixed fallback; a malformed
            // color string makes parseColor throw, which the catch absorbs, leaving the old
            // background.
            val color = bitmap.getDominantColorHex() ?: "#0F2A18"
            background = ColorDrawable(Color.parseColor(color))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // withContext(Dispatchers.Main) keeps this view change on the main thread whatever the
        // caller's dispatcher; the delay then holds the shown frame briefly before returning.
        withContext(Dispatchers.Main) { alpha = 1f }
        delay(100)
    }

    override fun autoPlayAnim() {
        ALog.d(TAG, "autoPlayAnim")
        // Does nothing when no lifecycle owner is found in the view tree; otherwise the coroutine
        // is tied to that owner's lifecycle.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launchSafely(Dispatchers.Main) {
            // Waits one second, shows the origin image, then plays the set with progress
            // reporting; executeAnimation runs only after displayOriginImage returns.
            delay(1000)
            displayOriginImage(true)
            executeAnimation(true)
        }
    }

    /**
     * The same radius goes to the outer and the scaling container, with use passed for all four
     * corners.
     */
    fun setCornerRadius(radius: Float, use: Boolean) {
        (findViewById<CornerFrameLayout>(R.id.root_corner_container))?.updateCorners(
            radius,
            use,
            use,
            use,
            use
        )
        (findViewById<CornerFrameLayout>(R.id.scale_corner_container))?.updateCorners(
            radius,
            use,
            use,
            use,
            use
        )
    }

    override fun setStatusListener(statusListener: BlingPlayer) {
        // The latest listener set replaces any earlier one.
        this.statusListener = statusListener
    }

    override fun setCompareImages(
        playAnim: Boolean,
        compareImagePath: String?,
        originImagePath: String?,
        useReverseNet: Boolean,
        pureGenerate: Boolean,
        etDataWrapper: EtDataWrapper,
    ) {
        // A null or empty path returns early, keeping the paths stored before.
        if (originImagePath.isNullOrEmpty()) return
        if (compareImagePath.isNullOrEmpty()) return
        this.originImagePath = originImagePath
        this.compareImagePath = compareImagePath
        // The compare image is loaded here; the origin image is loaded later by
        // displayOriginImage.
        FrescoUtils.loadDrawable(compareImagePath) { drawable ->
            if (drawable != null && findViewById<ImageView>(R.id.compare_image) != null) {
                runCatching {
                    // A mutable ARGB_8888 copy is made; a drawable that is not a BitmapDrawable
                    // yields null and nothing is set.
                    val newBitmap = (drawable as? BitmapDrawable)?.bitmap?.copy(
                        Bitmap.Config.ARGB_8888, true
                    )
                    // The copy is scaled to cover the parent's size, with 0 for each side when the
                    // parent is not a FrameLayout; runCatching drops any exception thrown here.
                    newBitmap?.let { bitmap -> BitmapScaler.scaleToCover(
                        bitmap,
                        (parent as? FrameLayout)?.width ?: 0,
                        (parent as? FrameLayout)?.height ?: 0
                    ) }?.let {
                        findViewById<ImageView>(R.id.compare_image)?.setImageBitmap(it)
                    }
                }
            }
        }
    }

    override fun cancelAnimation() {
        // Cancelling also ends the set, so its end listener still reports setPlaying to the
        // player.
        animatorSet?.cancel()
    }

    override fun onDetachedFromWindow() {
        // The set is cancelled before detaching so its listeners stop updating this layout's
        // views.
        animatorSet?.cancel()
        super.onDetachedFromWindow()
    }

}

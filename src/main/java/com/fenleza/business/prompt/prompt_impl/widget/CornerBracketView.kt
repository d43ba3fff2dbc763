/*
 * Draws a four-corner bracket frame from eight ImageViews, two stacked in each corner, and
 * switches between a collapsed look (normal corner image opaque, scale 1) and an expanded look
 * (expanded image opaque, scale 1.15). setFlipped either jumps straight to the target through
 * applyFlipState or runs one 0→1 animator whose frames cross-fade both groups and interpolate each
 * icon's scale, then snaps to the exact final state when it ends. pulse scales the whole container
 * instead of the icons, so it combines with the flip instead of overwriting it. isExpanded,
 * flipAnimator and pulseAnimator carry state between calls, and detaching cancels both animators.
 */
package com.fenleza.business.prompt.prompt_impl.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.animation.PathInterpolatorCompat
import com.bytedance.flow.butterfly.util2.DimensionUtils
import com.fenleza.business.prompt.prompt_impl.PromptResources

/**
 * 四角引导框视图
 *
 * 四个角落各放两个叠放的 ImageView，每个图标都带有对应角落的旋转角度。
 *
 * 展开态：第一组图标透明、第二组图标不透明、图标放大到 1.15 倍
 * 收起态：第一组图标不透明、第二组图标透明、图标正常大小
 */
class CornerBracketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /** 图标大小（30dp） */
        private val iconSize: Int = DimensionUtils.dpToPx(30)

        /** 展开态额外放大倍数 */
        private const val EXPANDED_SCALE = 1.15f

        /** 动画时长（ms） */
        private const val ANIM_DURATION = 300L

        /** 闪动脉冲动画时长（ms） */
        private const val PULSE_DURATION = 500L

        /** 闪动放大倍数 */
        private const val PULSE_SCALE = 1.05f

        /**
         * Writes the pulse value to the container's own scale, leaving the per-icon flip scale
         * alone, so an icon's on-screen size is the product of the two.
         */
        private fun updateScaleFromAnimator(
            view: CornerBracketView,
            animator: ValueAnimator
        ) {
            val pulseScale = animator.animatedValue as Float
            view.scaleX = pulseScale
            view.scaleY = pulseScale
        }

        /**
         * When expanding at progress 0.5, both groups get alpha 0.5 and scale is 1 + (1.15 - 1) *
         * 0.5 = 1.075. When collapsing, the alpha progress is reversed, so at progress 0 the
         * expanded images are still opaque while the scale starts from 1.15.
         */
        private fun onFlipAnimationUpdate(
            view: CornerBracketView,
            expanded: Boolean,
            startScale: Float,
            endScale: Float,
            animator: ValueAnimator
        ) {
            val progress = animator.animatedValue as Float
            view.setAlphaProgress(if (expanded) progress else (1f - progress))
            for (imageView in view.allImageViews) {
                val scale = startScale + (endScale - startScale) * progress
                imageView.scaleX = scale
                imageView.scaleY = scale
            }
        }
    }
    private lateinit var topLeft: ImageView
    private lateinit var topRight: ImageView
    private lateinit var bottomLeft: ImageView
    private lateinit var bottomRight: ImageView

    private lateinit var topLeft2: ImageView
    private lateinit var topRight2: ImageView
    private lateinit var bottomLeft2: ImageView
    private lateinit var bottomRight2: ImageView

    /**
     * Holds the old and new icon of each corner in that order; it is filled at the end of
     * initViews and walked on every flip frame and in applyFlipState.
     */
    private lateinit var allImageViews: List<ImageView>

    /** 当前状态：null 表示未初始化 */
    private var isExpanded: Boolean? = null

    /**
     * Only the latest flip animation is kept; it is cancelled before another flip starts, whether
     * animated or not.
     */
    private var flipAnimator: Animator? = null
    /**
     * Kept so that pulse can tell whether a pulse is still running.
     */
    private var pulseAnimator: ValueAnimator? = null

    /**
     * The children exist once construction ends, so every lateinit field is set before any public
     * call. Until the first setFlipped, all eight icons keep the default alpha of 1 and scale 1,
     * so both images show in every corner.
     */
    init {
        initViews(context)
    }

    /**
     * 单一进度参数控制全部 8 个 ImageView 的 alpha
     * progress = 0: 全部为收起态（old不透明，new透明），progress = 1: 全部为展开态
     */
    private fun setAlphaProgress(progress: Float) {
        // The two groups' alphas always add up to 1; progress 0.3 gives old icons 0.7 and new
        // icons 0.3.
        val oldAlpha = 1f - progress
        topLeft.alpha = oldAlpha
        topRight.alpha = oldAlpha
        bottomLeft.alpha = oldAlpha
        bottomRight.alpha = oldAlpha
        topLeft2.alpha = progress
        topRight2.alpha = progress
        bottomLeft2.alpha = progress
        bottomRight2.alpha = progress
    }

    private fun initViews(context: Context) {
        // ====== old 图标：收起态 → 不透明, 展开态 → 透明 ======
        // 左上角：0°
        topLeft = ImageView(context).apply {
            // Each corner reuses the same two drawables and turns them about the icon's centre: 0°
            // top-left, 90° top-right, 180° bottom-right, 270° bottom-left. The 30dp box therefore
            // stays in its corner.
            rotation = 0f
            setImageResource(PromptResources.Drawable2.cornerNormal)
            layoutParams = LayoutParams(iconSize, iconSize).apply {
                gravity = Gravity.TOP or Gravity.START
            }
        }
        // 左上角：0°（新图，收起态透明，展开态不透明）
        topLeft2 = ImageView(context).apply {
            rotation = 0f
            setImageResource(PromptResources.Drawable2.cornerExpanded)
            layoutParams = LayoutParams(iconSize, iconSize).apply {
                gravity = Gravity.TOP or Gravity.START
            }
        }

        // 右上角：90°
        topRight = ImageView(context).apply {
            rotation = 90f
            setImageResource(PromptResources.Drawable2.cornerNormal)
            layoutParams = LayoutParams(iconSize, iconSize).apply {
                gravity = Gravity.TOP or Gravity.END
            }
        }
        // 右上角：90°（新图）
        topRight2 = ImageView(context).apply {
            rotation = 90f
            setImageResource(PromptResources.Drawable2.cornerExpanded)
            layoutParams = LayoutParams(iconSize, iconSize).apply {
                gravity = Gravity.TOP or Gravity.END
            }
        }

        // 左下角：270°
        bottomLeft = ImageView(context).apply {
            rotation = 270f
            setImageResource(PromptResources.Drawable2.cornerNormal)
            layoutParams = LayoutParams(iconSize, iconSize).apply {
                gravity = Gravity.BOTTOM or Gravity.START
            }
        }
        // 左下角：270°（新图）
        bottomLeft2 = ImageView(context).apply {
            rotation = 270f
            setImageResource(PromptResources.Drawable2.cornerExpanded)
            layoutParams = LayoutParams(iconSize, iconSize).apply {
                gravity = Gravity.BOTTOM or Gravity.START
            }
        }

        // 右下角：180°
        bottomRight = ImageView(context).apply {
            rotation = 180f
            setImageResource(PromptResources.Drawable2.cornerNormal)
            layoutParams = LayoutParams(iconSize, iconSize).apply {
                gravity = Gravity.BOTTOM or Gravity.END
            }
        }
        // 右下角：180°（新图）
        bottomRight2 = ImageView(context).apply {
            rotation = 180f
            setImageResource(PromptResources.Drawable2.cornerExpanded)
            layoutParams = LayoutParams(iconSize, iconSize).apply {
                gravity = Gravity.BOTTOM or Gravity.END
            }
        }

        // 每个角先添加 old 图标，再添加 new 图标（后添加的在上层）
        addView(topLeft)
        addView(topLeft2)
        addView(topRight)
        addView(topRight2)
        addView(bottomLeft)
        addView(bottomLeft2)
        addView(bottomRight)
        addView(bottomRight2)

        // 缓存全部 8 个 ImageView（避免每帧重复分配）
        allImageViews = listOf(
            topLeft, topLeft2,
            topRight, topRight2,
            bottomLeft, bottomLeft2,
            bottomRight, bottomRight2
        )
    }

    /**
     * 不带动画地直接设置展开态或收起态
     */
    private fun applyFlipState(expanded: Boolean) {
        // Used for changes without animation and at the end of every flip animation, so the final
        // alphas are exactly 0 or 1 and the scale is exactly 1 or 1.15, whatever the last frame's
        // values were.
        val scale = if (expanded) {
            EXPANDED_SCALE
        } else {
            1f
        }
        // new 图标：展开态不透明，收起态透明
        val newAlpha = if (expanded) {
            1f
        } else {
            0f
        }
        // old 图标：收起态不透明，展开态透明
        val oldAlpha = 1f - newAlpha

        topLeft.alpha = oldAlpha
        topRight.alpha = oldAlpha
        bottomLeft.alpha = oldAlpha
        bottomRight.alpha = oldAlpha

        topLeft2.alpha = newAlpha
        topRight2.alpha = newAlpha
        bottomLeft2.alpha = newAlpha
        bottomRight2.alpha = newAlpha

        // 全部设置 scale
        for (imageView in allImageViews) {
            imageView.scaleX = scale
            imageView.scaleY = scale
        }
    }

    /**
     * 闪动脉冲动画
     * 整体放大到 1.05 倍再缩回，持续 500ms
     */
    fun pulse() {
        // Copying the mutable property into a local allows the null check to smart-cast. A pulse
        // requested while one is running is ignored rather than restarted.
        val pulseAnimator = this.pulseAnimator
        if (pulseAnimator != null && pulseAnimator.isRunning) return
        // The interpolator applies to the whole run, so the curve eases across both the rise to
        // 1.05 and the fall back to 1.
        this.pulseAnimator = ValueAnimator.ofFloat(1f, PULSE_SCALE, 1f).apply {
            duration = PULSE_DURATION
            // 三次贝塞尔插值器：cubic-bezier(0, 0, 0.58, 1)
            interpolator = PathInterpolatorCompat.create(0f, 0f, 0.58f, 1f)
            addUpdateListener { animation ->
                updateScaleFromAnimator(this@CornerBracketView, animation)
            }
            addListener(object : AnimatorListenerAdapter() {
                // Android also calls onAnimationEnd after cancel, so a pulse stopped midway, for
                // example on detach, still leaves the container at scale 1.
                override fun onAnimationEnd(animation: Animator) {
                    scaleX = 1f
                    scaleY = 1f
                }
            })
            start()
        }
    }

    /**
     * 设置展开/收起状态
     *
     * @param expanded true=展开（大图标）, false=收起（小图标）
     * @param animate  是否播放动画
     */
    fun setFlipped(expanded: Boolean, animate: Boolean) {
        // 状态未变化，跳过（首次调用时 isExpanded 为 null，不会跳过）
        if (isExpanded == expanded) return

        if (animate) {
            // Expanding animates scale from 1 to 1.15 and collapsing from 1.15 to 1; the two
            // values are captured by the update listener.
            val startScale = if (expanded) {
                1f
            } else {
                EXPANDED_SCALE
            }
            val endScale = if (expanded) {
                EXPANDED_SCALE
            } else {
                1f
            }

            // Cancelling fires the old animation's end listener, which applies the old target
            // state. The new animation then begins from its own fixed start values, not from the
            // values of the interrupted frame.
            flipAnimator?.cancel()

            // 单一进度动画，0→1 对应起始态→目标态
            flipAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = ANIM_DURATION
                // 三次贝塞尔插值器：cubic-bezier(0, 0, 0.58, 1)
                interpolator = PathInterpolatorCompat.create(0f, 0f, 0.58f, 1f)

                addUpdateListener { animation ->
                    onFlipAnimationUpdate(
                        this@CornerBracketView,
                        expanded,
                        startScale,
                        endScale,
                        animation
                    )
                }

                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // 用最终状态覆盖，确保 alpha 值干净
                        applyFlipState(expanded)
                    }
                })

                start()
            }
        } else {
            // The cancel must come before applyFlipState; if it came after, the old animation's
            // end listener would run later and overwrite the new state.
            flipAnimator?.cancel()
            applyFlipState(expanded)
        }

        // isExpanded changes at once, while an animation may still be running. A repeat call with
        // the same target returns early, and the opposite target cancels the animation and
        // reverses.
        isExpanded = expanded
    }

    /**
     * Cancelling runs both end listeners, so the view is left in the flip's target state with the
     * container at scale 1.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        flipAnimator?.cancel()
        pulseAnimator?.cancel()
    }
}

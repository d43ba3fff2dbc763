/*
 * Draws one page-indicator dot as a square FrameLayout that stacks three images: a rotating image
 * for the Selected look, a scalable circle for Unselected and a small dot for Edge, with nothing
 * visible in Fade. bindConfig must run first. It stores the style config, sizes the inner images,
 * picks their drawables and sets the starting status. Until then every container-size step is
 * skipped, because each one runs inside config?.let or returns early. Callers then drive
 * withStatus with a fraction from 0 to 1. It picks a transition helper from the pair
 * (currentStatus, target), and that helper cross-fades the images and interpolates the container
 * size.
 */
package com.bytedance.flow.butterfly.widget.pageIndicator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.flow.butterfly.util2.DimensionUtils
import java.util.LinkedHashMap

/**
 * 过渡View.
 */
class DotIndicatorView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Maps a view id to the view found for it, so repeated lookups of the same id skip
     * findViewById.
     */
    private val viewCache: LinkedHashMap<Int, View> = LinkedHashMap()
    /**
     * The non-local return inside getOrPut leaves the function before anything is stored, so an id
     * that finds no view returns null and is looked up again on the next call.
     */
    fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) {
            findViewById<View>(id) ?: return@findCachedView null
        }
    }

    /**
     * Stays null until bindConfig runs; every helper that sizes the container does nothing for
     * size while it is null.
     */
    private var config: IndicatorStyleConfig? = null
    /**
     * Only changes in bindConfig or when withStatus is called with a fraction of exactly 1, so it
     * names the state a transition starts from.
     */
    var currentStatus = DotStatus.Unselected
    /**
     * Overwritten at the start of each withStatus call with +90 or -90, then read by the rotation
     * helpers as the end angle.
     */
    private var rotationDegrees: Float = 90f
    private var rotateImage: ImageView? = null
    private var scaleImage: ImageView? = null
    private var dotImage: ImageView? = null


    /**
     * Applies one frame of the transition from currentStatus to targetStatus, and callers are
     * expected to step fraction from 0 to 1. Selected and Fade pair instantly through
     * transform2IfNeed, which ignores fraction. Every other pair of distinct states uses an
     * interpolating helper, with the boolean giving its direction.
     */
    fun withStatus(targetStatus: DotStatus, fraction: Float, animationDot: Boolean) {
        // Android rotation is clockwise for positive degrees, so animationDot true turns the
        // selected image clockwise and false turns it counter-clockwise.
        val direction = if(animationDot){1f}else{-1f}
        rotationDegrees = 90f * direction
        when (currentStatus) {
            DotStatus.Selected -> {
                when (targetStatus) {
                    DotStatus.Edge -> {animateRotationTransition(fraction,false)}
                    DotStatus.Unselected -> {animateEdgeToSelected(fraction,false)}
                    DotStatus.Fade -> {transform2IfNeed(false)}
                    else->{
                        // Reached for any other target, such as asking to go from Selected to
                        // Selected; nothing on screen changes.
                        logError("")
                    }
                }
            }
            DotStatus.Edge -> {
                when (targetStatus) {
                    DotStatus.Unselected -> {
                        animateSizeTransition(fraction,true)}
                    DotStatus.Selected -> {
                        animateRotationTransition(fraction,true)
                    }
                    DotStatus.Fade -> {
                        animateDotScale(fraction,false)
                    }
                    else->{
                        logError("")
                    }
                }
            }
            DotStatus.Unselected -> {
                when (targetStatus) {
                    DotStatus.Edge -> {
                        animateSizeTransition(fraction,false)
                    }
                    DotStatus.Selected -> {
                        animateEdgeToSelected(fraction,true)
                    }
                    DotStatus.Fade -> {
                        animateScaleTransition(fraction,false)
                    }
                    else->{
                        logError("")
                    }
                }
            }
            DotStatus.Fade -> {
                when (targetStatus){
                    DotStatus.Edge -> {
                        animateDotScale(fraction,true)
                    }
                    DotStatus.Selected -> {
                        transform2IfNeed(true)
                    }
                    DotStatus.Unselected -> {
                        animateScaleTransition(fraction,true)
                    }
                    else->{
                        logError("")
                    }
                }
            }
        }

        // The status is committed only on an exact 1.0f. A sequence that stops at 0.98 leaves the
        // old status in place, so the next call still dispatches from it.
        if (fraction == 1.0f) {
            currentStatus = targetStatus
        }
    }




    init {
        // Inflates the dot layout into this view itself; the three image lookups below depend on
        // it having run first.
        inflate(context, ResourceIds.LayoutIds.viewIndicatorDot, this)
        rotateImage = findCachedView(ResourceIds.ViewIds.ivRotate) as ImageView?
        scaleImage = findCachedView(ResourceIds.ViewIds.ivScale) as ImageView?
        dotImage = findCachedView(ResourceIds.ViewIds.ivDot) as ImageView?
        background = GradientDrawable()
    }

    /**
     * Moves between the Unselected and Selected looks by cross-fading scaleImage and rotateImage
     * while growing or shrinking the square container.
     */
    private fun animateEdgeToSelected(fraction: Float, isToSelected: Boolean) {
        val config = this.config
        if (isToSelected) {
            scaleImage?.alpha = 1.0f - fraction  // 放大图片的透明度从1到0
            // Rotation runs from 0 to rotationDegrees in both directions, so rotateImage is left
            // at ±90 when it has fully faded out.
            rotateImage?.rotation = rotationDegrees * fraction
            rotateImage?.alpha = fraction
            config?.let {
                (layoutParams as LayoutParams).apply {
                    // Linear interpolation of the container side, from the unselected size to the
                    // selected size. With sides of 20 px and 40 px and a fraction of 0.25 it gives
                    // 20 + 20 × 0.25 = 25 px; height uses the same value so the dot stays square.
                    width = (DimensionUtils.dpToPx(config.unSelectedViewContainerWidth) + (DimensionUtils.dpToPx(config.selectedViewContainerWidth) - DimensionUtils.dpToPx(config.unSelectedViewContainerWidth)) * fraction).toInt()
                    height = (DimensionUtils.dpToPx(config.unSelectedViewContainerWidth) + (DimensionUtils.dpToPx(config.selectedViewContainerWidth) - DimensionUtils.dpToPx(config.unSelectedViewContainerWidth)) * fraction).toInt() // 正方形
                    // Assigning the params back through setLayoutParams makes the view request a
                    // new layout with the changed size.
                    layoutParams = this
                }
            }
        } else {
            scaleImage?.alpha = fraction  // 放大图片的透明度从0到1
            rotateImage?.rotation = rotationDegrees * fraction
            rotateImage?.alpha = 1.0f - fraction
            config?.let {
                // The reverse interpolation, starting at the selected side and shrinking to the
                // unselected side; with 40 px and 20 px at a fraction of 0.25 it gives 35 px.
                layoutParams.width = (DimensionUtils.dpToPx(config.selectedViewContainerWidth) - (DimensionUtils.dpToPx(config.selectedViewContainerWidth) - DimensionUtils.dpToPx(config.unSelectedViewContainerWidth)) * fraction).toInt()
                layoutParams.height = (DimensionUtils.dpToPx(config.selectedViewContainerWidth) - (DimensionUtils.dpToPx(config.selectedViewContainerWidth) - DimensionUtils.dpToPx(config.unSelectedViewContainerWidth)) * fraction).toInt() // 正方形
            }
        }
    }

    /**
     * Switches between Selected and Fade in a single step with no interpolation. Selected shows
     * only rotateImage at the selected size. Fade hides all three images and sets the container to
     * the edge size.
     */
    private fun transform2IfNeed(isToSelected: Boolean) {

        if (isToSelected) {
            dotImage?.alpha = 0f
            scaleImage?.alpha = 0f
            rotateImage?.alpha = 1f
            // Without a config the alpha changes above still apply and only the resize is skipped.
            val config = config ?: return
            (layoutParams as LayoutParams).apply {
                width = DimensionUtils.dpToPx(config.selectedViewContainerWidth)
                height = DimensionUtils.dpToPx(config.selectedViewContainerWidth) // 正方形
                layoutParams = this
            }
        } else {
            dotImage?.alpha = 0f
            scaleImage?.alpha = 0f
            rotateImage?.alpha = 0f
            val config = config ?: return
            (layoutParams as FrameLayout.LayoutParams).apply {
                width = DimensionUtils.dpToPx(config.edgeViewContainerWidth)
                height = DimensionUtils.dpToPx(config.edgeViewContainerWidth)  // 正方形
                layoutParams = this
            }
        }
    }

    /**
     * Moves between Fade and Unselected by scaling scaleImage, which bindConfig sizes to
     * unSelectedDotSize. A scale ratio of edgeViewDotSize over unSelectedDotSize makes it start or
     * end at the edge-dot size. The container stays at the unselected size throughout.
     */
    private fun animateScaleTransition(fraction: Float, isToUnselected: Boolean) {
        if (isToUnselected) {
            // 从淡出到非选中：使用 scaleX 和 scaleY 变换
            val startScale = (config?.edgeViewDotSize ?: 1f) / (config?.unSelectedDotSize ?: 1f)
            dotImage?.alpha = 0f
            rotateImage?.alpha = 0f
            scaleImage?.let {
                it.alpha = 1f
                // With an edge dot of 4 and an unselected dot of 8 the ratio is 0.5, so a fraction
                // of 0.5 gives 0.5 × 0.5 + 0.5 = 0.75.
                it.scaleX = (1 - startScale) * fraction + startScale // 放大缩小
                it.scaleY = startScale + (1 - startScale) * fraction // 放大缩小
            }
            config?.let { config ->
                (layoutParams as FrameLayout.LayoutParams).apply {
                    width = DimensionUtils.dpToPx(config.unSelectedViewContainerWidth)
                    height = DimensionUtils.dpToPx(config.unSelectedViewContainerWidth) // 保持正方形
                    layoutParams = this
                }
            }

        } else {
            // 从非选中到淡出：反向使用 scaleX 和 scaleY 变换
            val endScale = (config?.edgeViewDotSize ?: 1f) / (config?.unSelectedDotSize ?: 1f)
            dotImage?.alpha = 0f
            rotateImage?.alpha = 0f
            scaleImage?.let {
                it.alpha = 1f
                // Shrinks from 1 toward the ratio; with a ratio of 0.5 and a fraction of 0.5 this
                // gives 1 − 0.5 × 0.5 = 0.75.
                it.scaleX = 1f - (1f - endScale) * fraction
                it.scaleY = 1f - (1f - endScale) * fraction
            }
            config?.let { config ->
                (layoutParams as FrameLayout.LayoutParams).apply {
                    width = DimensionUtils.dpToPx(config.unSelectedViewContainerWidth)
                    height = DimensionUtils.dpToPx(config.unSelectedViewContainerWidth) // 保持正方形
                    layoutParams = this
                }
            }
            // On the last frame scaleImage is hidden and its scale reset to 1, and dotImage is
            // shown at full alpha.
            if (fraction == 1f) {
                rotateImage?.alpha = 0f
                scaleImage?.alpha = 0f
                dotImage?.alpha = 1f
                scaleImage?.scaleX = 1f
                scaleImage?.scaleY = 1f
            }
        }
    }

    /**
     * Moves between Fade and Edge by scaling dotImage from 0 up to 1, or from 1 down to 0, with
     * the container held at the edge size.
     */
    private fun animateDotScale(fraction: Float, isToLargeScale: Boolean) {
        if (isToLargeScale) {
            // 从小圆点到大小从0-1的变化
            val endScale = 1f
            dotImage?.alpha = 1f
            dotImage?.scaleX = endScale * fraction // 放大缩小
            dotImage?.scaleY = endScale * fraction // 放大缩小
            config?.let { config ->
                (layoutParams as FrameLayout.LayoutParams).apply {
                    width = DimensionUtils.dpToPx(config.edgeViewContainerWidth)
                    height = DimensionUtils.dpToPx(config.edgeViewContainerWidth) // 保持正方形
                    layoutParams = this
                }
            }

        } else {
            // 大小从1-0的变化
            val startScale = 1f
            dotImage?.alpha = 1f
            dotImage?.scaleX = startScale * (1 - fraction)
            dotImage?.scaleY = startScale * (1 - fraction)
            config?.let { config ->
                (layoutParams as FrameLayout.LayoutParams).apply {
                    width = DimensionUtils.dpToPx(config.edgeViewContainerWidth)
                    height = DimensionUtils.dpToPx(config.edgeViewContainerWidth) // 保持正方形
                    layoutParams = this
                }
            }
            // After the shrink has finished, dotImage is reset to alpha 1 and scale 1, and the
            // other two images are hidden.
            if (fraction == 1f) {
                rotateImage?.alpha = 0f
                scaleImage?.alpha = 0f
                dotImage?.alpha = 1f
                dotImage?.scaleX = startScale
                dotImage?.scaleY = startScale
            }
        }
    }

    /**
     * Moves between Edge and Selected by cross-fading dotImage and rotateImage, rotating
     * rotateImage and interpolating the container side between the edge size and the selected
     * size.
     */
    private fun animateRotationTransition(fraction: Float, isToSelected: Boolean) {
        val config = this.config
        if (isToSelected) {
            dotImage?.alpha = 1.0f - fraction
            rotateImage?.rotation = rotationDegrees * fraction
            rotateImage?.alpha = fraction
            config?.let {
                (layoutParams as LayoutParams).apply {
                    // Same linear form as the Unselected case: with an edge side of 12 px, a
                    // selected side of 40 px and a fraction of 0.5 it gives 12 + 28 × 0.5 = 26 px.
                    width = (DimensionUtils.dpToPx(config.edgeViewContainerWidth) + (DimensionUtils.dpToPx(config.selectedViewContainerWidth) - DimensionUtils.dpToPx(config.edgeViewContainerWidth)) * fraction).toInt()
                    height = (DimensionUtils.dpToPx(config.edgeViewContainerWidth) + (DimensionUtils.dpToPx(config.selectedViewContainerWidth) - DimensionUtils.dpToPx(config.edgeViewContainerWidth)) * fraction).toInt() // 正方形
                    layoutParams = this
                }
            }
        } else {
            dotImage?.alpha = fraction
            rotateImage?.rotation = rotationDegrees * fraction
            rotateImage?.alpha = 1.0f - fraction
            config?.let {
                layoutParams.width = (DimensionUtils.dpToPx(config.selectedViewContainerWidth) - (DimensionUtils.dpToPx(config.selectedViewContainerWidth) - DimensionUtils.dpToPx(config.edgeViewContainerWidth)) * fraction).toInt()
                layoutParams.height = (DimensionUtils.dpToPx(config.selectedViewContainerWidth) - (DimensionUtils.dpToPx(config.selectedViewContainerWidth) - DimensionUtils.dpToPx(config.edgeViewContainerWidth)) * fraction).toInt() // 正方形
            }
        }
    }

    /**
     * Moves between Edge and Unselected. The container jumps straight to the target side, and the
     * image that matches the target is scaled from the other state's dot size to its own.
     */
    private fun animateSizeTransition(fraction: Float, isToUnselected: Boolean) {
        if (isToUnselected) {
            // 从边缘到非选中：使用 scaleX 和 scaleY 变换
            val startScale = (config?.edgeViewDotSize ?: 1f) / (config?.unSelectedDotSize ?: 1f)
            dotImage?.alpha = 0f
            scaleImage?.alpha = 1f
            scaleImage?.scaleX = (1 - startScale) * fraction + startScale // 放大缩小
            scaleImage?.scaleY = startScale + (1 - startScale) * fraction // 放大缩小
            config?.let { config ->
                layoutParams.width = DimensionUtils.dpToPx(config.unSelectedViewContainerWidth)
                layoutParams.height = DimensionUtils.dpToPx(config.unSelectedViewContainerWidth) // 保持正方形
            }

        } else {
            // 从非选中到边缘：反向使用 scaleX 和 scaleY 变换
            val startScale = (config?.unSelectedDotSize ?: 1f) / (config?.edgeViewDotSize ?: 1f)
            scaleImage?.alpha = 0f
            dotImage?.alpha = 1f
            dotImage?.scaleX = startScale - (startScale - 1) * fraction
            dotImage?.scaleY = startScale - (startScale - 1) * fraction
            config?.let { config ->
                layoutParams.width = DimensionUtils.dpToPx(config.edgeViewContainerWidth)
                layoutParams.height = DimensionUtils.dpToPx(config.edgeViewContainerWidth) // 保持正方形
            }
        }
    }

    /**
     * update config.
     */
    fun bindConfig(indicatorStyleConfig: IndicatorStyleConfig, status: DotStatus) {
        // Resets the status without any animation. Every image is hidden, and then only the image
        // that belongs to the status is shown; Fade matches no branch and leaves all three hidden.
        currentStatus = status
        config = indicatorStyleConfig
        dotImage?.alpha = 0f
        rotateImage?.alpha = 0f
        scaleImage?.alpha = 0f
        when (currentStatus) {
            DotStatus.Edge -> {
                dotImage?.alpha = 1f
            }

            DotStatus.Selected -> {
                rotateImage?.alpha = 1f
            }

            DotStatus.Unselected -> {
                scaleImage?.alpha = 1f
            }

            else->{}
        }
        // scaleImage gets the unselected dot size and dotImage gets the edge dot size. Both are
        // centred, which the scale ratios in the transition helpers rely on.
        val scaleParams = (scaleImage?.layoutParams as? FrameLayout.LayoutParams)?.apply {
            width = DimensionUtils.dpToPx(indicatorStyleConfig.unSelectedDotSize).toInt()
            height = DimensionUtils.dpToPx(indicatorStyleConfig.unSelectedDotSize).toInt()
            gravity = Gravity.CENTER
        }
        scaleImage?.layoutParams = scaleParams
        val dotParams = (dotImage?.layoutParams as? FrameLayout.LayoutParams)?.apply {
            width = DimensionUtils.dpToPx(indicatorStyleConfig.edgeViewDotSize).toInt()
            height = DimensionUtils.dpToPx(indicatorStyleConfig.edgeViewDotSize).toInt()
            gravity = Gravity.CENTER
        }
        dotImage?.layoutParams = dotParams
        // The style picks one shared oval fill for scaleImage and dotImage, plus the drawable
        // resource for rotateImage; any style not listed leaves the current drawables in place.
        when (indicatorStyleConfig.style) {
            ResStyle.White -> {
                scaleImage?.apply {
                    val drawable = GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(Color.parseColor("#7AFFFFFF"))
                    }
                    setImageDrawable(drawable)
                }
                dotImage?.apply {
                    val drawable = GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(Color.parseColor("#7AFFFFFF"))
                    }
                    setImageDrawable(drawable)
                }

                rotateImage?.setImageResource(ResourceIds.Drawable2.indicatorSelectedWhite)
            }

            ResStyle.Gray -> {
                scaleImage?.apply {
                    val drawable = GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(Color.parseColor("#22000000"))
                    }
                    setImageDrawable(drawable)
                }
                dotImage?.apply {
                    val drawable = GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(Color.parseColor("#22000000"))
                    }
                    setImageDrawable(drawable)
                }
                rotateImage?.setImageResource(ResourceIds.Drawable2.indicatorSelectedGray)
            }

            ResStyle.Shadow -> {
                scaleImage?.apply {
                    val drawable = GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(Color.parseColor("#7AFFFFFF"))
                    }

                    setImageDrawable(drawable)
                    // Only the Shadow style raises the two circles with an elevation of 9 so that
                    // they cast a shadow; the other styles do not set elevation.
                    elevation = 9f
                }
                dotImage?.apply {
                    val drawable = GradientDrawable().apply {
                        shape = GradientDrawable.OVAL
                        setColor(Color.parseColor("#7AFFFFFF"))
                    }

                    setImageDrawable(drawable)
                    elevation = 9f
                }
                rotateImage?.setImageResource(ResourceIds.Drawable2.indicatorSelectedShadow)
            }

            else -> {

            }
        }

    }

    /**
     * Writes a debug-level entry under a fixed tag; the dispatch in withStatus calls it for
     * unhandled status pairs.
     */
    private fun logError(s: String) {
        Log.d("BFIndicatorDotView", "errorMsg")
    }

    companion object


}

/*
 * Flies a copy of a source element from its on-screen rectangle onto a target view. The copy is
 * drawn in a full-screen clickable layer added to the window's root view. show builds that layer
 * with two image views over the same source rectangle, the image and a masked copy.
 * playFlyAnimation scales both toward the target's size, moves them along a curve computed by
 * BezierPointEvaluator and placed each frame by updateGhostFrames, and animates the corner radius
 * when both radii are known. When the animation ends the callback runs and the layer is removed
 * 200 ms later; if the root view or target is missing, the callback runs at once with no
 * animation.
 */
package com.fenleza.business.profile.digitalavatar.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.fragment.app.FragmentActivity
import com.fenleza.business.profile.ProfileResources
import com.fenleza.fly.roma.SourceAnimElement
import com.bytedance.flow.butterfly.animation.valueAnim
import com.bytedance.flow.butterfly.image.ImageLoader
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.facebook.drawee.view.SimpleDraweeView

/**
 * sourceElement supplies the starting rectangle, corner radii and image URL; targetRadius is the
 * corner radius to end at, and a null value leaves the radius unanimated.
 */
class AvatarFlyAnimator(
    private val activity: FragmentActivity?,
    private val targetView: View?,
    private val sourceElement: SourceAnimElement,
    private val targetRadius: Float?,
) {

    fun show(block: () -> Unit) {
        val rootView = activity?.window?.decorView?.rootView
        val rootViewGroup = rootView as? ViewGroup
        // Without a root view group there is nowhere to draw the ghost layer, so the caller's
        // block still runs and nothing is animated.
        if (rootViewGroup == null) {
            block.invoke()
            return
        }
        val targetView = targetView
        if (targetView == null) {
            block.invoke()
            return
        }
        val context = activity
        val ghostLayer = FrameLayout(context)
        // -1 is MATCH_PARENT for both sides, and a clickable layer consumes touches so the screen
        // underneath cannot be tapped during the flight.
        ghostLayer.layoutParams = ViewGroup.LayoutParams(-1, -1)
        ghostLayer.isClickable = true

        val picView = SimpleDraweeView(context)
        val picLayoutParams = FrameLayout.LayoutParams(
            sourceElement.sourceWidth,
            sourceElement.sourceHeight,
        )
        // Left and top margins place the view at sourceX, sourceY inside the full-screen layer.
        picLayoutParams.setMargins(
            sourceElement.sourceX,
            sourceElement.sourceY,
            0,
            0,
        )
        picView.layoutParams = picLayoutParams
        val cornerRadii = sourceElement.cornerRadii
        // Rounding is set only when radii exist; getOrElse fills any missing corner with 0, so a
        // two-entry array leaves the last two corners square.
        if (cornerRadii != null) {
            picView.hierarchy = GenericDraweeHierarchyBuilder(picView.context.resources)
                .also {
                    val roundingParams = RoundingParams.fromCornersRadii(
                        cornerRadii.getOrElse(0) { 0f },
                        cornerRadii.getOrElse(1) { 0f },
                        cornerRadii.getOrElse(2) { 0f },
                        cornerRadii.getOrElse(3) { 0f },
                    )
                    it.setRoundingParams(roundingParams)
                }
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .build()
        }
        val elementUrl = sourceElement.elementUrl
        if (elementUrl != null) {
            ImageLoader.loadUrl(picView, elementUrl)
        }

        // The mask copy shares the source rectangle and rounding but loads no image URL; it shows
        // only the overlay drawable set below.
        val picMaskView = SimpleDraweeView(context)
        val picMaskLayoutParams = FrameLayout.LayoutParams(
            sourceElement.sourceWidth,
            sourceElement.sourceHeight,
        )
        picMaskLayoutParams.setMargins(
            sourceElement.sourceX,
            sourceElement.sourceY,
            0,
            0,
        )
        picMaskView.layoutParams = picMaskLayoutParams
        val cornerRadiiMask = sourceElement.cornerRadii
        if (cornerRadiiMask != null) {
            picMaskView.hierarchy = GenericDraweeHierarchyBuilder(picMaskView.context.resources)
                .also {
                    val roundingParams = RoundingParams.fromCornersRadii(
                        cornerRadiiMask.getOrElse(0) { 0f },
                        cornerRadiiMask.getOrElse(1) { 0f },
                        cornerRadiiMask.getOrElse(2) { 0f },
                        cornerRadiiMask.getOrElse(3) { 0f },
                    )
                    it.setRoundingParams(roundingParams)
                }
                .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                .build()
        }
        // The overlay is set whether or not custom radii were applied, so the mask copy always
        // carries it.
        picMaskView.hierarchy.setOverlayImage(picMaskView.resources.getDrawable(ProfileResources.Drawable.avatar_mask_overlay))

        // The mask view is added second so it draws above the image view.
        ghostLayer.apply {
            addView(picView)
            addView(picMaskView)
        }
        rootViewGroup.addView(ghostLayer)
        playFlyAnimation(ghostLayer, picView, picMaskView, targetView, block)
    }

    private fun playFlyAnimation(
        ghostFrameLayout: FrameLayout,
        picView: SimpleDraweeView,
        picMaskView: SimpleDraweeView,
        endView: View,
        block: () -> Unit
    ) {
        val startX = sourceElement.sourceX
        val startY = sourceElement.sourceY
        val startWidth = sourceElement.sourceWidth
        val startHeight = sourceElement.sourceHeight

        // The end rectangle comes from the target's current size and getLocationOnScreen, while
        // the start comes from sourceElement's raw coordinates.
        val endWidth = endView.width
        val endHeight = endView.height
        val startCenterX = startX + startWidth / 2
        val startCenterY = startY + startHeight / 2
        val endLocation = IntArray(2)
        endView.getLocationOnScreen(endLocation)
        val endCenterX = endLocation[0] + endWidth / 2
        val endCenterY = endLocation[1] + endHeight / 2
        val endX = endLocation[0]

        // Example: a 60 px target and 200 px source give a scale of 0.3; a source width of 0 gives
        // an infinite or NaN float scale.
        val xScale = endWidth.toFloat() / startWidth
        val yScale = endHeight.toFloat() / startHeight

        // With one value, each ObjectAnimator runs from the view's current scale to the end scale;
        // scaling pivots on the view centre by default, so the centre stays where
        // updateGhostFrames puts it.
        val picViewAnimatorX = ObjectAnimator.ofFloat(picView, "scaleX", xScale)
        val picViewAnimatorY = ObjectAnimator.ofFloat(picView, "scaleY", yScale)
        val picViewMaskAnimatorX = ObjectAnimator.ofFloat(picMaskView, "scaleX", xScale)
        val picViewMaskAnimatorY = ObjectAnimator.ofFloat(picMaskView, "scaleY", yScale)

        val startPoint = Point(startCenterX, startCenterY)
        val endPoint = Point(endCenterX, endCenterY)
        // Putting the control point at the end's x and the start's y makes the path leave the
        // start heading horizontally and reach the end heading vertically.
        val controlPoint = Point(endCenterX, startCenterY)

        val postionAnimator = ValueAnimator.ofObject(
            BezierPointEvaluator(controlPoint), startPoint, endPoint,
        ).apply {
            // The scale animators run in the same set with the same duration and interpolator, so
            // reading their current values here keeps the position clamp in step with the visible
            // scale.
            addUpdateListener {
                updateGhostFrames(
                    picViewAnimatorY,
                    picViewAnimatorX,
                    startWidth,
                    picView,
                    startHeight,
                    picMaskView,
                    endX,
                    endWidth,
                    it
                )
            }
        }
        val hierarchy = picView.hierarchy
        val roundingParams = hierarchy.roundingParams
        val radiiList = roundingParams?.cornersRadii
        // The start radius is taken from the first corner of the rounding set in show, so it is
        // non-null only when sourceElement had radii.
        val startRadius = radiiList?.firstOrNull()
        val endRadius = targetRadius
        // Example for the division below: with a target radius of 12 and a scale of 0.3, the
        // unscaled view gets 40, which renders as 12 on screen.
        val cornerRadiusAnimator = if (startRadius != null && endRadius != null) {
            valueAnim {
                values(startRadius, endRadius)
                onUpdate {
                    // Divide by the current scale so the visible radius follows the animated value
                    val targetRadius = it as Float
                    picView.hierarchy.apply {
                        val targetParams = RoundingParams.fromCornersRadii(
                            targetRadius / picView.scaleX,
                            targetRadius / picView.scaleX,
                            targetRadius / picView.scaleX,
                            targetRadius / picView.scaleX,
                        )
                        setRoundingParams(targetParams)
                    }
                    picMaskView.hierarchy.apply {
                        val targetParams = RoundingParams.fromCornersRadii(
                            targetRadius / picMaskView.scaleX,
                            targetRadius / picMaskView.scaleX,
                            targetRadius / picMaskView.scaleX,
                            targetRadius / picMaskView.scaleX,
                        )
                        setRoundingParams(targetParams)
                    }
                }
            }
        } else {
            null
        }
        AnimatorSet().apply {
            playTogether(
                picViewAnimatorX,
                picViewAnimatorY,
                picViewMaskAnimatorX,
                picViewMaskAnimatorY,
                postionAnimator,
                cornerRadiusAnimator,
            )
            // An ease-in-out cubic curve; setting duration and interpolator on the set applies
            // them to every child animator.
            interpolator = PathInterpolatorCompat.create(0.43f, 0f, 0.58f, 1f)
            duration = 340
            addListener(
                object : AnimatorListenerAdapter() {
                    // A cancelled flight takes the same path as a finished one, running the block
                    // and removing the layer.
                    override fun onAnimationCancel(animation: Animator) {
                        onAnimationEnd(animation)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        block()

                        // The ghost stays on screen for 200 ms after block runs, then the layer is
                        // detached on the main thread.
                        Handler(Looper.getMainLooper()).postDelayed(
                            { removeGhostLayer(ghostFrameLayout) },
                            200,
                        )
                    }

                    private fun removeGhostLayer(ghostFrameLayout: FrameLayout) {
                        val parent = ghostFrameLayout.parent
                        // If the layer already has no parent, removal does nothing.
                        val parentViewGroup = parent as? ViewGroup
                        parentViewGroup?.removeView(ghostFrameLayout)
                    }
                })
            start()
        }
    }

    // Moves both ghost views along the animated point, keeping their scaled right edge within the target
    private fun updateGhostFrames(
        picViewAnimatorY: ObjectAnimator,
        picViewAnimatorX: ObjectAnimator,
        startWidth: Int,
        picView: SimpleDraweeView,
        startHeight: Int,
        picMaskView: SimpleDraweeView,
        endX: Int,
        endWidth: Int,
        it: ValueAnimator
    ) {
        val position = it.animatedValue as Point
        val animatedValueY = picViewAnimatorY.animatedValue as? Float
        val animatedValueX = picViewAnimatorX.animatedValue as? Float
        // Until both scale animators report values, the frame leaves both views where they are.
        if (animatedValueX != null && animatedValueY != null) {
            val currentStartWidth = startWidth * animatedValueX
            // The view's unscaled top is set half its unscaled height above the path point; with
            // centre pivoting, the visible centre lands on the point.
            picView.y = position.y - (startHeight / 2).toFloat()
            picMaskView.y = position.y - (startHeight / 2).toFloat()
            // Clamp case: x = R - cw/2 - sw/2 puts the scaled right edge exactly at the target's
            // right edge R. Example: R = 400, source width 200, scale 0.5 gives x = 250, visible
            // centre 350, right edge 400.
            if (position.x + currentStartWidth / 2 > endX + endWidth) {
                picView.x = (endX + endWidth) - currentStartWidth / 2 - startWidth / 2
                picMaskView.x = (endX + endWidth) - currentStartWidth / 2 - startWidth / 2
            } else {
                // Otherwise the visible centre follows the path point horizontally.
                picView.x = position.x - (startWidth / 2).toFloat()
                picMaskView.x = position.x - (startWidth / 2).toFloat()
            }
        }
    }

    // Quadratic Bezier curve from start to end through controlPoint
    private class BezierPointEvaluator(
        private val controlPoint: Point,
    ) : TypeEvaluator<Point> {
        /**
         * Computes B(t) = (1-t)²·start + 2(1-t)t·control + t²·end per axis, truncating to whole
         * pixels. Example at t = 0.5 with start (100,500), control (300,500), end (300,100):
         * (250,400). Both endpoints must be non-null.
         */
        fun interpolate(fraction: Float, startValue: Point?, endValue: Point?): Point {
            val oneMinusT = 1 - fraction
            val x = oneMinusT * oneMinusT * startValue!!.x +
                    2 * oneMinusT * fraction * controlPoint.x +
                    fraction * fraction * endValue!!.x
            val y = oneMinusT * oneMinusT * startValue.y +
                    2 * oneMinusT * fraction * controlPoint.y +
                    fraction * fraction * endValue.y
            return Point(x.toInt(), y.toInt())
        }

        /**
         * ValueAnimator.ofObject calls this each frame with the interpolated fraction, and it
         * delegates to interpolate.
         */
        override fun evaluate(
            fraction: Float,
            startValue: Point?,
            endValue: Point?
        ) = interpolate(fraction, startValue, endValue)
    }
}

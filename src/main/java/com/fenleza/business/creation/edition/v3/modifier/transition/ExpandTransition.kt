/*
 * Switches an editing screen between a collapsed and an expanded layout. It swaps the visibility
 * of two view groups, shows or hides the keyboard, and plays a 150 ms animation that moves one
 * image from the other image's on-screen place back to its own. setExpanded stores the new state
 * and calls expand or collapse. Each of those measures the views on screen and passes start and
 * end values to startAnimation. That method applies the start values at once, then eases them to
 * the end values each frame. The running animator is kept in a field, so setExpanded ignores
 * requests while it runs and cancelAnimation can stop it.
 */
package com.fenleza.business.creation.edition.v3.modifier.transition

import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import com.fenleza.business.creation.edition.EditionResources
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.flow.butterfly.keyboard.KeyboardUtil
import com.bytedance.flow.butterfly.widget.RoundedFrameLayout
import com.bytedance.tux.util.dpToPx
import com.bytedance.tux.util.findActivity
import kotlin.Pair
import kotlin.math.max
import kotlin.math.roundToInt

class ExpandTransition(private val rootView: View?) {
    /**
     * Holds the last requested state, set before the animation starts, so asking again for the
     * current state does nothing.
     */
    private var expanded = false
    private var animator: ValueAnimator? = null

    fun cancelAnimation() {
        animator?.cancel()
    }

    fun setExpanded(expand: Boolean) {
        // A request made while the animator is started is dropped, not queued, and the flag stays
        // unchanged.
        if (animator?.isStarted == true) return
        if (expanded == expand) return
        expanded = expand
        if (expand) {
            expand()
        } else {
            collapse()
        }
    }

    private fun expand() {
        rootView?.findViewById<View>(EditionResources.ViewIds.collapsedGroup)?.invisible()
        rootView?.findViewById<View>(EditionResources.ViewIds.expandedGroup)?.visible()
        KeyboardUtil.showKeyboard(rootView?.context?.findActivity(), rootView?.findViewById<EditText>(EditionResources.ViewIds.inputEdit))
        startExpandAnimation()
    }

    private fun collapse() {
        rootView?.findViewById<View>(EditionResources.ViewIds.collapsedGroup)?.visible()
        rootView?.findViewById<View>(EditionResources.ViewIds.expandedGroup)?.invisible()
        KeyboardUtil.hideKeyboard(rootView?.context?.findActivity(), rootView?.findViewById<EditText>(EditionResources.ViewIds.inputEdit))
        startCollapseAnimation()
    }

    // 卡片布局可见时取卡片图片，否则取圆角图片
    private fun getPrimaryImage(): View? {
        // Lookups are scoped to primaryContainer because both containers hold children with the
        // same ids. A missing container or card layout counts as not a card.
        val isCard = rootView?.findViewById<View>(EditionResources.ViewIds.primaryContainer)?.findViewById<View>(
            EditionResources.ViewIds.cardLayout
        )?.visibility == View.VISIBLE
        return if (isCard) {
            rootView?.findViewById<View>(EditionResources.ViewIds.primaryContainer)
                ?.findViewById<View>(EditionResources.ViewIds.cardImage)
        } else {
            rootView?.findViewById<View>(EditionResources.ViewIds.primaryContainer)
                ?.findViewById<RoundedFrameLayout>(EditionResources.ViewIds.roundedImage)
        }
    }


    // 获取标题栏
    private fun getTitleBar(): View? {
        return rootView?.findViewById(EditionResources.ViewIds.titleBar)
    }

    private fun getSecondaryImage(): View? {
        // Same choice as getPrimaryImage, made inside secondaryContainer.
        val isCard = rootView?.findViewById<View>(EditionResources.ViewIds.secondaryContainer)?.findViewById<View>(
            EditionResources.ViewIds.cardLayout
        )?.visibility == View.VISIBLE
        return if (isCard) {
            rootView?.findViewById<View>(EditionResources.ViewIds.secondaryContainer)
                ?.findViewById<View>(EditionResources.ViewIds.cardImage)
        } else {
            rootView?.findViewById<View>(EditionResources.ViewIds.secondaryContainer)
                ?.findViewById<RoundedFrameLayout>(EditionResources.ViewIds.roundedImage)
        }
    }

    /**
     * The secondary image starts over the primary image, shifted by the difference of their screen
     * centers and scaled by their width ratio. It then settles at its own place with scale 1.
     */
    private fun startExpandAnimation() {
        val bulletinBoard = getPrimaryImage()
        val bulletinBoardRect = Rect()
        bulletinBoard?.getGlobalVisibleRect(bulletinBoardRect)

        val postCard = getSecondaryImage()
        val postCardRect = Rect()
        postCard?.getGlobalVisibleRect(postCardRect)

        val centerYOffset = getScreenCenterY(bulletinBoard) - getScreenCenterY(postCard) // Y轴偏移
        // Dividing by 1f forces float division, and max(1, …) avoids dividing by zero when the
        // secondary image has no visible width.
        val scaleX = bulletinBoardRect.width() / 1f / max(1, postCardRect.width())
        // The radius is divided by the start scale so it looks like 24dp while scaled. For
        // example, at density 3 and scaleX 2, 72 px / 2 = 36, which renders as 72. A zero scale
        // divides by 1 instead.
        val cornerRadius = 24.dpToPx().roundToInt() / if (scaleX <= 0f) 1f else scaleX

        val postCardEndRadius = 16.dpToPx().roundToInt() / 1f

        val postCardImg = rootView?.findViewById<View>(EditionResources.ViewIds.descImage)

        val desImageRect = Rect()
        postCardImg?.getGlobalVisibleRect(desImageRect)

        val inputContainer = rootView?.findViewById<View>(EditionResources.ViewIds.inputContainer)
        val inputContainerRect = Rect()
        inputContainer?.getGlobalVisibleRect(inputContainerRect)
        // The input container starts at the description image's top and slides to its own place.
        // For example, tops of 800 and 1200 give a start of -400.
        val editInputTranslation = desImageRect.top - inputContainerRect.top

        // The title bar fades from 1 to 0 while expanding.
        startAnimation(
            postCard,
            inputContainer,
            Pair(centerYOffset, 0),
            Pair(scaleX, 1f),
            Pair(cornerRadius, postCardEndRadius),
            Pair(editInputTranslation, 0),
            Pair(1f, 0f)
        )
    }

    /**
     * Reverses the roles: the primary image starts over the secondary image, and the description
     * image slides from the input container's top.
     */
    private fun startCollapseAnimation() {
        val bulletinBoard = getPrimaryImage()
        val bulletinBoardRect = Rect()
        bulletinBoard?.getGlobalVisibleRect(bulletinBoardRect)

        val postCard = getSecondaryImage()
        val postCardRect = Rect()
        postCard?.getGlobalVisibleRect(postCardRect)

        val centerYOffset = getScreenCenterY(postCard) - getScreenCenterY(bulletinBoard) // Y轴偏移
        val scaleX = postCardRect.width() / 1f / max(1, bulletinBoardRect.width())
        // 16dp divided by the start scale matches the secondary image's end radius, and the radius
        // then grows to 24dp.
        val cornerRadius = 16.dpToPx().roundToInt() / if (scaleX <= 0f) 1f else scaleX

        val postCardStartRadius = cornerRadius
        val postCardEndRadius = 24.dpToPx().roundToInt() / 1f

        val desImage = rootView?.findViewById<View>(EditionResources.ViewIds.descImage)
        val desImageRect = Rect()
        desImage?.getGlobalVisibleRect(desImageRect)

        val inputContainer = rootView?.findViewById<View>(EditionResources.ViewIds.inputContainer)
        val inputContainerRect = Rect()
        inputContainer?.getGlobalVisibleRect(inputContainerRect)
        val editInputTranslation = inputContainerRect.top - desImageRect.top

        startAnimation(
            bulletinBoard,
            desImage,
            Pair(centerYOffset, 0),
            Pair(scaleX, 1f),
            Pair(postCardStartRadius, postCardEndRadius),
            Pair(editInputTranslation, 0),
            Pair(0f, 1f)
        )
    }

    /**
     * In each Pair, first is the start value and second is the end value. Start values are set
     * before the animator runs, so the views never show a frame at their layout positions.
     * Cancelling leaves them at the last values the animator applied.
     */
    private fun startAnimation(
        postCard: View?,
        inputContainer: View?,
        translationY: Pair<Int, Int>,
        scaleX: Pair<Float, Float>,
        radius: Pair<Float, Float>,
        inputTranslationY: Pair<Int, Int>,
        alpha: Pair<Float, Float>,
    ) {
        // The overlay in the animated view's parent follows its vertical shift but is not scaled.
        val postCardImg = postCard?.parent?.let {
            (it as? View)?.findViewById<View>(EditionResources.ViewIds.imageOverlay)
        }
        postCardImg?.translationY = translationY.first.toFloat()
        postCard?.translationY = translationY.first.toFloat()
        postCard?.scaleX = scaleX.first
        postCard?.scaleY = scaleX.first
        (postCard as? RoundedFrameLayout)?.setRadius(radius.first)
        inputContainer?.translationY = inputTranslationY.first.toFloat()
        // Replaces any earlier animator. animatedFraction goes through the animator's default
        // easing, so motion is not linear in time.
        animator = ValueAnimator.ofFloat(0f, 1f).also {
            it.duration = 150
            it.addUpdateListener { _ ->
                val currentTranslationY = interpolateInt(translationY, it.animatedFraction)
                val currentScale = interpolateFloat(scaleX, it.animatedFraction)
                val currentRadius = interpolateFloat(radius, it.animatedFraction)
                val currentInputTranslationY = interpolateInt(inputTranslationY, it.animatedFraction)
                // The overlay is looked up again on every frame from the view's current parent.
                val postCardImg2 = postCard?.parent?.let {
                    (it as? View)?.findViewById<View>(EditionResources.ViewIds.imageOverlay)
                }
                postCardImg2?.translationY = currentTranslationY.toFloat()
                postCard?.translationY = currentTranslationY.toFloat()
                postCard?.scaleX = currentScale
                postCard?.scaleY = currentScale
                (postCard as? RoundedFrameLayout)?.setRadius(currentRadius)
                inputContainer?.translationY = currentInputTranslationY.toFloat()
                val currentAlpha = interpolateFloat(alpha, it.animatedFraction)
                // The title bar is looked up on every frame. It goes 1 to 0 when expanding and 0
                // to 1 when collapsing.
                getTitleBar()?.alpha = currentAlpha
            }
            it.start()
        }
    }

    /**
     * A null view gives 0, so any offset that uses it is measured from the top of the screen.
     */
    private fun getScreenCenterY(view: View?): Int {
        if (view == null) return 0
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location[1] + view.height / 2
    }
    private fun interpolateInt(intPair: Pair<Int, Int>, fraction: Float): Int {
        // The step is truncated toward zero. For example, from -400 to 0 at fraction 0.333, 133.2
        // becomes 133, giving -267.
        return intPair.first + ((intPair.second - intPair.first) * fraction).toInt()
    }
    private fun interpolateFloat(floatPair: Pair<Float, Float>, fraction: Float): Float {
        // No rounding is done. For example, scale 2 to 1 at fraction 0.25 gives 1.75.
        return floatPair.first + (floatPair.second - floatPair.first) * fraction
    }
}

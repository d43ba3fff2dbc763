/*
 * Morphs the creation tab's search entrance between a from view and a to view whose icon, badge
 * and scale children are animated. bindViews must succeed first: it measures both views on screen
 * and fills the ranges, and playAnim does nothing until it has. playAnim hides the from view,
 * drives the to view's children through applyProgress with one ValueAnimator, and on end or cancel
 * settles the final state. The shown flag and the single animator are shared across calls, so a
 * new run cancels the old one.
 */
package com.fenleza.business.home.creation.tab.animation

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.fenleza.business.home.HomeResources
import androidx.core.animation.doOnCancel
import androidx.core.animation.doOnEnd
import com.bytedance.flow.butterfly.extensions.invisible
import com.bytedance.flow.butterfly.extensions.setViewSize
import com.bytedance.flow.butterfly.extensions.visible
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.tux.animation.interpolator.InterpolatorHolder

/**
 * Animates the creation tab's search entrance between its two views.
 */
internal class SearchEntranceAnim {

    /**
     * Each pair holds the value matching the from view's look first and the to view's own layout
     * second; applyProgress runs first to second when hiding and second to first when showing.
     */
    private var iconColorRange: Pair<Int, Int>? = null
    private var iconSizeRange: Pair<Int, Int>? = null
    private var iconOffsetRange: Pair<Float, Float>? = null
    private var badgeAlphaRange: Pair<Float, Float>? = null
    private var badgeOffsetRange: Pair<Int, Int>? = null
    private var scaleAlphaRange: Pair<Float, Float>? = null
    private var scaleRange: Pair<Float, Float>? = null

    private var fromView: View? = null
    private var toView: View? = null


    private var iconView: ImageView? = null
    private var badgeView: View? = null
    private var scaleView: View? = null

    private var animator: ValueAnimator? = null
    private val colorEvaluator = ArgbEvaluator()
    /**
     * Starts true, so the first playAnim call that changes anything must pass false.
     */
    private var shown = true

    init {
        MethodCollector.i(9494)
        MethodCollector.o(9494)
    }

    fun bindViews(from: View?, to: View?) {
        MethodCollector.i(9540)
        // Ranges are measured once; after a successful pass later calls return here, while a call
        // that bailed on an unlaid view can retry.
        if (iconOffsetRange != null) {
            MethodCollector.o(9540)
            return
        }
        // Views are stored before the layout check, so even a call that bails updates them.
        fromView = from
        toView = to
        iconView = to?.findViewById(HomeResources.ViewIds.search_entrance_icon)
        badgeView = to?.findViewById(HomeResources.ViewIds.search_entrance_badge)
        scaleView = to?.findViewById(HomeResources.ViewIds.search_entrance_scale_view)
        val iconRect = Rect()
        iconView?.getGlobalVisibleRect(iconRect)
        val searchRect = Rect()
        from?.getGlobalVisibleRect(searchRect)
        val badgeRect = Rect()
        badgeView?.getGlobalVisibleRect(badgeRect)
        // Ranges can only be computed once all views have been laid out.
        if (iconRect.width() == 0 || searchRect.width() == 0 || badgeRect.width() == 0) {
            MethodCollector.o(9540)
            return
        }
        if (scaleView?.width == 0) {
            MethodCollector.o(9540)
            return
        }
        // Example: a search view right edge of 900 and an icon right edge of 700 give a 200 px
        // shift, so at the from end the icon's right edge lines up with the search view's.
        iconOffsetRange = Pair(
            searchRect.right.toFloat() - iconRect.right, 0f,
        )
        iconSizeRange = Pair(
            searchRect.width(), iconRect.width()
        )
        badgeOffsetRange = Pair(
            searchRect.right - iconRect.right, 0
        )
        badgeAlphaRange = Pair(0f, 1f)
        scaleAlphaRange = Pair(0f, 1f)
        scaleRange = Pair(0f, 1f)
        // Pivot on the right edge so scaleX collapses and grows the view toward its right side.
        scaleView?.pivotX = scaleView?.width?.toFloat() ?: 0f
        MethodCollector.o(9540)
    }

    fun playAnim(show: Boolean, darkBg: Boolean) {
        MethodCollector.i(9596)
        Log.d("CreationTabSearchEntranceAnim", "playAnim: $show, $iconOffsetRange")
        // A call with the current state, or one before bindViews has measured, does nothing.
        if (show == shown || iconOffsetRange == null) {
            MethodCollector.o(9596)
            return
        }
        shown = show
        // Cancelling runs the old animator's end and cancel listeners, which may swap visibility;
        // the two lines after undo that so the to view carries the new run.
        animator?.cancel()
        fromView?.invisible()
        toView?.visible()
        // Without a dark background both ends are white, and applyProgress sets that color
        // directly.
        iconColorRange = Pair(
            if (darkBg) Color.BLACK else Color.WHITE,
            Color.WHITE,
        )
        // Snap to the start state before the first frame so the children do not show their old
        // values.
        applyProgress(0f, show)
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 300
            interpolator = InterpolatorHolder.defaultInterpolator()
            addUpdateListener {
                applyProgress(it.animatedValue as Float, show)
            }
            // When showing, the to view only carries the transition, so at the end the from view
            // returns and the to view hides; when hiding, the to view stays visible in its final
            // state.
            doOnEnd {
                applyProgress(1f, show)
                if (show) {
                    fromView?.visible()
                    toView?.invisible()
                }
            }
            // An interrupted run jumps to its end values and settles visibility the same way a
            // finished one does.
            doOnCancel {
                applyProgress(1f, show)
                if (show) {
                    fromView?.visible()
                    toView?.invisible()
                }
            }
            start()
        }
        MethodCollector.o(9596)
    }

    private fun applyProgress(progress: Float, show: Boolean) {
        MethodCollector.i(9658)
        iconView?.apply {
            // Example: hiding with widths 300 and 60 at progress 0.5 gives 300 + (60 - 300) * 0.5
            // = 180, so the icon is 180 px square.
            val startSize = if (show) iconSizeRange?.second ?: 0 else iconSizeRange?.first ?: 0
            val endSize = if (show) iconSizeRange?.first ?: 0 else iconSizeRange?.second ?: 0
            val startOffset = if (show) iconOffsetRange?.second ?: 0f else iconOffsetRange?.first ?: 0f
            val endOffset = if (show) iconOffsetRange?.first ?: 0f else iconOffsetRange?.second ?: 0f
            val size = startSize + (endSize - startSize) * progress
            setViewSize(size.toInt(), size.toInt())
            translationX = startOffset + (endOffset - startOffset) * progress
            // Only a dark background gives two colors to blend: hiding goes from black to white,
            // and showing from white back to black.
            if (iconColorRange?.first != iconColorRange?.second) {
                val color = if (show) {
                    colorEvaluator.evaluate(
                        progress,
                        iconColorRange?.second,
                        iconColorRange?.first
                    )
                } else {
                    colorEvaluator.evaluate(progress, iconColorRange?.first, iconColorRange?.second)
                }
                // ArgbEvaluator returns Any, so anything that is not an Int falls back to white.
                setColorFilter(color as? Int ?: Color.WHITE)
            } else {
                setColorFilter(iconColorRange?.first ?: Color.WHITE)
            }
        }
        badgeView?.apply {
            // The badge slides with the icon and fades in when hiding, and out when showing.
            val startOffset = if (show) badgeOffsetRange?.second ?: 0 else badgeOffsetRange?.first ?: 0
            val endOffset = if (show) badgeOffsetRange?.first ?: 0 else badgeOffsetRange?.second ?: 0
            val startAlpha = if (show) badgeAlphaRange?.second ?: 0f else badgeAlphaRange?.first ?: 0f
            val endAlpha = if (show) badgeAlphaRange?.first ?: 0f else badgeAlphaRange?.second ?: 0f
            translationX = startOffset + (endOffset - startOffset) * progress
            alpha = startAlpha + (endAlpha - startAlpha) * progress
        }
        scaleView?.apply {
            val startAlpha = if (show) scaleAlphaRange?.second ?: 1f else scaleAlphaRange?.first ?: 1f
            val endAlpha = if (show) scaleAlphaRange?.first ?: 1f else scaleAlphaRange?.second ?: 1f
            val startScale = if (show) scaleRange?.second ?: 0f else scaleRange?.first ?: 0f
            val endScale = if (show) scaleRange?.first ?: 0f else scaleRange?.second ?: 0f
            // Only scaleX changes, so with the right-edge pivot the view widens leftward from 0 to
            // full width when hiding.
            scaleX = startScale + (endScale - startScale) * progress
            alpha = startAlpha + (endAlpha - startAlpha) * progress
        }
        MethodCollector.o(9658)
    }
}

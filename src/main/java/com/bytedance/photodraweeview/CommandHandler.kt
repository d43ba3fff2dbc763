package com.bytedance.photodraweeview

import android.content.Context
import com.bytedance.photodraweeview.gesture.ScaleGestureTracker

/**
 * The drag-to-dismiss rule of a transition layout: how far the tracked finger has pulled down, as a
 * share of the screen's height, how small that makes the content (down to [getMaxDragFactor] of its
 * size at a full pull), and whether a release there dismisses.
 */
class CommandHandler(context: Context, private val detector: ScaleGestureTracker) {
    private val height = context.resources.displayMetrics.heightPixels
    private var maxDragFactor = 0.1f

    fun getMaxDragFactor(): Float = maxDragFactor

    fun setMaxDragFactor(factor: Float) {
        maxDragFactor = factor.coerceIn(0f, 1f)
    }

    /** 0 with no downward pull, 1 at a pull of the screen's height. */
    fun getDragProgress(): Float {
        val dy = detector.getTranslationY().coerceAtLeast(0f)
        return if (height > 0) (dy / height).coerceIn(0f, 1f) else 0f
    }

    fun getScale(): Float = 1f - getDragProgress() * (1f - maxDragFactor)

    fun shouldDismiss(): Boolean = getDragProgress() > DISMISS_PROGRESS

    private companion object {
        /** A pull past this share of the height dismisses on release. */
        const val DISMISS_PROGRESS = 0.15f
    }
}

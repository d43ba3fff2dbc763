package com.bytedance.tux.util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.marginEnd
import androidx.core.view.marginStart
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePaddingRelative

/**
 * Spacing in the layout direction: padding by [applySpacing], margins by [setSpacing].
 */
object TuxViewSpacing {
    fun isRtl(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
}

/** Sets the given paddings (start/end follow the layout direction); null keeps one as it is. */
fun View.applySpacing(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
    updatePaddingRelative(
        start ?: ViewCompat.getPaddingStart(this),
        top ?: paddingTop,
        end ?: ViewCompat.getPaddingEnd(this),
        bottom ?: paddingBottom
    )
}

/** Sets the given margins (start/end follow the layout direction); null keeps one as it is. */
fun View.setSpacing(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    val newStart = start ?: marginStart
    val newEnd = end ?: marginEnd
    updateLayoutParams<ViewGroup.MarginLayoutParams> {
        topMargin = top ?: params.topMargin
        bottomMargin = bottom ?: params.bottomMargin
        marginStart = newStart
        marginEnd = newEnd
    }
}

/** Clears every margin. */
fun View.resetSpacing() {
    if (layoutParams !is ViewGroup.MarginLayoutParams) return
    updateLayoutParams<ViewGroup.MarginLayoutParams> {
        setMargins(0, 0, 0, 0)
        marginStart = 0
        marginEnd = 0
    }
}

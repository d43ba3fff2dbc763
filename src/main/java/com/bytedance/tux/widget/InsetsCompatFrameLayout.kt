package com.bytedance.tux.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A frame for systems before R that pads its children by the system window insets through the
 * legacy fitSystemWindows path, without consuming them.
 */
open class InsetsCompatFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @Deprecated("Deprecated in Java")
    override fun fitSystemWindows(insets: Rect): Boolean {
        if (fitsSystemWindows) {
            setPadding(insets.left, insets.top, insets.right, insets.bottom)
        }
        return false
    }
}

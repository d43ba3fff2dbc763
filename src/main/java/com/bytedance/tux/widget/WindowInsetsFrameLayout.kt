/*
 * Each setter stores its flag and calls requestApplyInsets, so onApplyWindowInsets runs again and
 * resets the padding; the bottom inset has no flag and always pads.
 */
package com.bytedance.tux.widget

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout

/**
 * A frame that pads its children by the system window insets it receives, each side left out
 * when asked, and hands the insets on.
 */
open class WindowInsetsFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * All false: every side pads.
     */
    private var removeTopInsets = false
    private var removeLeftInsets = false
    private var removeRightInsets = false

    fun setRemoveTopInsets(remove: Boolean) {
        removeTopInsets = remove
        requestApplyInsets()
    }

    fun setRemoveLeftInsets(remove: Boolean) {
        removeLeftInsets = remove
        requestApplyInsets()
    }

    fun setRemoveRightInsets(remove: Boolean) {
        removeRightInsets = remove
        requestApplyInsets()
    }

    @Suppress("DEPRECATION")
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // Without fitsSystemWindows the padding is left as it is.
        if (!fitsSystemWindows) return insets
        // Insets of 80 top and 40 bottom with removeTopInsets give padding top 0, bottom 40.
        setPadding(
            if (removeLeftInsets) 0 else insets.systemWindowInsetLeft,
            if (removeTopInsets) 0 else insets.systemWindowInsetTop,
            if (removeRightInsets) 0 else insets.systemWindowInsetRight,
            insets.systemWindowInsetBottom
        )
        return insets
    }
}

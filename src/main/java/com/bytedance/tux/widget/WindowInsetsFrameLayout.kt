package com.bytedance.tux.widget

import android.content.Context
import android.util.AttributeSet
import android.view.WindowInsets
import android.widget.FrameLayout

/**
 * A frame that pads its children by the system window insets it receives, the top one left out
 * when asked, and hands the rest on.
 */
open class WindowInsetsFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var removeTopInsets = false

    fun setRemoveTopInsets(remove: Boolean) {
        removeTopInsets = remove
        requestApplyInsets()
    }

    @Suppress("DEPRECATION")
    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        if (!fitsSystemWindows) return insets
        setPadding(
            insets.systemWindowInsetLeft,
            if (removeTopInsets) 0 else insets.systemWindowInsetTop,
            insets.systemWindowInsetRight,
            insets.systemWindowInsetBottom
        )
        return insets
    }
}

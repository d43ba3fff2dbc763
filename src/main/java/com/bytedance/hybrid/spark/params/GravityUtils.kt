package com.bytedance.hybrid.spark.params

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * Where a popup's container sits: its layout gravity in its parent, else (a LinearLayout) the
 * gravity it gives its children, made absolute for the view's layout direction.
 */
internal object GravityUtils {
    fun getGravity(container: ViewGroup): Int {
        val gravity = (container.layoutParams as? FrameLayout.LayoutParams)?.gravity?.takeIf { it != -1 }
            ?: (container as? LinearLayout)?.gravity
            ?: Gravity.NO_GRAVITY
        return Gravity.getAbsoluteGravity(gravity, container.layoutDirection)
    }
}

/*
 * Converts Boolean binding expressions to visibility ints: true is VISIBLE, false GONE, never
 * INVISIBLE.
 */
package com.bytedance.flow.butterfly.view.binding.adapter

import android.view.View
import androidx.databinding.BindingConversion

object VisibilityConverter {
    @BindingConversion
    @JvmStatic
    fun toVisibility(visible: Boolean): Int {
        return if (visible) View.VISIBLE else View.GONE
    }
}

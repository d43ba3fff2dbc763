/*
 * Text view that can act as a form host and keeps an error color supplied through setErrorColor.
 */
package com.bytedance.tux.form

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import com.bytedance.tux.input.TuxTextView

class TuxFormCounterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TuxTextView(context, attrs), FormHost {
    /**
     * Zero until setErrorColor is called; holds a packed ARGB color value.
     */
    private var errorColor = 0

    /**
     * setErrorColor
     * @param color Int
     */
    fun setErrorColor(@ColorInt color: Int) {
        errorColor = color
    }
}

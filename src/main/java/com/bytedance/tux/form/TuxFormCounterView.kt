package com.bytedance.tux.form

import androidx.annotation.ColorInt
import com.bytedance.tux.input.TuxTextView

class TuxFormCounterView protected constructor() : TuxTextView(null, null), FormHost {
    private var errorColor = 0

    /**
     * setErrorColor
     * @param color Int
     */
    fun setErrorColor(@ColorInt color: Int) {
        // Holds a packed ARGB color int, not a resource id.
        errorColor = color
    }
}

/*
 * A TuxButton whose text color setter turns one color into a state list that hides the text while
 * the button is disabled.
 */
package com.bytedance.flow.butterfly.guix.dialog.internal

import android.content.res.ColorStateList

import androidx.annotation.ColorInt

import com.bytedance.tux.button.TuxButton

/**
 * @suppress
 * BFDialogBorderlessButton
 */
class BFDialogBorderlessButton @JvmOverloads constructor(context: android.content.Context, attrs: android.util.AttributeSet? = null) : TuxButton(context, attrs) {

    private var maskPressed = false

    private fun buildTextColorList(@ColorInt color: Int): ColorStateList? {
        // State sets are matched in order, and the empty set matches any state. So disabled text
        // gets color 0, which is fully transparent, and every other state gets the given color.
        return ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
            intArrayOf(0, color)
        )
    }

    override fun setButtonVariant(variant: Int) {
        super.setButtonVariant(variant)
    }

    fun setMaskPressed(maskPressed: Boolean) {
        this.maskPressed = maskPressed
    }

    override fun setTextColor(@ColorInt color: Int) {
        super.setTextColor(buildTextColorList(color))
    }
}

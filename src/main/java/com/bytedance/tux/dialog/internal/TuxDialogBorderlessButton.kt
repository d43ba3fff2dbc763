/*
 * A TuxButton for dialogs. setButtonVariant applies a themed icon tint and a flat background
 * color, then uses either a pressed overlay or touch feedback depending on isMaskPressed. Text
 * colors become a state list that shows linkTextColor when the button is disabled.
 */
package com.bytedance.tux.dialog.internal

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Build
import com.bytedance.tux.R
import com.bytedance.tux.button.TuxButton
import com.bytedance.tux.touch.setPressedOverlay
import com.bytedance.tux.touch.setTouchFeedback
import com.bytedance.tux.util.resolveColor

@SuppressLint("ViewConstructor")
class TuxDialogBorderlessButton(context: Context) : TuxButton(context) {
    public override fun setButtonVariant(variant: Int) {
        val context = context
        setIconTintColorRes(R.attr.dialogButtonIconTint)
        setBackground(
            ColorDrawable(
                context.resolveColor(R.attr.dialogButtonBackground) ?: 0
            )
        )
        // isMaskPressed is read only here, so changing it has no effect until setButtonVariant
        // runs again.
        if (isMaskPressed) {
            setPressedOverlay()
            // The touch listener is cleared so that only the overlay gives pressed feedback.
            super.setOnTouchListener(null)
        } else {
            setTouchFeedback()
            // View foreground is available only from API 23, so older versions skip this call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                super.setForeground(null)
            }
        }
    }

    var isMaskPressed: Boolean = false
    override fun setTextColor(color: Int) {
        super.setTextColor(createTextColorList(color))
    }

    private fun createTextColorList(color: Int): ColorStateList {
        // States are matched in order, and the empty array matches any state. A disabled button
        // gets linkTextColor; any other state gets color.
        val states = arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf())
        // Obtains a new DialogStyle on each call, which reads the theme again.
        val colors = intArrayOf(DialogStyle.obtain(context).linkTextColor, color)
        return ColorStateList(states, colors)
    }

}

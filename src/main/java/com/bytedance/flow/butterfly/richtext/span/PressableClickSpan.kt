/*
 * Clickable text span that passes its extra value to clickListener and skips clicks the throttle
 * reports as rapid. It also fades its colour while pressed, using the press and release callbacks.
 */
package com.bytedance.flow.butterfly.richtext.span

import android.graphics.Color
import android.text.Spanned
import android.text.TextPaint
import android.view.View
import android.widget.TextView
import com.bytedance.tux.span.TuxClickableSpan

class PressableClickSpan(
    private val textColor: Int = Color.TRANSPARENT,
    private val pressedOpacityFactor: Float = 1f,
    private val extra: Any? = null
) : TuxClickableSpan(), TuxClickableSpan.TextViewSpanListener {

    var clickListener: ((extra: Any?) -> Unit)? = null

    override fun onClick(widget: View) {
        if (ViewClickThrottle.isRapidClick(widget)) return
        clickListener?.invoke(extra)
    }

    private var pressed = false

    override fun updateDrawState(ds: TextPaint) {
        var color = textColor
        // Transparent is the default and means the paint's link colour is used.
        if (textColor == Color.TRANSPARENT) {
            color = ds.linkColor
        }

        // While pressed, only alpha is scaled: alpha 255 with factor 0.5 gives 127.5, truncated to
        // 127.
        val alpha = Color.alpha(color) * if (pressed) pressedOpacityFactor else 1f
        ds.color = Color.argb(
            alpha.toInt(),
            Color.red(color),
            Color.green(color),
            Color.blue(color)
        )
    }

    override fun onPress(widget: TextView, text: Spanned, spanIndex: Int) {
        // Only sets the flag; the colour changes the next time updateDrawState runs.
        pressed = true
    }

    override fun onRelease(widget: TextView, text: Spanned, spanIndex: Int) {
        pressed = false
    }
}

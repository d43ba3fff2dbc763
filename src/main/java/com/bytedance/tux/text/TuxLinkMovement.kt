/*
 * Turns touches on clickable spans of a TextView into press, release and click callbacks. Each
 * DOWN or UP touch is mapped to a character offset and the first ClickableSpan there is looked up.
 * Spans that also implement TextViewSpanListener get press and release calls, and UP also fires
 * onClick. Other actions and touches off links go to the base movement.
 */
package com.bytedance.tux.text

import android.text.Selection
import android.text.Spannable
import android.text.method.BaseMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView
import com.bytedance.tux.span.TuxClickableSpan.TextViewSpanListener

object TuxLinkMovement : BaseMovementMethod() {
    override fun onTouchEvent(widget: TextView?, buffer: Spannable?, event: MotionEvent?): Boolean {
        widget ?: return super.onTouchEvent(widget, buffer, event)
        buffer ?: return super.onTouchEvent(widget, buffer, event)

        val action = event?.action
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(widget, buffer, event)
        }

        // A null event has a null action and has already returned above, so the assertion holds
        // here.
        var x = event!!.x.toInt()
        var y = event.y.toInt()

        // Padding is removed and scroll is added so the point is in layout coordinates before the
        // line and offset lookup.
        x -= widget.totalPaddingLeft
        y -= widget.totalPaddingTop

        x += widget.scrollX
        y += widget.scrollY

        val layout = widget.layout
        val line = layout.getLineForVertical(y)
        val off = layout.getOffsetForHorizontal(line, x.toFloat())

        val links = buffer.getSpans(off, off, ClickableSpan::class.java)
        if (links.isEmpty()) {
            // clean up old links if touch not on link
            Selection.removeSelection(buffer)
            return super.onTouchEvent(widget, buffer, event)
        }

        val link = links.first()
        var handled = false
        if (link is TextViewSpanListener) {
            when (action) {
                MotionEvent.ACTION_DOWN -> link.onPress(widget, buffer, off)
                MotionEvent.ACTION_UP -> link.onRelease(widget, buffer, off)
            }
            handled = true
        }

        if (action == MotionEvent.ACTION_UP) {
            link.onClick(widget)
        }

        if (handled) {
            // Redraw so that alpha changes made in onPress or onRelease show.
            widget.invalidate()
        }
        return true
    }
}

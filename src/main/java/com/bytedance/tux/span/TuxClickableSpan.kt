/*
 * Abstract clickable span declaring two listener contracts: click and long-click on a view, and
 * press and release on a text view. Both pass the spanned text and the span start.
 */
package com.bytedance.tux.span

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

abstract class TuxClickableSpan: ClickableSpan() {

    interface ViewSpanListener {
        fun onClick(widget: View, text: Spanned, spanStart: Int)
        fun onLongClick(widget: View, text: Spanned, spanStart: Int)
    }

    interface TextViewSpanListener {
        fun onPress(textView: TextView, buffer: Spanned, spanStart: Int)
        fun onRelease(textView: TextView, buffer: Spanned, spanStart: Int)
    }
}

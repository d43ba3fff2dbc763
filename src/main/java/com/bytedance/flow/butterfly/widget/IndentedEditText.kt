/*
 * Indents every line of the edit text by indentSize pixels, using one leading-margin span laid
 * over the text present when the size is set.
 */
package com.bytedance.flow.butterfly.widget

import android.content.Context
import android.text.Spannable
import android.text.style.LeadingMarginSpan

import androidx.appcompat.widget.AppCompatEditText

class IndentedEditText(context: Context) : AppCompatEditText(context) {
    private var indentSpan: LeadingMarginSpan.Standard? = null

    var indentSize: Int = 0
        set(value) {
            this.apply {
                field = value
                val text = (getText() as Spannable)
                val span = indentSpan
                // The previous span is removed first, so only one indent span is ever attached.
                if (span != null) text.removeSpan(span)
                indentSpan = LeadingMarginSpan.Standard(value)
                // The span covers the text as it is now, and the exclusive flags mean text
                // inserted at either end is not taken into it.
                text.setSpan(indentSpan!!, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

}

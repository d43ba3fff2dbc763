/*
 * Parses HTML text, replaces each URLSpan with a ClickableSpan that passes the link's href to the
 * listener, and then shows the result.
 */
package com.fenleza.business.login.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat

/**
 * A text whose links (`<a href="key">title</a>`) tell the OnUrlClickListener their key when tapped,
 * instead of opening it.
 */
class UrlSpanTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    interface OnUrlClickListener {
        fun onUrlClick(url: String)
    }

    private var urlClickListener: OnUrlClickListener? = null

    /**
     * This is an overload, not an override of View.setOnClickListener, because it takes a
     * different listener type. It only sets the link listener.
     */
    fun setOnClickListener(listener: OnUrlClickListener?) {
        urlClickListener = listener
    }

    fun setUrlSpannedText(text: String) {
        val spanned = SpannableStringBuilder(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY))
        spanned.getSpans(0, spanned.length, URLSpan::class.java).forEach { span ->
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            val flags = spanned.getSpanFlags(span)
            // The URLSpan is removed so that a tap does not also open the link. The new span keeps
            // the old span's range and flags.
            spanned.removeSpan(span)
            spanned.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The listener is read when the tap happens, so a listener set after the text
                    // was shown still receives the clicks.
                    urlClickListener?.onUrlClick(span.url)
                }
            }, start, end, flags)
        }
        // Without LinkMovementMethod, the clickable spans would never receive taps.
        movementMethod = LinkMovementMethod.getInstance()
        setText(spanned)
    }
}

/*
 * Joins an ordered list of blocks into one spannable string, with each block's spans covering
 * exactly its own text. A listener stored by setSpanListener is injected while building, so it
 * must be set before buildCharSequence or toTextLayout is called.
 */
package com.bytedance.flow.butterfly.richtext

import android.text.Spannable
import android.text.SpannableStringBuilder
import com.bytedance.flow.butterfly.richtext.span.PressableClickSpan

/**
 * 一段富文本
 */
class RichText(private var blocks: List<RichTextBlock>) {


    private var spanListener: ((Any) -> Unit)? = null

    fun toTextLayout(): TruncatedTextLayout {
        val seq = buildCharSequence()
        return TruncatedTextLayout(seq)
    }

    /**
     * 设置富文本中点击span的监听
     */
    fun setSpanListener(listener: ((Any) -> Unit)?): RichText {
        spanListener = listener
        return this
    }


    fun buildCharSequence(): CharSequence {
        val spannableStringBuilder = SpannableStringBuilder()

        // Blocks are appended in order. For example, "#a" then " hi" puts the first block's spans
        // on 0..2 and the second block's spans on 2..5.
        this.blocks.forEach { block ->
            val start = spannableStringBuilder.length
            val text = block.text

            spannableStringBuilder.append(text)
            val end = spannableStringBuilder.length

            block.spans.forEach {
                if (it is PressableClickSpan) {
                    // 注入一下事件监听，用于拿到里面的点击
                    it.clickListener = spanListener?.let { l -> { extra -> if (extra != null) l(extra) } }
                }
                spannableStringBuilder.setSpan(it, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        return spannableStringBuilder
    }

}

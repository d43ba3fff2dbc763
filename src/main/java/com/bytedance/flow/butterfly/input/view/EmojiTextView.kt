/*
 * A font text view that runs EmojiTextHelper.checkEmoji on every text change.
 */
package com.bytedance.flow.butterfly.input.view

import android.content.Context
import android.util.AttributeSet
import com.bytedance.flow.butterfly.font.BFTextView
import com.bytedance.flow.butterfly.input.emoji.EmojiTextHelper
import com.bytedance.services.apm.api.ApmErrorReporter
import com.ss.android.agilelogger.ALog

class EmojiTextView: BFTextView {

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        try {
            EmojiTextHelper.checkEmoji(this)
        } catch (e: Throwable) {
            super.onTextChanged(text, start, lengthBefore, lengthAfter)
            ALog.w("EmojiTextView", e)
            ApmErrorReporter.report(e)
        }
    }
}

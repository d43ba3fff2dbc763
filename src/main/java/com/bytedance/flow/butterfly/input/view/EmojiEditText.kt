/*
 * An edit text that inserts emoji at the selection, simulates a soft-keyboard backspace, and
 * forwards back-key releases and size changes to optional single-slot listeners. Setting a
 * listener again replaces the previous one. Every text change runs EmojiTextHelper.checkEmoji on
 * the view.
 */
package com.bytedance.flow.butterfly.input.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import com.bytedance.flow.butterfly.input.emoji.EmojiTextHelper
import com.ss.android.agilelogger.ALog

class EmojiEditText: androidx.appcompat.widget.AppCompatEditText {
    private var sizeChangedListener: SizeChangedListener? = null
    private var keyPreImeListener: KeyPreImeListener? = null

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    fun deleteBackward() {
        // simulates a delete key press coming from the soft keyboard
        dispatchKeyEvent(
            KeyEvent(
                0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                KeyEvent.FLAG_SOFT_KEYBOARD or KeyEvent.FLAG_KEEP_TOUCH_MODE
            )
        )
    }

    fun setKeyPreImeListener(listener: KeyPreImeListener) {
        keyPreImeListener = listener
    }

    fun setSizeChangedListener(listener: SizeChangedListener) {
        sizeChangedListener = listener
    }

    fun insertEmoji(emojiText: String) {
        // Start and end are ordered and clamped at zero, so a backwards selection from 5 to 2
        // becomes the range 2..5, and a -1 selection becomes 0.
        val start = minOf(selectionStart, selectionEnd).coerceAtLeast(0)
        val end = maxOf(selectionStart, selectionEnd).coerceAtLeast(0)
        if (start == end) {
            text?.insert(start, emojiText)
        } else {
            // If replace throws IndexOutOfBoundsException, the text is left as it was, but the
            // selection below still moves.
            try {
                text?.replace(start, end, emojiText)
            } catch (e: IndexOutOfBoundsException) {}
        }

        // The cursor goes just past the inserted text, clamped to the length. With length 10,
        // start 8 and a 4-char emoji, 12 >= 10, so the cursor lands at 10.
        if(start + emojiText.length >= length()){
            setSelection(length())
        }else{
            setSelection(start + emojiText.length)
        }
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
            keyPreImeListener?.onBackPressed()
        }
        // Returning false lets the back key continue through normal handling; the listener is only
        // notified.
        return false
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        ALog.d("CommonEditText", "onSizeChanged: $width $height $oldWidth $oldHeight")
        sizeChangedListener?.onSizeChanged(width, height, oldWidth, oldHeight)
        // The listener sees the new size before super.onSizeChanged runs.
        super.onSizeChanged(width, height, oldWidth, oldHeight)
    }

    /**
     * super.onTextChanged is not called here.
     */
    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        ALog.d("CommonEditText", "onTextChanged: $text $start $lengthBefore $lengthAfter")
        EmojiTextHelper.checkEmoji(this)
    }
}

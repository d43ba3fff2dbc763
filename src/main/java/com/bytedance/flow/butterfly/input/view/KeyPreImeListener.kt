package com.bytedance.flow.butterfly.input.view

/**
 * Notified by EmojiEditText when the back key is released before the input method.
 */
interface KeyPreImeListener {
    fun onBackPressed()
}

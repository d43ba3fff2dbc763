package com.bytedance.flow.butterfly.input.view

/**
 * Receives the new and old view dimensions, in pixels, from EmojiEditText.
 */
fun interface SizeChangedListener {
    fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int)
}

/*
 * Callback for emoji taps; the emoji is null when the tapped position no longer resolves.
 */
package com.bytedance.flow.butterfly.input

fun interface OnEmojiClickListener {

    fun onEmojiClick(emoji: EmojiEntity?)
}

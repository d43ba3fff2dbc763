package com.bytedance.ies.xelement.text.emoji

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * Finds the drawable of an emoji by its name; the host sets one on EmojiProvider.
 */
interface EmojiDrawableSource {
    fun getEmojiDrawable(context: Context?, emojiString: String?): Drawable?
}

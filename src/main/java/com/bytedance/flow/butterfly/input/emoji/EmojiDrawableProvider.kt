/*
 * Lets callers resolve a string key to a drawable, or null.
 */
package com.bytedance.flow.butterfly.input.emoji

import android.graphics.drawable.Drawable

interface EmojiDrawableProvider {
    fun getDrawable(drawableKey: String): Drawable?
}

/*
 * A lazily created single instance that forwards every drawable lookup to an adapter set from
 * outside. adapter is lateinit, so a lookup made before it is assigned throws.
 */
package com.bytedance.ies.xelement.text.emoji

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * Emoji 提供者（单例）：
 * - 统一 API：getEmojiDrawable(context, name) 获取对应名称的 Drawable
 * - 具体查找逻辑由外部设置的 adapter（EmojiDrawableSource）实现
 */
class EmojiProvider private constructor() : EmojiDrawableSource {
    companion object EmojiProviderFactory {
        private var instance: EmojiProvider? = null

        fun getInstance(): EmojiProvider {
            if (instance == null) {
                synchronized(EmojiProvider::class.java) {
                    // Checked again inside the lock so that two threads passing the first check
                    // create only one instance.
                    if (instance == null) {
                        instance = EmojiProvider()
                    }
                }
            }

            return instance!!
        }
    }

    lateinit var adapter: EmojiDrawableSource

    override fun getEmojiDrawable(context: Context?, emojiString: String?): Drawable? {
        return adapter.getEmojiDrawable(context, emojiString)
    }
}

package com.bytedance.lynx.hybrid

import android.content.Context
import android.graphics.BitmapFactory
import androidx.appcompat.widget.AppCompatImageView
import java.io.File

/**
 * Shows an image file over a page; with an animation, it fades from the start alpha to the end
 * alpha over the duration (defaults: 0 to 1 over 300 ms).
 */
class AnimatedFileView(context: Context) : AppCompatImageView(context) {
    private var hasAnimation = false
    private var fromAlpha: Float? = null
    private var toAlpha: Float? = null
    private var duration: Long? = null

    fun setHasAnimation(hasAnimation: Boolean) {
        this.hasAnimation = hasAnimation
    }

    fun setFromAlpha(alpha: Float?) {
        fromAlpha = alpha
    }

    fun setToAlpha(alpha: Float?) {
        toAlpha = alpha
    }

    fun setDuration(duration: Long?) {
        this.duration = duration
    }

    fun loadFile(file: File) {
        setImageBitmap(BitmapFactory.decodeFile(file.absolutePath))
        if (hasAnimation) {
            alpha = fromAlpha ?: 0f
            animate().alpha(toAlpha ?: 1f).setDuration(duration ?: 300L).start()
        }
    }
}

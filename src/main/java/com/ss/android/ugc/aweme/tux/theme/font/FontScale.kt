/*
 * Turns a private scale level into a text size multiplier; levels 2 and 3 both give 1.1.
 */
package com.ss.android.ugc.aweme.tux.theme.font

/**
 * 字号缩放：scaleLevel 0:原字体 1:1.05 2:1.1 3:1.1
 */
object FontScale {
    private var scaleLevel = 0

    fun getScale(): Float {
        return when (scaleLevel) {
            0 -> 1.0F
            1 -> 1.05F
            2, 3 -> 1.1F
            else -> 1.0F
        }
    }
}

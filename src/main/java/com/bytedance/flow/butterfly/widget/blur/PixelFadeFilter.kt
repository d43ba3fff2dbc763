/*
 * Fades each pixel's alpha from transparent at the top toward its original value, keeping RGB.
 */
package com.bytedance.flow.butterfly.widget.blur

class PixelFadeFilter(private val centerY: Float = 0f) : PixelFilter {
    override fun filterPixel(color: Int, x: Int, y: Int, width: Int, height: Int): Int {
        val alpha = ((color shr 24) and 0xFF)
        // A centerY in (0,1) ends the fade there: with 0.5, height 100 and y 25, alpha is halved.
        val fadeY = if (centerY > 0 && centerY < 1) {
            (y / (height * centerY)).coerceAtMost(1f)
        } else {
            y.toFloat() / height
        }
        val newAlpha = (alpha * fadeY).toInt() shl 24
        return (color and 0x00FFFFFF) or newAlpha
    }
}

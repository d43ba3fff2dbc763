/*
 * Per-pixel hook that maps the color at (x, y) to a replacement color.
 */
package com.bytedance.flow.butterfly.widget.blur

interface PixelFilter {
    fun filterPixel(color: Int, x: Int, y: Int, width: Int, height: Int): Int
}

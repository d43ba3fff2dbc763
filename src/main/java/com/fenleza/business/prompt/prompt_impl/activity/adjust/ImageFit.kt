package com.fenleza.business.prompt.prompt_impl.activity.adjust

import kotlin.ranges.coerceAtLeast

/**
 * Compute the largest size with the given width/height ratio that fits in width x height.
 * If the width of the image is 4032 and height is 3024; the ratio is 1.3333 (4:3).
 * Then we try to fit in screen with width 1080 and height 1920.
 * The width/height of the screen is 1080/1920 = 0.5625 < 4:3
 * Therefore width = 1080, height = 810.
 */
fun calculateFitSize(ratio: Float, width: Int, height: Int): Pair<Int, Int> {
    var w = width
    var h = height
    // Height is clamped to at least 1 so the ratio check never divides by zero; a zero height
    // becomes a one-pixel box.
    h = h.coerceAtLeast(1)
    if (ratio > w * 1f / h) {
        // Image is wider than the box, full width
        h = (w / ratio).toInt()
    } else {
        // Image is narrower than the box, full height
        w = (h * ratio).toInt()
    }
    return Pair(w, h)
}

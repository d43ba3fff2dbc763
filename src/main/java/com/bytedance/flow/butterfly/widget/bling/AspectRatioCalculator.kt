/*
 * Computes the largest rectangle with a requested aspect ratio that fits inside a source size. It
 * keeps either the full source width or the full source height, whichever the ratio allows.
 */
package com.bytedance.flow.butterfly.widget.bling

object AspectRatioCalculator {

    /**
     * 计算一个源矩形fit到目标矩形，返回最大的缩放后的宽高
     */
    fun computeFitSize(
        srcWidth: Int,
        srcHeight: Int,
        sizeWidth: Int,
        sizeHeight: Int,
        canClipped: Boolean = true
    ): Pair<Int, Int> {
        // A zero height falls back to a ratio of 0.75 instead of dividing by zero; the same
        // applies to the target ratio on the next line.
        val srcRatio = if (srcHeight != 0) srcWidth.toFloat() / srcHeight else 0.75f
        val sizeRatio = if (sizeHeight != 0) sizeWidth.toFloat() / sizeHeight else 0.75f

        val validSizeRatio = if (canClipped) {
            // When clipping is allowed, the target ratio is clamped into [0.5625, 1.7778], so the
            // result may not match the requested ratio.
            sizeRatio.coerceIn(0.5625f, 1.7778f)
        } else {
            sizeRatio
        }

        // Example: a 1000x1000 source (ratio 1) and a 400x800 target (0.5, clamped to 0.5625) take
        // the height branch, giving 562x1000.
        return if (validSizeRatio >= srcRatio) {
            // 以宽为基准
            val resultWidth = srcWidth
            val resultHeight = (resultWidth / validSizeRatio).toInt()
            resultWidth to resultHeight
        } else {
            // 以高为基准
            val resultHeight = srcHeight
            val resultWidth = (validSizeRatio * srcHeight).toInt()
            resultWidth to resultHeight
        }
    }

}

/*
 * Computes the size a video view should take on a screen and writes it into the view's layout
 * params. fitViewToVideo and fitViewSize get the size from calculateAdaptiveSize. That method
 * either fills one screen side and lets the other side overflow, or falls back to
 * calculateFitSize, which keeps the whole video inside the screen at its aspect ratio.
 */
package com.bytedance.tux.extension.player.utils

import android.os.Build
import android.view.View
import android.view.ViewGroup
import com.bytedance.tux.extension.player.VideoSize

object VideoFitUtils {
    private fun setViewSize(view: View, width: Int, height: Int) {
        // The view's layout params must be MarginLayoutParams, or the cast throws.
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        // Leaves params that already match alone, so that no new layout pass is requested.
        if (lp.width == width && lp.height == height && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return
        }
        lp.width = width
        lp.height = height
        view.layoutParams = lp
    }

    fun calculateFitSize(
        videoWidth: Int,
        videoHeight: Int,
        screenWidth: Int,
        screenHeight: Int
    ): VideoSize {
        var screenWidth = screenWidth
        var screenHeight = screenHeight
        val w = videoWidth.toDouble()
        val h = videoHeight.toDouble()
        val sw = screenWidth.toDouble()
        val sh = screenHeight.toDouble()

        // Example: a 1920x1080 video on a 1080x1920 screen has ratio 1.78, above 0.56, so the
        // height becomes 1080*1080/1920 = 607 and the size is 1080x607.
        if (w / h > sw / sh) {
            screenHeight = (sw * h / w).toInt()
        } else {
            screenWidth = (sh * w / h).toInt()
        }

        return VideoSize(screenWidth, screenHeight)
    }

    fun calculateAdaptiveSize(
        videoWidth: Int,
        videoHeight: Int,
        screenWidth: Int,
        screenHeight: Int,
        enableAdaptive: Boolean
    ): VideoSize {
        if (!enableAdaptive) {
            return calculateFitSize(videoWidth, videoHeight, screenWidth, screenHeight)
        }


        val radio = videoWidth.toDouble() / videoHeight
        var wResult = screenWidth
        var hResult = screenHeight

        // Example: a 1080x1920 video (ratio 0.5625) on a 1080x2340 screen takes the else branch
        // and gets width 1080*2340/1920 = 1316 at full height.
        if (radio > 0.625) { // 铺平宽度, 高度超出屏幕
            // With a zero or negative dimension the result is a square, sized by the screen side
            // that is kept.
            if (videoWidth > 0 && videoHeight > 0) {
                hResult = videoHeight * screenWidth / videoWidth
            } else {
                hResult = screenWidth
            }
        } else { // 固定高度，宽度超出屏幕
            if (videoWidth > 0 && videoHeight > 0) {
                wResult = videoWidth * screenHeight / videoHeight
            } else {
                wResult = screenHeight
            }
        }

        return VideoSize(wResult, hResult)
    }

    fun fitViewSize(
        view: View,
        videoWidth: Int,
        videoHeight: Int,
        screenWidth: Int,
        screenHeight: Int,
        enableAdaptive: Boolean
    ) {
        val targetSize = calculateAdaptiveSize(videoWidth, videoHeight, screenWidth, screenHeight, enableAdaptive)
        setViewSize(view, targetSize.width, targetSize.height)
    }

    fun fitViewToVideo(view: View?, videoSize:VideoSize, screenSize: VideoSize, enableAdaptive: Boolean) {
        if (view != null) {
            fitViewSize(view, videoSize.width, videoSize.height, screenSize.width, screenSize.height, enableAdaptive)
        }
    }
}

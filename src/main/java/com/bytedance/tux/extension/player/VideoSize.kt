package com.bytedance.tux.extension.player

/**
 * A video's or a view's size in pixels.
 */
data class VideoSize(val width: Int, val height: Int)

package com.bytedance.android.monitorV2.lynx.impl.blank

import android.graphics.Canvas
import android.view.View

/** Draws a view into a PixelBuffer of its size. */
object ViewSnapshot {
    fun capture(buffer: PixelBuffer, view: View) {
        val bitmap = buffer.bitmap ?: return
        view.draw(Canvas(bitmap))
    }
}

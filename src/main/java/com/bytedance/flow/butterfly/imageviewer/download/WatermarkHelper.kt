package com.bytedance.flow.butterfly.imageviewer.download

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/** Marks a saved image with the app's name in its lower right corner. */
object WatermarkHelper {

    /** A marked copy of [bitmap], or null when there is no bitmap. */
    fun addWatermark(context: Context, bitmap: Bitmap?): Bitmap? {
        bitmap ?: return null
        val marked = bitmap.copy(Bitmap.Config.ARGB_8888, true) ?: return null
        val label = context.applicationInfo.loadLabel(context.packageManager).toString()
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            alpha = 0xCC
            textSize = maxOf(12f, marked.width / 24f)
            textAlign = Paint.Align.RIGHT
            setShadowLayer(2f, 1f, 1f, Color.BLACK)
        }
        val margin = paint.textSize / 2
        Canvas(marked).drawText(label, marked.width - margin, marked.height - margin, paint)
        return marked
    }
}

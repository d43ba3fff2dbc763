/*
 * Builds one outer rounded outline and three inner pieces whose slanted edges run at 60 degrees,
 * all in one path that is filled under the winding rule and drawn after drawScaled(canvas, 48f).
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Path
import com.bytedance.icons.PathDrawable

class ShareIcon11 : PathDrawable() {
    init {
        pathBuilder.moveTo(35.4f, 7f)
        pathBuilder.appendMoveTwelveSix()
        pathBuilder.relativeArcTo(8.58f, 8.58f, 0f, false, false, -7.37f, 13.04f)
        pathBuilder.lineTo(16.58f, 39.7f)
        pathBuilder.relativeArcTo(8.6f, 8.6f, 0f, false, false, 15.02f, -0.22f)
        pathBuilder.lineTo(42.9f, 19.9f)
        // Ends at the starting (35.4, 7), so close() adds no segment.
        pathBuilder.arcTo(8.6f, 8.6f, 0f, false, false, 35.4f, 7f)
        pathBuilder.close()
        pathBuilder.relativeMoveTo(-9.06f, 15.2f)
        // A 5.14 by 8.9 step is 10.28 long at 60 degrees (10.28 × 0.5 and 10.28 × 0.866), the same
        // length as the 10.28 horizontal run in the last piece.
        pathBuilder.relativeLineTo(5.14f, -8.9f)
        pathBuilder.relativeArcTo(4.58f, 4.58f, 0f, false, true, 6.28f, -1.68f)
        pathBuilder.relativeArcTo(4.6f, 4.6f, 0f, false, true, 1.68f, 6.28f)
        pathBuilder.relativeLineTo(-7.8f, 13.5f)
        pathBuilder.relativeLineTo(-0.16f, -0.3f)
        pathBuilder.relativeLineTo(-5.14f, -8.9f)
        pathBuilder.close()
        pathBuilder.moveTo(28.19f, 11f)
        pathBuilder.relativeLineTo(-0.18f, 0.3f)
        pathBuilder.relativeLineTo(-5.14f, 8.9f)
        pathBuilder.appendMoveTwelveSix()
        // Radius 4.6 over a 9.2 chord is exactly a half circle.
        pathBuilder.relativeArcTo(4.6f, 4.6f, 0f, false, true, 0f, -9.2f)
        pathBuilder.relativeHorizontalTo(15.6f)
        pathBuilder.close()
        pathBuilder.moveTo(12.6f, 24.2f)
        pathBuilder.relativeHorizontalTo(10.28f)
        pathBuilder.relativeLineTo(5.14f, 8.9f)
        pathBuilder.relativeArcTo(4.6f, 4.6f, 0f, true, true, -7.96f, 4.6f)
        // 7.8 by 13.5 is about 15.6 long at 60 degrees, the same length as the 15.6 run in the
        // piece above.
        pathBuilder.relativeLineTo(-7.8f, -13.5f)
        pathBuilder.relativeHorizontalTo(0.35f)
        pathBuilder.close()
        pathBuilder.fillType = Path.FillType.WINDING
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)
        canvas.drawPath(pathBuilder.path, paint)
    }
}

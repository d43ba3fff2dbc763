/*
 * Draws four filled circles of the same size in a 2×2 grid, one circle per Paint and PathBuilder
 * pair. The inherited pathBuilder holds the circle at (13.2, 13.2), and three more pairs hold the
 * other three. Each circle is built once in init and drawn in drawContent after drawScaled with
 * 48.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

public class ThreeCircleIcon() : PathDrawable() {
    private val circleOnePaint = Paint()
    private val circleOnePath = PathBuilder()
    private val circleTwoPaint = Paint()
    private val circleTwoPath = PathBuilder()
    private val circleThreePaint = Paint()
    private val circleThreePath = PathBuilder()

    init {
        // With centers at 13.2 and 34.8 and radius 8.4, each side has a 4.8 margin within the 48
        // span (13.2 - 8.4 = 4.8 and 48 - 34.8 - 8.4 = 4.8). Neighboring circles have a 4.8 gap
        // between them (34.8 - 13.2 - 16.8 = 4.8), so none overlap and draw order does not change
        // the result.
        pathBuilder.addCircle(13.2F, 13.2F, 8.4F, Path.Direction.CW)
        paint.style = Paint.Style.FILL
        paint.color = -1356982

        circleOnePath.addCircle(13.2F, 34.8F, 8.4F, Path.Direction.CW)
        circleOnePaint.style = Paint.Style.FILL
        circleOnePaint.color = -16003121
        paints.add(circleOnePaint)

        circleTwoPath.addCircle(34.8F, 13.2F, 8.4F, Path.Direction.CW)
        circleTwoPaint.style = Paint.Style.FILL
        circleTwoPaint.color = -14275
        paints.add(circleTwoPaint)

        circleThreePath.addCircle(34.8F, 34.8F, 8.4F, Path.Direction.CW)
        circleThreePaint.style = Paint.Style.FILL
        circleThreePaint.color = -16739073
        paints.add(circleThreePaint)
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48.0F)
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(circleOnePath.path, circleOnePaint)
        canvas.drawPath(circleTwoPath.path, circleTwoPaint)
        canvas.drawPath(circleThreePath.path, circleThreePaint)
    }
}

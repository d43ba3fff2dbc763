package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class ProfileIcon12 : PathDrawable() {
    private val paint201 = Paint()
    private val path = PathBuilder()

    init {
        pathBuilder.apply {
            moveTo(28f, 18f)
            drawShape622(pathBuilder)
            drawGlyph576(pathBuilder)
            drawRecessStep(pathBuilder)
            drawShape032(pathBuilder)
            moveTo(37f, 17f)
            drawHookThree(pathBuilder)
            traceIconPath55(pathBuilder)
            appendArcCloseFinal(pathBuilder)
            setFillType(Path.FillType.WINDING)

            this@ProfileIcon12.path.apply {
                // The two large radius-14 arcs share the chord from (24, 10.87) to (24, 35.12).
                // Half that chord is 12.125, so each center sits 7 off it, and the outline joins
                // circles centered at (17, 23) and (31, 23).
                moveTo(24f,10.87f)
                relativeArcTo(14f,14f,0f,true,true,0f,24.25f)
                relativeArcTo(14f,14f,0f,true,true,0f,-24.25f)
                close()
                drawRect17x11(this)
                relativeArcTo(12f,12f,0f,true,false,5.15f,22.84f)
                relativeArcTo(13.97f,13.97f,0f,false,true,0f,-21.68f)
                arcTo(11.95f,11.95f,0f,false,false,17f,11f)
                close()
                drawGlyph365(this)
                relativeArcTo(11.99f,11.99f,0f,true,false,-0.02f,23.99f)
                // Like the earlier end at (17, 11), this point sits 12 above the centers' y of 23.
                arcTo(11.99f,11.99f,0f,false,false,31f,11f)
                close()
                setFillType(Path.FillType.WINDING)
            }

            paints.add(paint201)
        }
    }

    override fun drawContent(canvas: Canvas) {
        drawScaled(canvas, 48f)

        // 绘制复杂轮廓
        canvas.drawPath(pathBuilder.path, paint)
        canvas.drawPath(path.path, paint201)
    }
}

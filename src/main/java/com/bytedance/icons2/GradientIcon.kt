/*
 * Draws five stacked layers. One drawSweepShape outline is filled three times with white
 * horizontal gradients that fade to transparent, and one drawDoubleTallRing outline is filled
 * twice with opaque white. The shaders are built first. Each layer then gets its own PathBuilder
 * and Paint, registered in paints in the same order drawContent draws them: outer, mid, highlight,
 * inner, dot. Because the translucent sweep layers overlap exactly, their coverage accumulates
 * where they are drawn over one another.
 */
package com.bytedance.icons2

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import com.bytedance.icons.PathBuilder
import com.bytedance.icons.PathDrawable

class GradientIcon : PathDrawable() {
    private val outerPath: PathBuilder
    private val outerPaint: Paint
    private val midPath: PathBuilder
    private val midPaint: Paint
    private val highlightPath: PathBuilder
    private val highlightPaint: Paint
    private val innerPath: PathBuilder
    private val innerPaint: Paint
    private val dotPath: PathBuilder
    private val dotPaint: Paint

    init {
        // Each stops array must match its color array in length (3, 5 and 3), or LinearGradient
        // throws IllegalArgumentException.
        val stopsOuter = floatArrayOf(0f, 0.45f, 0.95f)
        val stopsMid = floatArrayOf(0f, 0.26f, 0.52f, 0.77f, 1f)
        val stopsInner = floatArrayOf(0f, 0.25f, 0.95f)
        // All three gradients run along y = 24 from x = 7.5 to 41, a span of 33.5. For the outer
        // one, stop 0.45 falls at x ≈ 22.58 and stop 0.95 at x ≈ 39.33. CLAMP then keeps the fully
        // transparent last color to the right of that point and the opaque first color to the left
        // of 7.5.
        val shaderOuter = LinearGradient(7.5f, 24f, 41f, 24f,
            intArrayOf(0xFFFFFFFF.toInt(), 0x96FFFFFF.toInt(), 0x00FFFFFF),
            stopsOuter, Shader.TileMode.CLAMP)
        // Literals above 0x7FFFFFFF are Long in Kotlin and need toInt(). 0x66FFFFFF, 0x1CFFFFFF
        // and 0x00FFFFFF already fit in an Int.
        val shaderMid = LinearGradient(7.5f, 24f, 41f, 24f,
            intArrayOf(0xFFFFFFFF.toInt(), 0xC1FFFFFF.toInt(), 0x66FFFFFF,
                0x1CFFFFFF, 0x00FFFFFF),
            stopsMid, Shader.TileMode.CLAMP)
        // shaderInner takes the same arguments as shaderOuter, so the inner layer repeats the
        // outer gradient.
        val shaderInner = LinearGradient(7.5f, 24f, 41f, 24f,
            intArrayOf(0xFFFFFFFF.toInt(), 0x96FFFFFF.toInt(), 0x00FFFFFF),
            stopsInner, Shader.TileMode.CLAMP)

        outerPaint = Paint()
        outerPath = PathBuilder()
            .also(IconPathDrawer::drawSweepShape)
            .setFillType(Path.FillType.WINDING)
            .also {
                outerPaint.apply {
                    style = Paint.Style.FILL
                    shader = shaderOuter
                }
            }
            .also { paints.add(outerPaint) }

        midPaint = Paint()
        midPath = PathBuilder()
            .also(IconPathDrawer::drawSweepShape)
            .setFillType(Path.FillType.WINDING)
            .also {
                midPaint.apply {
                    style = Paint.Style.FILL
                    shader = shaderMid
                }
            }
            .also { paints.add(midPaint) }

        highlightPaint = Paint()
        // highlightPath and dotPath are both built from drawDoubleTallRing with EVEN_ODD and
        // opaque white. The rings are therefore painted twice: once before innerPath and once
        // after it.
        highlightPath = PathBuilder()
            .also(IconPathDrawer::drawDoubleTallRing)
            .setFillType(Path.FillType.EVEN_ODD)
            .also {
                highlightPaint.apply {
                    style = Paint.Style.FILL
                    color = 0xFFFFFFFF.toInt()
                }
            }
            .also { paints.add(highlightPaint) }

        innerPaint = Paint()
        innerPath = PathBuilder()
            .also(IconPathDrawer::drawSweepShape)
            .setFillType(Path.FillType.WINDING)
            .also {
                innerPaint.apply {
                    style = Paint.Style.FILL
                    shader = shaderInner
                }
            }
            .also { paints.add(innerPaint) }

        dotPaint = Paint()
        dotPath = PathBuilder()
            .also(IconPathDrawer::drawDoubleTallRing)
            .setFillType(Path.FillType.EVEN_ODD)
            .also {
                dotPaint.apply {
                    style = Paint.Style.FILL
                    color = 0xFFFFFFFF.toInt()
                }
            }
            .also { paints.add(dotPaint) }
    }

    override fun drawContent(canvas: Canvas) {
        // Each later layer covers the earlier ones, so the dot layer drawn last sits on top of
        // every sweep.
        drawScaled(canvas, 48f)
        canvas.drawPath(outerPath.path, outerPaint)
        canvas.drawPath(midPath.path, midPaint)
        canvas.drawPath(highlightPath.path, highlightPaint)
        canvas.drawPath(innerPath.path, innerPaint)
        canvas.drawPath(dotPath.path, dotPaint)
    }
}

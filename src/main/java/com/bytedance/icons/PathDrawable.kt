/*
 * Base for icon drawables that paint PathBuilder paths. draw() saves the canvas, calls drawContent
 * and restores it, so any scaling a subclass applies lasts for one draw only. Alpha, color filter,
 * transfer mode and anti-alias are applied to every Paint in paints, and the base paint is its
 * first entry.
 */
package com.bytedance.icons

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Xfermode
import android.graphics.drawable.Drawable
import java.util.LinkedList

abstract class PathDrawable protected constructor() : Drawable() {

    /**
     * A subclass must add each extra Paint here for the Drawable setters below to reach it.
     */
    protected val paints: LinkedList<Paint> = LinkedList()
    protected val paint: Paint = Paint()
    protected val pathBuilder = PathBuilder()

    private var antiAliasEnabled: Boolean = false

    /**
     * Subclasses draw by overriding drawContent or, in some icons, onDraw; the default draws the
     * builder's path with the base paint.
     */
    protected open fun drawContent(canvas: Canvas) = onDraw (canvas)

    /**
     * Draws in raw path coordinates; subclasses that use a design grid call drawScaled first.
     */
    protected open fun onDraw(canvas: Canvas) = canvas.drawPath (pathBuilder.path, paint)

    init {
        paints.add (paint)
    }

    /**
     * The loop runs only on the first draw, so a paint added to paints later keeps its own
     * anti-alias setting.
     */
    private fun enableAntiAlias() {
        if (!antiAliasEnabled) {
            for (paint in paints) {
                paint.isAntiAlias = true
            }
            antiAliasEnabled = true
        }
    }

    protected fun drawScaled(canvas: Canvas, px: Float) = scaleToBounds (canvas, px, px)

    // Other names the icons call the members above by.
    protected fun drawScaled(canvas: Canvas, sourceSize: Float, u0: Unit = Unit) = drawScaled (canvas, sourceSize)
    protected fun drawScaled(canvas: Canvas, baseSize: Float, u0: Unit = Unit, u1: Unit = Unit) = drawScaled (canvas, baseSize)
    protected fun scaleToBounds(canvas: Canvas, px: Float) = drawScaled (canvas, px)
    /**
     * Renamed on the JVM because this extension compiles to drawScaled(Canvas, Float), the
     * member's signature. The get-style functions below are renamed because the properties already
     * own those getter names.
     */
    @JvmName("drawScaledOn") protected fun Canvas.drawScaled(px: Float) = drawScaled (this, px)
    protected fun scale(canvas: Canvas, px: Float) = drawScaled (canvas, px)
    protected fun scaleCanvas(canvas: Canvas, px: Float) = drawScaled (canvas, px)
    protected fun prepareCanvas(canvas: Canvas, px: Float) = drawScaled (canvas, px)
    @JvmName("pathBuilderOf") protected fun getPathBuilder() = pathBuilder
    protected fun pathBuilder() = pathBuilder
    protected val rawPathBuilder get() = pathBuilder
    @JvmName("paintOf") protected fun getPaint() = paint
    protected fun fillPaint() = paint
    @JvmName("paintsOf") protected fun getPaints() = paints
    protected fun paints() = paints

    /**
     * Translates to the top-left corner, then scales each axis by size divided by pw or ph. Bounds
     * of 96×64 with px 48 give scales 2 and about 1.33, so non-square bounds stretch the icon.
     */
    protected fun scaleToBounds(canvas: Canvas, pw: Float, ph: Float) {
        canvas.translate (bounds.left.toFloat (), bounds.top.toFloat ())
        canvas.scale (bounds.width () / pw, bounds.height () / ph)
    }

    override fun setAlpha(alpha: Int) {
        for (paint in paints) paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        for (paint in paints) paint.colorFilter = colorFilter
    }

    override fun getOpacity() = PixelFormat.TRANSLUCENT

    override fun setXfermode(xfermode: Xfermode?) {
        for (paint in paints) paint.xfermode = xfermode
        invalidateSelf ()
    }

    override fun draw(canvas: Canvas): Unit {
        enableAntiAlias ()
        canvas.save ()
        drawContent (canvas)
        canvas.restore ()
    }
}

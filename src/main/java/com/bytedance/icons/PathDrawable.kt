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
     * Every Paint in this list gets alpha, color filter, xfermode and anti-aliasing, so subclasses
     * add their own paints here.
     */
    protected val paints: LinkedList<Paint> = LinkedList()
    protected val paint: Paint = Paint()
    protected val pathBuilder = PathBuilder()

    private var antiAliasEnabled: Boolean = false

    protected abstract fun drawContent(canvas: Canvas)

    init {
        paints.add (paint)
    }

    /**
     * Applies only once, so paints added after the first draw keep anti-aliasing off.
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

    /**
     * Maps a pw by ph design space onto bounds: 48 units drawn into 96 px bounds scale by 2.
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

    override fun getOpacity() = PixelFormat.OPAQUE

    fun setXfermode(xfermode: Xfermode?) {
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

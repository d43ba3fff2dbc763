/*
 * setRadius stores the corner radii and rebuilds the clip path at the current size, onSizeChanged
 * rebuilds it at the new size, and draw clips to it.
 */
package com.bytedance.tux.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A frame whose children are clipped to rounded corners, each corner with its own radius in pixels.
 */
open class RadiusLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * An x and y radius per corner, clockwise from top left, as Path.addRoundRect reads them.
     */
    private val radii = FloatArray(8)
    private val clipPath = Path()
    private val bounds = RectF()

    init {
        // Without this a ViewGroup's draw() may be skipped, so the clip would not apply.
        setWillNotDraw(false)
    }

    fun setRadius(radius: Float) = setRadius(radius, radius, radius, radius)

    fun setRadius(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
            .copyInto(radii)
        updatePath(width, height)
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updatePath(w, h)
    }

    private fun updatePath(w: Int, h: Int) {
        clipPath.reset()
        bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW)
    }

    override fun draw(canvas: Canvas) {
        // All zero: no clip is needed.
        if (radii.all { it == 0f }) {
            super.draw(canvas)
            return
        }
        // Restoring to the saved count keeps the clip from reaching later drawing.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.draw(canvas)
        canvas.restoreToCount(save)
    }
}

/*
 * Clips everything this ConstraintLayout draws, including background and children, to a rounded
 * rectangle. Corner radii come from XML attributes at construction or from setRadius, and are
 * stored as x/y pairs in Path order. The clip path is rebuilt whenever the radii change or
 * onSizeChanged reports new bounds. draw applies it around the normal drawing.
 */
package com.bytedance.flow.butterfly.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.flow.butterfly.platform_xspace.ResourceIds
import com.bytedance.services.apm.api.ApmErrorReporter

class RoundedConstraintLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    // corner radii in Path order: top-left, top-right, bottom-right, bottom-left (x, y each)
    private val radii: FloatArray = FloatArray(8)
    /**
     * Rebuilt by rebuildClipPath and read on every draw.
     */
    private val clipPath: Path = Path()
    /**
     * Set only from onSizeChanged, so it stays empty until the first layout.
     */
    private var rect: RectF = RectF()

    init {
        readRadius(attrs, null)
    }

    private fun readRadius(attrs: AttributeSet?, defStyleAttr: Int?) {
        // Run before the null check so draw is never skipped, even without attributes; a ViewGroup
        // that will not draw can bypass draw.
        setWillNotDraw(false)
        // With no attributes every radius stays 0, giving square corners.
        attrs ?: return
        // A failure while reading is reported, and the radii keep whatever they held.
        try {
            context.theme.obtainStyledAttributes(
                attrs, ResourceIds.Styleable.RoundedConstraintLayout, defStyleAttr ?: 0, 0
            ).run {
                val radius =
                    getDimensionPixelSize(ResourceIds.Styleable.RoundedConstraintLayout_radius, 0).toFloat()

                val topLeftRadius =
                    getDimensionPixelSize(
                        ResourceIds.Styleable.RoundedConstraintLayout_topLeftRadius,
                        0
                    ).toFloat()

                val topRightRadius =
                    getDimensionPixelSize(
                        ResourceIds.Styleable.RoundedConstraintLayout_topRightRadius,
                        0
                    ).toFloat()

                val bottomLeftRadius =
                    getDimensionPixelSize(
                        ResourceIds.Styleable.RoundedConstraintLayout_bottomLeftRadius,
                        0
                    ).toFloat()

                val bottomRightRadius =
                    getDimensionPixelSize(
                        ResourceIds.Styleable.RoundedConstraintLayout_bottomRightRadius,
                        0
                    ).toFloat()
                // All values are read before recycling, so setRadius works only on locals.
                recycle()
                setRadius(
                    radius,
                    topLeftRadius,
                    topRightRadius,
                    bottomLeftRadius,
                    bottomRightRadius
                )
            }
        } catch (e: Throwable) {
            ApmErrorReporter.report(e)
        }
    }

    fun setRadius(
        radius: Float,
        topLeft: Float,
        topRight: Float,
        bottomLeft: Float,
        bottomRight: Float
    ) {
        // A positive uniform radius wins over every per-corner value. Example: radius 0 and
        // topLeft 12 give radii [12, 12, 0, 0, 0, 0, 0, 0].
        if (radius > 0F) {
            radii.fill(radius)
        } else {
            radii[0] = topLeft
            radii[1] = topLeft
            radii[2] = topRight
            radii[3] = topRight
            radii[4] = bottomRight
            radii[5] = bottomRight
            radii[6] = bottomLeft
            radii[7] = bottomLeft
        }
        // The clip path is rebuilt from the new radii and the last laid-out size before redrawing.
        rebuildClipPath()
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        // Save and restore keep the clip from affecting anything drawn later on the same canvas.
        val saveCount = canvas.save()
        canvas.clipPath(clipPath)
        super.draw(canvas)
        canvas.restoreToCount(saveCount)
    }

    fun getRadius(): FloatArray {
        // Returns a new array with one radius per corner, in order top-left, top-right,
        // bottom-right, bottom-left.
        return floatArrayOf(radii[0], radii[2], radii[4], radii[6])
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The rect covers the whole view in its own coordinates.
        rect.set(0F, 0F, w.toFloat(), h.toFloat())
        rebuildClipPath()
    }

    /** Rebuilds the clip path from the current rect and radii. */
    private fun rebuildClipPath() {
        clipPath.apply {
            reset()
            addRoundRect(rect, radii, Path.Direction.CW)
            close()
        }
    }
}

/*
 * Draws a rounded rectangle filled with one colour and outlined by a three-stop linear gradient,
 * with every value read from GradientBorderView attributes at construction. onSizeChanged records
 * the size. Each onDraw rebuilds a fill path over the whole view and a stroke path inset by half
 * the border width, filling first and stroking on top. Both paths share the same corner radii.
 */
package com.bytedance.flow.butterfly.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import com.bytedance.flow.butterfly.platform_xspace.ResourceIds

class GradientBorderView : View {
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val fillRect = RectF()
    private val strokeRect = RectF()
    private val fillPath = Path()
    private val strokePath = Path()

    /**
     * SRC_OVER is ordinary alpha blending, so translucent fill or border colours show what lies
     * beneath them.
     */
    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)

    /**
     * Built on first access, normally the first onDraw, so it runs from the top-left to the
     * bottom-right corner of the size known then and keeps those coordinates afterwards. The
     * colour stops sit at the start, middle and end of that diagonal.
     */
    private val strokeGradient: LinearGradient by lazy {
        LinearGradient(
            0f, 0f, viewWidth.toFloat(), viewHeight.toFloat(),
            intArrayOf(strokeStartColor, strokeMiddleColor, strokeEndColor),
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP
        )
    }

    private var borderWidth = 0
    private var cornerRadius = 0
    private var strokeStartColor = 0
    private var strokeMiddleColor = 0
    private var strokeEndColor = 0
    private var fillColor = 0

    // Filled in once the corner radius has been read from the attributes
    private val cornerRadii: FloatArray
    private var viewWidth = 0
    private var viewHeight = 0

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        // Attributes missing from the set read as 0, which gives no border, square corners and
        // fully transparent colours.
        val a = context.obtainStyledAttributes(attributeSet, ResourceIds.styleable.GradientBorderView)
        borderWidth = a.getDimensionPixelSize(ResourceIds.styleable.GradientBorderView_strokeWidth, 0)
        cornerRadius = a.getDimensionPixelSize(ResourceIds.styleable.GradientBorderView_radius, 0)
        strokeStartColor = a.getColor(ResourceIds.styleable.GradientBorderView_startColor, 0)
        strokeMiddleColor = a.getColor(ResourceIds.styleable.GradientBorderView_centerColor, 0)
        strokeEndColor = a.getColor(ResourceIds.styleable.GradientBorderView_endColor, 0)
        fillColor = a.getColor(ResourceIds.styleable.GradientBorderView_fillColor, 0)
        // The TypedArray must be recycled after use, and every value is copied out before this
        // line.
        a.recycle()
        // Path.addRoundRect reads eight values, an x and a y radius for each corner in turn, so
        // repeating one radius gives equal circular corners. For example, a radius of 12px gives
        // eight 12f entries.
        cornerRadii = floatArrayOf(
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            cornerRadius.toFloat()
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        fillPaint.style = Paint.Style.FILL
        fillPaint.xfermode = xfermode
        fillPaint.color = fillColor
        // Indexed assignment is Kotlin's operator form of RectF.set(left, top, right, bottom),
        // here covering the whole view.
        fillRect[0f, 0f, viewWidth.toFloat()] =
            viewHeight.toFloat()
        // Paths are reset on each draw so that new shapes replace, rather than add to, those from
        // an earlier draw.
        fillPath.reset()
        fillPath.addRoundRect(
            fillRect,
            cornerRadii,
            Path.Direction.CW
        )
        canvas.drawPath(fillPath, fillPaint)

        strokePaint.style = Paint.Style.STROKE
        strokePaint.shader = strokeGradient
        strokePaint.xfermode = xfermode
        strokePaint.strokeWidth = borderWidth.toFloat()
        // A stroke is centred on its path, so insetting by half the width keeps the whole border
        // inside the view. For example, a 4px width on a 100 by 40 view strokes a rect from (2,2)
        // to (98,38).
        val borderHalf = borderWidth.toFloat() / 2
        strokeRect[borderHalf, borderHalf, viewWidth - borderHalf] =
            viewHeight - borderHalf
        strokePath.reset()
        strokePath.addRoundRect(
            strokeRect,
            cornerRadii,
            Path.Direction.CW
        )
        canvas.drawPath(strokePath, strokePaint)
    }

    /**
     * The size is cached here for onDraw and for the first creation of strokeGradient.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h
    }
}

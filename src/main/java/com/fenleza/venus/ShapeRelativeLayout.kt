/*
 * Lays out children as a RelativeLayout while painting its own background from styled attributes:
 * a solid or gradient GradientDrawable with a chosen shape, corner radii and stroke, optionally
 * placed under a ShadowRoundRectDrawable. The constructor reads every attribute once into fields.
 * Each onMeasure pass then rebuilds the GradientDrawable from those fields. It either sets that
 * drawable as the background or, when shadowRadius is positive, hands the corner radii to
 * applyShadow. applyShadow refreshes the shadow params, recomputes the shadow drawable, insets
 * both layers of a two-layer LayerDrawable by the same amounts and sets that as the background.
 */
package com.fenleza.venus

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

/**
 圆角位置用flag标识，支持按位组合
 例如可同时选择左上右上
 */
open class ShapeRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Public, but only read when onMeasure runs. A stroke is drawn only when strokeColor is
     * non-zero.
     */
    var strokeColor: Int = 0
    var strokeWidth: Int = 0

    protected var fillColor: Int = 0
    /**
     * A non-zero cornerRadius overrides the four per-corner radii in getRadiusByEdge.
     */
    protected var cornerRadius: Int = 0
    protected var topLeftRadius: Int = 0
    protected var topRightRadius: Int = 0
    protected var bottomLeftRadius: Int = 0
    protected var bottomRightRadius: Int = 0
    /**
     * Bit set of corners to round: 1 top-left, 2 top-right, 4 bottom-right, 8 bottom-left. The
     * value -1 has every bit set, and onMeasure treats it as one uniform cornerRadius.
     */
    private var cornerPosition: Int = 0

    /**
     * Start and end colors both at -1 mean no gradient. A center color of -1 means a two-color
     * gradient.
     */
    private var gradientStartColor: Int = 0
    private var gradientCenterColor: Int = 0
    private var gradientEndColor: Int = 0
    private var gradientOrientation: Int = 0
    private var gradientRadius: Int = 0
    private var shape: Int = 0

    private var shadowColor: Int = 0
    private var excludeDx: Boolean = false
    private var excludeLeft: Boolean = false
    private var excludeTop: Boolean = false
    private var excludeRight: Boolean = false
    private var excludeBottom: Boolean = false

    /**
     * Pixel sizes. A shadowRadius above 0 turns on the layered shadow background.
     */
    private var shadowDx: Int = 0
    private var shadowDy: Int = 0
    private var shadowRadius: Int = 0

    private val gradientDrawable: GradientDrawable by lazy(LazyThreadSafetyMode.NONE) {
        GradientDrawable()
    }

    /**
     * Layer 0 is the shadow shape and layer 1 the fill drawn over it. Creating this layer list
     * also creates the two lazy drawables it refers to.
     */
    private val shadowLayerDrawable: LayerDrawable by lazy(LazyThreadSafetyMode.NONE) {
        LayerDrawable(arrayOf<Drawable>(shadowRoundRectDrawable, gradientDrawable))
    }

    private val shadowRoundRectDrawable: ShadowRoundRectDrawable by lazy(LazyThreadSafetyMode.NONE) {
        // Empty radii make the constructor's applyParams return early. Real radii arrive later
        // through applyShadow.
        val sparams = ShadowRoundRectDrawable.ShadowParams(FloatArray(0))
        fillShadowParams(sparams)
        ShadowRoundRectDrawable(sparams)
    }

    /**
     * Radii cached on the first shadowed measure pass and reused after that.
     */
    private var cornerRadii: FloatArray? = null

    /**
     * Used only as the paint of the software layer set below API 28.
     */
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Exposes the live params object, and reading it creates the shadow drawable. applyShadow
     * overwrites all its fields from this layout's fields on each shadowed measure pass, so direct
     * edits do not last.
     */
    val shadowParam: ShadowRoundRectDrawable.ShadowParams
        get() = shadowRoundRectDrawable.params

    init {
        cornerPosition = -1
        // The TypedArray is recycled at the end, so every attribute must be copied into a field
        // before that.
        val a: TypedArray = context.obtainStyledAttributes(attrs, Attrs.Styleable.shapeRelativeLayout)

        shape = a.getInt(Attrs.Styleable.shape, 0)

        // Fill defaults to -1, the color int for opaque white.
        fillColor = a.getColor(Attrs.Styleable.fillColor, -1)
        strokeColor = a.getColor(Attrs.Styleable.strokeColor, 0)
        strokeWidth = a.getDimensionPixelSize(Attrs.Styleable.strokeWidth, 0)

        cornerRadius = a.getDimensionPixelSize(Attrs.Styleable.cornerRadius, 0)
        topLeftRadius = a.getDimensionPixelSize(Attrs.Styleable.topLeftRadius, 0)
        topRightRadius = a.getDimensionPixelSize(Attrs.Styleable.topRightRadius, 0)
        bottomRightRadius = a.getDimensionPixelSize(Attrs.Styleable.bottomRightRadius, 0)
        bottomLeftRadius = a.getDimensionPixelSize(Attrs.Styleable.bottomLeftRadius, 0)
        cornerPosition = a.getInt(Attrs.Styleable.cornerPosition, -1)

        gradientStartColor = a.getColor(Attrs.Styleable.gradientStartColor, -1)
        gradientCenterColor = a.getColor(Attrs.Styleable.gradientCenterColor, -1)
        gradientEndColor = a.getColor(Attrs.Styleable.gradientEndColor, -1)
        gradientOrientation = a.getColor(Attrs.Styleable.gradientOrientation, 0)

        gradientRadius = a.getDimensionPixelSize(Attrs.Styleable.gradientRadius, 0)

        shadowColor = a.getColor(Attrs.Styleable.shadowColor, 0)
        excludeDx = a.getBoolean(Attrs.Styleable.excludeDx, false)
        excludeLeft = a.getBoolean(Attrs.Styleable.excludeLeft, false)
        excludeTop = a.getBoolean(Attrs.Styleable.excludeTop, false)
        excludeRight = a.getBoolean(Attrs.Styleable.excludeRight, false)
        excludeBottom = a.getBoolean(Attrs.Styleable.excludeBottom, false)

        shadowDx = a.getDimensionPixelSize(Attrs.Styleable.shadowDx, 0)
        shadowDy = a.getDimensionPixelSize(Attrs.Styleable.shadowDy, 0)
        shadowRadius = a.getDimensionPixelSize(Attrs.Styleable.shadowRadius, 0)

        a.recycle()
    }

    /**
     * Example: with cornerRadius 0 and topLeftRadius 12, edge 1 gives 12; with cornerRadius 6,
     * every edge gives 6. Edges other than 1, 2, 4 and 8 get 0 when cornerRadius is 0.
     */
    private fun getRadiusByEdge(edge: Int): Int {
        var rt: Int = cornerRadius
        if (rt == 0) {
            if (edge == 1) {
                rt = topLeftRadius
            } else if (edge == 2) {
                rt = topRightRadius
            } else if (edge == 8) {
                rt = bottomLeftRadius
            } else if (edge == 4) {
                rt = bottomRightRadius
            } else {
                rt = 0
            }
        }
        return rt
    }

    private fun hasFlag(value: Int, flag: Int): Boolean { //flag 1-2-4-8 tl tr br bl
        // True only when every bit of flag is already set in value, so a value of -1 passes for
        // every flag.
        return (value or flag) == value
    }

    /**
     * Copies every shadow setting except outerRadii, which callers set themselves.
     */
    private fun fillShadowParams(sparams: ShadowRoundRectDrawable.ShadowParams) {
        sparams.dx = shadowDx
        sparams.dy = shadowDy
        sparams.shadowColor = shadowColor
        sparams.shapeColor = fillColor
        sparams.shadowRadius = shadowRadius
        sparams.excludeDx = excludeDx
        sparams.excludeLeft = excludeLeft
        sparams.excludeTop = excludeTop
        sparams.excludeRight = excludeRight
        sparams.excludeBottom = excludeBottom
    }

    private fun applyShadow(outerRadii: FloatArray?) {
        val sparams = shadowRoundRectDrawable.params
        fillShadowParams(sparams)
        // A null argument falls back to radii derived from cornerPosition.
        sparams.outerRadii = outerRadii ?: getCornerRadiusByPosition()

        shadowRoundRectDrawable.applyParams(sparams)
        // Both layers get the same insets, so the fill sits inside the margin left for the shadow
        // on each side.
        shadowRoundRectDrawable.setLayerInsets(0, shadowLayerDrawable)
        shadowRoundRectDrawable.setLayerInsets(1, shadowLayerDrawable)
        // Before API 28, hardware acceleration does not draw setShadowLayer on shapes, so the view
        // is switched to a software layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && shadowRoundRectDrawable.paint != null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, shadowPaint)
        }
        background = shadowLayerDrawable
    }

    /**
     * 根据 cornerPosition 计算各角圆角半径
     */
    private fun getCornerRadiusByPosition(): FloatArray {
        // Holds (x, y) radius pairs in the order top-left, top-right, bottom-right, bottom-left,
        // matching the bit order of cornerPosition. Example: with cornerRadius 0, cornerPosition
        // 3, topLeftRadius 8 and topRightRadius 4, the result is [8, 8, 4, 4, 0, 0, 0, 0].
        var outerRadii = floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f)

        if (hasFlag(cornerPosition, 1)) {
            outerRadii[0] = getRadiusByEdge(1).toFloat()
            outerRadii[1] = outerRadii[0]
        }

        if (hasFlag(cornerPosition, 2)) {
            outerRadii[2] = getRadiusByEdge(2).toFloat()
            outerRadii[3] = outerRadii[2]
        }
        if (hasFlag(cornerPosition, 4)) {
            outerRadii[4] = getRadiusByEdge(4).toFloat()
            outerRadii[5] = outerRadii[4]
        }

        if (hasFlag(cornerPosition, 8)) {
            outerRadii[6] = getRadiusByEdge(8).toFloat()
            outerRadii[7] = outerRadii[6]
        }

        return outerRadii
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The background is rebuilt after the normal measure on every pass, so fields changed in
        // code take effect at the next measure.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val outerRadii: FloatArray = getCornerRadiusByPosition()

        val gradientDrawable: GradientDrawable = gradientDrawable

        // A gradient is used as soon as either the start or the end color is set, even if the
        // other one is still -1.
        if (gradientStartColor == -1 && gradientEndColor == -1) {
            //不走渐变
            gradientDrawable.setColor(fillColor)
        } else {
            val colors: IntArray
            if (gradientCenterColor != -1)
                colors = intArrayOf(gradientStartColor, gradientCenterColor, gradientEndColor)
            else
                colors = intArrayOf(gradientStartColor, gradientEndColor)
            gradientDrawable.setColors(colors)
            // Codes 0 to 7 step through the directions. Any other value keeps the drawable's
            // current orientation.
            when (gradientOrientation) {
                0 -> gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
                1 -> gradientDrawable.orientation = GradientDrawable.Orientation.TR_BL
                2 -> gradientDrawable.orientation = GradientDrawable.Orientation.RIGHT_LEFT
                3 -> gradientDrawable.orientation = GradientDrawable.Orientation.BR_TL
                4 -> gradientDrawable.orientation = GradientDrawable.Orientation.BOTTOM_TOP
                5 -> gradientDrawable.orientation = GradientDrawable.Orientation.BL_TR
                6 -> gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                7 -> gradientDrawable.orientation = GradientDrawable.Orientation.TL_BR
                else -> {
                }
            }
        }

        // Shape codes outside 0..3 keep the drawable's previous shape.
        when (shape) {
            0 -> gradientDrawable.shape = GradientDrawable.RECTANGLE
            1 -> gradientDrawable.shape = GradientDrawable.OVAL
            2 -> gradientDrawable.shape = GradientDrawable.LINE
            3 -> gradientDrawable.shape = GradientDrawable.RING
        }

        // With the default cornerPosition of -1, the single cornerRadius rounds every corner;
        // otherwise only the flagged corners get radii.
        if (cornerPosition == -1) {
            gradientDrawable.cornerRadius = cornerRadius.toFloat()
        } else {
            gradientDrawable.cornerRadii = outerRadii // 动态配置圆角
        }


        if (strokeColor != 0)
            gradientDrawable.setStroke(strokeWidth, strokeColor)

        if (shadowRadius > 0) {
            // The first shadowed pass caches these radii, and later passes reuse the cached array,
            // so the same 8-element array is passed on each time.
            if (cornerRadii == null || cornerRadii!!.size != 8) {
                cornerRadii = outerRadii
            }

            applyShadow(if (cornerRadii != null) cornerRadii else outerRadii)
        } else {
            // Without a positive shadow radius, the plain GradientDrawable becomes the background
            // and the shadow drawables are never created here.
            background = gradientDrawable
        }
    }

}

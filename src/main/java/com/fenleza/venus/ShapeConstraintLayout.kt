/*
 * Paints a ConstraintLayout's own background from XML attributes: a GradientDrawable with a solid
 * or gradient fill, a shape, corner radii and a stroke, which can sit on top of a
 * ShadowRoundRectDrawable. The init block reads every attribute once into fields, and nothing is
 * built until onMeasure. On each measure pass onMeasure reconfigures the shared GradientDrawable
 * from those fields. It then sets as background either that drawable alone or a two-layer
 * LayerDrawable, and it takes the second path when shadowSize is positive. Corner radii come from
 * cornerPosition bit flags (1 top-left, 2 top-right, 4 bottom-right, 8 bottom-left), resolved by
 * cornerRadiusByPosition.
 */
package com.fenleza.venus

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import kotlin.LazyThreadSafetyMode

open class ShapeConstraintLayout(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var shapeType = 0
    protected var fillColor = 0
    var strokeColor = 0
    var strokeWidth = 0
    protected var cornerRadius = 0
    protected var topLeftRadius = 0
    protected var topRightRadius = 0
    protected var bottomLeftRadius = 0
    protected var bottomRightRadius = 0
    /**
     * -1 means one uniform cornerRadius for all corners, and any other value is a bit mask of
     * corners.
     */
    private var cornerPosition = 0
    /**
     * -1 marks a gradient color as unset; opaque white is the same int, so a white color also
     * counts as unset.
     */
    private var startColor = 0
    private var centerColor = 0
    private var endColor = 0
    protected var orientation = 0
    private var gradientRadius = 0
    private var shadowDx = 0
    private var shadowDy = 0
    private var shadowSize = 0
    private var shadowColor = 0
    private var shadowTop = false
    private var shadowLeft = false
    private var shadowBottom = false
    private var shadowRight = false
    private var shadowEnabled = false
    /**
     * Filled on the first measure that takes the shadow path and reused after that; it is
     * recomputed only when null or not exactly eight entries.
     */
    private var cornerRadii: FloatArray? = null
    private val paint: Paint =
        Paint(Paint.ANTI_ALIAS_FLAG)

    private val gradientDrawable by lazy(LazyThreadSafetyMode.NONE) {
        GradientDrawable()
    }


    /**
     * Starts with an empty radii array; applyShadowParams copies the current shadow fields in when
     * the drawable is first accessed.
     */
    private val shadowRoundRectDrawable by lazy(LazyThreadSafetyMode.NONE) {
        ShadowRoundRectDrawable(
            ShadowRoundRectDrawable.ShadowParams(floatArrayOf()).apply { applyShadowParams(this@ShapeConstraintLayout) }
        )
    }

    /**
     * LayerDrawable draws later layers on top, so the shadow at index 0 sits beneath the gradient
     * fill at index 1.
     */
    private val shadowLayerDrawable by lazy(LazyThreadSafetyMode.NONE) {
        LayerDrawable(
            arrayOf<Drawable>(
                shadowRoundRectDrawable,
                gradientDrawable,
            )
        )
    }


    init {
        cornerPosition = -1
        val array =
            context.obtainStyledAttributes(attrs, Attrs.Styleable.ShapeConstraintLayout)
        shapeType = array.getInt(Attrs.Styleable.ShapeConstraintLayout_shapeType, 0)
        // Default -1 is opaque white as an ARGB int.
        fillColor = array.getColor(Attrs.Styleable.ShapeConstraintLayout_fillColor, -1)
        strokeColor = array.getColor(Attrs.Styleable.ShapeConstraintLayout_strokeColor, 0)
        strokeWidth =
            array.getDimensionPixelSize(Attrs.Styleable.ShapeConstraintLayout_strokeWidth, 0)
        cornerRadius =
            array.getDimensionPixelSize(Attrs.Styleable.ShapeConstraintLayout_cornerRadius, 0)
        topLeftRadius =
            array.getDimensionPixelSize(Attrs.Styleable.ShapeConstraintLayout_topLeftRadius, 0)
        topRightRadius =
            array.getDimensionPixelSize(Attrs.Styleable.ShapeConstraintLayout_topRightRadius, 0)
        bottomRightRadius =
            array.getDimensionPixelSize(Attrs.Styleable.ShapeConstraintLayout_bottomRightRadius, 0)
        bottomLeftRadius =
            array.getDimensionPixelSize(Attrs.Styleable.ShapeConstraintLayout_bottomLeftRadius, 0)
        cornerPosition = array.getInt(Attrs.Styleable.ShapeConstraintLayout_cornerPosition, -1)
        startColor = array.getColor(Attrs.Styleable.ShapeConstraintLayout_startColor, -1)
        centerColor = array.getColor(Attrs.Styleable.ShapeConstraintLayout_centerColor, -1)
        endColor = array.getColor(Attrs.Styleable.ShapeConstraintLayout_endColor, -1)
        orientation = array.getColor(Attrs.Styleable.ShapeConstraintLayout_orientation, 0)
        gradientRadius =
            array.getDimensionPixelSize(Attrs.Styleable.ShapeConstraintLayout_gradientRadius, 0)
        shadowColor = array.getColor(Attrs.Styleable.ShapeConstraintLayout_shadowColor, 0)
        shadowTop = array.getBoolean(Attrs.Styleable.ShapeConstraintLayout_shadowTop, false)
        shadowLeft = array.getBoolean(Attrs.Styleable.ShapeConstraintLayout_shadowLeft, false)
        shadowBottom = array.getBoolean(Attrs.Styleable.ShapeConstraintLayout_shadowBottom, false)
        shadowRight = array.getBoolean(Attrs.Styleable.ShapeConstraintLayout_shadowRight, false)
        shadowEnabled = array.getBoolean(Attrs.Styleable.ShapeConstraintLayout_shadowEnabled, false)
        shadowDx = array.getDimensionPixelSize(Attrs.Styleable.ShapeConstraintLayout_shadowDx, 0)
        shadowDy = array.getDimensionPixelSize(Attrs.Styleable.ShapeConstraintLayout_shadowDy, 0)
        shadowSize = array.getDimensionPixelSize(Attrs.Styleable.ShapeConstraintLayout_shadowSize, 0)
        // The TypedArray must be recycled after the last read so it can be reused.
        array.recycle()
    }

    /**
     * A nonzero cornerRadius overrides every per-corner value, so per-corner radii apply only when
     * cornerRadius is 0. With cornerRadius 0 and topRightRadius 12, position 2 gives 12, and with
     * cornerRadius 8 every position gives 8. Positions other than 1, 2, 4 and 8 fall through to
     * cornerRadius.
     */
    private fun getRadiusByPosition(position: Int): Int {
        var radius = cornerRadius
        if (radius == 0) {
            when (position) {
                1 -> radius = topLeftRadius
                2 -> radius = topRightRadius
                4 -> radius = bottomRightRadius
                8 -> radius = bottomLeftRadius
            }
        }
        return radius
    }

    /**
     * Copies the layout's current fields into the params on every call, so field changes reach the
     * shadow only on the next call.
     */
    private fun ShadowRoundRectDrawable.ShadowParams.applyShadowParams(view: ShapeConstraintLayout) {
        val sp = this
        sp.dx = view.shadowDx
        sp.dy = view.shadowDy
        sp.shadowColor = view.shadowColor
        sp.shapeColor = view.fillColor
        sp.shadowRadius = view.shadowSize
        sp.excludeDx = view.shadowTop
        sp.excludeLeft = view.shadowLeft
        sp.excludeTop = view.shadowRight
        sp.excludeRight = view.shadowBottom
        sp.excludeBottom = view.shadowEnabled
    }

    private fun updateShadowBackground(radii: FloatArray?) {
        val params = shadowRoundRectDrawable.params
        params.applyShadowParams(this)
        // With a null argument, the radii are rebuilt from cornerPosition.
        params.outerRadii = radii ?: cornerRadiusByPosition
        shadowRoundRectDrawable.applyParams(params)
        shadowRoundRectDrawable.setLayerInsets(
            0,
            shadowLayerDrawable
        )
        shadowRoundRectDrawable.setLayerInsets(
            1,
            shadowLayerDrawable
        )
        // Below API 28 the view switches to a software layer, and it does so only when the shadow
        // drawable exposes a non-null paint.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            shadowRoundRectDrawable.paint?.let {
                setLayerType(
                    View.LAYER_TYPE_SOFTWARE,
                    paint
                )
            }
        }
        // The background is assigned last, after params and both layer insets are in place.
        background = shadowLayerDrawable
    }

    /**
     * True when every bit of flag is already set in the receiver. For 5 (1|4), 5 or 1 = 5 gives
     * true and 5 or 2 = 7 gives false. With -1 every bit is set, so all four corners pass.
     */
    private fun Int.hasFlag(flag: Int): Boolean {
        return (this or flag) == this
    }

    // Radii pairs for each corner whose bit is set in cornerPosition; other corners stay square.
    private val cornerRadiusByPosition: FloatArray
        get() {
            // Pairs follow GradientDrawable's corner order: top-left, top-right, bottom-right,
            // bottom-left, with x then y for each.
            val radii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
            if (cornerPosition.hasFlag(1)) {
                radii[0] = getRadiusByPosition(1).toFloat()
                radii[1] = radii[0]
            }
            if (cornerPosition.hasFlag(2)) {
                radii[2] = getRadiusByPosition(2).toFloat()
                radii[3] = radii[2]
            }
            if (cornerPosition.hasFlag(4)) {
                radii[4] = getRadiusByPosition(4).toFloat()
                radii[5] = radii[4]
            }
            if (cornerPosition.hasFlag(8)) {
                radii[6] = getRadiusByPosition(8).toFloat()
                radii[7] = radii[6]
            }
            return radii
        }

    /**
     * Returns the live params object, and reading it forces the lazy shadow drawable to be
     * created.
     */
    val shadowParam: ShadowRoundRectDrawable.ShadowParams
        get() = shadowRoundRectDrawable.params

    /**
     * Runs after the superclass measure on every pass, rebuilding the background from the current
     * fields each time.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val cornerRadiusByPosition = cornerRadiusByPosition
        val gradientDrawable = gradientDrawable
        // One set endpoint is enough to pick a gradient; the unset one stays -1, so startColor red
        // with no endColor gives [red, white].
        if (startColor != -1 || endColor != -1) {
            gradientDrawable.colors = if (centerColor != -1) intArrayOf(
                startColor,
                centerColor,
                endColor
            ) else intArrayOf(startColor, endColor)
            // Values outside 0 to 7 leave the drawable's current orientation unchanged.
            when (orientation) {
                0 -> gradientDrawable.orientation =
                    GradientDrawable.Orientation.TOP_BOTTOM

                1 -> gradientDrawable.orientation =
                    GradientDrawable.Orientation.TR_BL

                2 -> gradientDrawable.orientation =
                    GradientDrawable.Orientation.RIGHT_LEFT

                3 -> gradientDrawable.orientation =
                    GradientDrawable.Orientation.BR_TL

                4 -> gradientDrawable.orientation =
                    GradientDrawable.Orientation.BOTTOM_TOP

                5 -> gradientDrawable.orientation =
                    GradientDrawable.Orientation.BL_TR

                6 -> gradientDrawable.orientation =
                    GradientDrawable.Orientation.LEFT_RIGHT

                7 -> gradientDrawable.orientation =
                    GradientDrawable.Orientation.TL_BR
            }
        } else {
            gradientDrawable.setColor(fillColor)
        }
        // Shape types outside 0 to 3 leave the current shape unchanged.
        when (shapeType) {
            0 -> gradientDrawable.shape = GradientDrawable.RECTANGLE
            1 -> gradientDrawable.shape = GradientDrawable.OVAL
            2 -> gradientDrawable.shape = GradientDrawable.LINE
            3 -> gradientDrawable.shape = GradientDrawable.RING
        }
        // The uniform radius is used only for the -1 sentinel; any mask switches to the per-corner
        // array.
        if (cornerPosition == -1) {
            gradientDrawable.cornerRadius = cornerRadius.toFloat()
        } else {
            gradientDrawable.cornerRadii = cornerRadiusByPosition
        }
        // A strokeColor of 0 (fully transparent) means no stroke is set.
        if (strokeColor != 0) {
            gradientDrawable.setStroke(strokeWidth, strokeColor)
        }
        if (shadowSize > 0) {
            // Shadow radii come from cornerPosition even when it is -1, and in that case all four
            // corners get a radius through getRadiusByPosition.
            if (cornerRadii == null || cornerRadii!!.size != 8) {
                cornerRadii = cornerRadiusByPosition
            }
            updateShadowBackground(
                cornerRadii ?: cornerRadiusByPosition
            )
        } else {
            // Without a shadow, the gradient drawable alone becomes the background.
            background = gradientDrawable
        }
    }
}

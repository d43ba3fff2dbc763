/*
 * Draws this LinearLayout's background from XML attributes: a GradientDrawable with a solid fill
 * or a two- or three-color gradient, a shape, a stroke and per-corner radii, optionally placed
 * over a shadow drawable in a LayerDrawable. The constructor reads every setting into fields, and
 * each onMeasure pass rebuilds the drawable from those fields and sets it as the background. When
 * shadowSpread is positive, saveParams copies the fields into the shadow drawable's ShadowParams
 * and applyParams copies them back, so the fields and the params mirror each other.
 * modifyAttribute and setShadowParams change the fields, then request a re-measure or reapply the
 * shadow.
 */
package com.fenleza.venus

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

open class ShapeLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The 8-value radii used for the shadow layer; null means they are recomputed from
     * cornerPosition.
     */
    private var cornerRadii: FloatArray? = null
    /**
     * Bitmask of corners (1, 2, 4, 8); -1 means the gradient drawable uses one uniform
     * cornerRadius.
     */
    private var cornerPosition: Int = -1

    /**
     * Used only as the layer paint when the view switches to a software layer below API 28.
     */
    private val shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)


    private val gradientDrawableLazy = lazy(LazyThreadSafetyMode.NONE) { GradientDrawable() }

    private val shadowRoundRectLazy = lazy(LazyThreadSafetyMode.NONE) {
        // Starts with empty outer radii and params filled from the fields as they stand when the
        // drawable is first touched.
        ShadowRoundRectDrawable(ShadowRoundRectDrawable.ShadowParams(floatArrayOf()).apply { saveParams() })
    }

    private val shadowLayerLazy = lazy(LazyThreadSafetyMode.NONE) {
        // Layers are drawn in array order, so the shadow sits beneath the gradient shape.
        LayerDrawable(arrayOf(shadowRoundRectDrawable, gradientDrawable))
    }

    private val gradientDrawable by gradientDrawableLazy
    private val shadowLayerDrawable by shadowLayerLazy
    private val shadowRoundRectDrawable by shadowRoundRectLazy

    /**
     * Choose a default shape
     */
    private var shapeType: Int = 0
    /**
     * Fill used only when both startColor and endColor are white; it is also copied into the
     * shadow params as shapeColor.
     */
    protected var fillColor: Int = 0 // Color.TRANSPARENT
    var strokeColor: Int = 0 // Color.TRANSPARENT
    var strokeWidth: Int = 0
    /**
     * When nonzero, overrides every per-corner radius below.
     */
    protected var cornerRadius: Int = 0

    /**
     * Per-corner radii apply only while cornerRadius is 0.
     */
    protected var topLeftRadius: Int = 0
    protected var topRightRadius: Int = 0
    protected var bottomLeftRadius: Int = 0
    protected var bottomRightRadius: Int = 0

    /**
     * White on both startColor and endColor selects a solid fill instead of a gradient.
     */
    private var startColor: Int = 0 // Color.TRANSPARENT
    private var centerColor: Int = 0 // Color.TRANSPARENT
    private var endColor: Int = 0  // Color.TRANSPARENT
    private var gradientOrientation = 0
    private var gradientRadius = 0

    /**
     * These shadow fields mirror ShadowParams and are kept in step through saveParams and
     * applyParams.
     */
    private var shadowDx = 0
    private var shadowDy = 0
    private var shadowSpread = 0
    private var shadowColor = 0


    private var shadowLeftEnabled = false

    private var shadowTopEnabled = false
    private var shadowBottomEnabled = false
    private var shadowRightEnabled = false
    private var shadowEnabled = false


    init {

        val a = context.obtainStyledAttributes(
            attrs,
            Attrs.Styleable.ShapeLinearLayout)

        // Shape values 0 to 3 map to rectangle, oval, line and ring in onMeasure.
        shapeType = a.getInt(Attrs.Styleable.shapeType, 0)
        fillColor = a.getColor(Attrs.Styleable.fillColor, Color.WHITE)
        strokeColor = a.getColor(Attrs.Styleable.strokeColor, Color.TRANSPARENT)
        strokeWidth = a.getDimensionPixelSize(Attrs.Styleable.strokeWidth, 0)
        cornerRadius = a.getDimensionPixelSize(Attrs.Styleable.cornerRadius, 0)
        topLeftRadius = a.getDimensionPixelSize(Attrs.Styleable.topLeftRadius, 0)
        topRightRadius = a.getDimensionPixelSize(Attrs.Styleable.topRightRadius, 0)
        bottomRightRadius = a.getDimensionPixelSize(Attrs.Styleable.bottomRightRadius, 0)
        bottomLeftRadius = a.getDimensionPixelSize(Attrs.Styleable.bottomLeftRadius, 0)
        cornerPosition = a.getInt(Attrs.Styleable.cornerPosition, -1)

        startColor = a.getColor(Attrs.Styleable.startColor, Color.WHITE)
        centerColor = a.getColor(Attrs.Styleable.centerColor, Color.WHITE)
        endColor = a.getColor(Attrs.Styleable.endColor, Color.WHITE)

        gradientOrientation = a.getColor(Attrs.Styleable.gradientOrientation, 0)

        gradientRadius = a.getDimensionPixelSize(Attrs.Styleable.gradientRadius, 0)

        shadowColor = a.getColor(Attrs.Styleable.shadowColor, Color.TRANSPARENT)

        shadowLeftEnabled = a.getBoolean(Attrs.Styleable.shadowLeftEnabled, false)
        shadowTopEnabled = a.getBoolean(Attrs.Styleable.shadowTopEnabled, false)
        shadowBottomEnabled = a.getBoolean(Attrs.Styleable.shadowBottomEnabled, false)
        shadowRightEnabled = a.getBoolean(Attrs.Styleable.shadowRightEnabled, false)
        shadowEnabled = a.getBoolean(Attrs.Styleable.shadowEnabled, false)

        shadowDx = a.getDimensionPixelSize(Attrs.Styleable.shadowDx, 0)
        shadowDy = a.getDimensionPixelSize(Attrs.Styleable.shadowDy, 0)

        shadowSpread = a.getDimensionPixelSize(Attrs.Styleable.shadowSpread, 0)

        // Recycled only after every attribute has been read.
        a.recycle()

    }

    // corner flags: 1 top left, 2 top right, 4 bottom right, 8 bottom left
    private fun getRadiusForPosition(corner: Int): Int {
        // A nonzero cornerRadius wins for every corner; only when it is 0 does the corner's own
        // radius apply. Example: with cornerRadius 0 and topRightRadius 12, corner 2 gives 12;
        // with cornerRadius 6, every corner gives 6.
        var radius = cornerRadius
        if (radius == 0) when (corner) {
            1 -> radius = topLeftRadius
            2 -> radius = topRightRadius
            8 -> radius = bottomLeftRadius
            4 -> radius = bottomRightRadius
        }
        return radius
    }

    /**
     * Copies a ShadowParams back into the fields, including its outerRadii into cornerRadii, so
     * later onMeasure passes keep the new shadow; excludeDx maps onto shadowEnabled.
     */
    private fun applyParams(new: ShadowRoundRectDrawable.ShadowParams) {
        this.shadowDx = new.dx
        this.shadowDy = new.dy

        this.cornerRadii = new.outerRadii
        this.shadowColor = new.shadowColor


        this.shadowSpread = new.shadowRadius
        this.shadowLeftEnabled = !new.excludeLeft
        this.shadowTopEnabled = !new.excludeTop
        this.shadowBottomEnabled = !new.excludeBottom
        this.shadowRightEnabled = !new.excludeRight
        this.shadowEnabled = !new.excludeDx
    }

    /**
     * Outer radii are not written here, so callers set outerRadii afterwards.
     */
    private fun ShadowRoundRectDrawable.ShadowParams.saveParams() {
        this.dx = shadowDx
        this.dy = shadowDy

        this.shadowColor = this@ShapeLinearLayout.shadowColor
        this.shapeColor = fillColor
        this.shadowRadius = shadowSpread
        // A side whose shadow is not enabled is excluded; with shadowEnabled off, so are the left
        // and right sides and the x offset.
        this.excludeDx = !shadowEnabled
        this.excludeLeft = !shadowLeftEnabled
        this.excludeTop = !shadowTopEnabled
        this.excludeRight = !shadowRightEnabled
        this.excludeBottom = !shadowBottomEnabled
    }

    private fun applyCornerRadii(corners: FloatArray?) {
        // The params are refreshed from the fields before the radii are set, so fill or shadow
        // changes made since the last call are picked up.
        val params = shadowRoundRectDrawable.params
        params.saveParams()
        params.outerRadii = corners ?: getCornerRadiusByPosition()
        // This calls ShadowRoundRectDrawable's own applyParams member, not this class's private
        // method of the same name.
        shadowRoundRectDrawable.applyParams(params)

        // layer 0 is the shadow, layer 1 the shape
        shadowRoundRectDrawable.setLayerInsets(0, shadowLayerDrawable)
        shadowRoundRectDrawable.setLayerInsets(1, shadowLayerDrawable)
        // Below API 28 (P), when the drawable exposes a paint, the view is drawn in a software
        // layer using shadowPaint.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P && shadowRoundRectDrawable.paint != null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, shadowPaint)
        }
        // The first access of shadowLayerDrawable creates the layer and both of its drawables.
        background = shadowLayerDrawable
    }

    /**
     * A color of 0, a width or radius of -1 and a position of 0 mean "leave unchanged", so a color
     * of 0 cannot be set through this method. A new radius or position clears cornerRadii so
     * onMeasure recomputes it, and requestLayout rebuilds the background on the next measure pass.
     */
    fun modifyAttribute(fillColor: Int = 0,
                        startColor: Int = 0,
                        endColor: Int = 0,
                        strokeColor: Int = 0,
                        strokeWidth: Int = -1,
                        cornerRadius: Int = -1,
                        cornerPosition: Int = 0) {

        if (fillColor != 0) {
            this.fillColor = fillColor
        }

        if (startColor != 0) {
            this.startColor = startColor
        }

        if (endColor != 0) {
            this.endColor = endColor
        }

        if (strokeColor != 0) {
            this.strokeColor = strokeColor
        }

        if (strokeWidth != -1) {
            this.strokeWidth = strokeWidth
        }

        if (cornerRadius != -1) {
            this.cornerRadius = cornerRadius
            this.cornerRadii = null
        }

        if (cornerPosition != 0) {
            this.cornerPosition = cornerPosition
            this.cornerRadii = null
        }

        requestLayout()
    }

    /**
     * Applies the shadow at once with the params' outer radii, or with radii computed from
     * cornerPosition when those are null.
     */
    fun setShadowParams(newParams: ShadowRoundRectDrawable.ShadowParams) {
        applyParams(newParams)
        this.applyCornerRadii(this.cornerRadii?: getCornerRadiusByPosition())
    }

    /**
     * Calling this creates the shadow drawable if it does not exist yet, seeding its params from
     * the current fields.
     */
    fun getShadowParam(): ShadowRoundRectDrawable.ShadowParams {
        return this.shadowRoundRectDrawable.params
    }

    /**
     * Builds the 8-value array GradientDrawable expects, an x and y radius per corner in the order
     * top-left, top-right, bottom-right, bottom-left. Example: cornerPosition 3, cornerRadius 0,
     * topLeftRadius 10 and topRightRadius 20 give [10,10,20,20,0,0,0,0].
     */
    private fun getCornerRadiusByPosition(): FloatArray {
        val radii = floatArrayOf(
            0F,0F,
            0F, 0F,
            0F, 0F,
            0F, 0F, )

        if (hasFlag(cornerPosition, 1)){
            val radius = getRadiusForPosition(1).toFloat()
            radii[0] = radius
            radii[1] = radius
        }

        if (hasFlag(cornerPosition, 2)){
            val radius = getRadiusForPosition(2).toFloat()
            radii[2] = radius
            radii[3] = radius
        }

        if (hasFlag(cornerPosition, 4)){
            val radius = getRadiusForPosition(4).toFloat()
            radii[4] = radius
            radii[5] = radius
        }

        if (hasFlag(cornerPosition, 8)){
            val radius = getRadiusForPosition(8).toFloat()
            radii[6] = radius
            radii[7] = radius
        }

        return radii
    }



    private fun hasFlag(flags: Int, flag: Int): Boolean {
        // True only when every bit of flag is set in flags. Example: flags 5 (1 or 4) matches 1
        // and 4 but not 2, and flags -1 matches every corner.
        return flag or flags == flags
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The background is rebuilt from the fields on every measure pass, after the children are
        // measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // First let's build the corner radius
        val radii = getCornerRadiusByPosition()

        // A gradient is used when either end is not white, and centerColor is added only when it
        // is not white. Example: start red, end blue and center left white give a two-color
        // gradient.
        if (startColor == Color.WHITE && endColor == Color.WHITE) {
            gradientDrawable.setColor(fillColor)
        } else {
            val colors:IntArray = if (centerColor != Color.WHITE) {
                intArrayOf(startColor, centerColor, endColor)
            } else {
                intArrayOf(startColor, endColor)
            }
            gradientDrawable.setColors(colors)

            // Each step from 0 to 7 turns the direction 45 degrees clockwise from top-to-bottom;
            // any other value keeps the previous orientation.
            when (gradientOrientation) {
                0 -> gradientDrawable.orientation = GradientDrawable.Orientation.TOP_BOTTOM
                1 -> gradientDrawable.orientation = GradientDrawable.Orientation.TR_BL
                2 -> gradientDrawable.orientation = GradientDrawable.Orientation.RIGHT_LEFT
                3 -> gradientDrawable.orientation = GradientDrawable.Orientation.BR_TL
                4 -> gradientDrawable.orientation = GradientDrawable.Orientation.BOTTOM_TOP
                5 -> gradientDrawable.orientation = GradientDrawable.Orientation.BL_TR
                6 -> gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                7 -> gradientDrawable.orientation = GradientDrawable.Orientation.TL_BR
            }
        }

        // Then, get the shape set
        when (shapeType) {
            // Shape values outside 0 to 3 keep the drawable's previous shape.
            0 -> gradientDrawable.shape = GradientDrawable.RECTANGLE
            1 -> gradientDrawable.shape = GradientDrawable.OVAL
            2 -> gradientDrawable.shape = GradientDrawable.LINE
            3 -> gradientDrawable.shape = GradientDrawable.RING
        }

        // The default of -1 gives one uniform radius; any bitmask uses the per-corner array.
        if (cornerPosition == -1) {
            gradientDrawable.cornerRadius = cornerRadius.toFloat()
        } else {
            gradientDrawable.cornerRadii = radii
        }

        // if strokeColor is 0, no stroke applied
        if (strokeColor != 0) {
            gradientDrawable.setStroke(strokeWidth, strokeColor)
        }

        // without a shadow the gradient drawable alone is the background
        if (shadowSpread <= 0) {
            background = gradientDrawable
        } else {
            // Once cornerRadii holds 8 values it is kept across passes, so later corner changes
            // reach the shadow only after modifyAttribute clears it or setShadowParams replaces
            // it.
            if (null == cornerRadii || null != cornerRadii && cornerRadii!!.size != 8) {
                cornerRadii = radii
            }
            this.applyCornerRadii(cornerRadii ?: radii)

        }
    }

}

package com.fenleza.venus

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * A button drawn on a rounded shape: the shape's fill, stroke and corner radius come from the same
 * attributes as [ShapeLinearLayout]'s; the fill and the text colour can be changed later.
 */
open class ShapeButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    private val shape = GradientDrawable()

    init {
        val a = context.obtainStyledAttributes(attrs, Attrs.Styleable.ShapeLinearLayout)
        shape.setColor(a.getColor(Attrs.Styleable.fillColor, Color.WHITE))
        shape.setStroke(
            a.getDimensionPixelSize(Attrs.Styleable.strokeWidth, 0),
            a.getColor(Attrs.Styleable.strokeColor, Color.TRANSPARENT)
        )
        shape.cornerRadius = a.getDimensionPixelSize(Attrs.Styleable.cornerRadius, 0).toFloat()
        a.recycle()
        gravity = Gravity.CENTER
        isClickable = true
        background = shape
    }

    fun setSolidColor(color: Int) {
        shape.setColor(color)
        invalidate()
    }

    fun updateColors(solidColor: Int, textColor: Int) {
        setSolidColor(solidColor)
        setTextColor(textColor)
    }

    fun enable() {
        isEnabled = true
    }

    fun disable() {
        isEnabled = false
    }
}

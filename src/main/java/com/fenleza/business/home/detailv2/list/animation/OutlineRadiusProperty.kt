/*
 * Rounds a view's outline corners under an animator: each set stores the radius and makes the view
 * use this property's outline provider. That provider draws a round rect over the view's full
 * width and height.
 */
package com.fenleza.business.home.detailv2.list.animation

import android.graphics.Outline
import android.util.Property
import android.view.View
import android.view.ViewOutlineProvider

class OutlineRadiusProperty constructor(initValue: Float) : Property<View, Float>(
    Float::class.java,
    "outlineRadius"
) {

    // 当前圆角大小
    private var radius: Float = initValue

    private val outlineProvider: ViewOutlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }

    fun getRadius(view: View?): Float {
        return radius
    }

    fun setRadius(target: View, value: Float) {
        radius = value
        // The first set installs the provider, and later sets only invalidate so getOutline
        // re-reads the radius.
        if (target.outlineProvider == outlineProvider) {
            target.invalidateOutline()
        } else {
            target.outlineProvider = outlineProvider
        }
    }

    override fun get(`object`: View): Float {
        return getRadius(`object`)
    }

    override fun set(`object`: View, value: Float) {
        setRadius(`object`, value)
    }
}

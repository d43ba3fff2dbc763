/*
 * Collects optional gradient settings and turns them into a new TuxGradientDrawable in build().
 * Any setting left at its unset marker, which is -1 for sizes and null otherwise, keeps the
 * drawable's own default.
 */
package com.bytedance.tux.drawable

import android.content.Context

class TuxDarkLayer {
  private var width = -1
  private var height = -1
  private var color = null as Int?
  private var colorRes = null as Int?
  private var startFraction = null as Float?
  private var endFraction = null as Float?
  private var shadeStyle = null as ShadeStyle?
  private var function = null as Function?

  fun build(context: Context) = TuxGradientDrawable().apply {
    if (this@TuxDarkLayer.width >= 0) {
      width = this@TuxDarkLayer.width
    }
    if (this@TuxDarkLayer.height >= 0) {
      height = this@TuxDarkLayer.height
    }
    this@TuxDarkLayer.color?.let { setColor(it) }
    // This runs after color, so when both are set, a colour resource that resolves replaces the
    // direct colour.
    this@TuxDarkLayer.colorRes?.let { setColorRes(context, it) }
    this@TuxDarkLayer.startFraction?.let { startFraction = it }
    this@TuxDarkLayer.endFraction?.let { endFraction = it }
    this@TuxDarkLayer.shadeStyle?.let { shadeStyle = it }
    this@TuxDarkLayer.function?.let { function = it }
  }

  enum class ShadeStyle(val v: Int) {
    VERTICAL(0),
    HORIZONTAL(
        1
    ),
    RADIAL(2)
  }

  /**
   * Each entry holds the inner control points of a cubic Bezier easing curve whose ends are fixed
   * at 0 and 1. LINEAR is drawn with plain two-colour gradients.
   */
  enum class Function(
    val x0: Float,
    val y0: Float,
    val x1: Float,
    val y1: Float
  ) {
    LINEAR(
        0F, 0F, 1F, 1F
    ),
    EASE_IN(
        0.42F, 0F, 1F, 1F
    ),
    EASE_OUT(
        0F, 0F, 0.58F, 1F
    ),
    EASE_IN_OUT(
        0.42F, 0F, 0.58F, 1F
    )
  }
}

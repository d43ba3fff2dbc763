/*
 * Holds the options for an IconDrawable and builds a new one on each call, either on its own or
 * wrapped in a VerticalDrawableSpan with its bounds already set. Sizes of -1 and null colours are
 * skipped, so the drawable keeps whatever its constructor gave it. copy() lets one setup be reused
 * and changed.
 */
package com.bytedance.tux.drawable

import android.content.Context
import androidx.annotation.AttrRes
import com.bytedance.tux.span.VerticalDrawableSpan

class TuxDrawableBuilder {
  @AttrRes
  var size: Int = 0
  /**
   * A value of -1 means the drawable's own width is kept; height works the same way.
   */
  var width: Int = -1
  var height: Int = -1
  var color: Int? = null
  @AttrRes
  var colorRes: Int? = null
  var mirrored = false
  var label: CharSequence? = null

  fun build(context: Context): IconDrawable {
    var colorDrawable = IconDrawable(context, size).apply {
      if (this@TuxDrawableBuilder.width >= 0) width = this@TuxDrawableBuilder.width
      if (this@TuxDrawableBuilder.height >= 0) height = this@TuxDrawableBuilder.height
      this@TuxDrawableBuilder.color?.let { setTintColor(it) }
      this@TuxDrawableBuilder.colorRes?.let { setTintFromRes(context, it) }
      setShadowEnabled(this@TuxDrawableBuilder.mirrored)
      setContentDescription(this@TuxDrawableBuilder.label)
    }

    return colorDrawable
  }

  fun buildWrapped(context: Context, alignment: Int = 2): VerticalDrawableSpan = build(context).let {
    // The bounds are taken from the built drawable's width and height before wrapping it. The span
    // gets the given alignment, which is 2 by default.
    it.setBounds(0, 0, it.width, it.height)
    VerticalDrawableSpan(it, alignment)
  }

  /**
   * Copies each field over one by one. The label reference is shared, not duplicated.
   */
  fun copy() = TuxDrawableBuilder().also {
    it.size = size
    it.width = width
    it.height = height
    it.color = color
    it.colorRes = colorRes
    it.mirrored = mirrored
    it.label = label
  }
}

/*
 * Converts style strings into Android values. "rpx" and "px" sizes become integer pixels, using
 * the screen width or the display density, and "#"-prefixed hex colors become ARGB longs. Parse
 * failures yield 0 or null rather than throwing.
 */
package com.bytedance.ies.xelement.pickview.font

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.Display
import android.view.WindowManager

// Turns an RRGGBBAA value into AARRGGBB
fun rotateColorAlpha(color: Long) = (color shl 24).and(0xff000000) or (color shr 8).and(0x00ffffff)

/**
 * Returns the context's display density, or 2 when the context or any link to its display metrics
 * is null.
 */
fun getDensity(context: Context?): Float {
  val density = 2f
  val screenDensity = context?.resources?.displayMetrics?.density ?: density

  return screenDensity
}

// "rpx" is relative to a 750 unit wide screen, "px" is scaled by the display density
fun toPixels(context: Context?, size: String): Int {
  // "rpx" must be tested before "px" because every "rpx" string also ends in "px". For example,
  // "375rpx" on a 1080-pixel-wide screen gives 540, and "10px" at density 3 gives 30. Unreadable
  // numbers and other units give 0.
  return when {
    size.endsWith("rpx") -> size.replace("rpx", "").let {
      try {
        (it.toFloat() * getScreenWidth(context) / 750).toInt()
      } catch (e: Exception) {
        0
      }
    }
    size.endsWith("px") -> size.replace("px", "").let {
      // A null context uses the fallback density.
      val density = getDensity(context)
      try {
        it.toFloat().let { value -> (value * density).toInt() }
      } catch (e: Exception) {
        0
      }
    }
    else -> 0
  }
}

@Suppress("KotlinConstantConditions")
fun String.parseColor(): Long? {
  if (startsWith("#")) {
    val colorHexLiteral = replace("#", "")
    if (colorHexLiteral.length != 8 && colorHexLiteral.length != 6) return null
    return runCatching {
      // A 6-digit color is given opaque alpha and then rotated, so "#FF0000" becomes FF0000FF and
      // then 0xFFFF0000.
      val argbColor = if (colorHexLiteral.length == 6) "${colorHexLiteral}FF" else colorHexLiteral
      val rgb = argbColor.toLong(16)
      rotateColorAlpha(rgb)
    }.getOrNull()
  }
  return null
}

private fun getDisplay(context: Context?): Display? {
  val wm =
    if (context is Activity) {
      context.windowManager
    } else {
      context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }
  return wm?.defaultDisplay
}

/**
 * Returns the default display's width in pixels, or 0 when no display is found or reading its size
 * throws.
 */
@Suppress("DEPRECATION")
private fun getScreenWidth(context: Context?): Int {
  val display = getDisplay(context)
  var width = 0
  if (display != null) {
    return try {
      val size = Point()
      display.getSize(size)
      size.x
    } catch (e: Exception) {
      0
    }
  }
  return width
}

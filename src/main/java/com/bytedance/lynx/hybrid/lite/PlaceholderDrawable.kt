/*
 * Draws a text label pinned to the bottom edge of its bounds. The text is wrapped to the bounds
 * width, and the background color, when not null, is applied as a span behind the text. Nothing is
 * drawn until setText is called.
 */
package com.bytedance.lynx.hybrid.lite

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.BackgroundColorSpan

/**
 * Draws a text at the bottom of its bounds, on an optional background color.
 */
class PlaceholderDrawable(private val bgColor: Int? = Color.parseColor("#440066CC")) : Drawable() {
  private var text: String? = null
  private val textPaint = TextPaint().apply {
    textSize = 24.0f
    color = Color.BLACK
    textAlign = Paint.Align.LEFT
  }

  /**
   * Keeps the last measured height, so a layout with no lines reuses the previous value.
   */
  private var textHeight: Int = 0

  fun setText(text: String) {
    this.text = text
    invalidateSelf()
  }

  override fun draw(canvas: Canvas) {
    val string = text ?: return
    val s = SpannableString(string)
    if (bgColor != null) {
      s.setSpan(BackgroundColorSpan(bgColor), 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    val layout = StaticLayout(s, textPaint, bounds.width(), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
    if (layout.lineCount > 0) {
      textHeight  = layout.height
    }
    canvas.save()
    // Shifts the layout down so its last line touches the bottom. For example, bounds 200 high and
    // a layout 60 high start drawing at y 140.
    canvas.translate(0f, (bounds.height() - textHeight).toFloat())
    layout.draw(canvas)
    canvas.restore()
  }

  override fun setAlpha(alpha: Int) {

  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
  }

  override fun getOpacity(): Int {
    return PixelFormat.TRANSLUCENT
  }
}

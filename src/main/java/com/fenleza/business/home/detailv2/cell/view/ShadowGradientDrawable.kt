/*
 * Fills its bounds with a vertical gradient built from one base color. update stores the color and
 * mode, then reapplies the current bounds; setBounds rebuilds the shader through buildShader and
 * invalidates. Compact mode uses three stops that go from transparent to 35% alpha, then hold that
 * alpha to the bottom. Otherwise four stops ramp from 0% to 5% to 95% alpha, ending at the base
 * color itself. When the color is unset or its ARGB is 0, no shader is made and draw paints
 * nothing.
 */
package com.fenleza.business.home.detailv2.cell.view

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Shader
import android.graphics.drawable.Drawable
import com.bytedance.flow.butterfly.color.ArgbColor

 class ShadowGradientDrawable : Drawable() {
    private var shader: Shader? = null
    private var isCompact: Boolean = false
    private val paint = Paint().apply {
      isAntiAlias = true
      style = Paint.Style.FILL
    }

    private var baseColor: Long = ArgbColor.Unset.rawValue
      set(value) {
        field = value
      }

    /**
     * Preallocated color arrays that each rebuild overwrites in place.
     */
    private val colorsLong = IntArray(4)
    private val colorsShort = IntArray(3)
    private val stopsLong = floatArrayOf(0f, 0.1f, 0.85f, 1f)
    private val stopsShort = floatArrayOf(0f, 0.7f, 1f)

    private fun buildShader(
      createGradient: (IntArray, FloatArray) -> Shader
    ): Shader? {
      // An unset color or an ARGB of 0 gives a null shader, so draw returns early.
      if (!ArgbColor(baseColor).isSet) return null
      val argb = ArgbColor(baseColor).toArgb()
      if (argb == 0) return null
      val resolved = baseColor

      val colors: IntArray
      val stops: FloatArray

      if (isCompact) {
        colors = colorsShort.apply {
          this[0] = ArgbColor(resolved).withAlpha(0.0f).toArgb()
          this[1] = ArgbColor(resolved).withAlpha(0.35f).toArgb()
          // The last stop repeats the 35% color; with bounds 0 to 100, alpha climbs to 35% at y=70
          // and stays there to y=100.
          this[2] = this[1]
        }
        stops = stopsShort
      } else {
        colors = colorsLong.apply {
          this[0] = ArgbColor(resolved).withAlpha(0.0f).toArgb()
          this[1] = ArgbColor(resolved).withAlpha(0.05f).toArgb()
          this[2] = ArgbColor(resolved).withAlpha(0.95f).toArgb()
          // The final stop keeps the base color's own alpha instead of a fixed fraction.
          this[3] = argb
        }
        stops = stopsLong
      }
      return createGradient(colors, stops)
    }

    /**
     * The shader is rebuilt against the current bounds, so new values show right away.
     */
    fun update(baseColor: Long, isCompact: Boolean) {
      this.baseColor = baseColor
      this.isCompact = isCompact
      // Drawable.setBounds(Rect) forwards to the four-int overload, so the shader is rebuilt even
      // when the bounds have not changed.
      setBounds(bounds)
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
      super.setBounds(left, top, right, bottom)

      // Start and end share the x coordinate left, which makes the gradient run strictly top to
      // bottom; CLAMP extends the end colors outside that span.
      shader = buildShader { colors, stops ->
        LinearGradient(
          left.toFloat(), top.toFloat(),
          left.toFloat(), bottom.toFloat(),
          colors, stops, Shader.TileMode.CLAMP
        )
      }
      invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
      val s = shader ?: return

      val bound = bounds
      val left = bound.left
      val top = bound.top
      val right = bound.right
      val bottom = bound.bottom

      paint.shader = s

      canvas.drawRect(
        left.toFloat(), top.toFloat(),
        right.toFloat(), bottom.toFloat(),
        paint
      )
    }

    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
  }

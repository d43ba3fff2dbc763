/*
 * Paints one colour as a gradient whose alpha ramps from startFraction to endFraction of the
 * colour's own alpha. The ramp runs top to bottom, left to right, or outward in a circle or
 * ellipse. Every change to colour, alpha, size, fractions, style or easing drops the cached shader
 * and invalidates the drawable. draw() then rebuilds the shader through createShader(), so it
 * always matches the current state and bounds. A non-LINEAR easing is sampled once into a 20-entry
 * table, and those samples are spread as evenly spaced gradient colours.
 */
package com.bytedance.tux.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RadialGradient
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Build
import com.bytedance.tux.drawable.TuxDarkLayer.Function
import com.bytedance.tux.drawable.TuxDarkLayer.Function.LINEAR
import com.bytedance.tux.drawable.TuxDarkLayer.ShadeStyle
import com.bytedance.tux.drawable.TuxDarkLayer.ShadeStyle.HORIZONTAL
import com.bytedance.tux.drawable.TuxDarkLayer.ShadeStyle.RADIAL
import com.bytedance.tux.drawable.TuxDarkLayer.ShadeStyle.VERTICAL
import com.bytedance.tux.util.resolveColor

class TuxGradientDrawable : Drawable() {
  /**
   * newDrawable hands back the owning drawable itself, and no changing configurations are
   * reported.
   */
  inner class DrawableState(private val drawable: TuxGradientDrawable) : ConstantState() {
    override fun newDrawable() = drawable

    override fun getChangingConfigurations() = 0
  }

  private val constantState = DrawableState(this)

  /**
   * The value -1 reports no intrinsic size until width or height is assigned.
   */
  private var intrinsicWidth: Int = -1
  private var intrinsicHeight: Int = -1

  private val paint = createPaint()

  private var alpha: Float = 1F
  private var colorAlpha: Float = 1F
  private var color: Int = 0

  /**
   * The function setter fills this before any non-LINEAR function is stored. createShader reads it
   * only when function isn't LINEAR, so it is always set when it is needed.
   */
  private lateinit var bezierNums: FloatArray

  private var shader: Shader? = null

  private fun createPaint(): Paint = Paint().apply {
    isAntiAlias = true
    isDither = true
    style = Paint.Style.FILL
  }

  /**
   * A positive stored value wins; otherwise the size follows the bounds. Setting it also sets the
   * intrinsic size and clears the shader.
   */
  var width: Int = -1
    get() = if (field > 0) field else bounds.width()
    set(value) {
      if (width != value) {
        shader = null
        field = value
        intrinsicWidth = value
        invalidateSelf()
      }
    }

  var height: Int = -1
    get() = if (field > 0) field else bounds.height()
    set(value) {
      if (height != value) {
        shader = null
        field = value
        intrinsicHeight = value
        invalidateSelf()
      }
    }

  fun setColorRes(context: Context, colorRes: Int) {
    context.resolveColor(colorRes)?.let {
      setColor(it)
      invalidateSelf()
    }
  }

  fun setColor(color: Int) {
    // Splits the colour into two parts. The alpha byte becomes colorAlpha (0x80 gives about
    // 0.502), and the stored colour is made opaque, so createShader can scale alpha on its own.
    colorAlpha = (color shr 24 and 0xFF) / 255F
    this.color = applyAlpha(color, 1F)
    shader = null

    invalidateSelf()
  }

  /**
   * Values are clamped into [0,1] when stored, so 1.5 becomes 1 and -0.2 becomes 0. The change
   * check compares the unclamped value.
   */
  var startFraction: Float = 0F
    set(value) {
      if (field != value) {
        shader = null
        field = clamp(value)
        invalidateSelf()
      }
    }

  private fun clamp(value: Float) = Math.min(1F, Math.max(0f, value))

  var endFraction: Float = 1F
    set(value) {
      if (field != value) {
        shader = null
        field = clamp(value)
        invalidateSelf()
      }
    }

  var shadeStyle: ShadeStyle = VERTICAL
    set(value) {
      if (field != value) {
        shader = null
        field = value
        invalidateSelf()
      }
    }

  var function: Function = LINEAR
    set(value) {
      if (field != value) {
        shader = null
        // The table is rebuilt for each new non-LINEAR function. Switching to LINEAR keeps the old
        // table without reading it.
        if (value != LINEAR) {
          bezierNums = computeBezierTable(value)
        }
        field = value
        invalidateSelf()
      }
    }

  override fun draw(canvas: Canvas) {
    // Centres a width-by-height box inside the current bounds and makes that box the new bounds.
    // For example, bounds (0,0,100,60) with width 40 and height 20 become (30,20,70,40). If the
    // sizes are unset, the getters return the bounds size, so the bounds stay the same.
    with(bounds) { Rect(left, top, right, bottom) }
        .run {
          if (width > 0 && height > 0) {
            setBounds(
                bounds.left + (width() - width) / 2,
                bounds.top + (height() - height) / 2,
                bounds.left + (width() + width) / 2,
                bounds.top + (height() + height) / 2
            )
          } else {
            setBounds(
                bounds.left,
                bounds.top,
                bounds.left + width(),
                bounds.top + height()
            )
          }

          // A real bounds change above clears the shader through onBoundsChange, so the shader is
          // rebuilt here for the final bounds.
          if (shader == null) {
            shader = createShader()
            paint.shader = shader
          }

          val rect = Rect(
              bounds.left,
              bounds.top,
              bounds.right,
              bounds.bottom
          )
          // The linear styles fill the rectangle. RADIAL draws a circle whose diameter is the
          // shorter side, and the canvas is scaled when the sides differ.
          if (shadeStyle == VERTICAL || shadeStyle == HORIZONTAL) {
            canvas.drawRect(rect, paint)
          } else {
            val width = bounds.width()
            val height = bounds.height()
            val size = Math.min(width, height).toFloat()
            val r = size / 2

            if (width == height || width <= 0 || height <= 0 || r <= 0)
              canvas.drawCircle(
                  bounds.left + r, bounds.top + r, r,
                  paint
              )
            else {
              // 宽高不等时先缩放画布，把圆拉伸成椭圆，画完再缩放回来
              canvas.scale(width.toFloat() / size, height.toFloat() / size)
              canvas.drawCircle(
                  bounds.left + r, bounds.top + r, r,
                  paint
              )
              canvas.scale(size / width.toFloat(), size / height.toFloat())
            }
          }
        }
  }

  /**
   * Up to API 23 (M) this instance is offered as its own constant state; on later versions null is
   * returned.
   */
  override fun getConstantState(): ConstantState? =
      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
        constantState
      } else null

  override fun getIntrinsicHeight() = intrinsicHeight

  override fun getIntrinsicWidth() = intrinsicWidth

  override fun getOpacity() = PixelFormat.TRANSLUCENT

  override fun onBoundsChange(bounds: Rect) {
    super.onBoundsChange(bounds)
    shader = null
  }

  /**
   * Alpha is built into the shader colours rather than the paint, so the shader must be rebuilt. A
   * value of 255 maps to 1.0 and 128 to about 0.5.
   */
  override fun setAlpha(alpha: Int) {
    this.alpha = alpha / 255F
    shader = null
    invalidateSelf()
  }

  /**
   * The filter lives on the paint, so the cached shader stays valid.
   */
  override fun setColorFilter(colorFilter: ColorFilter?) {
    paint.colorFilter = colorFilter
    invalidateSelf()
  }

  /**
   * Samples the easing at 20 evenly spaced x values: 0, 1/19, and so on up to 1. solveProgress
   * returns the two ends as exactly 0 and 1.
   */
  private fun computeBezierTable(function: Function): FloatArray = FloatArray(Companion.tableSize) {
    val t = it / (Companion.tableSize - 1).toFloat()
    BezierSolver(
        function.x0,
        function.y0,
        function.x1,
        function.y1
    ).solveProgress(t)
  }

  private fun createShader(): Shader {
    // Combined alpha works like this: a colour with alpha 0x80 and setAlpha(255) gives about 0.5.
    // With fractions 0 and 1, the gradient then runs from fully transparent to that 0.5.
    val alpha = colorAlpha * alpha
    return if (function == LINEAR) {
      val startColor = applyAlpha(color, alpha * startFraction)
      val endColor = applyAlpha(color, alpha * endFraction)

      when (shadeStyle) {
        VERTICAL, HORIZONTAL -> {
          LinearGradient(
              0F, 0F,
              if (shadeStyle == HORIZONTAL) bounds.width().toFloat() else 0F,
              if (shadeStyle == HORIZONTAL) 0F else bounds.height().toFloat(),
              startColor,
              endColor,
              Shader.TileMode.CLAMP
          )
        }
        RADIAL -> {
          val radius: Float = Math.min(
              bounds.width(), bounds.height()
          ) / 2F
          RadialGradient(
              radius, radius, radius, startColor,
              endColor, Shader.TileMode.CLAMP
          )
        }
      }

    } else {
      // Builds 20 colours that the gradient spaces evenly, since positions are null. Entry i takes
      // the eased value at x = i/19 and maps it into the range from startFraction to endFraction.
      val colors = IntArray(Companion.tableSize) {
        val fraction = startFraction + bezierNums[it] * (endFraction - startFraction)
        applyAlpha(color, alpha * fraction)
      }
      when (shadeStyle) {
        VERTICAL, HORIZONTAL -> {
          LinearGradient(
              0F, 0F,
              if (shadeStyle == HORIZONTAL) bounds.width().toFloat() else 0F,
              if (shadeStyle == HORIZONTAL) 0F else bounds.height().toFloat(),
              colors,
              null,
              Shader.TileMode.CLAMP
          )
        }
        RADIAL -> {
          val radius: Float = Math.min(
              bounds.width(), bounds.height()
          ) / 2F
          RadialGradient(
              radius, radius, radius,
              colors, null, Shader.TileMode.CLAMP
          )
        }
      }
    }
  }

  /**
   * Keeps the RGB bits and puts 255 times alpha, truncated, into the top byte. For example,
   * 0x336699 with alpha 0.5 becomes 0x7F336699.
   */
  private fun applyAlpha(color: Int, alpha: Float) =
      (color and 0x00FFFFFF) or ((255F * alpha).toInt() shl 24)

  /**
   * 三次贝塞尔缓动曲线：按 x 二分查找对应的 t，再求出 y
   */
  class BezierSolver(
    private val x1: Float,
    private val y1: Float,
    private val x2: Float,
    private val y2: Float
  ) {
    // Stores the curve's x for each t already tried, for this solver instance.
    private val cache = HashMap<Float, Float>()

    // Gives one coordinate of a cubic Bezier with ends at 0 and 1: 3·p1·(1-t)²·t + 3·p2·(1-t)·t² +
    // t³.
    private fun sampleCurve(
      p1: Float, p2: Float, t: Float
    ) = with(t) {
      3 * p1 * (1 - this) * (1 - this) * this +
          3 * p2 * (1 - this) * this * this + this * this * this
    }

    // Inputs outside the open range (0,1), including 0 and 1, are returned unchanged. Otherwise t
    // is bisected until the curve's x is within 0.001 of progress, which relies on x rising with
    // t; then y at that t is returned. For EASE_IN_OUT at 0.5, the first guess t = 0.5 gives x =
    // 0.1575 + 0.2175 + 0.125 = 0.5, so the search stops at once and y is 0.5.
    fun solveProgress(progress: Float): Float = when {
      !(progress > 0 && progress < 1) -> progress
      else -> {
        var frontProgress = 0F
        var tailProgress = 1F
        var t = 0F
        while (true) {
          t = (frontProgress + tailProgress) / 2
          val progressAtT = if (cache.containsKey(t)) cache[t]!! else {
            val newValue = sampleCurve(x1, x2, t)
            cache[t] = newValue
            newValue
          }
          val delta = Math.abs(progress - progressAtT)
          when {
            delta < 0.001F -> break
            progressAtT < progress -> frontProgress = t
            else -> tailProgress = t
          }
        }

        sampleCurve(y1, y2, t)
      }
    }
  }

  companion object {
    private const val tableSize = 20
  }
}

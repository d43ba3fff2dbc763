/*
 * Shows a number centred over a background it paints itself: a circle for counts below 10 and a
 * rounded rectangle otherwise. onSizeChanged records the view's bounds, and onDraw paints the
 * background within them. updateCount sets the text and hides the view for counts of 0 or less or
 * when visible is false. For positive counts it also reports an exposure to RedDotTracker. Any
 * exception in it goes to ApmErrorReporter instead of propagating.
 */
package com.fenleza.business.home.home.dot

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import com.fenleza.business.home.HomeResources
import com.bytedance.flow.butterfly.reddot.RedDotTracker
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.services.apm.api.ApmErrorReporter
import com.bytedance.tux.font.FontCache
import com.bytedance.tux.input.TuxTextView
import com.bytedance.tux.util.dpToPx
import kotlin.math.roundToInt

class RedDotView constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	/**
	 * Full area of the view, reset on every size change and used by both background shapes.
	 */
	private val bounds = MethodCollector.i(8791).run {
		RectF()
	}

	private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

	/**
	 * Last shown count; onDraw chooses the shape from it.
	 */
	private var count = 0

	private val countText = TuxTextView(context)

	init {
		// The background is painted in onDraw, so drawing has to stay enabled for this layout.
		setWillNotDraw(false)

		paint.color = ContextCompat.getColor(context, HomeResources.ColorIds.circleColor)

		// A 16dp minimum in both directions keeps single digits in a square, so the circle fills
		// the view.
		minimumWidth = 16.dpToPx().roundToInt()
		minimumHeight = 16.dpToPx().roundToInt()

		// Horizontal padding widens the view beyond the text, which gives multi-digit counts their
		// pill shape.
		context.resources.getDimensionPixelSize(HomeResources.DimenIds.paddingHorizontal).let {
			setPaddingRelative(it, 0, it, 0)
		}

		countText.run {
			setTextColor(context.getColor(HomeResources.ColorIds.countTextColor))
			setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(HomeResources.DimenIds.countTextSize))
			includeFontPadding = false
			typeface = FontCache.loadTypeface("font/MiSans-Regular.otf")
		}
		// Adds the text child during construction without requesting a layout pass.
		addViewInLayout(countText, 0, LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))

		MethodCollector.o(8791)
	}

	private fun drawCircleBackground(canvas: Canvas) {
		MethodCollector.i(9027)
		val w = bounds.width()
		val h = bounds.height()
		// The radius is half the shorter side; a 20x16 view gets radius 8 centred at (10, 8).
		canvas.drawCircle(w / 2, h / 2, w.coerceAtMost(h) / 2, paint)
		MethodCollector.o(9027)
	}

	private fun drawRoundRectBackground(canvas: Canvas) {
		MethodCollector.i(9084)
		// The corner radius is read from resources on every draw.
		val radius = context.resources.getDimension(HomeResources.DimenIds.cornerRadius)
		canvas.drawRoundRect(bounds, radius, radius, paint)
		MethodCollector.o(9084)
	}

	fun updateCount(
		count: Int,
		visible: Boolean,
		dotScene: String,
	) {
		MethodCollector.i(9011)
		try {
			// Returning early leaves the stored count and text unchanged while the view is hidden.
			if (visible.not()) {
				isInvisible = true
				MethodCollector.o(9011)
				return
			}
			val number = count
			this.count = number
			countText.text = number.toString()
			isInvisible = number <= 0
			if (number > 0) {
				RedDotTracker.exposeRedDot(dotScene, 1, number, context)
			}
		} catch (e: Throwable) {
			ApmErrorReporter.report(e)
		}
		MethodCollector.o(9011)
	}

	override fun onDraw(canvas: Canvas) {
		MethodCollector.i(8945)
		super.onDraw(canvas)
		// Single digits get a circle, wider numbers a rounded rectangle.
		if (count < 10) drawCircleBackground(canvas) else drawRoundRectBackground(canvas)
		MethodCollector.o(8945)
	}

	override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
		MethodCollector.i(8895)
		super.onSizeChanged(w, h, oldw, oldh)
		bounds.set(0f, 0f, w.toFloat(), h.toFloat())
		MethodCollector.o(8895)
	}
}

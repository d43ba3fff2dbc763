/*
 * Shows a tinted icon that spins continuously while the view is attached and visible. The
 * constructor reads the icon and color from styled attributes, wraps them in a rotating drawable
 * and prepares an endless animator that writes the drawable's rotation on every frame. Attaching,
 * detaching and visibility changes start or stop that animator, and a running flag keeps repeated
 * starts from restarting it.
 */
package com.bytedance.tux.status.loading

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.bytedance.tux.Tux
import com.bytedance.tux.animation.interpolator.InterpolatorHolder
import com.bytedance.tux.drawable.IconDrawable

class TuxSpinner @JvmOverloads constructor(context: Context, set: AttributeSet?, defStyleAttr: Int = Tux.AttrRes.tuxSpinnerStyle) : AppCompatImageView(context, set, defStyleAttr) {

    val views = mutableMapOf<Int, View>()
    private var spinnerDrawable: SpinnerDrawable

    private var animator: Animator? = null
    /**
     * Cleared by stopAnimation before cancel, so a later startAnimation can start again.
     */
    private var running = false

    init {
        val arr = context.obtainStyledAttributes(
            set,
            Tux.Styleable.TuxSpinner,
            defStyleAttr,
            0
        )
        // Missing icon or color attributes fall back to 0.
        val iconDrawable = arr.getResourceId(Tux.Styleable.TuxSpinner_icon, 0)
        val colorInt = arr.getColor(
            Tux.Styleable.TuxSpinner_color,
            0
        )
        arr.recycle()

        spinnerDrawable = SpinnerDrawable(context, iconDrawable).apply {
            setTintColor(colorInt)
        }
        setImageDrawable(spinnerDrawable)

        animator = ValueAnimator.ofFloat(0f, 360f)
            .apply {
                interpolator = InterpolatorHolder.spinnerInterpolator()
                repeatCount = ValueAnimator.INFINITE
                duration = 1000L
                // The listener reads the spinnerDrawable property on each frame, so a drawable
                // swapped in by setSpinnerStyle keeps spinning.
                addUpdateListener { spinnerDrawable.rotation = it.animatedValue as Float }
            }
    }

    private fun startAnimation() {
        // Skipped on threads without a Looper, since ValueAnimator needs one to schedule frames.
        if (Looper.myLooper() == null) {
            return
        }

        if (!running) {
            animator?.run {
                start()
                running = true
            }
        }
    }

    private fun stopAnimation() {
        if (Looper.myLooper() == null) {
            return
        }

        running = false
        animator?.run {
            cancel()
        }
    }

    fun setSpinnerStyle(@DrawableRes iconRes: Int, colorInt: Int) {
        spinnerDrawable = SpinnerDrawable(context, iconRes).apply {
            setTintColor(colorInt)
        }
        setImageDrawable(spinnerDrawable)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (visibility == View.VISIBLE) startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Starts only when visible and attached; any other state, including INVISIBLE, stops the
        // animation.
        if (this.visibility == View.VISIBLE && isAttachedToWindow) startAnimation()
        else stopAnimation()
    }

    private class SpinnerDrawable(ctx: Context, @DrawableRes icon: Int) : IconDrawable(ctx, icon) {
        var rotation = 0f
            /**
             * invalidateSelf makes the new angle appear on the next draw.
             */
            internal set(value) {
                field = value
                invalidateSelf()
            }

        override fun draw(canvas: Canvas) {
            val cX = bounds.width().toFloat() / 2
            val cY = bounds.height().toFloat() / 2
            canvas.save()
            // The pivot is the center of the bounds, e.g. bounds (10, 10, 50, 50) rotate about
            // (30, 30).
            canvas.rotate(rotation, bounds.left + cX, bounds.top + cY)
            super.draw(canvas)
            canvas.restore()
        }
    }
}

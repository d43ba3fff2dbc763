/*
 * Spins an IconDrawable continuously around the center of its bounds. startSpin drives an int
 * animator from 0 to 360 once per second, repeating forever. Each update stores the angle and
 * invalidates, and draw rotates the canvas by that angle before delegating to IconDrawable.draw.
 * Start and stop both return early on a thread without a Looper.
 */
package com.bytedance.tux.drawable

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.os.Looper
import com.bytedance.tux.animation.interpolator.InterpolatorHolder

class RotatingDrawable (context: Context, icon: Int) :
IconDrawable(context, icon) {
    private var rotation = 0f
    private val animator : ValueAnimator = ValueAnimator()


    private fun updateRotation(ctx : RotatingDrawable, it: ValueAnimator) {
        // The animated value is an Int because the holder is built with ofInt.
        ctx.rotation = it.animatedValue as Int * 1f
        ctx.invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        val width: Int = bounds.width()
        val height: Int = bounds.height()
        // The pivot is the bounds center, and save/restore keeps the rotation from reaching later
        // drawing on the same canvas.
        canvas.save()
        canvas.rotate(
            rotation,
            bounds.left + width / 2f,
            bounds.top + height / 2f
        )
        super.draw(canvas)
        canvas.restore()
    }

    /**
     * Drops external color filters; setTintColor still works because it sets the inner drawable's
     * filter directly.
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    fun startSpin() {
        if (Looper.myLooper() == null) {
            return
        }
        // The property name only labels the value, which updateRotation reads back through
        // animatedValue.
        val rotation : PropertyValuesHolder  = PropertyValuesHolder.ofInt("ROTATE", 0, 360)
        val c = animator

        c.setValues(rotation)
        c.interpolator = InterpolatorHolder.spinnerInterpolator()
        c.duration = 1000L
        c.repeatMode = ValueAnimator.RESTART
        c.repeatCount = ValueAnimator.INFINITE
        // Each start adds another listener. stopSpin removes all of them before cancelling, so the
        // angle stays where it stopped.
        c.addUpdateListener { updateRotation(this, it) }
        animator.start()
    }
    fun stopSpin() {
        if (Looper.myLooper() == null) {
            return
        }
        val c = animator
        c.removeAllUpdateListeners()
        c.cancel()
    }
}

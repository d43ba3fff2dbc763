/*
 * Loading skeleton view that inflates its placeholder layout into itself, adds 12dp start and end
 * spacing and paints a white background. One animator pulses opacity by running an int from 70 to
 * 200 and back, one second each way, without end. Each tick sets the background alpha to that
 * value and the alpha of nine placeholder children to value/255. The pulse runs while started or
 * visible and is cancelled on stop or any other visibility.
 */
package com.fenleza.business.profile.record.listv2.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.fenleza.business.profile.ProfileResources
import com.bytedance.flow.butterfly.widget.list.LoadingAnimation
import com.bytedance.flow.butterfly.widget.list.stopWhileDetached
import com.bytedance.tux.util.applySpacing
import com.bytedance.tux.util.dpToPx
import kotlin.math.roundToInt

class ProfileHistoryTabSketchView : ConstraintLayout, LoadingAnimation {

    /**
     * On the 0–255 scale, 70 and 200 give child alphas of about 0.27 and 0.78.
     */
    private val alphaAnimator =
        ValueAnimator.ofInt(70, 200).apply {
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener { animator -> applyAnimatedAlpha(this@ProfileHistoryTabSketchView, animator) }
        }.also { stopWhileDetached(it) }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    init {

        LayoutInflater.from(context).inflate(
            ProfileResources.Layout2.profileHistoryTabSketch,
            this,
            true
        )

        applySpacing(
            start = 12.dpToPx().roundToInt(),
            end = 12.dpToPx().roundToInt()
        )
        setBackgroundColor(Color.WHITE)

    }

    override fun start() {
        alphaAnimator.start()
    }

    override fun stop() {
        alphaAnimator.cancel()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            // Showing the view starts the pulse even without start(), and hiding it or making it
            // gone cancels the pulse.
            alphaAnimator.start()
        } else {
            alphaAnimator.cancel()
        }
    }

    private companion object {
        // Pulses the background and the placeholder views while loading.
        fun applyAnimatedAlpha(view: ProfileHistoryTabSketchView, animator: ValueAnimator) {
            // A non-Int animated value falls back to 0, which is fully transparent.
            val value = animator.animatedValue as? Int ?: 0
            view.background?.alpha = value
            view.findCachedView(ProfileResources.Id.sketchItem1)?.alpha = value / 255f
            view.findCachedView(ProfileResources.Id.sketchItem2)?.alpha = value / 255f
            view.findCachedView(ProfileResources.Id.sketchItem3)?.alpha = value / 255f
            view.findCachedView(ProfileResources.Id.sketchItem4)?.alpha = value / 255f
            view.findCachedView(ProfileResources.Id.sketchItem5)?.alpha = value / 255f
            view.findCachedView(ProfileResources.Id.sketchItem6)?.alpha = value / 255f
            view.findCachedView(ProfileResources.Id.sketchItem7)?.alpha = value / 255f
            view.findCachedView(ProfileResources.Id.sketchItem8)?.alpha = value / 255f
            view.findCachedView(ProfileResources.Id.sketchItem9)?.alpha = value / 255f
        }
    }

    private fun findCachedView(id: Int): View? {
        // getOrPut treats a stored null as absent, so an id that is not found is searched again on
        // every tick, while views that are found are reused.
        return viewCache.getOrPut(id) {
            findViewById<View?>(id)
        }
    }

    private val viewCache = mutableMapOf<Int, View?>()

}

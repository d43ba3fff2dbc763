/*
 * Loading placeholder for all-type search results: inflates the all-results sketch layout over a
 * white background and pulses its opacity with one looping ValueAnimator. Each animation frame
 * writes the current value to the background drawable's alpha and to seven sketch rows. The
 * LoadingAnimation start and stop calls and any visibility change all start or cancel this same
 * animator.
 */
package com.fenleza.business.home.search.result.view.sketch

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.fenleza.business.home.HomeResources
import com.bytedance.flow.butterfly.widget.list.LoadingAnimation
import com.bytedance.flow.butterfly.widget.list.stopWhileDetached

class SearchAllResultSketchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), LoadingAnimation {
    /**
     * Filled on the first lookup of each row id, so later frames skip findViewById; a missing row
     * is not stored and is looked up again on every frame.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    private val animator: ValueAnimator

    init {
        setBackgroundColor(Color.WHITE)
        LayoutInflater.from(context).inflate(HomeResources.Layouts.home_layout_search_all_result_sketch_view, this, true)
        orientation = VERTICAL

        // Pulses from 70 to 200 over 1000 ms, then back, forever; rows get an alpha from 70/255 ≈
        // 0.27 up to 200/255 ≈ 0.78, so the placeholders never fully vanish or become fully
        // opaque.
        animator = ValueAnimator.ofInt(70, 200).apply {
            duration = 1000
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener(::onAnimationUpdate)
        }.also { stopWhileDetached(it) }
    }

    // Applies the animated alpha to the background and every placeholder row.
    private fun onAnimationUpdate(animator: ValueAnimator) {
        // A non-Int animated value falls back to 0, which makes the background fully transparent.
        val alpha = animator.animatedValue as? Int ?: 0
        background?.alpha = alpha

        findCachedView<LinearLayout>(HomeResources.ViewIds.sketch_row_1)?.alpha =
            alpha.toFloat() / 255
        findCachedView<LinearLayout>(HomeResources.ViewIds.sketch_row_2)?.alpha =
            alpha.toFloat() / 255
        findCachedView<LinearLayout>(HomeResources.ViewIds.sketch_row_3)?.alpha =
            alpha.toFloat() / 255
        findCachedView<LinearLayout>(HomeResources.ViewIds.sketch_row_4)?.alpha =
            alpha.toFloat() / 255
        findCachedView<LinearLayout>(HomeResources.ViewIds.sketch_row_5)?.alpha =
            alpha.toFloat() / 255
        findCachedView<LinearLayout>(HomeResources.ViewIds.sketch_row_6)?.alpha =
            alpha.toFloat() / 255
        findCachedView<LinearLayout>(HomeResources.ViewIds.sketch_row_7)?.alpha =
            alpha.toFloat() / 255
    }

    // Looks a view up by id once and keeps it for later calls.
    private inline fun <reified T : View> findCachedView(id: Int): T? {
        val view = viewCache[id] ?: (findViewById<T>(id)?.also { viewCache[id] = it })
        return view as T?
    }

    override fun start() {
        animator.start()
    }

    override fun stop() {
        animator.cancel()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Hiding the view cancels the animator, so no frames run while it is invisible; showing it
        // starts the animator again.
        if (visibility == View.VISIBLE) {
            animator.start()
        } else {
            animator.cancel()
        }
    }
}

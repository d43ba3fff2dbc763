/*
 * Makes ViewPager2 pages cross-fade in place instead of sliding. Pages beyond one page away are
 * hidden; nearer ones are shifted back over the centre and fade linearly.
 */
package com.fenleza.business.home.creation.ai_self_show.pager

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class AISelfShowPageTransformer : ViewPager2.PageTransformer {
    private var offscreenAlpha = 0f
    override fun transformPage(view: View, position: Float) {
        when {
            // The negated test also catches NaN.
            position < -1 || !(position <= 1) -> view.alpha = offscreenAlpha
            else -> {
                // This cancels the pager's own slide, so pages overlap. At position 0.5, alpha
                // becomes 0.5.
                view.translationX = -position * view.measuredWidth
                // 透明渐变
                view.alpha = if (position < 0) position + 1 else 1 - position
            }
        }
    }

    companion object {
    }
}

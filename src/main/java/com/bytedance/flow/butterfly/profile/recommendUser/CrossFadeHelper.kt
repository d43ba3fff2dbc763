/*
 * Plays a two-stage animation on two views. In the first stage, the image view fades out while the
 * drawee view scales up from zero. 1200 ms after the first stage ends, the reverse runs: the image
 * returns to full opacity and the drawee shrinks back to zero. Both stages run 600 ms 0→1
 * animators with the bounce interpolator and differ only in how each update maps the value onto
 * the views.
 */
package com.bytedance.flow.butterfly.profile.recommendUser

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.bytedance.tux.animation.interpolator.InterpolatorHolder
import com.bytedance.ui.animator.extensions.onEnd
import com.facebook.drawee.view.SimpleDraweeView

object CrossFadeHelper {

		/**
		 * Returns before animating if either view is null, so nothing runs for a missing view.
		 */
		fun generateAnimator(fadeOut: ImageView?, fadeIn: SimpleDraweeView?) {
				if (fadeOut == null) return
				if (fadeIn == null) return
				ValueAnimator.ofFloat(0.0f, 1.0f).apply {
						duration = 600
						interpolator = InterpolatorHolder.bounceInterpolator
						addUpdateListener { fadeOutEffect(fadeOut, fadeIn, it) }
						onEnd {
								// The delay counts from the end of the first stage, and posting to
								// the main looper runs the second stage on the UI thread.
								Handler(
												Looper.getMainLooper()
										)
										.postDelayed({ doFadeIn(fadeOut, fadeIn) }, 1200)
						}
				}
						.start()
		}

		private fun fadeOutEffect(
				fadeOut: ImageView?,
				fadeIn: SimpleDraweeView?,
				animateIn: ValueAnimator
		) {
				(animateIn.animatedValue as? Float)?.let { animateValue ->
						fadeOut?.let {
								// At value 0.25, for example, the image is at alpha 0.75 and the
								// drawee at scale 0.25.
								fadeOut.alpha = 1.0f - animateValue
						}
						fadeIn?.let {
								fadeIn.scaleX = animateValue
								fadeIn.scaleY = animateValue
						}
				}
		}

		private fun doFadeIn(fadeOut: ImageView?, fadeIn: SimpleDraweeView?) {
				ValueAnimator.ofFloat(0.0f, 1.0f).apply {
						duration = 600
						interpolator = InterpolatorHolder.bounceInterpolator
						addUpdateListener { crossFadeEffect(fadeOut, fadeIn, it) }
				}
						.start()
		}

		private fun crossFadeEffect(
				fadeOut: ImageView?,
				fadeIn: SimpleDraweeView?,
				animateIn: ValueAnimator
		) {
				(animateIn.animatedValue as? Float)?.let { animateValue ->
						fadeOut?.let {
								// Mirrors fadeOutEffect, so at value 1 the image is opaque again
								// and the drawee is scaled to 0.
								fadeOut.alpha = animateValue
						}
						fadeIn?.let {
								fadeIn.scaleX = 1.0f - animateValue
								fadeIn.scaleY = 1.0f - animateValue
						}
				}
		}
}

/*
 * Hosts an adaptive container in a full-screen, transparent dialog window and animates its content
 * in and out based on device form. The constructor reads the modal style to choose the dim amount
 * and window animation, sets up the window, and ties the dialog to the lifecycle of any hosting
 * fragment activity it finds. `show()` calls `super.show()` first and then plays either a
 * fade-plus-slide (tablet or landscape) or the helper's show animator. `dismiss()` plays the
 * matching exit animation and posts the real `super.dismiss()` on the main looper after a delay.
 * Both paths require views with ids `radius_layout` and, on tablet or landscape,
 * `adaptive_container` in the content, because they are looked up with `!!`.
 */
package com.bytedance.tux.adaptive

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDialog
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.tux.Tux
import com.bytedance.tux.animation.interpolator.InterpolatorHolder
import com.bytedance.tux.dialog.animation.DialogAnimations
import com.bytedance.tux.dialog.DialogLifecycleBinder
import com.bytedance.tux.util.findFragmentActivity
import com.bytedance.tux.util.getScreenHeight
import com.bytedance.tux.util.isLandscape
import com.bytedance.tux.util.isTablet
import com.bytedance.tux.widget.RadiusLayout

internal class AdaptiveDialog : AppCompatDialog {

    /**
     * Supplies the show and hide animators, used only when the context is neither a tablet nor
     * landscape.
     */
    private val animationHelper: DialogAnimations

    /**
     * `hasOverlay` decides whether the window dims what lies behind it. A non-null
     * `overlayMaxRatio` replaces the styled ratio.
     */
    constructor(ctx: Context, hasOverlay: Boolean, overlayMaxRatio: Float?) : super(ctx, Tux.StyleRes.adaptiveDialogTheme) {
        MethodCollector.i(1415)
        animationHelper = DialogAnimations()
        // The array must be recycled after the reads below, so every styled value is copied into a
        // local before `recycle()`.
        val attrs = context.obtainStyledAttributes(null, Tux.StyleableRes.tuxModal, Tux.AttrRes.TuxModalStyle, 0)
        // Example: on a tablet with a null `overlayMaxRatio`, the tablet ratio attribute is used.
        // If the theme does not set it, the ratio is 0 and the dim has no visible effect.
        val overlayRatio = overlayMaxRatio ?: attrs.getFloat(when {
            context.isTablet() -> Tux.StyleableRes.tuxModalTabletOverlayRatio
            else -> Tux.StyleableRes.tuxModalOverlayRatio
        }, 0f)
        // Resolves to 0 when the style defines no window animation.
        val defaultWindowStyle = attrs.getResourceId(Tux.StyleableRes.tuxModalWindowAnimation, 0)
        attrs.recycle()
        // `requestFeature` must run before `setContentView`, or the window rejects it.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        setContentView(FrameLayout(context))
        window?.let { window ->
            window.setWindowAnimations(when {
                // Tablets and landscape get the platform default animation because `show()` and
                // `dismiss()` run their own fade and slide. Only phone portrait uses the styled
                // animation.
                window.context.isTablet() -> android.R.style.Animation
                window.context.isLandscape() -> android.R.style.Animation
                else -> defaultWindowStyle
            })
            // A transparent background means only the content and the optional dim are visible.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (hasOverlay) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.attributes.dimAmount = overlayRatio // Dim the background
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            // A full-screen window gives the container the whole screen to measure against, so the
            // strategies decide where the content sits.
            window.attributes.height = MATCH_PARENT
            window.attributes.gravity = Gravity.CENTER_HORIZONTAL
            window.attributes.width = MATCH_PARENT
        }
        // The binding happens only when a FragmentActivity is found from the context.
        context.findFragmentActivity()?.let {
            DialogLifecycleBinder.bind(it, this).observe().attach()
        }
        MethodCollector.o(1415)
    }

    /**
     * Defers closing the window so the exit animation can play first.
     */
    private fun dismissDelayed(delay: Long) {
        MethodCollector.i(1678)
        Handler(Looper.getMainLooper()).postDelayed({
            MethodCollector.i(2131)
            try {
                // Calls `super.dismiss()` and not the overridden `dismiss()`, so the animation
                // does not restart.
                super.dismiss()
            } catch (e: Exception) {
            }
            MethodCollector.o(2131)
        }, delay)
        MethodCollector.o(1678)
    }

    override fun dismiss() {
        MethodCollector.i(1572)
        // Uses the same tablet-or-landscape test as `show()`, so each entrance is undone by its
        // matching exit.
        if (context.isTablet() || context.isLandscape()) {
            // Fades the container's alpha from 1 to 0 over 250 ms.
            ValueAnimator.ofFloat(1f, 0f)
                .apply {
                    addUpdateListener {
                        MethodCollector.i(1917)
                        val value = it.animatedValue as Float
                        findViewById<TuxAdaptiveContainer>(Tux.IdRes.adaptive_container)!!.alpha = value
                        MethodCollector.o(1917)
                    }
                    duration = 250
                }
                .let { overlayAnimator ->
                    ValueAnimator.ofFloat(0f, context.getScreenHeight().toFloat())
                        .apply {
                            addUpdateListener {
                                MethodCollector.i(2027)
                                val value = it.animatedValue as Float
                                findViewById<RadiusLayout>(Tux.IdRes.radius_layout)!!.translationY = value
                                MethodCollector.o(2027)
                            }
                            duration = 250
                            interpolator = InterpolatorHolder.exitInterpolator()
                        }
                        .let { heightAnimator ->
                            AnimatorSet().apply {
                                // The fade and the slide run at the same time for their shared 250
                                // ms.
                                playTogether(overlayAnimator, heightAnimator)
                            }.start()
                            // Matches the 250 ms duration, so the window closes as the animations
                            // end.
                            dismissDelayed(250L)
                        }
                }
        } else {
            animationHelper
                .createHideAnimator(findViewById<RadiusLayout>(Tux.IdRes.radius_layout)!!)
                .start()
            // The window closes 50 ms after the hide animator starts, whatever that animator's own
            // duration is.
            dismissDelayed(50L)
        }
        MethodCollector.o(1572)
    }

    override fun show() {
        MethodCollector.i(1468)
        try {
            // Showing first makes the views exist before `findViewById` runs. A BadTokenException
            // from here is swallowed by the catch below.
            super.show()
            if (context.isTablet() || context.isLandscape()) {
                // Fades the container in from 0 to 1 over 300 ms, the reverse of the dismiss fade.
                ValueAnimator.ofFloat(0f, 1f)
                .apply {
                    addUpdateListener {
                        MethodCollector.i(1784)
                        val value = it.animatedValue as Float
                        findViewById<TuxAdaptiveContainer>(Tux.IdRes.adaptive_container)!!.alpha = value
                        MethodCollector.o(1784)
                    }
                    duration = 300
                }.let { overlayAnimator ->
                    ValueAnimator.ofFloat(context.getScreenHeight().toFloat(), 0f)
                    .apply {
                        addUpdateListener {
                            MethodCollector.i(1883)
                            val value = it.animatedValue as Float
                            findViewById<RadiusLayout>(Tux.IdRes.radius_layout)!!.translationY = value
                            MethodCollector.o(1883)
                        }
                        duration = 300
                        interpolator = InterpolatorHolder.enterInterpolator()
                    }.let { heightAnimator ->
                        AnimatorSet().apply {
                            playTogether(overlayAnimator, heightAnimator)
                        }.start()
                    }
                }
            } else {
                animationHelper
                    .createShowAnimator(findViewById<RadiusLayout>(Tux.IdRes.radius_layout)!!)
                    .start()
            }
        } catch (e: WindowManager.BadTokenException) {
            // Ignored: the window token is no longer valid
        }
        MethodCollector.o(1468)
    }
}

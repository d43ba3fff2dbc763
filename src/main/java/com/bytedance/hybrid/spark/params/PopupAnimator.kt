/*
 * Animates a popup view in and out: a slide up from below, a slide in from either screen edge, a
 * fade, or no animation. The choice comes from the mode string that params.resolveHeightMode
 * returns. show and hide each resolve that mode, set up the view's ViewPropertyAnimator with
 * params.duration, notify the optional ViewAnimationListener, and then call start(). Only show
 * reports progress to animController: DOING when motion begins, and DONE when it ends, is
 * cancelled, or is skipped. hide only runs the caller's block, through the three nested listener
 * classes or directly.
 */
package com.bytedance.hybrid.spark.params

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import com.bytedance.flow.butterfly.widget.rvScroller.LayoutDirectionUtils
import com.bytedance.hybrid.spark.anim.AnimController
import com.bytedance.hybrid.spark.lifecycle.PageAction
import com.bytedance.hybrid.spark.lifecycle.ViewAnimationListener
import com.bytedance.lynx.spark.schema.model.SparkPopupSchemaParam

/**
 * Keeps no state of its own between calls, so every show or hide resolves the mode again.
 */
class PopupAnimator(
    private val params: SparkPopupSchemaParam,
    private val view: View,
    private val animController: AnimController
) : PageAction {
    
    /**
     * Maps logical edges to physical ones. "start" becomes "left" in a left-to-right layout and
     * "right" in RTL; "end" is the opposite, so "end" under RTL yields "left". Any other value
     * passes through unchanged, and values that no branch names end up in the no-animation
     * branches of show and hide.
     */
    private fun resolveDirection(): String {
        val mode = params.resolveHeightMode(view.context)
        return when (mode) {
            "start" -> if (!LayoutDirectionUtils.isRtlLayout(view.context)) "left" else "right"
            "end" -> if (LayoutDirectionUtils.isRtlLayout(view.context)) "left" else "right"
            else -> mode
        }
    }

    override fun prepare() {
        // 仅触发一次方向解析，结果不保留
        params.resolveHeightMode(view.context)
    }

    /**
     * offset is the starting vertical displacement in pixels and is read only in the "bottom"
     * mode. block runs once the view has arrived, whether the animation ended or was cancelled, or
     * at once when no animation applies.
     */
    fun show(listener: ViewAnimationListener?, offset: Int, block: (() -> Unit)?) {
        val direction = resolveDirection()
        when (direction) {
            "bottom" -> {
                // The view stays invisible until the animator's start callback, so it is not seen
                // at its pre-animation position before motion begins.
                view.visibility = View.INVISIBLE
                // The view starts offset pixels below its resting place and rises to 0; an offset
                // of 800 moves it 800 px up over params.duration.
                view.translationY = offset.toFloat()
                view.animate().translationY(0f).setDuration(params.duration)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        // The caller's block runs before DONE is reported, so observers of
                        // animController see completion only after the block.
                        override fun onAnimationEnd(animation: Animator) {
                            block?.invoke()
                            animController.updateProcess(AnimController.AnimProcessType.DONE)
                        }

                        // A cancel is handled like an end, so an interrupted entry still runs the
                        // block and reaches DONE.
                        override fun onAnimationCancel(animation: Animator) {
                            block?.invoke()
                            animController.updateProcess(AnimController.AnimProcessType.DONE)
                        }

                        // Visibility and the DOING state are set together at the moment motion
                        // starts.
                        override fun onAnimationStart(animation: Animator) {
                            view.visibility = View.VISIBLE
                            animController.updateProcess(AnimController.AnimProcessType.DOING)
                        }
                    })
            }
            "left" -> {
                view.visibility = View.INVISIBLE
                val displayMetrics = DisplayMetrics()
                // An Activity context supplies its own window manager, and any other context uses
                // the system window service. If no manager is obtained, widthPixels stays 0 and
                // the slide has no visible travel.
                val windowManager = if (view.context is Activity) {
                    (view.context as? Activity)?.windowManager
                } else {
                    view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                }
                windowManager?.defaultDisplay?.getMetrics(displayMetrics)
                // The view starts one display width to the left; on a 1080 px wide display
                // translationX goes from -1080 to 0.
                view.translationX = -displayMetrics.widthPixels.toFloat()
                view.animate().translationX(0f).setDuration(params.duration)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            block?.invoke()
                            animController.updateProcess(AnimController.AnimProcessType.DONE)
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            block?.invoke()
                            animController.updateProcess(AnimController.AnimProcessType.DONE)
                        }

                        override fun onAnimationStart(animation: Animator) {
                            view.visibility = View.VISIBLE
                            animController.updateProcess(AnimController.AnimProcessType.DOING)
                        }
                    })
            }
            "right" -> {
                view.visibility = View.INVISIBLE
                val displayMetrics = DisplayMetrics()
                val windowManager = if (view.context is Activity) {
                    (view.context as? Activity)?.windowManager
                } else {
                    view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                }
                windowManager?.defaultDisplay?.getMetrics(displayMetrics)
                // Mirror of the left case: the view starts one display width to the right, such as
                // +1080, and returns to 0.
                view.translationX = displayMetrics.widthPixels.toFloat()
                view.animate().translationX(0f).setDuration(params.duration)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            block?.invoke()
                            animController.updateProcess(AnimController.AnimProcessType.DONE)
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            block?.invoke()
                            animController.updateProcess(AnimController.AnimProcessType.DONE)
                        }

                        override fun onAnimationStart(animation: Animator) {
                            view.visibility = View.VISIBLE
                            animController.updateProcess(AnimController.AnimProcessType.DOING)
                        }
                    })
            }
            "auto" -> {
                view.visibility = View.INVISIBLE
                // Fades from fully transparent to opaque without moving the view.
                view.alpha = 0f
                view.animate().alpha(1f).setDuration(params.duration)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            block?.invoke()
                            animController.updateProcess(AnimController.AnimProcessType.DONE)
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            block?.invoke()
                            animController.updateProcess(AnimController.AnimProcessType.DONE)
                        }

                        override fun onAnimationStart(animation: Animator) {
                            view.visibility = View.VISIBLE
                            animController.updateProcess(AnimController.AnimProcessType.DOING)
                        }
                    })
            }
            "none" -> {
                // With no animation, the block and DONE happen synchronously, before the listener
                // below is notified.
                block?.invoke()
                animController.updateProcess(AnimController.AnimProcessType.DONE)
            }
            else -> {
                // Unrecognised modes behave exactly like "none".
                block?.invoke()
                animController.updateProcess(AnimController.AnimProcessType.DONE)
            }
        }
        // The listener is handed the view's animator before start(); in the animated modes, the
        // target property, duration and callbacks are already set at this point.
        listener?.onAnimationStart(view.animate())
        view.animate().start()
    }

    /**
     * Plays the exit in the reverse direction of show and runs block on end or cancel. Unlike
     * show, it never updates animController and never hides the view itself.
     */
    fun hide(listener: ViewAnimationListener?, block: (() -> Unit)?) {
        val direction = resolveDirection()
        when (direction) {
            "bottom" -> {
                // Slides down by the view's own height; a view that has not been laid out has
                // height 0 and does not move.
                view.animate().translationY(view.height.toFloat()).setDuration(params.duration)
                    .setListener(
                        BottomHideListener(
                            closeBlock = block
                        )
                    )
            }
            "left" -> {
                val displayMetrics = DisplayMetrics()
                val windowManager = if (view.context is Activity) {
                    (view.context as? Activity)?.windowManager
                } else {
                    view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                }
                windowManager?.defaultDisplay?.getMetrics(displayMetrics)
                // Slides one display width to the left, reversing the left entry. The same
                // zero-width fallback applies when no window manager is found.
                view.animate().translationX(-displayMetrics.widthPixels.toFloat())
                    .setDuration(params.duration).setListener(
                        LeftHideListener(
                            closeBlock = block
                        )
                    )
            }
            "right" -> {
                val displayMetrics = DisplayMetrics()
                val windowManager = if (view.context is Activity) {
                    (view.context as? Activity)?.windowManager
                } else {
                    view.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                }
                windowManager?.defaultDisplay?.getMetrics(displayMetrics)
                // Slides one display width to the right, reversing the right entry.
                view.animate().translationX(displayMetrics.widthPixels.toFloat())
                    .setDuration(params.duration).setListener(
                        RightHideListener(
                            closeBlock = block
                        )
                    )
            }
            "auto" -> {
                // Alpha is reset to 1 first so the fade always starts from opaque, even if an
                // earlier fade left it lower.
                view.alpha = 1F
                view.animate().alpha(0f).setDuration(params.duration)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            block?.invoke()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            block?.invoke()
                        }

                        override fun onAnimationStart(animation: Animator) {
                            view.visibility = View.VISIBLE
                        }
                    })
            }
            "none" -> {
                // Without animation the block runs at once, before the listener and start() below.
                block?.invoke()
            }
            else -> {
                block?.invoke()
            }
        }
        // The listener's end callback fires here, before start(), not when the exit animation
        // finishes; completion work belongs in block.
        listener?.onAnimationEnd(view.animate())
        view.animate().start()
    }

    /**
     * Exit listener for the bottom slide. It runs closeBlock on end or cancel, so a close still
     * happens when the slide is interrupted, and it ignores start and repeat.
     */
    class BottomHideListener(
        private val closeBlock: (() -> Unit)?
    ) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            closeBlock?.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {
            closeBlock?.invoke()
        }

        override fun onAnimationStart(animation: Animator) {
        }

    }

    /**
     * Same behaviour as BottomHideListener, attached to the leftward exit slide.
     */
    class LeftHideListener(
        private val closeBlock: (() -> Unit)?
    ) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            closeBlock?.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {
            closeBlock?.invoke()
        }

        override fun onAnimationStart(animation: Animator) {
        }

    }

    /**
     * Same behaviour again, attached to the rightward exit slide.
     */
    class RightHideListener(
        private val closeBlock: (() -> Unit)?
    ) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
            closeBlock?.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {
            closeBlock?.invoke()
        }

        override fun onAnimationStart(animation: Animator) {
        }

    }
}

/*
 * Item animator for the creation list: added items grow from zero scale past full size and then
 * settle back, and removed items shrink and fade out. Some added items also celebrate: these are
 * items whose tagged CreationUGCTemplateItem has publishCelebrateAnimationEnable set. A celebrated
 * item plays a ripple Lottie inside itself and a confetti Lottie in the shared celebrateView
 * overlay, and reports its screen center to positionListener. When it finishes, it calls
 * addFinishedCallback and clears the flag. preAnimateAddImpl shows the Lottie views,
 * animateAddImpl times them, and onAddFinished hides them again and restores the scale.
 */
package com.fenleza.business.home.creation.tab.view.list

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.PointF
import android.graphics.Rect

import androidx.core.view.animation.PathInterpolatorCompat
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bytedance.ui.animator.extensions.onEnd
import com.bytedance.flow.butterfly.extensions.gone
import com.bytedance.flow.butterfly.extensions.visible
import com.fenleza.business.home.creation.tab.item.CreationUGCTemplateItem
import com.bytedance.flow.butterfly.util2.dpToPx
import com.bytedance.flow.butterfly.util2.DimensionUtils.dpToPx
import com.bytedance.tux.animation.interpolator.InterpolatorHolder
import com.fenleza.business.home.HomeResources
import com.ss.android.agilelogger.ALog

import jp.wasabeef.recyclerview.animators.BaseItemAnimator

class CreationItemAnimator(
    private val celebrateView: LottieAnimationView?
) : BaseItemAnimator() {
    /**
     * Delay before a celebrated add starts to grow, and also the length of the timer that reports
     * the item's position; plain adds ignore it.
     */
    var startDelay = 0L
    /**
     * One-shot: it is invoked with the item's global center and then set to null, so it must be
     * set again before each celebrated add.
     */
    var positionListener: ((PointF) -> Unit)? = null
    var addFinishedCallback: (() -> Unit)? = null

    init {
        // Equals the grow phase (365ms) plus the settle phase (332ms) of animateAddImpl, 697ms in
        // all, not counting any start delay.
        addDuration = 365 + 332
        removeDuration = 300 + 20 + 16
    }

    /**
     * Whether an add celebrates depends on the item object stored as the view's tag; views with
     * any other tag animate plainly.
     */
    private fun isAddAnimated(holder: RecyclerView.ViewHolder): Boolean {
        val tag = holder.itemView.tag
        return (tag as? CreationUGCTemplateItem)?.publishCelebrateAnimationEnable == true
    }

    private fun clearAnimatedFlag(holder: RecyclerView.ViewHolder) {
        (holder.itemView.tag as? CreationUGCTemplateItem)?.publishCelebrateAnimationEnable =
            false
    }

    override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
        super.preAnimateAddImpl(holder)
        holder.itemView.apply {
            // Starting from zero scale makes the item grow from nothing; onAddFinished sets the
            // scale back to 1 even if the animation is cut short.
            scaleX = 0f
            scaleY = 0f
        }
        if (isAddAnimated(holder)) {
            celebrateView?.visible()
            holder.itemView.findViewById<LottieAnimationView>(HomeResources.ViewIds.itemCelebrateView)?.visible()
        }
    }

    override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        val bigScaleAnimator = ObjectAnimator.ofPropertyValuesHolder(
            holder.itemView,
            PropertyValuesHolder.ofFloat("scaleX", 1.02f),
            PropertyValuesHolder.ofFloat("scaleY", 1.02f)
        ).apply {
            duration = 365
            // Inside apply, the bare name would refer to this animator's own startDelay, so the
            // class field needs the qualified reference.
            startDelay = if (isAddAnimated(holder)) this@CreationItemAnimator.startDelay else 0
            interpolator =
                PathInterpolatorCompat.create(0.16f, 0.49f, 0.1f, 1f)
        }
        val scaleXAnimator = ObjectAnimator.ofPropertyValuesHolder(
            holder.itemView,
            PropertyValuesHolder.ofFloat("scaleX", 1f),
            PropertyValuesHolder.ofFloat("scaleY", 1f)
        ).apply {
            duration = 332
            // Chains the settle phase after the grow phase: with a startDelay of 200ms, the grow
            // runs from 200 to 565ms and the settle from 565 to 897ms.
            startDelay = bigScaleAnimator.startDelay + bigScaleAnimator.duration
            interpolator =
                PathInterpolatorCompat.create(0.16f, 0.49f, 0.1f, 1f)
        }
        if (isAddAnimated(holder)) {
            ALog.d(TAG, "start animation : ${holder.bindingAdapterPosition}")

            // A targetless animator used only as a timer. Its listener starts the item's Lottie
            // 265ms into the grow phase, and its duration follows that Lottie's duration, or 0
            // when the view is missing.
            val rippleAnimator = ObjectAnimator.ofFloat(1f).apply {
                duration = holder.itemView.findViewById<LottieAnimationView>(HomeResources.ViewIds.itemCelebrateView)
                    ?.duration ?: 0

                startDelay = bigScaleAnimator.startDelay + 265

                addListener(LottieAnimatorListener(
                    holder.itemView.findViewById<LottieAnimationView>(HomeResources.ViewIds.itemCelebrateView))
                )
            }

            val confettiAnimator = ObjectAnimator.ofFloat(1f).apply {
                duration = celebrateView?.duration ?: 0
                startDelay = bigScaleAnimator.startDelay + 115

                addListener(object : LottieAnimatorListener(celebrateView) {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        val lottieView = celebrateView ?: return
                        val rect = Rect()
                        // The rect holds the item's visible bounds in root-view coordinates, and
                        // the overlay's x and y are set so that the overlay's center lands on the
                        // rect's center.
                        holder.itemView.getGlobalVisibleRect(rect)
                        val x = rect.left + rect.width() / 2f
                        val y = rect.top + rect.height() / 2f
                        lottieView.x = x - lottieView.width / 2f
                        lottieView.y = y - lottieView.height / 2f

                        // Fits the overlay, less a 140dp margin, to the item. If the remaining
                        // area is wider in aspect than the item, height sets the scale; otherwise
                        // width does. For a 200x100 remainder over an 80x120 item, 2 > 0.67, so
                        // scale = 120 / 100 = 1.2.
                        val w = lottieView.width - dpToPx(140)
                        val h = lottieView.height - dpToPx(140)
                        val scale = if (w.toFloat() / h > rect.width().toFloat() / rect.height()) {
                            (rect.height().toFloat() / h)
                        } else {
                            rect.width().toFloat() / w
                        }
                        lottieView.scale = scale
                    }
                })
            }

            // Reports the item's on-screen center once the start delay has elapsed.
            val waitForBubble = ObjectAnimator.ofFloat(1f).apply {
                // Runs for exactly startDelay, so the position report arrives just as the grow
                // phase begins.
                duration = this@CreationItemAnimator.startDelay
            }.apply {
                onEnd {
                    val rect = Rect()
                    holder.itemView.getGlobalVisibleRect(rect)
                    val x = rect.left + rect.width() / 2f
                    val y = rect.top + rect.height() / 2f
                    positionListener?.invoke(PointF(x, y))
                    positionListener = null
                }
            }

            // All parts start together and are kept apart only by their own start delays, so
            // DefaultAddAnimatorListener on the set fires its end only after the longest part has
            // finished.
            val animatorSet = AnimatorSet().apply {
                addListener(DefaultAddAnimatorListener(holder))
                playTogether(
                    waitForBubble,
                    bigScaleAnimator,
                    scaleXAnimator,
                    rippleAnimator,
                    confettiAnimator
                )
            }
            animatorSet.start()
        } else {
            val animatorSet = AnimatorSet().apply {
                addListener(DefaultAddAnimatorListener(holder))
                playTogether(
                    bigScaleAnimator,
                    scaleXAnimator
                )
            }
            animatorSet.start()
        }
    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        // Shrinks the item to 0.64 over 300ms while two fades drive the same alpha: one runs from
        // 0 to 300ms, the other from 116 to 436ms with a different curve.
        val bigToSmallScaleAnimator = ObjectAnimator.ofPropertyValuesHolder(
            holder.itemView,
            PropertyValuesHolder.ofFloat("scaleX", 0.64f),
            PropertyValuesHolder.ofFloat("scaleY", 0.64f)
        ).apply {
            duration = 300
            interpolator = InterpolatorHolder.easeOutSine()
        }

        val alphaAnimator = ObjectAnimator.ofPropertyValuesHolder(
            holder.itemView, PropertyValuesHolder.ofFloat("alpha", 0f)
        ).apply {
            duration = 300
            interpolator = InterpolatorHolder.easeInOutSine()
        }

        val alphaForDelayAnimator = ObjectAnimator.ofPropertyValuesHolder(
            holder.itemView, PropertyValuesHolder.ofFloat("alpha", 0f)
        ).apply {
            duration = 320
            startDelay = 116
            interpolator = InterpolatorHolder.easeOutCubic()
        }

        AnimatorSet().apply {
            addListener(DefaultRemoveAnimatorListener(holder))
            playTogether(
                bigToSmallScaleAnimator,
                alphaAnimator,
                alphaForDelayAnimator
            )
        }.start()
    }

    /**
     * Runs for every add, celebrated or not: the scale is reset and both Lottie views are hidden.
     * A null holder only reaches the base class.
     */
    override fun onAddFinished(holder: RecyclerView.ViewHolder?) {
        super.onAddFinished(holder)
        if (holder == null) {
            return
        }
        holder.itemView.apply {
            scaleX = 1f
            scaleY = 1f
        }
        celebrateView?.gone()
        holder.itemView.findViewById<LottieAnimationView>(HomeResources.ViewIds.itemCelebrateView)?.gone()
        // The flag is read before it is cleared, so only a celebrated add fires the callback.
        // Clearing it means the same item object no longer counts as celebrated.
        if (isAddAnimated(holder)) {
            addFinishedCallback?.invoke()
            addFinishedCallback = null
            clearAnimatedFlag(holder)
        }
    }

    override fun onRemoveFinished(item: RecyclerView.ViewHolder) {
        super.onRemoveFinished(item)
    }

    /**
     * Ties a Lottie view to an animator's life: start plays the Lottie and cancel pauses it. End
     * leaves it running until onAddFinished hides it.
     */
    private open class LottieAnimatorListener(private val lottieView: LottieAnimationView?) :
        Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
        }

        override fun onAnimationEnd(animation: Animator) {
        }

        override fun onAnimationCancel(animation: Animator) = lottieView?.pauseAnimation() ?: Unit

        override fun onAnimationStart(animation: Animator) = lottieView?.playAnimation() ?: Unit
    }

    companion object {
        private const val TAG = "CreationItemAnimator"
    }
}

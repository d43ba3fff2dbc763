package com.bytedance.hybrid.spark.lifecycle

import android.view.ViewPropertyAnimator

import com.bytedance.lynx.hybrid.base.IHybridService

/**
 * Both methods are no-ops by default, so subclasses override only the animation events they need.
 */
abstract class ViewAnimationListener : IHybridService {

    /**
     * animation start
     *
     * @param animator animator
     */
    open fun onAnimationStart(animator: ViewPropertyAnimator) {}

    /**
     * animation end
     *
     * @param animator animator
     */
    open fun onAnimationEnd(animator: ViewPropertyAnimator) {}
}

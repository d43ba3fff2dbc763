package com.bytedance.photodraweeview

import android.graphics.Rect
import com.bytedance.photodraweeview.transition.TransitionController

/** Checks and copies of a transition's settings. */
object MetricParser {
    /** A rect a transition can run to: present and not empty. */
    @JvmStatic
    fun isValidRect(rect: Rect?): Boolean = rect != null && rect.width() > 0 && rect.height() > 0

    /** Gives [target] every setting of [source], as when a delegate takes over a layout's transitions. */
    @JvmStatic
    fun syncTransitionConfig(target: TransitionController, source: TransitionController) {
        target.transitionAnimationDuration = source.transitionAnimationDuration
        target.pos = source.pos
        target.restoreTransitionProvider = source.restoreTransitionProvider
        target.dismissAnimationType = source.dismissAnimationType
        target.maxDragTransitionFactor = source.maxDragTransitionFactor
        target.enterTransitionStartRect = source.enterTransitionStartRect
        target.isDragTransitionEnabled = source.isDragTransitionEnabled
    }
}

package com.bytedance.photodraweeview.transition

/**
 * Something PhotoTransitionLayout can forward its settings and listeners to.
 */
interface TransitionView : TransitionController {
    /**
     * From outside, observe transition states.
     * */
    fun addTransitionListener(listener: TransitionListener)

    /**
     * Cancel observing transition states.
     * */
    fun removeTransitionListener(listener: TransitionListener)
}

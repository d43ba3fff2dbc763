package com.bytedance.photodraweeview.transition

/**
 * Receives one of the STATE_ values of PhotoTransitionLayout for the running transition.
 */
interface TransitionListener {
    /**
     * Called transition progress are changed.
     * @progress 0 ~ 1
     * */
    fun onTransitionProgress(state: Int, progress: Float)

    /**
     * When start transition, will call this.
     * */
    fun onTransitionStart(state: Int)

    /**
     * When transition end, will call this.
     * */
    fun onTransitionEnd(state: Int)
}

/*
 * Receives each transition frame, the run's direction, and its completion.
 */
package com.fenleza.business.home.comment.anim

interface TransitionCallback {
    fun onFrame(transitionParams: CommentTransitionParams)
    fun onDirectionSet(entering: Boolean)
    fun onTransitionEnd(entering: Boolean)
}

/*
 * Adapts a no-argument action into an animator end listener; the finished Animator itself is
 * ignored.
 */
package com.fenleza.business.profile.my.header

import android.animation.Animator

internal class AnimationEndCallback(private val action: () -> Unit) : Function1<Animator, Unit> {
    fun runEndAction(animator: Animator) {
        action.invoke()
    }

    override fun invoke(p1: Animator) {
        runEndAction(p1)
    }
}

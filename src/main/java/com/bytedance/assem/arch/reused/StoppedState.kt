/*
 * Stopped state: host attach goes straight to resumed, host stop to paused; detach, resume and
 * unlisted cases keep it stopped.
 */
package com.bytedance.assem.arch.reused

object StoppedState : LifecycleState() {
    override fun transition(fireCase: FireCase): LifecycleState {
        return when (fireCase) {
            FireCase.HOSTATTACH -> ResumedState
            FireCase.HOSTSTOP -> PausedState
            FireCase.HOSTDETACH -> StoppedState
            FireCase.HOSTRESUME -> StoppedState
            else -> this
        }
    }
}

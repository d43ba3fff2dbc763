/*
 * Resumed state: host stop falls back to started, host detach to stopped; other cases keep it.
 */
package com.bytedance.assem.arch.reused

object ResumedState : LifecycleState() {
    override fun transition(fireCase: FireCase): LifecycleState {
        return when (fireCase) {
            FireCase.HOSTSTOP -> StartedState
            FireCase.HOSTDETACH -> StoppedState
            else -> this
        }
    }
}

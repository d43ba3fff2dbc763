/*
 * Paused state: host attach leads to started; cases not listed leave the state unchanged.
 */
package com.bytedance.assem.arch.reused

object PausedState : LifecycleState() {
    override fun transition(fireCase: FireCase): LifecycleState {
        return when (fireCase) {
            FireCase.HOSTATTACH -> StartedState
            FireCase.HOSTRESUME -> StoppedState
            else -> this
        }
    }
}

/*
 * Started state: host resume advances to resumed; host stop and host detach both drop to paused;
 * others stay.
 */
package com.bytedance.assem.arch.reused

object StartedState : LifecycleState() {
    override fun transition(fireCase: FireCase): LifecycleState {
        return when (fireCase) {
            FireCase.HOSTRESUME -> ResumedState
            FireCase.HOSTSTOP -> PausedState
            FireCase.HOSTDETACH -> PausedState
            else -> this
        }
    }
}

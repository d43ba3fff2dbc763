/*
 * Each state object maps a fire case to its next state.
 */
package com.bytedance.assem.arch.reused

abstract class LifecycleState {
    abstract fun transition(fireCase: FireCase): LifecycleState
}

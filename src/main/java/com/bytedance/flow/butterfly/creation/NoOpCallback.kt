/*
 * A zero-argument callback that does nothing, for any place that needs a () -> Unit.
 */
package com.bytedance.flow.butterfly.creation

object NoOpCallback : Function0<Unit> {
    override fun invoke() {
        noOp()
    }

    private fun noOp() {
        // do nothing
    }
}

/*
 * A one-argument callback that ignores its Long and does nothing.
 */
package com.bytedance.flow.butterfly.creation

object NoOpLongCallback : Function1<Long, kotlin.Unit> {
    override fun invoke(it: Long) {
        noOp()
    }

    private fun noOp() {
        // do nothing
    }
}

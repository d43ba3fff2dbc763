/*
 * A shared zero-argument callback that does nothing when invoked.
 */
package com.bytedance.flow.butterfly.creation

internal object NoOpCallbackA : () -> Unit {
    override fun invoke() {
    }
}

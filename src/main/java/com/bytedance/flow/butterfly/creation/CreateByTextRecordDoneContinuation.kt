/*
 * Runs the given completion callback each time runSuspend is called.
 */
package com.bytedance.flow.butterfly.creation

class CreateByTextRecordDoneContinuation(
    private val onDone: () -> Unit
) {
    suspend fun runSuspend() {
        onDone()
    }
}

package com.bytedance.flow.butterfly.vm

import kotlin.coroutines.cancellation.CancellationException

/** Runs [block] up to [times] times until it returns; the last failure is thrown. */
suspend fun <T> retry(times: Int, block: suspend () -> T): T {
    repeat(times - 1) {
        try {
            return block()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // tried again below
        }
    }
    return block()
}

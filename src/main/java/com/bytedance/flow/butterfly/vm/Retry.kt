package com.bytedance.flow.butterfly.vm

/** Runs [block] up to [times] times until it returns; the last failure is thrown. */
suspend fun <T> retry(times: Int, block: suspend () -> T): T {
    repeat(times - 1) {
        try {
            return block()
        } catch (e: Exception) {
            // tried again below
        }
    }
    return block()
}

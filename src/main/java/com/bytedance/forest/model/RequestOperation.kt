package com.bytedance.forest.model

import com.bytedance.forest.util.ThreadUtils

/**
 * One request of [com.bytedance.forest.Forest], run on the caller's thread or on the pool.
 */
class RequestOperation internal constructor(val request: Request) {
    @Volatile
    var isCanceled = false
        private set

    fun execute(): ForestResponse = FetchTask(request).run()

    /** The callback runs on the pool thread, and not at all once canceled. */
    fun executeAsync(callback: (ForestResponse) -> Unit) {
        ThreadUtils.executeAsync {
            val response = execute()
            if (!isCanceled) callback(response)
        }
    }

    fun cancel() {
        isCanceled = true
    }
}

package com.bytedance.ies.xelement.defaultimpl.player.engine.api.queue

/**
 * Adds and removes the interceptors of a play queue.
 */
interface PlayQueueOps {
    fun addInterceptor(interceptor: PlayQueueInterceptor)

    fun removeInterceptor(interceptor: PlayQueueInterceptor)
}

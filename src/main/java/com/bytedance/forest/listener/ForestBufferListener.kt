package com.bytedance.forest.listener

import com.bytedance.forest.model.provider.ForestBuffer

interface ForestBufferListener {
    /** The whole body is in the buffer. */
    fun onComplete(forestBuffer: ForestBuffer) {}

    /** Loading ended, after [onComplete] or [onError]. */
    fun onFinish(forestBuffer: ForestBuffer) {}

    fun onError(throwable: Throwable, forestBuffer: ForestBuffer) {}
}

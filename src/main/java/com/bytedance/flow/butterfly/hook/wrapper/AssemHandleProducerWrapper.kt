package com.bytedance.flow.butterfly.hook.wrapper

import com.bytedance.assem.arch.core.AssemHandle

/**
 * The producer of a view model's AssemHandle that the assem view-model delegates hand out: it hands
 * each call on to the original producer.
 */
class AssemHandleProducerWrapper(private val origin: () -> AssemHandle) : () -> AssemHandle {
    override fun invoke(): AssemHandle = origin()
}

/*
 * Context element that carries the optional processor for the current flow, found through
 * FlowContextKey.
 */
package com.bytedance.mota.context

import com.bytedance.mota.Operation

class FlowContext<D : Operation.OperationData> : MotaContext.Element {
    companion object FlowContextKey : MotaContext.Key<FlowContext<*>>

    override val key: MotaContext.Key<*> get() = FlowContextKey

    /**
     * 当前 flow 的处理器
     */
    var processor: FlowProcessor<D>? = null
        private set
}

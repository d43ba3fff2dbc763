package com.bytedance.mota.context

import com.bytedance.mota.Operation

/**
 * 操作数据流处理器
 */
fun interface FlowProcessor<D : Operation.OperationData> {
    /**
     * 处理数据
     */
    fun process(data: NetFlowData<D>): NetFlowData<D>
}

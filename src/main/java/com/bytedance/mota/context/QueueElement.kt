/*
 * Context element whose queue category is fixed at construction and cannot be reassigned.
 */
package com.bytedance.mota.context

import com.bytedance.mota.queue.QueueCategory

class QueueElement(value: QueueCategory) : MotaContext.Element {
    companion object QueueElementKey : MotaContext.Key<QueueElement>

    override val key: MotaContext.Key<*> get() = QueueElementKey
    val queue: QueueCategory = value
}

package com.bytedance.poplayer

import java.util.concurrent.atomic.AtomicInteger

/**
 * A popup as its queue holds it, with the task id its events carry.
 */
class TaskWrapper internal constructor(
    private val popLayer: PopLayer,
    private val queue: PopLayerQueue,
) {
    val taskId: String = "${popLayer.javaClass.simpleName}_${ids.incrementAndGet()}"

    /** Order of arrival, which breaks ties between equal priorities. */
    internal val order: Int = ids.get()

    fun popup(): PopLayer = popLayer

    fun getQueue(): PopLayerQueue = queue

    private companion object {
        val ids = AtomicInteger()
    }
}

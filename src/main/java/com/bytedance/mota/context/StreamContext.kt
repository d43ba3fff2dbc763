/*
 * Context element that holds a MotaStream under its companion Key; withStream attaches it to a run
 * result.
 */
package com.bytedance.mota.context

import com.bytedance.mota.runner.MotaStream

internal class StreamContext(
    private val value: MotaStream
) : MotaContext.Element {
    companion object Key : MotaContext.Key<StreamContext>

    override val key: MotaContext.Key<*> get() = Key
}

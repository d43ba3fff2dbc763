package com.bytedance.poplayer

import com.bytedance.poplayer.b.Config2
import com.bytedance.poplayer.core.HostContext

/**
 * One popup of a scene. Its scene's PopLayerQueue shows the popups one at a time, the highest
 * priority first.
 */
abstract class PopLayer(val scene: Config2) {
    private var wrapper: TaskWrapper? = null

    abstract fun getPriority(): Int

    /** Shows the popup on the host; false when it has nothing to show there. */
    abstract fun open(context: HostContext): Boolean

    /** Takes the popup off the screen without moving its queue on. */
    abstract fun dismiss()

    /** Drops the popup for good, shown or not. */
    open fun release() {
        wrapper?.getQueue()?.remove(this)
        dismiss()
    }

    fun getWrapper(): TaskWrapper {
        return wrapper ?: throw IllegalStateException("${javaClass.name} was never queued")
    }

    internal fun attach(wrapper: TaskWrapper) {
        this.wrapper = wrapper
    }
}

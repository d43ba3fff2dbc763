/*
 * Holds registered components in a copy-on-write list, so lookups can iterate while another thread
 * registers.
 */
package com.bytedance.flow.butterfly.component

import java.util.concurrent.CopyOnWriteArrayList

object ComponentRegistry {
    val components = CopyOnWriteArrayList<Component>()
    val instance get() = this
    fun register(component: Component) {
        components.add(component)
    }
}

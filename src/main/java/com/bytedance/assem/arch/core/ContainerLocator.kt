/*
 * Returns the AssemHandle that the container holds for host. When there is none, it creates one
 * wrapping the parent's handle and stores it under host, so later calls for that host reuse it.
 */
package com.bytedance.assem.arch.core

import androidx.lifecycle.LifecycleOwner

/**
 * @ClassName          ContainerLocator
 * @Description        容器代理。用于定位容器
 */
class ContainerLocator(
    private val container: Assembler,
    private val host: LifecycleOwner,
    private val parent: LifecycleOwner
) {

    fun getOrCreateHandle(): AssemHandle {
        var handle = container.handle(host, false)
        if (handle == null) {
            handle = AssemHandle(container.handle(parent))
            container.putHandle(host, handle)
        }
        return handle
    }
}

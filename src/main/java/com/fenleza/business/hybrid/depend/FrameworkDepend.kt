/*
 * Finds the container ID for an xbridge call from a ContainerIdProvider that the bridge context
 * supplies. It defers to the interface's default implementation when the context is null or
 * supplies no provider.
 */
package com.fenleza.business.hybrid.depend

import com.bytedance.ies.xbridge.api.ContainerIdProvider
import com.bytedance.ies.xbridge.base.runtime.depend.IHostFrameworkDepend
import com.bytedance.ies.xbridge.model.context.XBridgeContext

class FrameworkDepend : IHostFrameworkDepend {

    override fun getContainerID(context: XBridgeContext?): String? {
        val provider =
            context?.provideInstance(ContainerIdProvider::class.java)
        if (provider != null) {
            return provider.containerId
        }
        return super.getContainerID(context)
    }
}

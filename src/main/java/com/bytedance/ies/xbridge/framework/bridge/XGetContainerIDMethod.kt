/*
 * Answers x.getContainerID with the id from the host's framework depend, or an error with code 0
 * when no id is known.
 */
package com.bytedance.ies.xbridge.framework.bridge

import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.base.runtime.depend.DependContainer
import com.bytedance.ies.xbridge.framework.handler.ContainerIdBridgeMethod
import com.bytedance.ies.xbridge.framework.model.ContainerIdResult
import com.bytedance.ies.xbridge.model.params.GetAppInfoParams

/**
 * x.getContainerID: the calling page's container id, as the host's framework depend knows it.
 */
class XGetContainerIDMethod : ContainerIdBridgeMethod() {
    override fun handle(params: GetAppInfoParams?, callback: ResultCallback, type: XBridgePlatformType) {
        // A DependContainer scoped to this call's context wins; the global instance is used only
        // when that one is absent or has no framework depend.
        val depend = contextOf(DependContainer::class.java)?.hostFrameworkDepend
                ?: DependContainer.getInstance()?.hostFrameworkDepend
        val containerId = depend?.getContainerID(model)
        // Also reached when no depend is registered or the host keeps the default getContainerID,
        // which returns null.
        if (containerId == null) {
            callback.onError(0, "no container id")
            return
        }
        callback.onSuccess(ContainerIdResult().apply { containerID = containerId })
    }
}

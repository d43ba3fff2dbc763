package com.bytedance.ies.xbridge.base.runtime.depend

import com.bytedance.ies.xbridge.model.context.XBridgeContext

/**
 * The host's framework implementation that bridge methods call; the host registers it in
 * [DependContainer].
 */
interface IHostFrameworkDepend {
    /** The calling page's container id (x.getContainerID); none unless the host knows it. */
    fun getContainerID(context: XBridgeContext?): String? = null
}

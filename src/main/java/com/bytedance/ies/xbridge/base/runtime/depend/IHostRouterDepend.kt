package com.bytedance.ies.xbridge.base.runtime.depend

import android.content.Context
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.model.context.XBridgeContext

/**
 * The host's router implementation that bridge methods call; the host registers it in
 * [DependContainer].
 */
interface IHostRouterDepend {
    /** Opens the schema from the page's context; true when it was opened. */
    fun openSchema(context: XBridgeContext?, schema: String, extraParams: Map<String, Any>, platformType: XBridgePlatformType, xBridgeOriginContext: Context?): Boolean

    /** Closes the page of the target container; true when one was closed. */
    fun closeView(context: XBridgeContext?, type: XBridgePlatformType, targetId: String?, animated: Boolean): Boolean
}

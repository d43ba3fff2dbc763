/*
 * Resolves the router depend and asks it to close a view, then turns its Boolean answer into
 * success or a code-0 failure.
 */
package com.bytedance.ies.xbridge.route.bridge

import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.base.BaseXBridgeMethod
import com.bytedance.ies.xbridge.base.runtime.depend.DependContainer
import com.bytedance.ies.xbridge.route.model.RouteParams

/**
 * x.close: closes the page of the container the page names (else the calling page) through the
 * host's router.
 */
class XCloseMethod : BaseXBridgeMethod() {
    override val name = "x.close"

    override val access = XBridgeMethod.Access.PROTECT

    override val paramsType = RouteParams::class.java

    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        // The container id and the animated flag come from RouteParams and go to closeView
        // unchanged.
        val route = RouteParams.fromParams(params)
        val depend = contextOf(DependContainer::class.java)?.hostRouterDepend
                ?: DependContainer.getInstance()?.hostRouterDepend
        // With no router depend found in either place, the call fails with 0 before anything is
        // closed.
        if (depend == null) {
            sendResponse(callback, 0, "hostRouterDepend not implemented in host")
            return
        }
        // A false from closeView answers "no page to close". Success carries an empty map.
        if (depend.closeView(model, type, route.containerID, route.animated)) {
            sendSuccess(callback, LinkedHashMap(), "")
        } else {
            sendResponse(callback, 0, "no page to close")
        }
    }
}

/*
 * Checks the schema and resolves the router depend, then has the depend open the schema and
 * reports its Boolean answer to the page.
 */
package com.bytedance.ies.xbridge.route.bridge

import android.content.Context
import com.bytedance.ies.xbridge.XBridgeMethod
import com.bytedance.ies.xbridge.XBridgePlatformType
import com.bytedance.ies.xbridge.XReadableMap
import com.bytedance.ies.xbridge.base.BaseXBridgeMethod
import com.bytedance.ies.xbridge.base.runtime.depend.DependContainer
import com.bytedance.ies.xbridge.optString

/**
 * x.open: opens the schema the page names through the host's router; -3 without a schema.
 */
class XOpenMethod : BaseXBridgeMethod() {
    override val name = "x.open"

    override val access = XBridgeMethod.Access.PROTECT

    override fun handle(params: XReadableMap, callback: XBridgeMethod.Callback, type: XBridgePlatformType) {
        val schema = params.optString("schema")
        // The schema check comes before the depend lookup, so an empty schema answers -3 even on a
        // host with no router.
        if (schema.isEmpty()) {
            sendResponse(callback, -3, "schema is empty")
            return
        }
        // Looks up the depend in the same order as x.close: this call's container first, then the
        // process-wide one.
        val depend = contextOf(DependContainer::class.java)?.hostRouterDepend
                ?: DependContainer.getInstance()?.hostRouterDepend
        if (depend == null) {
            sendResponse(callback, 0, "hostRouterDepend not implemented in host")
            return
        }
        // An empty map goes in for the extra arguments, and the Context from contextOf may be
        // null. openSchema's false answers "open failed" with 0.
        if (depend.openSchema(model, schema, emptyMap(), type, contextOf(Context::class.java))) {
            sendSuccess(callback, LinkedHashMap(), "")
        } else {
            sendResponse(callback, 0, "open failed")
        }
    }
}

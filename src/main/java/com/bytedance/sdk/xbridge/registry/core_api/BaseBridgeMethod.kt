package com.bytedance.sdk.xbridge.registry.core_api

import com.bytedance.sdk.xbridge.registry.core.IDLXBridgeMethod
import com.bytedance.sdk.xbridge.registry.core.XBridgePlatformType
import com.bytedance.sdk.xbridge.registry.core.context.MethodContext

/**
 * One IDL method as a page's platform calls it, with the call's data (a web page's JSON, a Lynx
 * page's map): each platform gives its error answer and its context.
 */
abstract class BaseBridgeMethod(val bridge: IDLXBridgeMethod, val data: Any) {
    abstract fun createErrorResponse(code: Int, message: String): Any

    abstract fun getPlatform(): XBridgePlatformType

    abstract fun getContext(): MethodContext
}

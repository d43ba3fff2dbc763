package com.bytedance.sdk.xbridge.registry.core

import java.util.concurrent.ConcurrentHashMap

/**
 * The process-wide IDL bridge methods, by name, for all pages or one kind of page. A later
 * registration of a name replaces the earlier one. Their models go to [XBridgeRegistry]'s
 * DEFAULT host.
 */
object XBridgeMethodRegistry {
    private val methods = ConcurrentHashMap<XBridgePlatformType, ConcurrentHashMap<String, Class<out IDLXBridgeMethod>>>()

    @JvmStatic
    @JvmOverloads
    fun registerMethod(clazz: Class<out IDLXBridgeMethod>?, scope: XBridgePlatformType = XBridgePlatformType.ALL) {
        clazz ?: return
        val name = runCatching { clazz.getDeclaredConstructor().newInstance().name }.getOrNull() ?: return
        methods.getOrPut(scope) { ConcurrentHashMap() }[name] = clazz
        XBridgeRegistry.register("DEFAULT", clazz)
    }

    /** The method of a page of this kind: one for that kind first, else one for all pages. */
    @JvmStatic
    fun findMethod(name: String, platform: XBridgePlatformType): Class<out IDLXBridgeMethod>? =
        methods[platform]?.get(name) ?: methods[XBridgePlatformType.ALL]?.get(name)
}

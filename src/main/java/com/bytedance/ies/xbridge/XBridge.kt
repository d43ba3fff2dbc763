package com.bytedance.ies.xbridge

/**
 * The registry of bridge method classes, by method name, per platform and namespace.
 */
object XBridge {
    private const val DEFAULT_NAMESPACE = "DEFAULT"

    private val methods = HashMap<String, HashMap<XBridgePlatformType, LinkedHashMap<String, Class<out XBridgeMethod>>>>()

    /**
     * Registers the method class under the name that a new instance of it gives.
     */
    @JvmStatic
    @JvmOverloads
    fun registerMethod(
        clazz: Class<out XBridgeMethod>,
        scope: XBridgePlatformType = XBridgePlatformType.ALL,
        namespace: String = DEFAULT_NAMESPACE
    ) {
        val name = clazz.getDeclaredConstructor().newInstance().name ?: return
        synchronized(methods) {
            methods.getOrPut(namespace) { HashMap() }.getOrPut(scope) { LinkedHashMap() }[name] = clazz
        }
    }

    /**
     * The methods a page of this platform can call: those registered for it and those for ALL.
     */
    @JvmStatic
    @JvmOverloads
    fun getMethodList(
        type: XBridgePlatformType,
        namespace: String = DEFAULT_NAMESPACE
    ): Map<String, Class<out XBridgeMethod>>? = synchronized(methods) {
        val byScope = methods[namespace] ?: return null
        val result = LinkedHashMap<String, Class<out XBridgeMethod>>()
        byScope[XBridgePlatformType.ALL]?.let { result.putAll(it) }
        if (type != XBridgePlatformType.ALL) byScope[type]?.let { result.putAll(it) }
        result
    }
}

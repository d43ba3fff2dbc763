package com.bytedance.lynx.hybrid.bridge

import com.bytedance.lynx.hybrid.param.HybridParam
import com.bytedance.lynx.hybrid.bridge.legacy.BridgeInfo
import com.bytedance.sdk.xbridge.auth.checker.PermissionChecker
import com.bytedance.sdk.xbridge.registry.core.IDLXBridgeMethod
import com.bytedance.sdk.xbridge.registry.core.model.context.ContextValueFactory
import com.bytedance.sdk.xbridge.registry.core.model.context.ContextValueProvider

/**
 * What a page's context asks of its bridge: methods (classes, legacy infos, extra ones, or resolved
 * by name when first called), permission rules and context values.
 */
class BridgeParam {
    var classResolver: ClassResolver? = null
    var infoResolver: InfoResolver? = null
    val bridgeClasses = mutableListOf<Class<out IDLXBridgeMethod>>()
    val bridgeInfos = mutableListOf<BridgeInfo>()
    val permissionCheckers = mutableListOf<PermissionChecker>()
    val extraBridgeClasses = mutableListOf<Class<out IDLXBridgeMethod>>()
    var contextFactories: Map<Class<*>, ContextValueFactory<*>>? = null
    var contextProviders: Map<Class<*>, ContextValueProvider<*>>? = null

    /** Methods of a namespace: registered at once, or found by name when a page first calls one. */
    interface ClassResolver {
        val namespace: String?
        val classes: List<Class<out IDLXBridgeMethod>>

        fun resolveClass(name: String): Class<out IDLXBridgeMethod>?
    }

    /** Finds a legacy method by name when a page first calls it. */
    interface InfoResolver {
        fun resolve(name: String, hybridContext: HybridParam): BridgeInfo?
    }
}

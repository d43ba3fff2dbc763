package com.bytedance.sdk.xbridge.protocol

import com.bytedance.sdk.xbridge.registry.core.IDLXBridgeMethod

/**
 * The page side of a bridge: its namespace and where its methods are found, the page's own
 * methods first.
 */
interface BridgeContext {
    fun getNamespace(): String

    /** The methods that the page itself registered; null when it has none. */
    fun getLocalMethodFinder(): MethodFinder?

    fun getMethodFinder(): MethodFinder

    /** Finds a bridge method by name for a context. */
    fun interface MethodFinder {
        fun findMethod(context: BridgeContext, name: String): IDLXBridgeMethod?
    }
}

package com.bytedance.sdk.xbridge.protocol

import com.bytedance.sdk.xbridge.protocol.api.IBridgeHost
import com.bytedance.sdk.xbridge.protocol.entity.BridgeLifeState
import com.bytedance.sdk.xbridge.protocol.handler.BridgeInvoker
import com.bytedance.sdk.xbridge.protocol.handler.BridgeLifeClient
import com.bytedance.sdk.xbridge.registry.core.IDLXBridgeMethod

interface BridgeContext {
    fun getNamespace(): String

    fun getLocalMethodFinder(): MethodFinder?

    fun getMethodFinder(): MethodFinder

    /** The container the bridge serves. */
    val containerId: String
        get() = ""

    /** The page the bridge serves; null where the context has none. */
    val host: IBridgeHost?
        get() = null

    /** The hooks around each call: the permission check among them. */
    val lifeClient: BridgeLifeClient
        get() = BridgeLifeClient.NONE

    val lifeState: BridgeLifeState
        get() = BridgeLifeState.ALIVE

    val reporter: Reporter
        get() = Reporter.NONE

    /** Runs a call that passed its checks; none means nothing is run. */
    val bridgeInvoker: BridgeInvoker?
        get() = null

    fun interface MethodFinder {
        fun findMethod(context: BridgeContext, name: String): IDLXBridgeMethod?
    }

    fun interface Reporter {
        fun report()

        companion object {
            val NONE = Reporter { }
        }
    }
}

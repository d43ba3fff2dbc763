package com.fenleza.business.context

import com.bytedance.hybrid.spark.SparkFactory
import com.bytedance.hybrid.spark.lifecycle.SparkActivityCallbacks
import com.bytedance.sdk.xbridge.registry.core.IDLXBridgeMethod
import com.fenleza.business.hybrid.jsb.ThirdPartyAuthMethod
import com.fenleza.business.hybrid.jsb.TriggerInteractMethod
import com.fenleza.business.hybrid.jsb.UpdateCommonParamsMethod
import com.fenleza.business.hybrid.xbridge.HybridBridge
import com.valrorel.butterfly.middleware.hybrid.SparkBusinessContext
import com.valrorel.butterfly.middleware.hybrid.xbridge.HostDepends

/**
 * The host's part of the hybrid pages: its bridge depends and its own IDL bridge methods. Pages
 * keep the default Spark factory and activity callbacks, and no extra public methods.
 */
class SparkBusinessContextImpl : SparkBusinessContext {
    override fun getSparkProvider(): SparkFactory? = null

    override fun getSparkActivityCallback(): SparkActivityCallbacks? = null

    override fun getIDLCls(): MutableList<Class<out IDLXBridgeMethod>> = mutableListOf(
        ThirdPartyAuthMethod::class.java,
        TriggerInteractMethod::class.java,
        UpdateCommonParamsMethod::class.java
    )

    override fun bridgeProvider(): HostDepends = HybridBridge()

    override fun safeHost(): MutableList<String>? = null
}

/*
 * Service contract, fetched through the service manager, that supplies Spark hybrid settings: a
 * factory, activity callbacks, bridge method classes, host dependencies and a host list. Every
 * getter may return null. SparkLauncher reads only the activity callback.
 */
package com.valrorel.butterfly.middleware.hybrid

import com.bytedance.hybrid.spark.lifecycle.SparkActivityCallbacks
import com.bytedance.hybrid.spark.SparkFactory
import com.bytedance.news.common.service.manager.IService
import com.bytedance.sdk.xbridge.registry.core.IDLXBridgeMethod
import com.valrorel.butterfly.middleware.hybrid.xbridge.HostDepends

interface SparkBusinessContext: IService {
    fun getSparkProvider(): SparkFactory?
    fun getSparkActivityCallback(): SparkActivityCallbacks?
    fun getIDLCls(): MutableList<Class<out IDLXBridgeMethod>>?
    fun bridgeProvider(): HostDepends?
    fun safeHost(): MutableList<String>?
}

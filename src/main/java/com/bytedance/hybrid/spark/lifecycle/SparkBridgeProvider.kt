/*
 * Declares a hybrid service that supplies two SparkBridge instances: primary and secondary.
 */
package com.bytedance.hybrid.spark.lifecycle

import com.bytedance.lynx.hybrid.base.IHybridService

interface SparkBridgeProvider : IHybridService {

    fun getPrimaryBridge(): SparkBridge

    fun getSecondaryBridge(): SparkBridge

}

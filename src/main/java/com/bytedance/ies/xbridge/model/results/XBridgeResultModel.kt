package com.bytedance.ies.xbridge.model.results

/**
 * The typed result of a bridge method; provideResultList names the keys it answers with.
 */
abstract class XBridgeResultModel {
    open fun provideResultList(): List<String> = emptyList()
}

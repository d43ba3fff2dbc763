package com.bytedance.ies.xbridge.model.params

/**
 * The typed parameters of a bridge method; provideParamList names the keys it reads.
 */
abstract class XBridgeParamModel {
    open fun provideParamList(): List<String> = emptyList()
}

package com.bytedance.flow.butterfly

/**
 * The app-wide holder that callers reach the app's logger through (m.ButterflyLogger).
 */
object ApplicationContextProvider {
    @JvmField
    val ButterflyLogger = com.bytedance.flow.butterfly.m.ButterflyLogger
}

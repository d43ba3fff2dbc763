package com.bytedance.sdui.bridge

/**
 * Runs the bridge calls of an SDUI page: a method name, its params as JSON text and where the
 * answer goes.
 */
interface CommandHandler {
    fun handle(bridgeName: String, params: String?, callback: ShadowRoundRectDrawable?)

    fun release()
}

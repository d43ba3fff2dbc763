package com.bytedance.sdui.bridge

/**
 * The answer channel of one bridge call from an SDUI page: takes the result as JSON text.
 */
interface ShadowRoundRectDrawable {
    fun onCallback(result: String)
}

/*
 * Callback contract in which implementers must supply restart and interrupt. The setCallback and
 * cancel methods default to doing nothing beyond a trace entry and exit.
 */
package com.ss.android.ugc.aweme.player.sdk.api

import com.bytedance.frameworks.apm.trace.MethodCollector

interface PlayerCallback {
    /**
     * The default ignores the given Callback2, so an implementation has to override this to keep
     * it.
     */
    fun setCallback(callback: Callback2) {
        MethodCollector.i(38552)
        MethodCollector.o(38552)
    }

    fun restart(preRender: Boolean, reason: String)

    companion object {

        // Implementation that ignores every call.
        private val EMPTY: PlayerCallback = object : PlayerCallback {
            override fun interrupt(reason: String) {
                MethodCollector.i(38493)
                MethodCollector.o(38493)
            }

            override fun restart(preRender: Boolean, reason: String) {
                MethodCollector.i(38419)
                MethodCollector.o(38419)
            }
        }
    }

    fun interrupt(reason: String)
    /**
     * Overriding is optional; the default discards the reason.
     */
    fun cancel(reason: String) {
        MethodCollector.i(38484)
        MethodCollector.o(38484)
    }
}

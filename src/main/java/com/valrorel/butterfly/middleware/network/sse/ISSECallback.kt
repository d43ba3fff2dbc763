/*
 * Receives the SSENet stream lifecycle: start, each event, final remainder, or failure.
 */
package com.valrorel.butterfly.middleware.network.sse

interface ISSECallback {
    fun start()
    fun finish(msg: String)
    fun failed(code: Int, msg: String?)
    fun recevied(msg: String)
}

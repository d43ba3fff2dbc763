/*
 * Receives API session callbacks for one SDUIContext. onStart clears the three state flags, and
 * onResponse posts each response through HandlerUtils as a FailureNotifier, which reports it to
 * the template info.
 */
package com.bytedance.sdui.network.polling

import com.bytedance.sdui.config.ResponseData
import com.bytedance.sdui.contract.FontMarker
import com.bytedance.sdui.network.api.ApiListener
import com.bytedance.sdui.render.tasm.behavior.SDUIContext
import com.bytedance.sdui.render.tasm.utils.HandlerUtils

internal class RemoteMsgHandler(private val context: SDUIContext, private val handler: FontMarker) : ApiListener {
    private var finished = false
    private var requested = false
    private var connected = false

    override fun onStart() {
        connected = false
        finished = false
        requested = false
    }

    override fun onResponse(data: ResponseData) {
        // A new FailureNotifier is created per response, so each posted task carries its own data.
        HandlerUtils.post(FailureNotifier(this, data))
    }

    fun getContext(): SDUIContext {
        return context
    }

    companion object
}

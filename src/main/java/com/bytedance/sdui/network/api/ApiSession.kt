/*
 * Session contract that takes an ApiListener and exposes connect, sendEvent for EventRequest
 * objects, and disconnect.
 */
package com.bytedance.sdui.network.api

import com.bytedance.sdui.serializedData.common.EventRequest

interface ApiSession {

    fun setListener(listener: ApiListener)

    fun connect() ;

    fun sendEvent(eventRequest: EventRequest)

    fun disconnect()
}

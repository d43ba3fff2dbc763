/*
 * Holds a shared list of d_2 listeners and forwards websocket events and messages to each of them.
 * Each dispatch works on a snapshot copied under the list's lock, so a listener added during a
 * dispatch is not called that time. If one listener throws, the exception is swallowed and the
 * remaining listeners are still called.
 */
package com.valrorel.butterfly.middleware.network.websocket

import com.bytedance.common.wschannel.app.d_2
import com.bytedance.common.wschannel.model.WsChannelMsg
import org.json.JSONObject
import java.util.Collections

object WsChannelDispatcher {
    private val listeners = Collections.synchronizedList(mutableListOf<d_2>())

    fun addListener(listener: d_2) {
        listeners.add(listener)
    }

    fun dispatchEvent(event: com.bytedance.common.wschannel.event.a_2?, json: JSONObject?) {
        synchronized(listeners) { listeners.toList() }.forEach {
            runCatching {
                it.a(event, json)
            }
        }
    }

    fun dispatchMessage(wsChannelMsg: WsChannelMsg) {
        synchronized(listeners) { listeners.toList() }.forEach {
            runCatching {
                it.a(wsChannelMsg)
            }
        }
    }

}

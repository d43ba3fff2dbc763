/*
 * Receives WsChannelMsg objects, decodes each UTF-8 JSON payload into a Message with Gson and
 * hands it to every registered MessageListener whose messageType matches. Decoding and delivery
 * run on one dedicated HandlerThread, so messages are handled in arrival order off the caller's
 * thread.
 */
package com.bytedance.flow.butterfly.messaging

import android.os.Handler
import android.os.HandlerThread
import butterfly.api.aigc.frontier.kotlin.Message
import com.bytedance.common.wschannel.event.a_2 as Attrs
import com.bytedance.common.wschannel.model.WsChannelMsg
import com.bytedance.common.wschannel.app.d_2 as MetricParser
import com.google.gson.Gson
import com.ss.android.agilelogger.ALog
import org.json.JSONObject
import java.util.Collections
import kotlin.text.Charsets

object WsMessageDispatcher : MetricParser {
    private const val TAG = "BFWsMsgListener"
    private val gson = Gson()

    private var handler: Handler? = null
    private val handlerThread = HandlerThread("BFWsChannelDispatcher")

    /**
     * If starting the thread fails, handler stays null and incoming messages are dropped without
     * dispatch.
     */
    init {
        runCatching {
            handlerThread.start()
            handler = Handler(handlerThread.looper)
        }
    }

    override fun a(event: Attrs?, extra: JSONObject?) {}

    override fun a(wsChannelMsg: WsChannelMsg?) {
        if (wsChannelMsg?.payload == null || wsChannelMsg.payload.size <= 0) {
            return
        }

        handler?.post {
            dispatchMessage(wsChannelMsg)
        }
    }

    /**
     * Synchronized because listeners may be added or removed from any thread while the dispatch
     * thread reads them.
     */
    private val listeners = Collections.synchronizedList(mutableListOf<MessageListener>())

    fun addListener(listener: MessageListener) {
        if (listeners.contains(listener)) {
            return
        }

        listeners.add(listener)
    }

    fun removeListener(listener: MessageListener) {
        listeners.remove(listener)
    }

    private fun dispatchMessage(wsChannelMsg: WsChannelMsg) {
        runCatching {
            val data = wsChannelMsg.payload

            val json = String(data, Charsets.UTF_8)
            ALog.i(TAG, json)
            val message = gson.fromJson(json, Message::class.java) ?: return@runCatching
            // Copying under the list's lock lets listeners unregister during a callback, and each
            // listener's exception is swallowed so later listeners still receive the message.
            synchronized(listeners) { listeners.toList() }.forEach {
                if (message.type == it.messageType) {
                    runCatching {
                        it.onMessage(message)
                    }
                }
            }
        }
    }
}

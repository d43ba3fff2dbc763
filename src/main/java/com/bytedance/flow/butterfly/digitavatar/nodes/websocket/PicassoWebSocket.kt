/*
 * Holds one process-wide OkHttp client and socket slot for outgoing messages. sendMessage turns a
 * SocketMessage into a JSON string, logs it and sends it over the current socket.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.websocket

import android.util.Log
import okhttp3.OkHttpClient
import okhttp3.WebSocket
import okhttp3.WebSocketListener

object PicassoWebSocket {

    private var webSocket: WebSocket? = null
    private val socketListener = SocketListener()
    private val client = OkHttpClient()
    private val messageQueue = mutableListOf<Any>()

    class SocketListener : WebSocketListener()


    fun sendMessage(message: SocketMessage) {
        val msgString = message.toJsonObject().toString()
        Log.d("PicassoWebSocket", "sendMessage, msg = $msgString")
        // When no socket is set, the message is dropped.
        webSocket?.send(msgString)
    }


}

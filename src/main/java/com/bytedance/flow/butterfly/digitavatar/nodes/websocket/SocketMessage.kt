/*
 * Base type for outgoing messages. Subclasses override toJsonObject, and the default returns an
 * empty object.
 */
package com.bytedance.flow.butterfly.digitavatar.nodes.websocket

import org.json.JSONObject

/**
 * ws发送的消息体基类
 */
open class SocketMessage(val type: String) {
    open fun toJsonObject(): JSONObject {
        return JSONObject()
    }
}

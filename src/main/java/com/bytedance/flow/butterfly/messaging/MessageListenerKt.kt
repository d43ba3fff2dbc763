/*
 * Wraps a lambda as a MessageListener bound to the receiver MessageType, so callers can subscribe
 * through WsMessageDispatcher.addListener without declaring a class.
 */
package com.bytedance.flow.butterfly.messaging

import butterfly.api.aigc.frontier.kotlin.Message
import butterfly.message.notice.frontier_common.kotlin.MessageType

fun MessageType.createMessageListener(onReceiveMsg: (msg: Message) -> Unit): MessageListener {
    return object : MessageListener {
        override val messageType: MessageType
            get() = this@createMessageListener

        override fun onMessage(msg: Message) {
            onReceiveMsg.invoke(msg)
        }
    }
}

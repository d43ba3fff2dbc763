/*
 * Receives messages whose type equals messageType; WsMessageDispatcher calls onMessage only for
 * matching messages.
 */
package com.bytedance.flow.butterfly.messaging

import butterfly.api.aigc.frontier.kotlin.Message
import butterfly.message.notice.frontier_common.kotlin.MessageType

interface MessageListener {
    val messageType: MessageType
    fun onMessage(msg: Message)
}

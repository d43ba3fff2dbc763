/*
 * Serializable request carrying a session id, a page id and an optional list of ClientEvent items.
 */
package com.bytedance.sdui.serializedData.common

import com.bytedance.sdui.serializedData.AbsSerializedData
import com.bytedance.sdui.serializedData.common.event.ClientEvent

class EventRequest : AbsSerializedData() {

    var sessionId: String = ""

    val pageId: String = ""

    var events: List<ClientEvent>? = null
}

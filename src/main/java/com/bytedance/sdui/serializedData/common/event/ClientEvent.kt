/*
 * Serializable event envelope with seven optional, mutable slots that all start null: one per
 * event kind, an untyped otherEvent, and two ModuleInvokeCallback slots.
 */
package com.bytedance.sdui.serializedData.common.event

import com.bytedance.sdui.serializedData.AbsSerializedData

class ClientEvent: AbsSerializedData() {

    var loadEvent: LoadEvent? = null

    var touchEvent: TouchEvent? =  null

    var customEvent: CustomEvent? =  null

    var otherEvent: AbsSerializedData? = null

    var globalEvent: GlobalEvent? =  null

    var invokeCallback: ModuleInvokeCallback? = null

    var invokeResult: ModuleInvokeCallback? = null
}

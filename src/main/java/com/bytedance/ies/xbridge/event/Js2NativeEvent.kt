/*
 * Immutable value pairing an event name with optional map parameters.
 */
package com.bytedance.ies.xbridge.event

import com.bytedance.ies.xbridge.XReadableMap

data class Js2NativeEvent(val eventName: String, val params: XReadableMap?) {

}

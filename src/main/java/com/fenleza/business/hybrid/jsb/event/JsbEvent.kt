/*
 * Base for bridge events: subclasses supply a name and JSON payload, and send() hands both to
 * JsbEventUtils.sendEvent.
 */
package com.fenleza.business.hybrid.jsb.event

import org.json.JSONObject

abstract class JsbEvent() {
    abstract fun getName(): String

    abstract fun getData(): JSONObject

    fun send() {
        JsbEventUtils.sendEvent(getName(), getData())
    }
}

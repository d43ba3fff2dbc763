/*
 * Carries a client's registration data for RegisterRequest$$Builder to encode: app and device
 * identity, screen metrics, fonts, locale, region, events and a debug flag. Strings default to
 * empty, numbers to zero, and the nested objects to null.
 */
package com.bytedance.sdui.serializedData.register

import com.bytedance.sdui.serializedData.AbsSerializedData
import com.bytedance.sdui.serializedData.common.event.GlobalEvent
import org.json.JSONObject

class RegisterRequest :
    AbsSerializedData() {

    var sdkVersion = 0

    var appId: String = ""

    var deviceId: String = ""

    var appVersion: String = ""

    var screenWidth = 0

    var screenHeight = 0

    var density: Float = 0f

    /**
     * Optional nested token; when null, field 8 is left out.
     */
    var fonts: FontsToken? = null

    var locale: String = ""

    var region: String = ""

    var channel: String = ""

    var platform: String = ""

    var timestamp = 0L

    /**
     * A null or empty list sends no field 12.
     */
    var events: List<GlobalEvent>? = null

    var debugMode = false

    // The session's own values, kept with the request (the wire form above has no field for them).
    var version: String = ""

    var templateUrl: String = ""

    var globalProps: JSONObject? = null

    var initData: JSONObject? = null

    var commonParams: JSONObject? = null
}

/*
 * Holds permission info for one key; only localStorage can be read from outside, while the source
 * type and raw JSON stay private.
 */
package com.bytedance.sdk.xbridge.auth

import org.json.JSONObject

/**
 * 权限信息，包含 localStorage
 */
class AuthResponse(localStorageString: String?, fromType: String?, responseJSON: JSONObject?) {
    val localStorage: String? = localStorageString
    private val fromType: String? = fromType
    private val responseJson: JSONObject? = responseJSON
}

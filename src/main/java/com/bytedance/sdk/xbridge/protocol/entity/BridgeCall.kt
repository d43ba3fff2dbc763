package com.bytedance.sdk.xbridge.protocol.entity

import android.util.Log
import com.bytedance.sdk.xbridge.protocol.BridgeContext
import org.json.JSONObject

/**
 * One call of a bridge method from a page, with what the permission check found about it.
 */
class BridgeCall(val context: BridgeContext) {
    private val reporter = Reporter()
    private val permissionResult = PermissionResult()

    fun getReporter(): Reporter = reporter

    fun getPermissionResult(): PermissionResult = permissionResult

    /** Sends the call's monitor events to the log. */
    class Reporter {
        fun report(event: String, data: JSONObject) {
            Log.d("XBridge", "$event $data")
        }
    }

    /**
     * Why the permission check fell back: 0 no rule matched the url, 3 the url has no scheme or
     * host, 4 no rules for its root host; -1 while nothing failed.
     */
    class PermissionResult {
        var failType: Int = -1
            private set

        fun setFailType(type: Int) {
            failType = type
        }
    }
}

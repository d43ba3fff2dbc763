package com.bytedance.sdk.xbridge.protocol.entity

import android.util.Log
import android.view.View
import com.bytedance.sdk.xbridge.auth.PermissionPool
import com.bytedance.sdk.xbridge.protocol.BridgeContext
import com.bytedance.sdk.xbridge.protocol.impl.monitor.BDXBridgeSDKMonitor
import com.bytedance.sdk.xbridge.protocol.log.BridgeLogger
import org.json.JSONObject

class BridgeCall(val context: BridgeContext) {
    private val reporter = Reporter()
    private val permissionResult = PermissionResult()

    var callbackId: String = ""
    var methodName: String = ""
    var namespace: String = "DEFAULT"
    var params: JSONObject? = null

    /** The url the call is checked against: set from [sourceUrl] or the page by the bridge. */
    var url: String = ""

    /** The frame's url as the page sent it. */
    var sourceUrl: String? = null
    var type: String = "call"
    var msg: String? = null
    var code = 0
    var startTime = 0L
    var parseStart = 0L
    var parseEnd = 0L

    /** What the page's evaluation of the answer gave back. */
    var response: String? = null
    var callback: BDXBridgeSDKMonitor.Tracker.Callback? = null
    val monitor = Monitor()

    /** What the secure auth found for the call, told with its report. */
    val authRecorder = AuthRecorder()

    /** The container the call came from. */
    var platform: PlatForm = PlatForm.Web

    /** The access the call has been granted, once a permission check grants it. */
    var access: PermissionPool.Access? = null
        private set

    fun grantAccess(access: PermissionPool.Access) {
        this.access = access
    }

    enum class PlatForm { Web, Lynx }

    val name: String get() = methodName

    fun getReporter(): Reporter = reporter

    fun getPermissionResult(): PermissionResult = permissionResult

    class Reporter {
        fun report(event: String, data: JSONObject) {
            Log.d("XBridge", "$event $data")
        }
    }

    class PermissionResult {
        var failType: Int = -1
            private set

        fun setFailType(type: Int) {
            failType = type
        }
    }

    inner class AuthRecorder {
        private val records = JSONObject()

        fun record(key: String, value: Any?) {
            records.put(key, value ?: JSONObject.NULL)
        }

        fun report() {
            reporter.report("jsb_secure_auth", records)
        }
    }

    /** How the call was authorised, as reported for it. */
    class Monitor {
        var allowed = false
        var code = 0
        var methodName: String? = null
        var signature: String? = null
        var fallback = false
        var origin: String? = null
        var viewInfo: String? = null
        var status: Int? = null
        var bridgeName: String? = null
        var sourceUrl: String? = null
        var resultCode: Int? = null
        var hostUrl: String? = null
        var type: String? = null
        var hostView: View? = null
        var callUrl: String? = null

        fun report() {
            BridgeLogger.d("BridgeMonitor", "$methodName status=$status url=$callUrl host=$hostUrl fallback=$fallback")
        }
    }
}

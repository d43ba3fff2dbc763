package com.bytedance.flow.butterfly.applog

import com.bytedance.applog.AppLog
import com.bytedance.bdinstall.EventListener
import org.json.JSONObject

/**
 * The install SDK's events (did_change, iid_change, tt_fetch_did_error) go to the app log, as the
 * app log's own events do.
 */
class AppLogInstallAdapter : EventListener {
    override fun onEvent(event: String, params: JSONObject?) {
        AppLog.onEventV3(event, params)
    }
}

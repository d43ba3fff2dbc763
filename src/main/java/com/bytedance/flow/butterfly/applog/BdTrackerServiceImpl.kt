/*
 * Implements IBdTrackerService on top of AppLog. The id getters ask AppLog first and fall back to
 * the "applog_stats" shared preferences, and clearDidAndIid wipes that same file. Listeners live
 * in a ListenerManager and are told about ids in notifyConfigChange, which MiddlewareAppLogHelper
 * calls when AppLog reports ids. resetDid runs clearDidAndIid before it calls AppLog.b(context).
 */
package com.bytedance.flow.butterfly.applog

import android.content.Context
import com.bytedance.applog.AppLog
import com.bytedance.common.utility.a.c_2
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.m.ButterflyLogger
import com.bytedance.flow.butterfly.util2.ListenerManager
import com.bytedance.flow.butterfly.util2.ProcessContext
import org.json.JSONObject

class BdTrackerServiceImpl : IBdTrackerService {

    /**
     * This field is public and mutable, so assigning a new manager drops every registered
     * listener.
     */
    var bdTrackerListener: ListenerManager<BdTrackerDataListener> = ListenerManager()

    override fun clearDidAndIid() {
        try {
            ButterflyLogger.error("BdTrackerServiceImpl", "clearDidAndIid")
            AppLog.u()
            val sp = ProcessContext.context().getSharedPreferences(
                "applog_stats",
                Context.MODE_PRIVATE
            )
            val editor = sp.edit()
            // clear() empties the whole applog_stats file. After that, while AppLog returns empty
            // values, getDid gives "0" and getIid gives an empty string.
            editor.clear().apply()
        } catch (e: Exception) {
            ButterflyLogger.error("BdTrackerServiceImpl", "clearDidAndIid error")
        }
    }

    override fun getDid(): String {
        val did = AppLog.j()
        if (did.isNullOrEmpty()) {
            ButterflyLogger.info("BdTrackerServiceImpl", "did is null")
            val sp = ProcessContext.context().getSharedPreferences(
                "applog_stats",
                Context.MODE_PRIVATE
            )
            // The "0" default covers a missing key, and the branch below also turns a stored null
            // or empty value into "0". So getDid never returns null or empty.
            var deviceId: String? = sp.getString("device_id", "0")
            ButterflyLogger.info("BdTrackerServiceImpl", "deviceId sp：$deviceId")
            return if (deviceId.isNullOrEmpty()) {
                deviceId = "0"
                deviceId
            } else {
                deviceId
            }
        }
        // AppLog.j() is called a second time here, only for the log line.
        ButterflyLogger.info("BdTrackerServiceImpl", "did:" + AppLog.j())
        return did
    }

    override fun getIid(): String {
        val iid = AppLog.k()
        if (iid.isNullOrEmpty()) {
            ButterflyLogger.info("BdTrackerServiceImpl", "iid is null")
            val sp = ProcessContext.context().getSharedPreferences(
                "applog_stats",
                Context.MODE_PRIVATE
            )
            // Unlike getDid, a missing install_id gives an empty string, not "0".
            return sp.getString("install_id", "") ?: ""
        }
        ButterflyLogger.info("BdTrackerServiceImpl", "iid:" + AppLog.k())
        return iid
    }

    override fun notifyConfigChange(isRemote: Boolean) {
        c_2.a {
            // removeListenersIf is used here only to visit each listener. The predicate calls
            // onIdsChanged and returns false, so no listener is removed. getDid and getIid are
            // evaluated again for every listener.
            bdTrackerListener.removeListenersIf {
                this.onIdsChanged(getDid(), getIid(), isRemote)
                false
            }
        }
    }

    override fun onEventV3(eventName: String, jsonObject: JSONObject?) {
        CommonEventTracker.track(eventName, jsonObject)
    }

    override fun registerDataListener(listener: BdTrackerDataListener?) {
        if (listener != null) {
            bdTrackerListener.addListener(listener)
        }
    }

    override fun unregisterDataListener(listener: BdTrackerDataListener?) {
        if (listener != null) {
            bdTrackerListener.removeListener(listener)
        }
    }

    override fun resetDid(context: Context) {
        try {
            ButterflyLogger.error("BdTrackerServiceImpl", "resetDid")
            clearDidAndIid()
            // This chain runs after clearDidAndIid. That method catches its own exceptions, so
            // this chain still runs if the clearing fails.
            AppLog.b(context)
                .a(true)
                .a(true)
                .a()
        } catch (e: Exception) {
            ButterflyLogger.error("BdTrackerServiceImpl", "resetDid error")
        }
    }

}

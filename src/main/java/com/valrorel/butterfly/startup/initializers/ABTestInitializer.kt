/*
 * Startup task that sets up the A/B experiment client. run() picks a regional host, moves its path
 * onto the app's API server, and hands ExperimentManager a Gson-based parser, a settings source, a
 * logging callback and an HTTP fetcher. It refreshes experiments at once, and refreshes again on
 * the next device-id callback through a tracker listener. Each fetch result is logged and also
 * sent as a tracking event.
 */
package com.valrorel.butterfly.startup.initializers

import android.net.Uri
import android.util.Log
import com.bytedance.flow.butterfly.ApiHosts
import com.bytedance.applog.AppLog
import com.bytedance.abtest.ErrorListener
import com.bytedance.abtest.ExperimentBridge
import com.bytedance.abtest.ExperimentListener
import com.bytedance.abtest.ExperimentManager
import com.bytedance.abtest.SettingsProvider
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.applog.BdTrackerDataListener
import com.bytedance.flow.butterfly.applog.IBdTrackerService
import com.bytedance.flow.butterfly.framework.base.track.TrackSenderRegistry
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.lego.init.model.f
import com.bytedance.news.common.service.manager.a.KtServiceManager
import com.bytedance.ttnet.c.c_2
import com.google.gson.Gson
import com.ss.android.agilelogger.ALog
import org.json.JSONObject
import java.lang.reflect.Type

class ABTestInitializer : f() {
    companion object {
        const val HOST_CH = "https://abtest-ch.backend.example/common"
        const val HOST_SG = "https://abtest-sg.backend.example/common"

        /** The placeholder hosts stand for the app's server: its setting (ApiHosts) points them there. */
        private fun onAppServer(url: String) = ApiHosts.instance.apiUrl + Uri.parse(url).path
    }

    override fun run() {
        val parser = GsonParser()
        val context = ProcessContext.getApplication()
        val appInfoService = KtServiceManager.getService(AppInfoService::class)
        // The oversea flag selects HOST_SG; otherwise HOST_CH is used, also when AppInfoService is
        // missing. Only the path of either host is kept, so both become apiUrl followed by
        // "/common".
        ExperimentManager.init(
            context, onAppServer(if (appInfoService?.isOversea == true) HOST_SG else HOST_CH),
            true, NullParser(), parser, { msg ->
                AppLog.c(msg)
            },
            AbTestRequester()
        )
        // This first refresh can run before device ids exist; OneShotTrackerListener repeats it
        // once the ids arrive.
        ExperimentManager.refresh()
        val appInfoService1 = KtServiceManager.getService(AppInfoService::class)
        // The bridge is enabled only when AppInfoService reports isLocal; a missing service counts
        // as false.
        ExperimentBridge.setEnabled(appInfoService1?.isLocal == true)
        ExperimentManager.setDebugCallback { key, value, from, vid, clientVidList ->
            ALog.i("AbTestDebug", "key:$key value:$value from:$from vid:$vid clientVidlist:$clientVidList")
        }
        // With no tracker service, no listener is registered and the second refresh never runs.
        KtServiceManager.getService(IBdTrackerService::class)?.registerDataListener(
            OneShotTrackerListener()
        )
    }

    class GsonParser : ExperimentListener {
        private val gson = Gson()

        /**
         * Deserialises the JSON text into the requested Type with one shared Gson instance; Gson's
         * parse exceptions reach the caller.
         */
        override fun <T : Any?> parse(input: String, clazz: Type): T? {
            return gson.fromJson(input, clazz)
        }
    }

    class AbTestRequester : ErrorListener {
        /**
         * Fetches the URL with two new, empty maps as extra arguments and returns the response
         * text. Any Exception, including one thrown while sending the tracking event, is caught
         * and turns the result into null.
         */
        override fun request(url: String?): String? {
            try {
                val result =
                    c_2.a(url, LinkedHashMap(), LinkedHashMap(), com.bytedance.ttnet.c.a_2())
                ALog.i("ABTestInitializer", "request:$url result:$result")
                // Every result that gets this far is reported under abtest_request_result before
                // it is returned.
                TrackSenderRegistry.send("abtest_request_result",
                    JSONObject().put("result", result), null
                )
                return result
            } catch (e: Exception) {
                // A null exception message is logged as an empty string.
                Log.d("ABTestInitializer", e.message ?: "")
                return null
            }
        }
    }

    // Refreshes the experiments once the device ids arrive, then stops listening
    class OneShotTrackerListener : BdTrackerDataListener {
        /**
         * This runs on the first callback whatever the values, including null ids or a null
         * isRemote.
         */
        override fun onIdsChanged(did: String?, iid: String?, isRemote: Boolean?) {
            ALog.d("ABTestInitializer", "onReceive did:$did iid:$iid isRemote:$isRemote")
            ExperimentManager.refresh()
            KtServiceManager.getService(IBdTrackerService::class)?.unregisterDataListener(this)
        }
    }

    class NullParser : SettingsProvider {
        /**
         * Returns null for every key and ignores the supplied default.
         */
        override fun <T : Any?> getValue(key: String?, tClass: Type, default: T): T? {
            return null
        }
    }
}

/*
 * Startup task that initialises the AppLog middleware and then routes tracking through it.
 * TrackSenderRegistry gets a sender that forwards to CommonEventTracker, and ExperimentManager's
 * events are relayed back into that registry. The sender is set before the experiment listener, so
 * events relayed by EventV3Listener find it in place.
 */
package com.valrorel.butterfly.startup.initializers

import android.content.Context
import com.bytedance.abtest.EventListener
import com.bytedance.abtest.ExperimentManager
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.applog.MiddlewareAppLogHelper
import com.bytedance.flow.butterfly.framework.base.track.TrackSender
import com.bytedance.flow.butterfly.framework.base.track.TrackSenderRegistry
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.lego.init.model.f
import com.ss.android.agilelogger.ALog
import org.json.JSONObject

class AppLogInitializer : f() {
    override fun run() {

        val application = ProcessContext.getApplication()
        MiddlewareAppLogHelper.init(application)
        TrackSenderRegistry.setTracker(TrackEventSender())
        ExperimentManager.setEventListener(EventV3Listener(), true, true)
    }

    class TrackEventSender : TrackSender {
        override fun send(event: String, params: JSONObject?, context: Context?) {
            // The context may be null; it is always null for events relayed by EventV3Listener.
            CommonEventTracker.instance.trackWithContext(event, params, context = context)
        }
    }

    class EventV3Listener : EventListener {
        override fun onEventV3(event: String?, params: JSONObject?) {
            // Events with a null name are dropped, while null params are passed through.
            event ?: return
            ALog.i("ABTestInitializer", "onEventV3: $event, $params")
            TrackSenderRegistry.send(event, params, null)
        }
    }
}

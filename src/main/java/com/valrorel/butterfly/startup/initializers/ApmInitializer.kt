/*
 * Startup task that initialises APM with the app context and then finishes setup from app info
 * once a device id exists. If the tracker already holds an id that is non-empty and not "0", it
 * finishes at once. Otherwise it registers a listener that finishes on the first id change and
 * then removes itself.
 */
package com.valrorel.butterfly.startup.initializers

import com.bytedance.flow.butterfly.applog.BdTrackerDataListener
import com.bytedance.flow.butterfly.applog.IBdTrackerService
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.lego.init.model.f
import com.bytedance.news.common.service.manager.a.KtServiceManager

class ApmInitializer : f() {
    /**
     * Guards start(), so the app-info step runs at most once for each instance of this task.
     */
    private var hasInit: Boolean = false

    override fun run() {
        val context = ProcessContext.getAppContext()
        com.bytedance.flow.butterfly.apm.ApmInitializer.initApm(context)
        val service = KtServiceManager.getService(IBdTrackerService::class)
        val deviceId = service?.getDid()
        // Without a valid device id, wait for the tracker to deliver one before starting
        if (deviceId.isNullOrEmpty() || deviceId == "0") {
            // With no tracker service, no listener is registered and start() is never reached.
            KtServiceManager.getService(IBdTrackerService::class)
                ?.registerDataListener(object : BdTrackerDataListener {
                    override fun onIdsChanged(did: String?, iid: String?, isRemote: Boolean?) {
                        // This is called on the first callback whatever the new ids are, even if
                        // they are still empty.
                        start()
                        KtServiceManager.getService(IBdTrackerService::class)
                            ?.unregisterDataListener(this)
                    }
                })
        } else {
            start()
        }
    }

    private fun start() {
        if (hasInit) return
        com.bytedance.flow.butterfly.apm.ApmInitializer.initApmFromAppInfo()
        hasInit = true
    }
}

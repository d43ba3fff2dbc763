package com.bytedance.flow.butterfly.framework.base.hybrid.track

import android.app.Activity
import org.json.JSONObject
import java.util.WeakHashMap

/**
 * The tracking page of a hybrid (web or Lynx) container, which is no PageTrackDelegate: a container
 * opened with a `page_name` extra reports under that name.
 */
object HybridTrackUtils {

    fun getHybridPageFromActivity(activity: Activity): HybridPage? =
        activity.intent?.getStringExtra("page_name")?.let { HybridPage(it) }

    private val hybridLogs = WeakHashMap<Activity, HybridPage>()

    /** The container's tracker for the activity's life: the page's name and the common params its page set. */
    fun getHybridLog(activity: Activity): HybridPage =
        hybridLogs.getOrPut(activity) { getHybridPageFromActivity(activity) ?: HybridPage("") }

    class HybridPage(private val pageName: String) {
        private val commonParams = LinkedHashMap<String, Any>()

        fun getPageName(): String = pageName

        /** Sets params that each later event of the page carries (the bridge's updateCommonParams). */
        fun updateCommonParams(params: Map<String, Any>) {
            commonParams.putAll(params)
        }

        /** A new copy of the params an event of the page carries: its common params and page name. */
        fun getLogParams(): JSONObject = JSONObject(commonParams as Map<*, *>).put("page_name", pageName)
    }
}

/** The tracker of the hybrid container this activity shows. */
fun Activity.getTracker(): HybridTrackUtils.HybridPage = HybridTrackUtils.getHybridLog(this)

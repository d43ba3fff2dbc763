/*
 * Builds and sends one analytics event. Callers chain the with calls to set the context, name and
 * params, then call track. track merges page fields from the context's activity into the params
 * and hands the event to TrackSenderRegistry.
 */
package com.bytedance.flow.butterfly.framework.base.track

import android.content.Context
import com.bytedance.flow.butterfly.extensions.findActivity
import org.json.JSONObject

open class EventBuilder {

    /**
     * Created lazily and kept across track calls, so params and page fields from an earlier send
     * are still present in later ones.
     */
    protected val params by lazy { HashMap<String, Any?>() }
    protected var eventName: String = ""
        private set
    protected var context: Context? = null
        private set

    fun withContext(context: Context): EventBuilder = apply {
        this.context = context
    }

    fun withEvent(event: String): EventBuilder = apply {
        this.eventName = event
    }

    fun withParam(key: String, value: Any?): EventBuilder = apply {
        params[key] = value
    }

    /**
     * If pairs share a key, the last pair wins, and it overwrites any value already stored under
     * that key.
     */
    fun withParams(vararg params: Pair<String, Any?>) = apply {
        this.params.putAll(mapOf(*params))
    }

    open fun track(event: String? = null) {
        context?.findActivity()?.let { activity ->
            val pageActivity = activity as? PageTrackDelegate
            pageActivity?.let {
                params["page_name"] = it.getPageName()
                params["page_id"] = it.getPageId()
                params["from_page"] = it.getFromPageName()
                params["from_page_id"] = it.getFromPageId()
                params["page_type"] = it.getPageType()
                params["sub_page_name"] = it.getSubPageName()
                params.putAll(it.getStayTimeParams().stayParams)
            }
        }

        // A blank name means nothing is sent.
        val name = event?.takeIf { it.isNotBlank() } ?: eventName
        if (!name.isBlank()) {
            TrackSenderRegistry.send(name, JSONObject(params.toMap()), context)
        }
    }
}

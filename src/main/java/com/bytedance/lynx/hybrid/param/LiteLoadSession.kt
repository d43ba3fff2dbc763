package com.bytedance.lynx.hybrid.param

import org.json.JSONObject

/**
 * The timeline of one lite Lynx load: the moments of its steps, by name, in the order they were set.
 */
class LiteLoadSession {
    var sessionId: String = ""
    private val points = LinkedHashMap<String, Long>()

    /** From the view's construction start to its end: what making the container took. */
    val containerInitCost: Long?
        get() = points["end"]?.let { end -> points["start"]?.let { end - it } }

    fun setStartTime(time: Long) { points["start"] = time }
    fun setLoadTime(time: Long) { points["load"] = time }
    fun setEndTime(time: Long) { points["end"] = time }
    fun setBridgeInitStart(time: Long) { points["bridge_init_start"] = time }
    fun setBridgeInitEnd(time: Long) { points["bridge_init_end"] = time }
    fun setResourceTime(time: Long) { points["resource"] = time }
    fun setFetchTime(time: Long) { points["fetch"] = time }
    fun setLoadStatus(time: Long) { points["load_status"] = time }
    fun setTemplateLoadTime(time: Long) { points["template_load"] = time }
    fun setPrepareEngineStart(time: Long) { points["prepare_engine_start"] = time }
    fun setRenderStart(time: Long) { points["render_start"] = time }
    fun setRenderEnd(time: Long) { points["render_end"] = time }

    fun toJSONObject(): JSONObject = JSONObject().apply {
        put("session_id", sessionId)
        for ((name, time) in points) put(name, time)
    }

    override fun toString(): String = toJSONObject().toString()
}

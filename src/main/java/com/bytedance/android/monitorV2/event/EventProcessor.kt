package com.bytedance.android.monitorV2.event

import com.bytedance.android.monitorV2.DataReporter
import com.bytedance.android.monitorV2.support.JsonUtils
import org.json.JSONObject

/**
 * Handles one kind of a page's raw monitor event (its JSON: event_type, jsInfo, nativeInfo) and
 * reports what it makes of it as a web event.
 */
abstract class EventProcessor {
    /** True when the event is of a type this processor handles. */
    abstract fun process(event: EventData): Boolean

    /** An event's JSON, read by dotted paths ("jsInfo.timing.fetchStart"). */
    class EventData(val json: JSONObject) {
        fun get(path: String): Any? {
            var value: Any? = json
            for (key in path.split('.')) {
                value = (value as? JSONObject)?.opt(key) ?: return null
            }
            return if (value == JSONObject.NULL) null else value
        }

        /** True when the value at the path equals [expected] (numbers by value; null: no value). */
        fun matches(path: String, expected: Any?): Boolean {
            val value = get(path)
            if (value is Number && expected is Number) return value.toDouble() == expected.toDouble()
            return value == expected
        }

        /** The number at the path, else [default]. */
        fun getLong(path: String, default: Long? = 0L): Long? = (get(path) as? Number)?.toLong() ?: default

        /** end - start when both stand, else [default]. */
        fun getLongBetween(end: String, start: String, default: Long? = null): Long? {
            val endValue = (get(end) as? Number)?.toLong() ?: return default
            val startValue = (get(start) as? Number)?.toLong() ?: return default
            return endValue - startValue
        }
    }

    /** How a field of the processed metrics is carried into the report. */
    fun interface Rule {
        fun apply(key: String, value: Any?): Any?
    }

    fun toEventData(json: JSONObject) = EventData(json)

    fun put(json: JSONObject, key: String, value: Any?) = JsonUtils.putIfNotNull(json, key, value)

    fun getLong(json: JSONObject?, key: String, default: Long? = 0L): Long? =
        (json?.opt(key) as? Number)?.toLong() ?: default

    fun getNativeInfo(event: EventData): JSONObject? = event.get("nativeInfo") as? JSONObject

    fun getPageUrl(event: EventData): String = event.get("url") as? String ?: (getNativeInfo(event)?.optString("url") ?: "")

    fun getPageId(event: EventData): String = getNativeInfo(event)?.optString("navigation_id") ?: ""

    /** Every field as it stands. */
    fun defaultRule() = Rule { _, value -> value }

    fun transform(json: JSONObject, rule: Rule): JSONObject {
        val result = JSONObject()
        json.keys().forEach { key -> put(result, key, rule.apply(key, json.opt(key))) }
        return result
    }

    fun buildEvent(base: JSONObject, metrics: JSONObject, url: String, pageId: String): JSONObject {
        put(base, "url", url)
        put(base, "navigation_id", pageId)
        put(base, "metrics", metrics)
        return base
    }

    fun report(eventName: String, data: JSONObject) {
        DataReporter.report(null, data, eventName, "web")
    }
}

package com.bytedance.provider.event

import com.bytedance.tracker.DefaultEventParams
import com.bytedance.tracker.ParamsEvent

/**
 * The making of one owner's scope, timed by Tracker.reportStart/reportEnd.
 */
class ScopeEvent : ParamsEvent<ScopeEventData>()

/**
 * What the making of a scope reports: the owner's kind, the owner, and whether a kept scope was
 * reused.
 */
class ScopeEventData(val type: String, val owner: Any, val reused: Boolean = false) : DefaultEventParams() {
    init {
        setScene(type)
    }
}

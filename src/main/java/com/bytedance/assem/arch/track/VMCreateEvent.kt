package com.bytedance.assem.arch.track

import com.bytedance.tracker.DefaultEventParams
import com.bytedance.tracker.ParamsEvent

/**
 * The making of one view model by its delegate, from reportStart to reportEnd.
 */
class VMCreateEvent : ParamsEvent<VMCreateInfo>()

/**
 * The kind of delegate a view model was made by.
 */
enum class VMType { SIMPLE }

/**
 * What the making of a view model reports: its class and the kind of its delegate.
 */
class VMCreateInfo(val viewModelClass: Class<*>, val type: VMType) : DefaultEventParams() {
    init {
        setScene(type.name)
    }
}

/*
 * A mutable holder of page timing values, each a nullable Long that stays null until something
 * records it. enabled starts as false.
 */
package com.bytedance.lynx.hybrid.param

class TimingMetrics {
    /**
     * Nullable, so readers must treat null and false alike or check for it.
     */
    var enabled: Boolean? = false
    var startTime: Long? = null
    var containerInitStart: Long? = null
    var containerInitCost: Long? = null
    var renderDuration: Long? = null
    var endTime: Long? = null

    var loadTime: Long? = null
    var renderTime: Long? = null
    var firstPaintTime: Long? = null
    var bundleLoadTime: Long? = null
    var parseTime: Long? = null
    var layoutTime: Long? = null
    var updateTime: Long? = null
    var dispatchTime: Long? = null
    var templateLoadTime: Long? = null
    var resourceTime: Long? = null
    var fetchTime: Long? = null
    var initTime: Long? = null
    var readyTime: Long? = null
    var destroyTime: Long? = null
    var interactiveTime: Long? = null
    var scriptTime: Long? = null
    var styleTime: Long? = null
    var cacheTime: Long? = null
    var networkTime: Long? = null
    var pipelineTime: Long? = null
    var domTime: Long? = null
    var idleTime: Long? = null
    /**
     * The declared type is a read-only Map, so callers add entries by assigning a new map.
     */
    var customMetrics: Map<String, Long> = mutableMapOf()
}

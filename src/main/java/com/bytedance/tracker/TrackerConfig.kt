/*
 * Global switches read by Tracker and Sampler. Their setters are private to this object, so the
 * defaults hold otherwise.
 */
package com.bytedance.tracker

import java.util.concurrent.Executor

object TrackerConfig {

    var isEnabled: Boolean = true
        private set

    var sampleRate: Float = 1f
        private set

    var executor: Executor? = null
        private set
}

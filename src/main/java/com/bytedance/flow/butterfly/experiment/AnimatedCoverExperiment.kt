package com.bytedance.flow.butterfly.experiment

import com.bytedance.abtest.ExperimentManager

/**
 * Whether feed cards play a video work's animated cover over its still cover: the experiment's
 * value, off when it has none.
 */
object AnimatedCoverExperiment {
    fun isEnabled(): Boolean = runCatching {
        ExperimentManager.getValue("animated_cover", Boolean::class.java, false, true, false, false, true, null)
    }.getOrNull() ?: false
}

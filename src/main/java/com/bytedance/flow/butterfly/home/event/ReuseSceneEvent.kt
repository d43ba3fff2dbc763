package com.bytedance.flow.butterfly.home.event

/**
 * 复用场景event
 *
 */
data class ReuseSceneEvent(val recordId: Long?)

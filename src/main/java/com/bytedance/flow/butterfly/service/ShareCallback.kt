package com.bytedance.flow.butterfly.service

/**
 * Told when a share has finished; implementations override only what they need.
 */
interface ShareCallback {
    fun onShareFinished() {}
}

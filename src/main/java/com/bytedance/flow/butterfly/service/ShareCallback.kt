package com.bytedance.flow.butterfly.service

/**
 * Told when a share has finished; implementations override only what they need.
 */
interface ShareCallback {
    fun onShareFinished() {}

    /** Before the share starts (the share page or channel is opened). */
    fun onPreShare() {}

    fun onShareSuccess() {}

    fun onShareFailed() {}
}

package com.bytedance.android.monitorV2.webview

import com.bytedance.android.monitorV2.event.CustomEvent
import com.bytedance.android.monitorV2.logger.ApmLogger

/** Matches a page's custom event to the container it was sent from; no container listens for them here, so it is logged. */
object ContainerEventMatcher {
    fun match(containerId: String, event: CustomEvent) {
        if (containerId.isNotEmpty()) ApmLogger.info("ContainerEventMatcher", "container $containerId: ${event.monitorInfo?.eventName}")
    }
}

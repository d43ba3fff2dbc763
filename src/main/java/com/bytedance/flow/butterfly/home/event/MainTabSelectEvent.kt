/*
 * Event pairing a nullable tab id with whether it's selected.
 */
package com.bytedance.flow.butterfly.home.event

data class MainTabSelectEvent(val tabId: String?, val tabSelected: Boolean)

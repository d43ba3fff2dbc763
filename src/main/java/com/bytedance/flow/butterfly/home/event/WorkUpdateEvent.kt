package com.bytedance.flow.butterfly.home.event

/** A work's records changed elsewhere; a record history page of that work reloads. */
data class WorkUpdateEvent(val workId: Long?)

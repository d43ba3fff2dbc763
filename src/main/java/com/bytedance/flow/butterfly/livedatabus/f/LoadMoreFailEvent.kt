/*
 * Event reporting a failed load-more, with its state code and user id.
 */
package com.bytedance.flow.butterfly.livedatabus.f

data class LoadMoreFailEvent(
    val stateCode: Int,
    val userId: Long
)

/*
 * Event carrying a user id and two optional block flags.
 */
package com.bytedance.flow.butterfly.livedatabus.f

data class BlockUserEvent(
    val userId: Long,
    val isBlock: Boolean? = null,
    val isBlocked: Boolean? = null
)

/*
 * Describes a requested block state for a user, plus the network result code.
 */
package com.bytedance.flow.butterfly.social.relation

data class BlockUserStatus(val userId: Long, val isBlock: Boolean, val networkStatusCode: Int? = null)

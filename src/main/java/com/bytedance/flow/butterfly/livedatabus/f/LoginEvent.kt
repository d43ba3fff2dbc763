/*
 * Login event carrying a single user id, myUserId.
 */
package com.bytedance.flow.butterfly.livedatabus.f

data class LoginEvent(
    val myUserId: Long
)

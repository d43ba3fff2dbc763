/*
 * Contract for profile fragments tied to a user id, where setUid does nothing by default.
 */
package com.bytedance.flow.butterfly.profile

interface ProfileFragmentApi {
    fun getUid(): Long

    fun setUid(uid: Long) {
    }
}

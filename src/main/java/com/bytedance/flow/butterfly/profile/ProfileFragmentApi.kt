package com.bytedance.flow.butterfly.profile

interface ProfileFragmentApi {
    val uid: Long

    /**
     * The default body is empty, so implementations that don't override it ignore uid changes.
     */
    fun setUid(uid: Long) {
    }
}

package com.bytedance.ies.xbridge.base.runtime.depend

/**
 * A Retrofit that the host builds for bridge network methods.
 */
interface XIRetrofit {
    fun <T> create(service: Class<T>): T
}

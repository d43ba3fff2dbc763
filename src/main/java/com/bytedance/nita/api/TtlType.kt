package com.bytedance.nita.api

/**
 * How long pre-inflated layouts are kept: a long or short time (in milliseconds), or until their
 * activity is destroyed.
 */
enum class TtlType(val delay: Long) {
    LONG(60_000L),
    SHORT(10_000L),
    ACTIVITY_DESTORY(0L)
}

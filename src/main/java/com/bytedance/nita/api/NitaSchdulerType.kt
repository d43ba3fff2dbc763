package com.bytedance.nita.api

/** When a view's layouts are pre-inflated: when the main thread is idle, or at once. */
enum class NitaSchdulerType {
    IDEL,
    AT_ONCE
}

package com.bytedance.nita.api

/** Whether layouts are inflated on the main thread only, or on worker threads too. */
enum class NitaThreadMode {
    SINGLE,
    MUTIPLE
}

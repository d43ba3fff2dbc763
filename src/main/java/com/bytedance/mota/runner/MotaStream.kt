package com.bytedance.mota.runner

/** Where a result came from. */
enum class MotaStream {
    Cache,
    Optimistic,
    Net
}

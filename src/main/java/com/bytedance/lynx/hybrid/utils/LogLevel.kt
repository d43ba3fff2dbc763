package com.bytedance.lynx.hybrid.utils

/**
 * Levels of the hybrid containers' log, lowest first.
 */
enum class LogLevel {
    V,
    D,
    I,
    W,
    E
}

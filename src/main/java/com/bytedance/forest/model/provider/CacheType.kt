package com.bytedance.forest.model.provider

/** Where a body's store lives: chosen by size, always in memory, or always written back to a file. */
enum class CacheType {
    AUTO,
    FORCE_MEMORY,
    FORCE_WRITE_BACK
}

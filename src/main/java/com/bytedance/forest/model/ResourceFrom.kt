package com.bytedance.forest.model

/** Where a response's body came from. */
enum class ResourceFrom {
    MEMORY,
    GECKO,
    BUILTIN,
    CDN
}

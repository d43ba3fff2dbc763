package com.bytedance.forest.config

/** Forest's switches. */
object ForestConfig2 {
    /** How HostConfig orders its prefixes: 1 in place, 2 on the forest thread, else not at all. */
    @Volatile
    var sortMode = 1

    fun prefixSortMode(): Int = sortMode
}

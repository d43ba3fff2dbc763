package com.bytedance.forest.config

/** How forest keeps a body while it loads: in memory, in a file, and how its store grows. */
object Config {
    /** A store past this many bytes moves from memory to a file. */
    const val MAX_ARRAY_SIZE = 4 * 1024 * 1024

    /** true: always in memory; false: always in a file; null: by cache type and size. */
    @Volatile
    var forceMemory: Boolean? = null

    /** Read a stream by what it says is available, rather than in fixed chunks. */
    @Volatile
    var isStreamLoopEnabled = false

    /** Grow a store to the exact size asked for; false: double it. */
    @Volatile
    var isExactSize = true
}

package com.bytedance.hybrid.spark.anim

/**
 * Where a popup's enter animation is: running (DOING) or finished (DONE); null before it starts.
 */
class AnimController {
    var process: AnimProcessType? = null
        private set

    fun updateProcess(type: AnimProcessType) {
        process = type
    }

    enum class AnimProcessType {
        DOING,
        DONE
    }
}

package com.bytedance.flow.butterfly.push

/** A push type is blocked in the activity of this class name, with this strategy. */
data class ActivityBlockConfig(
    val className: String,
    val strategy: PushBlockStrategy
)

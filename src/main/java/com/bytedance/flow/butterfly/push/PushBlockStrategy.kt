package com.bytedance.flow.butterfly.push

/** What PushManager does with a push whose type is blocked in the activity on top. */
enum class PushBlockStrategy {
    DO_NOT_SHOW_AND_CONSUME_PUSH,
    DO_NOT_SHOW_AND_DO_NOT_CONSUME_PUSH
}

package com.bytedance.flow.butterfly.push

/** What PushManager does with a push while an activity that blocks its kind is in front. */
enum class PushBlockStrategy {
    /** Not shown, and dropped from the queue. */
    DO_NOT_SHOW_AND_CONSUME_PUSH,

    /** Not shown now, and kept queued for a later activity. */
    DO_NOT_SHOW_AND_DO_NOT_CONSUME_PUSH
}

package com.bytedance.flow.butterfly.push

/**
 * The kinds of in-app push. PushManager keeps one queued push a kind, and shows a kind of higher
 * priority first; no caller ranks these two, so they keep their order of arrival.
 */
enum class PushType(val priority: Int) {
    CREATE_WORK_SUCCESS(0),
    VERIFY_AVATAR_FAILED(0)
}

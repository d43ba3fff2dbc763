package com.bytedance.flow.butterfly.push

/**
 * The kind of an in-app push. PushManager keeps one queued push per type and shows the higher
 * [priority] first.
 */
enum class PushType(val priority: Int) {
    CREATE_WORK_SUCCESS(1),
    VERIFY_AVATAR_FAILED(1)
}

/*
 * Kinds of pop item: UNKNOWN plus two push-related types.
 */
package com.bytedance.flow.butterfly.home.pop

enum class PopType {
    UNKNOWN,
    PUSH_NOTICE_DIALOG,
    PUSH_POP_PERMISSION
}

package com.bytedance.flow.butterfly.service

/**
 * TemplateDialogParams uses USER_CLICK when the caller gives no enterType.
 */
enum class TemplateDialogEnterType {
    PUSH, // 推送
    USER_CLICK, // 用户点击
    CREATION_TAB_FEED // 绘画tab feed
}

package com.bytedance.flow.butterfly.widget.popup

/**
 * The app-wide popups' priorities: a popup's priority is its ordinal (a later entry shows first).
 */
enum class GlobalPopupPriority {
    ARTWORK_PUSH,
    SHARE_REFLUX,
}

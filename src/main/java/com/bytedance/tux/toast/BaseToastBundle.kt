package com.bytedance.tux.toast

import java.lang.ref.WeakReference

/**
 * The settings every toast shares: what it says, for how long, and how it comes and goes.
 *
 * @param duration how long the toast stays, in milliseconds
 * @param dismissTime the wall-clock time the toast is due to go, set when it is shown
 * @param unique whether the toast has an id of its own ([id])
 * @param focusable whether the toast follows focus to the window shown above it
 */
data class BaseToastBundle(
    var message: CharSequence? = null,
    var duration: Long = 3000L,
    var dismissTime: Long = 0L,
    var animated: Boolean = true,
    var animatedDismiss: Boolean = true,
    var unique: Boolean = false,
    var id: Int = 0,
    var focusable: Boolean = false,
    var dismissCallback: WeakReference<() -> Unit>? = null
)

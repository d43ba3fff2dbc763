/*
 * Makes an EditText focusable and asks for focus, reporting and logging the view's state when the
 * request fails; a null view is ignored.
 */
package com.bytedance.flow.butterfly.input

import android.widget.EditText

import com.bytedance.services.apm.api.ApmErrorReporter
import com.ss.android.agilelogger.ALog

internal fun requestEditFocus(text: EditText?) {
    if (text == null) return
    // Both focus flags are set first, since requestFocus returns false for a view that is not
    // focusable.
    text.isFocusableInTouchMode = true
    text.isFocusable = true
    val reqFocusRes = text.requestFocus()
    // On failure the message records visibility, enabled and focus flags so the report shows why
    // focus was refused.
    if (!reqFocusRes) {
        val msg = "input request edit focus failed, visible=${text.visibility}, enable=${text.isEnabled}, focusable=${text.isFocusable}, focusableInTouch=${text.isFocusableInTouchMode}"
        ApmErrorReporter.reportException(IllegalStateException(msg), "publishExceptionMonitor")
        ALog.d("EditTextUtils", "requestEditFocus: msg: $msg")
    }
    ALog.d("EditTextUtils", "requestEditFocus: reqFocusRes=${reqFocusRes}")
}

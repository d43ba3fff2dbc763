/*
 * logError builds the message once and sends it, with the throwable, to ALog tagged by the
 * receiver and to ApmErrorReporter.
 */
package com.bytedance.flow.butterfly.util

import com.bytedance.services.apm.api.ApmErrorReporter
import com.ss.android.agilelogger.ALog

fun noOp() {

}

fun String.logError(throwable: Throwable?, message: () -> String) {
    val msg = message()
    ALog.e(this, msg, throwable)
    ApmErrorReporter.reportError(throwable, msg)
}

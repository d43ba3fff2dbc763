/*
 * Logs a fixed debug message when the browse report fails, without including the error.
 */
package com.fenleza.business.profile.record.detail

import com.ss.android.agilelogger.ALog

// 上报浏览记录失败时打日志
internal class ReportBrowseErrorAction {
    suspend fun invokeSuspendWithError(e: Throwable) {
        ALog.d("RecordHistoryViewModel", "reportBrowse failed")
    }
}

/*
 * On a failed single-record delete, posts true to emptyState without inspecting the error.
 */
package com.fenleza.business.profile.record.detail

// 删除单条记录失败时的处理
internal class DeleteRecordErrorAction(private val model: RecordHistoryViewModel) {
    suspend fun invokeSuspendWithError(e: Throwable) {
        model.emptyState.postValue(true)
    }
}

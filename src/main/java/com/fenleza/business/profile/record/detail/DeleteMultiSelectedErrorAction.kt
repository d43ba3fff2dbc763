/*
 * On a failed multi-delete, posts true to emptyState; the error itself is not read.
 */
package com.fenleza.business.profile.record.detail

// 多选删除失败时的处理
internal class DeleteMultiSelectedErrorAction(private val model: RecordHistoryViewModel) {
    suspend fun invokeSuspendWithError(e: Throwable) {
        model.emptyState.postValue(true)
    }
}

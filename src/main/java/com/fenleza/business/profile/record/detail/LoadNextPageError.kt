/*
 * Handles a failed page load: it shows Fail only when nothing is listed yet, reports the error and
 * clears the loading guard.
 */
package com.fenleza.business.profile.record.detail

class LoadNextPageError(private val model: RecordHistoryViewModel) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        if (model.items.isEmpty()) {
            model.pageStatus.postValue(RecordHistoryViewModel.PageStatus.Fail)
        }
        model.errorEvent.postValue(error)
        model.isLoadingMore = false
    }
}

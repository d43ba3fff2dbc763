/*
 * After a failed new-prompt call, re-posts the current items as an append and reports the error.
 */
package com.fenleza.business.profile.record.detail

class RequestNewPromptCallError(private val model: RecordHistoryViewModel) :
    suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        model.recordsLive.postValue(model.items to true)
        model.errorEvent.postValue(error)
    }
}

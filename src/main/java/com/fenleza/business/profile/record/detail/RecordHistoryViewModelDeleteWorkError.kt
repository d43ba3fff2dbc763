/*
 * Forwards the given throwable unchanged to errorEvent.
 */
package com.fenleza.business.profile.record.detail

internal suspend fun RecordHistoryViewModel.deleteWorkError(error: Throwable) {
    errorEvent.postValue(error)
}

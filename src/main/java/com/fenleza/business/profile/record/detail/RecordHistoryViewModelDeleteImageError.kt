/*
 * Posts true to emptyState and does not use the passed error.
 */
package com.fenleza.business.profile.record.detail

internal suspend fun RecordHistoryViewModel.deleteImageError(error: Throwable) {
    emptyState.postValue(true)
}

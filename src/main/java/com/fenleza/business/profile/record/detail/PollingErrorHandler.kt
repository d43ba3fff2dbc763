/*
 * If a poll fails, waits one second and calls syncSelected, without looking at the error.
 */
package com.fenleza.business.profile.record.detail

import kotlinx.coroutines.delay

internal object PollingErrorHandler {

    suspend operator fun invoke(e: Throwable, model: RecordHistoryViewModel) {
        delay(1000L)
        model.syncSelected()
    }
}

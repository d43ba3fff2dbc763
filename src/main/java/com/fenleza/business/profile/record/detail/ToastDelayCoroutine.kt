/*
 * After five seconds, posts true to loadingState and sets fetching, which the inline comment ties
 * to showing a toast.
 */
package com.fenleza.business.profile.record.detail

import kotlinx.coroutines.delay

internal object ToastDelayCoroutine {

    suspend operator fun invoke(model: RecordHistoryViewModel) {
        delay(5_000L) // 5s没获取到，提示Toast
        model.loadingState.postValue(true)
        model.fetching = true
    }

}

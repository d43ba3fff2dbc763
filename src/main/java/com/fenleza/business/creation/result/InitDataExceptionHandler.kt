/*
 * Coroutine exception handler for view-model data initialisation that only prints and logs the
 * throwable. Unlike the generation handlers, it posts no status, so statusLiveData is left
 * untouched.
 */
package com.fenleza.business.creation.result

import com.ss.android.agilelogger.ALog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class InitDataExceptionHandler(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        ALog.i("ResultImageViewModel", "initViewModelData: exceptionHandler ${Unit}")
    }
}

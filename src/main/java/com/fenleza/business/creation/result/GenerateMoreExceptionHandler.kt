/*
 * Coroutine exception handler for the generate-more step: it prints and logs any uncaught
 * throwable, then posts a Failed status with an empty image list to the view model's
 * statusLiveData.
 */
package com.fenleza.business.creation.result

import butterfly.api.aigc.creation.kotlin.RecordStatus
import com.ss.android.agilelogger.ALog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * generateMore 的协程异常处理
 */
class GenerateMoreExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    val model: ResultImageViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        ALog.i("ResultImageViewModel", "generateMore: exceptionHandler ${Unit}")
        // postValue can be called from whichever thread the coroutine failed on. The GenerateMore
        // stage and its own failure type tell observers which step failed.
        model.statusLiveData.postValue(
            RecordStatusWrapper(
                imageList = emptyList(),
                recordStatus = RecordStatus.Failed,
                stage = FailedStage.GenerateMore,
                failedType = FailedType.UnknownExceptionOnGenerateMore
            )
        )
    }
}

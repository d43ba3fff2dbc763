/*
 * Handles uncaught failures in the new-art generation coroutine. It prints and logs the throwable,
 * then posts a Failed RecordStatusWrapper with an empty image list to the view model's
 * statusLiveData.
 */
package com.fenleza.business.creation.result

import butterfly.api.aigc.creation.kotlin.RecordStatus
import com.ss.android.agilelogger.ALog
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key parameter can only be the CoroutineExceptionHandler.Key object, which is what lets the
 * coroutine context find this element as its exception handler.
 */
class GenerateNewArtExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    val model: ResultImageViewModel
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
        ALog.d("ResultImageViewModel", "generateNewArt: exceptionHandler ${Unit}")
        // The Generate stage and the UnknownExceptionOnGenerate type mark this as a generation
        // failure, not a generate-more one.
        model.statusLiveData.postValue(
            RecordStatusWrapper(
                imageList = emptyList(),
                recordStatus = RecordStatus.Failed,
                stage = FailedStage.Generate,
                failedType = FailedType.UnknownExceptionOnGenerate
            )
        )
    }
}

/*
 * Callback that takes a finished-image count and posts a Generating status whose image list is
 * built by the model's imageLoader for that count.
 */
package com.fenleza.business.creation.result

import butterfly.api.aigc.creation.kotlin.RecordStatus

class GeneratingStatusUpdater(private val model: ResultImageViewModel) : (Int) -> Unit {
    override fun invoke(count: Int) {
        updateGeneratingStatus(count)
    }

    private fun updateGeneratingStatus(finishedCount: Int) {
        // No failedType is passed, so the wrapper's default for it applies.
        model.statusLiveData.postValue(
            RecordStatusWrapper(
                imageList = model.imageLoader.createGeneratingImages(finishedCount),
                recordStatus = RecordStatus.Generating,
                stage = FailedStage.Generate
            )
        )
    }
}

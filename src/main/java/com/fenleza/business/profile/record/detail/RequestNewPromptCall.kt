/*
 * Fills an ApiCallConfig for a new-prompt request on one record: the body sends it and resets the
 * list, and the error handler reports failures on the same view model.
 */
package com.fenleza.business.profile.record.detail

import butterfly.api.aigc.creation.kotlin.CreationRecord
import com.fenleza.business.profile.record.detail.model.RecordHistoryPromptData
import com.bytedance.flow.butterfly.vm.ApiCallConfig

class RequestNewPromptCall(
    private val record: CreationRecord,
    private val prompt: RecordHistoryPromptData,
    private val text: String,
    private val model: RecordHistoryViewModel
) : (ApiCallConfig) -> Unit {
    override fun invoke(viewModelApiCall: ApiCallConfig) {
        viewModelApiCall.apiCall = RequestNewPromptCallBody(record, prompt, text, model)
        viewModelApiCall.failureCallback = RequestNewPromptCallError(model)
    }
}

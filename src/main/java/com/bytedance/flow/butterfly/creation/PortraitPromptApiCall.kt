/*
 * Fills in an ApiCallConfig for a portrait prompt request. The request is a
 * CreatePortraitPromptAction built from the constructor values. Failures are routed to onFailure
 * on the main dispatcher and then logged.
 */
package com.bytedance.flow.butterfly.creation

import com.bytedance.flow.butterfly.creation.entity.AvatarReferImage
import com.bytedance.flow.butterfly.vm.ApiCallConfig
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PortraitPromptApiCall(
    private val referImage: AvatarReferImage?,
    private val prompt: String,
    private val templateId: Long?,
    private val source: String?,
    private val category: String?,
    private val onSuccess: (() -> Unit)?,
    private val onFailure: (() -> Unit)?
) : (ApiCallConfig) -> Unit {
    override fun invoke(config: ApiCallConfig) {
        // A bound reference is used, so the action and its arguments are captured when this
        // configuration runs, not when the call fires.
        config.setApiCall(CreatePortraitPromptAction(referImage, prompt, templateId, source, category, onSuccess, onFailure)::invoke)
        // The switch to Dispatchers.Main makes onFailure run on the main thread; the log line
        // follows it.
        config.setFailureCallback {
            withContext(Dispatchers.Main) { onFailure?.invoke() }
            ALog.d("BasePortraitTemplateViewModel", "generateArtByHomePortrait: $it")
        }
    }
}

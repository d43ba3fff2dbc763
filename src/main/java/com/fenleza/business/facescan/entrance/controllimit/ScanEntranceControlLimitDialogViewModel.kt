/*
 * Fetches the control result for the avatar-creation scene through viewModelApiCall and hands it
 * to an optional callback, switching to Dispatchers.Main before each invocation.
 */
package com.fenleza.business.facescan.entrance.controllimit

import androidx.lifecycle.ViewModel
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.control.kotlin.GetSceneControlResultRequest
import butterfly.api.aigc.control.kotlin.GetSceneControlResultResponse
import butterfly.api.common.control_common.kotlin.LimitScene
import com.bytedance.flow.butterfly.vm.viewModelApiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ScanEntranceControlLimitDialogViewModel : ViewModel() {
    // Delivers the avatar-creation control result to the callback, or null when the call fails.
    fun request(function: ((GetSceneControlResultResponse?) -> Unit)?) {
        viewModelApiCall {
            // The request always names LimitScene.AvatarCreate, so this view model never queries
            // any other scene.
            apiCall = {
                val response = AigcApiService.getSceneControlResultSync(
                    GetSceneControlResultRequest(
                        LimitScene.AvatarCreate
                    )
                )
                withContext(Dispatchers.Main) {
                    // With a null callback the request is still sent, but its response is dropped.
                    function?.invoke(response)
                }
            }
            failureCallback = {
                withContext(Dispatchers.Main) {
                    // Callers must check for null before reading statusInfo or controlResult from
                    // the response.
                    function?.invoke(null)
                }
            }
        }
    }
}

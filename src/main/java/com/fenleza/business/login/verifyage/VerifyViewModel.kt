/*
 * Sends the chosen age-gate status to the server with updateUserSettingsV2Sync, updating only the
 * AgeGateStatus field. It publishes the outcome in statusData for the activity's observer.
 */
package com.fenleza.business.login.verifyage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.user.kotlin.AgeGateStatus
import butterfly.api.aigc.user.kotlin.UpdateUserSettingsV2Request
import butterfly.api.aigc.user.kotlin.UserSettingField
import com.bytedance.flow.butterfly.vm.viewModelApiCall

class VerifyViewModel : ViewModel() {
    /**
     * Holds (reported status, code). The code is 0 on success, the server's status code otherwise,
     * and -1 when the result or its status info is missing. postValue lets updates come from any
     * thread.
     */
    val statusData = MutableLiveData<Pair<AgeGateStatus, Int>>()
    fun reportStatus(status: AgeGateStatus) {
        viewModelApiCall {
            apiCall = {
                val result = AigcApiService.updateUserSettingsV2Sync(
                    UpdateUserSettingsV2Request(
                        false,
                        status,
                        "",
                        false,
                        updateFieldList = listOf(UserSettingField.AgeGateStatus)
                    )
                )
                val statusCode = result?.statusInfo?.statusCode ?: -1
                if (statusCode == 0) {
                    statusData.postValue(
                        Pair(status, 0)
                    )
                } else {
                    statusData.postValue(
                        Pair(status, statusCode)
                    )
                }
            }
            // Posting -1 here lets the activity dismiss its loading dialog and show the failure
            // toast.
            failureCallback = {
                statusData.postValue(Pair(status, -1))
            }
        }
    }
}

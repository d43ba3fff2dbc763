/*
 * Sends a profile edit (name, bio, gender and birthday) to the server and reports progress as
 * PostBackData through a LiveData. updateUserInfo posts Loading, makes the call inside
 * viewModelApiCall, and on success stores the returned user info before posting Success; otherwise
 * it posts Fail.
 */
package com.fenleza.business.profile.edit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.user.kotlin.UpdateUserInfoRequest
import com.fenleza.business.profile.cache.UserInfoCache
import com.bytedance.flow.butterfly.settings.GenderManager
import com.bytedance.flow.butterfly.vm.viewModelApiCall

class EditProfileViewModel : ViewModel() {

    companion object {
        private const val TAG = "EditProfileDialogViewModel"
    }

    enum class StatusResult {
        Loading, Success, Fail
    }

    data class PostBackData(
        val statusResult: StatusResult, val errorCode: Int? = null
    )

    data class UpdateUserInfo(
        val name: String? = null, val bio: String? = null, val gender: String? = null,
        val birthday: Long? = null
    )

    private val mutableStatus = MutableLiveData<PostBackData>()
    /**
     * Read-only view of mutableStatus for observers; only this class posts to it.
     */
    val status = mutableStatus as LiveData<PostBackData>

    fun updateUserInfo(userInfo: UpdateUserInfo) {
        viewModelApiCall {
            // postValue can be called from any thread; if Loading and the result are both posted
            // before the main thread runs, observers receive only the result.
            apiCall = {
                mutableStatus.postValue(PostBackData(StatusResult.Loading))
                val resp = AigcApiService.updateUserInfoSync(
                    UpdateUserInfoRequest(
                        nickName = userInfo.name, description = userInfo.bio, gender = userInfo.gender,
                        birthday = userInfo.birthday
                    )
                )
                if (resp.statusInfo.statusCode == 0 && resp.newUserInfo != null) {
                    // Cache and gender are written before Success is posted, so an observer that
                    // reads them on Success sees the new values.
                    resp.newUserInfo?.let { UserInfoCache.saveUserInfo(it) }
                    GenderManager.setGender(resp.newUserInfo?.gender ?: "")
                    mutableStatus.postValue(PostBackData(StatusResult.Success))
                } else {
                    // Also reached when statusCode is 0 but newUserInfo is null, so errorCode can
                    // be 0.
                    mutableStatus.postValue(PostBackData(StatusResult.Fail, resp.statusInfo.statusCode))
                }
            }

            // Fail here carries no errorCode, unlike the server-rejection branch above.
            failureCallback = { _ ->
                mutableStatus.postValue(PostBackData(StatusResult.Fail))
            }

        }
    }
}

package com.fenleza.business.login.verifybanned

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.user.kotlin.UserAppealRequest
import kotlinx.coroutines.launch

/** Sends a banned user's appeal and tells the page how it went. */
class AppealAgainstTheBanViewModel : ViewModel() {

    enum class StatusResult { Success, Loading, Fail }

    /** A failure's message is the server's toast text, empty when it gave none. */
    class Result(val status: StatusResult, val message: String = "")

    val resultLiveData = MutableLiveData<Result>()

    fun submitAppeal(uid: Long, reason: String) {
        resultLiveData.value = Result(StatusResult.Loading)
        viewModelScope.launch {
            resultLiveData.value = try {
                val status = AigcApiService.userAppealSync(UserAppealRequest(uid, reason)).statusInfo
                if (status.statusCode == 0) Result(StatusResult.Success) else Result(StatusResult.Fail, status.toastMsg)
            } catch (t: Throwable) {
                Result(StatusResult.Fail)
            }
        }
    }
}

/*
 * Holds the state of another user's profile screen, exposing user info, fetch status and report
 * status as read-only LiveData backed by private mutable ones. fetchUserInfo may publish a cached
 * response first and then a fresh network one, caching each success. reportUser submits a report
 * against the same userId. Both run their work through viewModelApiCall and use postValue, so
 * observers receive results on the main thread. Factory ties instances to an activity.
 */
package com.fenleza.business.profile.others.model

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.user.kotlin.ReportUserRequest
import butterfly.api.community.user.kotlin.GetUserInfoRequest
import butterfly.api.community.user.kotlin.GetUserInfoResponse
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.fenleza.business.profile.others.cache.UserInfoCache
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.vm.viewModelApiCall

class ProfileOthersViewModel : ViewModel() {

    /**
     * This is read inside each request when it runs, so it must be set before fetchUserInfo or
     * reportUser; it defaults to 0.
     */
    var userId: Long = 0

    private val userInfoMutable = MutableLiveData<UserInfoRespPackData>()
    val userInfoLiveData: LiveData<UserInfoRespPackData> = userInfoMutable

    private val fetchStatus = MutableLiveData<StatusResult>()
    val fetchStatusLiveData: LiveData<StatusResult> = fetchStatus


    private val reportStatus = MutableLiveData<StatusResult>()
    val reportStatusLiveData : LiveData<StatusResult> = reportStatus

    fun fetchUserInfo(showLoading: Boolean = true, useCache: Boolean = true) {
        viewModelApiCall {
            apiCall = {
                if (useCache) {
                    // A cache hit is tagged isFromCache = true and reported as Success before the
                    // network call, so the screen can show stored data at once.
                    UserInfoCache.get(userId)?.let {
                        userInfoMutable.postValue(UserInfoRespPackData(it, true))
                        fetchStatus.postValue(StatusResult.Success)
                    }
                }

                if (showLoading) {
                    fetchStatus.postValue(StatusResult.Loading)
                }

                val request = GetUserInfoRequest(userId, true)
                val response = CommunityApiService.getUserInfoSync(request)
                if (response.statusInfo.statusCode == 0) {
                    // A status code of 0 counts as success. Only then is the response published
                    // and cached; otherwise Fail is posted and the earlier data stays.
                    userInfoMutable.postValue(UserInfoRespPackData(response, false))
                    UserInfoCache.put(response)
                    fetchStatus.postValue(StatusResult.Success)
                } else {
                    fetchStatus.postValue(StatusResult.Fail)
                }
            }

            failureCallback = {
                fetchStatus.postValue(StatusResult.Fail)
            }
        }
    }

    fun reportUser(reportReason:String){
        viewModelApiCall {
            // The reporter is the signed-in account, or 0 when AccountManager has none.
            apiCall = {
                reportStatus.postValue(StatusResult.Loading)
                val request = ReportUserRequest(
                    AccountManager.getUserId() ?: 0L,
                    userId,
                    reportReason
                )
                val response = AigcApiService.reportUserSync(request)
                val result = if (response.statusInfo.statusCode == 0) StatusResult.Success else StatusResult.Fail
                reportStatus.postValue(result)
            }

            failureCallback = {
                reportStatus.postValue(StatusResult.Fail)
            }
        }
    }

    enum class StatusResult {
        Loading, Success, Fail
    }

    data class UserInfoRespPackData(
        val userInfo: GetUserInfoResponse?,
        val isFromCache: Boolean
    )

    companion object Factory {

        /**
         * Returns null for a null activity. Otherwise ViewModelProvider, scoped to the activity,
         * gives every caller with that activity the same instance.
         */
        fun create(activity: FragmentActivity?): ProfileOthersViewModel? {

            if (activity == null) {
                return null
            }

            return ViewModelProvider(
                activity
            ).get(ProfileOthersViewModel::class.java)
        }

    }

}

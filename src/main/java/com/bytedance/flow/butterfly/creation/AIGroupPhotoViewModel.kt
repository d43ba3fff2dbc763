/*
 * Fetches a user's profile and sends a creation invitation that carries a JSON-serialized
 * image-to-image work request, publishing results through two LiveData fields. Each method passes
 * a request lambda and a logging failure callback to viewModelApiCall. A status code of 0 counts
 * as success. Any other code is logged or reported instead of being posted, so observers hear only
 * about successful calls.
 */
package com.bytedance.flow.butterfly.creation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.CreateCreationInvitationRequest
import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Request
import butterfly.api.aigc.creation.kotlin.CreationInvitation
import butterfly.api.common.effect.kotlin.BizScene
import butterfly.api.common.user.kotlin.UserInfo
import butterfly.api.community.user.kotlin.GetUserInfoRequest
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.bytedance.flow.butterfly.messaging.ImageGenErrorReporter
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import com.bytedance.flow.butterfly.vm.viewModelApiCall
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.rpc.serialize.EnumValueAdapterFactory
import com.google.gson.Gson
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AIGroupPhotoViewModel : ViewModel() {
    init {
        MethodCollector.i(5853)
    }

    /**
     * Holds the last profile fetched successfully. It is written with postValue, so the write may
     * come from a non-main thread.
     */
    val userInfoLiveData = MutableLiveData<UserInfo?>()

    /**
     * Receives the creationId given to sendInviteRequest, not an id from the response, so
     * observers can match the result to the creation it belongs to.
     */
    val inviteResultLiveData = MutableLiveData<Long>()

    init {
        MethodCollector.o(5853)
    }

    companion object {
        val TAG = "AIGroupPhotoViewModel"
    }


    fun getHistoryUserInfo(userId: Long?) {
        // A null id returns before any call is made, leaving userInfoLiveData unchanged.
        if (userId == null) return
        viewModelApiCall {

            apiCall = {
                val res = CommunityApiService.getUserInfoSync(
                    GetUserInfoRequest(
                        userId = userId,
                        needProfileInfoTag = true
                    )
                )
                if (res.statusInfo.statusCode == 0) {
                    userInfoLiveData.postValue(res.userInfo)
                } else {
                    // On a nonzero status nothing is posted, so observers keep any earlier
                    // profile.
                    ALog.e(TAG, res.statusInfo.statusMsg)
                }
            }

            failureCallback = {
                ALog.e(TAG, it.message)

            }
        }
    }

    fun sendInviteRequest(
        creationId: Long,
        workV2Request: CreateImg2ImgWorkV2Request,
        info: UserInfo?,
        bizScene: BizScene
    ) {
        viewModelApiCall {

            apiCall = {
                val invitee = info?.userId

                // The work request is sent as JSON, with RPC enums serialized by their factory
                with(Gson().newBuilder().registerTypeAdapterFactory(EnumValueAdapterFactory())
                    .create()) {
                    val req = CreateCreationInvitationRequest(
                        invitation = CreationInvitation(
                            toJson(workV2Request),
                            bizScene = bizScene,
                            userIds = if (invitee == null) emptyList() else listOf(invitee)
                        )
                    )
                    val res = AigcApiService.createCreationInvitationSync(req)
                    if (res.statusInfo.statusCode == 0) {
                        inviteResultLiveData.postValue(creationId)
                    } else {
                        ImageGenErrorReporter.reportImageGenError(res.statusInfo.statusCode)
                        // Status handling runs on the main thread after the error code is
                        // reported.
                        withContext(Dispatchers.Main) {
                            res.statusInfo.handleStatusInfo()
                        }
                    }
                }
            }

            // Only logs, and inviteResultLiveData is not posted, so a thrown failure gives
            // observers no update.
            failureCallback = {
                ALog.e(TAG, it.message)
            }
        }
    }
}

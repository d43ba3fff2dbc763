/*
 * Runs two network actions for a deeplink landing screen: creating an image-to-image work from an
 * existing creation record, and checking after login whether the user given by sourceId is
 * followed. Both run inside viewModelApiCall, with the request in apiCall and thrown errors routed
 * to failureCallback. A successful creation is reported through resultLiveData and a
 * RecordGenerateEvent. The follow result goes to a caller-supplied callback on the main thread.
 */
package com.fenleza.business.home.share

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Request
import butterfly.api.aigc.creation.kotlin.CreationImage
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.aigc.creation.kotlin.CreationScene
import butterfly.api.community.user.kotlin.GetUserInfoRequest
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.bytedance.flow.butterfly.creation.CreationQuotaManager
import com.bytedance.flow.butterfly.creation.EffectsHandler
import com.bytedance.flow.butterfly.creation.extension.isFirstEffectPortrait
import com.bytedance.flow.butterfly.home.event.RecordGenerateEvent
import com.bytedance.flow.butterfly.livedatabus.postEvent
import com.bytedance.flow.butterfly.messaging.ImageGenErrorReporter
import com.bytedance.flow.butterfly.messaging.handleStatusInfo
import com.bytedance.flow.butterfly.utils.isFollowing
import com.bytedance.flow.butterfly.vm.viewModelApiCall
import com.ss.android.agilelogger.ALog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeeplinkRefluxViewModel : ViewModel() {

    /**
     * Only ever set to true, so observers see successes but never an explicit failure.
     */
    val resultLiveData = MutableLiveData<Boolean>()

    // 创建关联创作
    fun doCreateAssociateCreation(sourceId: Long?, creationRecord: CreationRecord, image: CreationImage?, prompt: String?) {
        viewModelApiCall {
            // Null record effects become an empty list before the first effect's prompt is
            // replaced. The portrait flag is still read from the original effects. The quota is
            // refreshed before the status check, so it runs on both success and error responses.
            apiCall = {
                val originalEffectList = creationRecord.effects ?: listOf()
                val newEffectList = EffectsHandler.changeFirstEffectWithNewPrompt(originalEffectList, prompt)

                val response = AigcApiService.createImg2ImgWorkV2Sync(request = CreateImg2ImgWorkV2Request(
                        recordId = sourceId,
                        scene = CreationScene.Unknown,
                        useDigitalAvatar = creationRecord.effects?.isFirstEffectPortrait() ?: false,
                        effects = newEffectList,
                        srcImageId = image?.imgId,
                ))
                CreationQuotaManager.updateQuota()

                if (response.statusInfo.statusCode == 0) {
                    // Broadcasts the new workId before resultLiveData is posted.
                    RecordGenerateEvent(response.workId).postEvent()
                    resultLiveData.postValue(true)
                } else {
                    // A non-zero status is shown and reported, but resultLiveData is left
                    // unchanged.
                    response.statusInfo.handleStatusInfo()
                    ImageGenErrorReporter.reportImageGenError(response.statusInfo.statusCode)
                }
            }

            // Thrown errors are only logged, and no value reaches resultLiveData.
            failureCallback {
                ALog.e("DeeplinkRefluxViewModel", it.message.toString())
            }
        }
    }

    // 登录后
    fun refreshAfterLogin(sourceId: Long?, successCallback: (Boolean) -> Unit) {
        // A null sourceId answers false immediately, without any request.
        sourceId ?: kotlin.run {
            successCallback(false)
            return
        }

        viewModelApiCall {
            apiCall = {
                val getUserInfoResponse = CommunityApiService.getUserInfoSync(request = GetUserInfoRequest(
                        sourceId,
                        needProfileInfoTag = false
                ))
                withContext(Dispatchers.Main) {
                    // Is true only when userInfo is present and isFollowing returns true, and a
                    // missing userInfo counts as not following.
                    successCallback(getUserInfoResponse.userInfo?.isFollowing() == true)
                }
            }

            failureCallback {
                it.printStackTrace()
                // Failures also answer false on the main thread, so the caller still gets a
                // result.
                withContext(Dispatchers.Main) {
                    successCallback(false)
                }
            }
        }
    }
}

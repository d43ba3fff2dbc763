/*
 * Creates a server share record for an entity, sends its URL through a share sender to the chosen
 * channel, and reports the result back to the server. createShareRecordRequest posts Loading, then
 * Success or FAILED, to state; on success it calls startShareToApp. startShareToApp logs a
 * platform-choice event, runs the share, posts the channel on success and always sends
 * finishShareSync. setShareSource stores the artwork, resource and creation record, which are read
 * only for the analytics payload and its content-source label.
 */
package com.fenleza.business.home.share

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import butterfly.api.aigc.creation.kotlin.CreationRecord
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.artwork.kotlin.ArtworkResource
import butterfly.api.common.artwork.kotlin.CreateShareRecordRequest
import butterfly.api.common.artwork.kotlin.CreateShareRecordResponse
import butterfly.api.common.artwork.kotlin.FinishShareRequest
import butterfly.api.common.share.kotlin.EntityType
import butterfly.api.common.share.kotlin.ShareStatus
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.fenleza.business.home.HomeResources
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.mob.MobJsonBuilder
import com.bytedance.flow.butterfly.vm.safeLaunch
import com.bytedance.flow.butterfly.vm.viewModelApiCall
import com.bytedance.news.common.service.manager.ktx.ServiceLocator
import com.bytedance.ug.sdk.share.api.entity.ShareResult
import com.bytedance.ug.sdk.share.api.panel.ShareChannelType
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import java.util.UUID

/**
 * When repository is null, no share runs and finishShareSync is never sent; contextProvider is
 * called again each time a string or tracking context is needed.
 */
class ShareActivityViewModel(
    private val repository: ShareSender?,
    private val contextProvider: () -> Context
) : ViewModel() {

    private val mutableState: MutableLiveData<ViewState> = MutableLiveData()
    /**
     * Exposes the same MutableLiveData object rather than a read-only view, so outside callers can
     * also set it.
     */
    val state: MutableLiveData<ViewState> = mutableState


    private val mutableChannel: MutableLiveData<WrapShareChannelType> = MutableLiveData()
    /**
     * Receives a value only when a share callback reports code 10000.
     */
    val channel: MutableLiveData<WrapShareChannelType> = mutableChannel

    private var artwork: Artwork? = null
    private var artworkResource: ArtworkResource? = null
    private var creationRecord: CreationRecord? = null
    private var shareId: Long = 0

    sealed class ViewState {
        object Idle : ViewState()

        object Loading : ViewState()

        object Success : ViewState()

        data class FAILED(val msg: String) : ViewState()
    }

    fun setShareSource(
        artwork: Artwork?,
        artworkResource: ArtworkResource?,
        creationRecord: CreationRecord?,
        shareId: Long?
    ) {
        this.artwork = artwork
        this.artworkResource = artworkResource
        // A null share id is stored as 0.
        this.shareId = shareId ?: 0
        this.creationRecord = creationRecord
    }

    // Maps the share SDK result code: 10000 success, 10001/10002 cancelled
    private fun ShareResult.toShareStatus(): ShareStatus {
        // Any other code, for example 10003, maps to Unknown.
        return when (errorCode) {
            10000 -> ShareStatus.Success
            10001,
            10002 -> ShareStatus.Cancelled
            else -> ShareStatus.Unknown
        }
    }

    private fun CreateShareRecordResponse.getErrorMessage(): String {
        // Only codes -6007, -6006 and -6005 get local strings; any other non-zero code shows the
        // server's toastMsg as is.
        return when (statusInfo.statusCode) {
            -6007 -> contextProvider().getString(HomeResources.StringIds.error_content_restricted)
            -6006 -> contextProvider().getString(HomeResources.StringIds.error_content_in_review)
            -6005 -> contextProvider().getString(HomeResources.StringIds.error_content_deleted)
            else -> statusInfo.toastMsg
        }
    }

    private fun startShareToApp(
        shareChannel: WrapShareChannelType,
        shareRecordId: Long,
        requestId: String,
        shareUrl: String
    ) {
        // Order decides the label: a creation record wins even when artwork is also set, and
        // artwork counts as self-created only when its creator userId equals the signed-in user
        // id.
        val shareContentSource = when {
            creationRecord != null -> "self_created_img"
            artwork != null && artwork?.baseInfo?.creator?.userId == AccountManager.getUserId() -> "self_created_work"
            else -> "app_recommended_work"
        }
        val artworkJson = MobJsonBuilder.artworkToJson(null, artwork)
        val resourceJson = MobJsonBuilder.resourceToJson(artwork, artworkResource)
        // If merging yields null, an empty object is used so the following fields are still sent.
        val combinedJson = MobJsonBuilder.mergeJson(artworkJson, resourceJson) ?: JSONObject()
        combinedJson.put("share_id", shareRecordId)
        combinedJson.put("share_motivation", "self_motivated")
        combinedJson.put("share_content_source", shareContentSource)
        // With no artwork this is null, and JSONObject.put with a null value removes the key, so
        // the event omits audit_code.
        val auditCode = artwork?.baseInfo?.status?.value
        combinedJson.put("audit_code", auditCode)
        // The SYSTEM channel is reported as "sys"; every other channel is reported as "app".
        combinedJson.put(
            "share_platform_type",
            if (shareChannel.innerType == ShareChannelType.SYSTEM) "sys"
            else "app"
        )
        combinedJson.put("share_platform_choice", shareChannel.getChannelName())
        logEvent("choose_share_platform", combinedJson)
        // Launched in viewModelScope on the main dispatcher, so it is tied to this view model's
        // lifetime.
        viewModelScope.safeLaunch(Dispatchers.Main) {
            repository?.shareToChannel(shareChannel, shareUrl) { shareResult ->
                if (shareResult?.errorCode == 10000) {
                    mutableChannel.postValue(shareChannel)
                }
                    // Runs for every callback, including cancellation and a null result, which
                    // maps to Unknown; passing the same requestId ties it to the record created
                    // earlier.
                    viewModelApiCall {
                        apiCall {
                            CommunityApiService.finishShareSync(
                                FinishShareRequest(
                                    shareRecordId = shareRecordId,
                                    status = shareResult?.toShareStatus() ?: ShareStatus.Unknown,
                                    uuid = requestId
                                )
                            )
                        }
                        failureCallback {
                        }
                    }
            }
        }
    }

    private fun logEvent(event: String, param: JSONObject) {
        // Each event is tracked with a freshly provided context.
        CommonEventTracker.trackWithContext(event, param, context = contextProvider())
    }

    fun createShareRecordRequest(
        objectId: Long,
        shareType: EntityType,
        shareChannelType: WrapShareChannelType
    ) {
        viewModelApiCall {
            apiCall {
                // postValue is used because this may run off the main thread.
                mutableState.postValue(ViewState.Loading)
                val requestId = UUID.randomUUID().toString()
                val extra = mutableMapOf<String, String>()
                val appInfoService: AppInfoService? = ServiceLocator.getService(AppInfoService::class)
                // Only in the PPE environment is the environment label added as x_tt_env, and a
                // missing label is sent as an empty string.
                if (appInfoService?.isPpe == true) {
                    val appInfoService: AppInfoService? =
                        ServiceLocator.getService(AppInfoService::class)
                    extra["x_tt_env"] = appInfoService?.envirLabel ?: ""
                }
                val request = CreateShareRecordRequest(
                    entityId = objectId,
                    type = shareType,
                    uuid = requestId,
                    queries = extra
                )
                val response = CommunityApiService.createShareRecordSync(request)
                // Status 0 means success; Success is posted before the share begins, so observers
                // see it even if the user later cancels.
                if (response.statusInfo.statusCode == 0) {
                    mutableState.postValue(ViewState.Success)
                    startShareToApp(shareChannelType, response.shareRecordId, requestId, response.shareUrl)
                } else {
                    mutableState.postValue(ViewState.FAILED(response.getErrorMessage()))
                }
            }
            failureCallback {
                // An exception yields FAILED with an empty message, unlike server errors, which
                // carry text.
                mutableState.postValue(ViewState.FAILED(""))
            }
        }
    }
}

/*
 * Runs the share dialog's flow: it asks the community API for a share record, reports loading,
 * success or failure through `state`, then logs the chosen channel and hands the returned title,
 * content, URL and icon to `ShareSender`. Control goes from `createShareRecordRequest` to
 * `onShareChannelChosen` only when the status code is 0, which logs the event, flags copy-link and
 * posts `startShare` to the main looper. The sender's callback then sets `shareSuccess`. Each
 * public LiveData is the same object as its private backing field.
 */
package com.fenleza.business.home.share.entrancedialog

import android.content.Context
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import butterfly.api.common.artwork.kotlin.CreateShareRecordV2Request
import butterfly.api.common.share.kotlin.EntityType
import butterfly.community.api.kotlin.rpc.CommunityApiService

import com.fenleza.business.home.R
import com.fenleza.business.home.share.getChannelName
import com.fenleza.business.home.share.ShareSender
import com.fenleza.business.home.share.WrapShareChannelType
import com.bytedance.flow.butterfly.CommonEventTracker
import com.bytedance.flow.butterfly.appinfo.AppInfoService
import com.bytedance.flow.butterfly.util2.mergeJson
import com.bytedance.flow.butterfly.vm.viewModelApiCall
import com.bytedance.news.common.service.manager.a.KtServiceManager

import org.json.JSONObject

import java.util.UUID

class ShareEntranceDialogViewModel(
    private val shareStarter: ShareSender,
    private val contextProvider: () -> Context,
    private val commonParamProvider: () -> JSONObject
) : ViewModel() {
    /**
     * Has no value until a request posts Loading.
     */
    private val mutableState: MutableLiveData<ShareState> = MutableLiveData()
    val state: MutableLiveData<ShareState> = mutableState
    private val mutableShareSuccess: MutableLiveData<Boolean> = MutableLiveData()
    val shareSuccess: MutableLiveData<Boolean> = mutableShareSuccess
    private val mutableCopyLinkEvent = MutableLiveData<Unit>()
    val copyLinkEvent: MutableLiveData<Unit> = mutableCopyLinkEvent


    /**
     * `frequent` and `shareType` go straight into the request; `shareChannelType` is only used
     * after the server answers.
     */
    fun createShareRecordRequest(
        frequent: Long,
        shareType: EntityType,
        shareChannelType: WrapShareChannelType
    ) {
        viewModelApiCall {
            apiCall = {
                mutableState.postValue(ShareState.Loading)
                val requestId = UUID.randomUUID().toString()
                val requestExtra = mutableMapOf<String, String>()
                val appInfoService = KtServiceManager.getService(AppInfoService::class)
                if (appInfoService?.isPpe == true) {
                    val xTtEvn =
                        "${(KtServiceManager.getService(AppInfoService::class))?.envirLabel.orEmpty()}"
                    requestExtra["x_tt_env"] = xTtEvn
                }
                val request =
                    CreateShareRecordV2Request(frequent, shareType, requestId, requestExtra)
                val resultData = CommunityApiService.createShareRecordV2Sync(request)
                val title = resultData.shareInfo?.title.orEmpty()
                val content = resultData.shareInfo?.content.orEmpty()
                val imgUrl = resultData.shareInfo?.icon.orEmpty()
                if (resultData.statusInfo.statusCode == 0) {
                    mutableState.postValue(ShareState.Success)
                    onShareChannelChosen(
                        shareChannelType,
                        requestId,
                        resultData.shareUrl,
                        title,
                        content,
                        imgUrl,
                        resultData.shareRecordId
                    )
                } else {
                    // Three status codes map to local string resources; any other code shows the
                    // server's `toastMsg` as is.
                    val errorMsg = when (resultData.statusInfo.statusCode) {
                        -6005 -> {
                            contextProvider().getString(R.string.share_error_content_deleted)
                        }
                        -6006 -> {
                            contextProvider().getString(R.string.share_error_content_in_review)
                        }
                        -6007 -> {
                            contextProvider().getString(R.string.share_error_content_restricted)
                        }
                        else -> {
                            resultData.statusInfo.toastMsg
                        }
                    }
                    mutableState.postValue(ShareState.FAILED(errorMsg))
                }
            }

            // Failures from the call carry an empty message, so the UI gets no text to show.
            failureCallback = {
                System.out.print(it)
                mutableState.postValue(ShareState.FAILED(""))
            }

        }
    }

    private fun onShareChannelChosen(
        channel: WrapShareChannelType, requestId: String, targetUrl: String, title: String,
        content: String, imgUrl: String, shareId: Long?
    ) {
        val params = JSONObject()
        // A null record id is tracked as 0.
        params.put("share_id", shareId ?: 0L)
        params.put(
            "share_platform_type",
            if (channel == WrapShareChannelType.SYSTEM) "sys" else "app"
        )
        params.put(
            "share_platform_choice", channel.getChannelName()
        )
        trackEvent("choose_share_platform", params)
        // Copy-link still goes on to `startShare`; this event only lets the UI react as well.
        if (channel == WrapShareChannelType.COPY_LINK) {
            mutableCopyLinkEvent.postValue(Unit)
        }
        // Posting to the main looper moves `shareToChannel` onto the main thread, whichever thread
        // this runs on.
        Handler(Looper.getMainLooper()).post {
            startShare(
                channel,
                title, content,
                targetUrl, imgUrl
            )
        }
    }

    private fun startShare(
        shareType: WrapShareChannelType,
        title: String,
        content: String,
        shareUrl: String,
        imgUrl: String
    ) {
        shareStarter.shareToChannel(
            shareType,
            title,
            content,
            shareUrl,
            imgUrl,
            "",
            {
                // 10000 is the share SDK's success code
                if (it?.errorCode == 10000 && shareType != WrapShareChannelType.SYSTEM) {
                    // A null result never counts, and SYSTEM shares never set `shareSuccess`, even
                    // on the success code.
                    mutableShareSuccess.postValue(true)
                }
            }
        )
    }

    private fun trackEvent(name: String, jsonObject: JSONObject) {
        // The common parameters are fetched and merged on every event; event fields and common
        // fields share one JSON object.
        CommonEventTracker.instance.trackWithContext(
            name,
            jsonObject.mergeJson(commonParamProvider()),
            contextProvider()
        )
    }

    sealed class ShareState {
        object Loading : ShareState()
        object Idle : ShareState()
        /**
         * `msg` is empty when the call itself failed.
         */
        data class FAILED(val msg: String) : ShareState()
        object Success : ShareState()
    }
}

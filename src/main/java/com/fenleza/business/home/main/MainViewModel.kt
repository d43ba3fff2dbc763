/*
 * Turns a push or notice id into UI. Each public method runs one synchronous backend call inside
 * viewModelApiCall, then either routes to a page on the main thread or queues a PushPopNotice.
 * reqArtwork fetches one artwork and uses shouldJumpToResult to choose between opening the result
 * page directly and queuing a pop. reqPush maps a raw push type, fetches push parameters and
 * queues a pop only when the matching payload is present. reqNotice fetches one notice and opens
 * the notice page, or shows a toast on failure; no state is kept between calls.
 */
package com.fenleza.business.home.main

import androidx.lifecycle.ViewModel
import butterfly.aigc.api.kotlin.rpc.AigcApiService
import butterfly.api.aigc.digital_avatar.kotlin.DigitalAvatarUserStatus
import butterfly.api.aigc.notice.kotlin.MultiGetNoticeRequest
import butterfly.api.aigc.push_svr.kotlin.GetPushParamRequest
import butterfly.api.common.artwork.kotlin.Artwork
import butterfly.api.common.push.kotlin.PushType
import butterfly.api.community.artwork.kotlin.MGetArtworkRequest
import butterfly.community.api.kotlin.rpc.CommunityApiService
import com.fenleza.business.home.HomeResources
import com.fenleza.business.home.creation.ai_self_show.AISelfShowModel
import com.fenleza.business.home.main.pop.PushPopNotice
import com.fenleza.fly.roma.NoticePageSchemeModel
import com.fenleza.fly.roma.ResultActivitySchemaModel
import com.fenleza.middleware.account.AccountManager
import com.bytedance.flow.butterfly.creation.entity.EditEffectParamWrapper
import com.bytedance.flow.butterfly.route2.routeModelWithOptions
import com.bytedance.flow.butterfly.util2.ActivityStack
import com.bytedance.flow.butterfly.util2.ProcessContext
import com.bytedance.flow.butterfly.vm.viewModelApiCall
import com.google.gson.Gson
import com.ss.android.agilelogger.ALog
import com.ss.android.ugc.aweme.tux.theme.toast.TuxToaster
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MainViewModel : ViewModel() {

    companion object {
        private const val TAG = "MainViewModel"
    }

    /**
     * pushType is the raw integer value of a PushType; it picks the route and is also stored on
     * the queued pop.
     */
    fun reqArtwork(artworkId: Long, pushType: Int) {
        ALog.i("ArtworkPushPopTask", "reqArtwork: $artworkId, $pushType")
        viewModelApiCall {
            setApiCall {
                val resp = CommunityApiService.mGetArtworkSync(
                    MGetArtworkRequest(
                        artworkIds = listOf(artworkId)
                    )
                )
                ALog.i("ArtworkPushPopTask", "response")
                // A status code of 0 means success; any other code is only logged and nothing is
                // shown.
                if (resp.statusInfo.statusCode == 0) {
                    // Only the first artwork in the returned map is used; if the map is null or
                    // empty the call ends without showing anything.
                    val artwork = resp.artworks?.values?.firstOrNull()
                    artwork ?: return@setApiCall

                    if (shouldJumpToResult(pushType)) {
                        // Routing starts an activity, so it is switched onto the main thread.
                        withContext(Dispatchers.Main) {
                            openResultActivity(artwork)
                        }
                    } else {
                        ALog.i("ArtworkPushPopTask", "MainPushNoticePop addInQueue")
                        // An integer with no matching PushType becomes PushType.Unknown, so the
                        // pop is still queued.
                        PushPopNotice(
                            pushType = PushType.fromValue(pushType) ?: PushType.Unknown,
                            response = null,
                            artwork = artwork
                        ).enqueue()
                    }
                } else {
                    ALog.i(TAG, "reqArtwork err")
                }
                ALog.i(TAG, "artwork err")
            }
            setFailureCallback {
                ALog.i(TAG, "artwork err, ${it.message}")
            }
        }
    }

    /**
     * Does nothing when there is no valid top activity. The avatar image may be null, and the
     * wrapper is passed to the page as a JSON string.
     */
    private fun openResultActivity(artwork: Artwork): Unit {
        val activity = ActivityStack.getValidTopActivity() ?: return
        val avatar = AISelfShowModel.getResponse()?.avatar?.avatar
        val param = EditEffectParamWrapper(
            image = avatar
        )

        ResultActivitySchemaModel(
            enterType = ResultActivitySchemaModel.EnterType.HomePush,
            artwork = artwork,
            editEffectParamsInfo = Gson().toJson(param)
        ).routeModelWithOptions(activity)
        ALog.i("ArtworkPushPopTask", "openResultActivitySchemaModel")
    }

    /**
     * All three conditions must hold. For example, the portrait-creation result type with a
     * logged-in user and an avatar status of Success returns true. The same type for a logged-out
     * user returns false, so reqArtwork queues a pop instead.
     */
    private fun shouldJumpToResult(pushType: Int): Boolean {
        ALog.i("ArtworkPushPopTask", "shouldJumpResultActivity")
        val isLogin = AccountManager.isLogin()
        val avatarReady = AISelfShowModel.getResponse()?.avatarStatus == DigitalAvatarUserStatus.Success
        return pushType == PushType.PortraitArtworkCreationResultPage.value
                && isLogin
                && avatarReady
    }

    /**
     * Requests the push parameters for an official push and queues the push pop.
     */
    fun reqPush(id: Long, pushType: Int) {
        // Only raw values 2 and 6 are accepted; for example, 6 maps to OfficialNewArtwork. Any
        // other value returns before any request is made.
        val targetPushType = when (pushType) {
            2 -> PushType.OfficialDigitalAvatarPrompt
            6 -> PushType.OfficialNewArtwork
            else -> return
        }

        viewModelApiCall {
            setApiCall {
                val resp = AigcApiService.getPushParamSync(
                    GetPushParamRequest(
                        pushType = targetPushType,
                        pushId = id
                    )
                )

                // Accepts only a successful response whose payload field matches its own type. For
                // example, an OfficialNewArtwork response with a null officalNewArtwork is
                // rejected.
                if (resp.statusInfo.statusCode == 0
                    && resp.pushType != PushType.Unknown
                    && (resp.pushType == PushType.OfficialNewArtwork && resp.officalNewArtwork != null
                            || resp.pushType == PushType.OfficialDigitalAvatarPrompt && resp.officalDigitalAvatarPrompt != null)
                ) {
                    // No artwork is passed here; the pop carries the whole response instead.
                    PushPopNotice(
                        pushType = resp.pushType,
                        response = resp,
                        artwork = null
                    ).enqueue()
                } else {
                    ALog.i(TAG, "push err")
                }
            }
            setFailureCallback {
                // Failures are ignored.
            }
        }
    }

    fun reqNotice(msgId: Long) {
        viewModelApiCall {
            setApiCall {
                // Requests the message body and asks the server to mark the notice as read.
                val rsp = AigcApiService.multiGetNoticeSync(
                    MultiGetNoticeRequest(
                        noticeIds = listOf(msgId),
                        includeMsg = true,
                        updateHasRead = true
                    )
                )
                // A non-zero status or an empty map falls through to error, which throws an
                // IllegalStateException whose message is the status code.
                if (rsp.statusInfo.statusCode == 0 && rsp.noticeMap.isNotEmpty()) {
                    withContext(Dispatchers.Main) {
                        // Without a valid top activity, the notice is fetched but no page opens.
                        val activity = ActivityStack.getValidTopActivity() ?: return@withContext
                        rsp.noticeMap?.values?.firstOrNull()?.let { notice ->
                            val params = mutableMapOf<String, String>()
                            // The first notice is serialized whole into the notice_info route
                            // parameter.
                            params["notice_info"] = Gson().toJson(notice)
                            NoticePageSchemeModel(
                                schemaExtraParams = params
                            ).routeModelWithOptions(activity)
                        }
                    }
                } else {
                    error(rsp.statusInfo.statusCode.toString())
                }
            }
            setFailureCallback {
                // The toast is shown on the main thread.
                withContext(Dispatchers.Main) {
                    TuxToaster.LegacyToast.show(
                        ProcessContext.appContext.getString(HomeResources.StringIds.noticeRequestFailed)
                    )
                }
            }
        }
    }
}

package butterfly.aigc.api.kotlin.rpc

import butterfly.api.aigc.ab.kotlin.GetNewDeviceABRequest
import butterfly.api.aigc.ab.kotlin.GetNewDeviceABResponse
import butterfly.api.aigc.ab.kotlin.MGetABRequest
import butterfly.api.aigc.ab.kotlin.MGetABResponse
import butterfly.api.aigc.control.kotlin.GetSceneControlResultRequest
import butterfly.api.aigc.control.kotlin.GetSceneControlResultResponse
import butterfly.api.aigc.creation.kotlin.AcceptCreationInvitationRequest
import butterfly.api.aigc.creation.kotlin.AcceptCreationInvitationResponse
import butterfly.api.aigc.creation.kotlin.BrowseCreationRecordRequest
import butterfly.api.aigc.creation.kotlin.BrowseCreationRecordResponse
import butterfly.api.aigc.user.kotlin.GetUserSettingsRequest
import butterfly.api.aigc.user.kotlin.GetUserSettingsResponse
import butterfly.api.aigc.user.kotlin.ReportUserRequest
import butterfly.api.aigc.user.kotlin.ReportUserResponse
import butterfly.api.aigc.user.kotlin.UpdateUserInfoRequest
import butterfly.api.aigc.user.kotlin.UpdateUserInfoResponse
import butterfly.api.aigc.user.kotlin.UpdateUserSettingsV2Request
import butterfly.api.aigc.user.kotlin.UpdateUserSettingsV2Response
import butterfly.api.aigc.user.kotlin.UserAppealRequest
import butterfly.api.aigc.user.kotlin.UserAppealResponse
import butterfly.api.aigc.user.kotlin.VerifyUserLoginRequest
import butterfly.api.aigc.user.kotlin.VerifyUserLoginResponse
import butterfly.api.aigc.video.kotlin.MGetVideoInfoRequest
import butterfly.api.aigc.video.kotlin.MGetVideoInfoResponse

import com.bytedance.rpc.RpcService
import com.bytedance.rpc.annotation.f
import com.bytedance.rpc.annotation.h
import com.bytedance.rpc.annotation.j
import com.bytedance.rpc.serialize.SerializeType

class AigcApiService {
    companion object {
        /**
         * Kept private so code outside the companion reaches these endpoints only through the
         * public wrappers. Every member is suspend, so each call must come from a coroutine or
         * another suspend function.
         */
        private interface AigcApiServiceApi {
            /**
             * The backslash stops Kotlin from reading $POST as a string template, so the literal
             * text "$POST" and the path go into the annotation unchanged.
             */
            @f(a = "\$POST /butterfly/ab/v1/new_device/get")
            @j(a = SerializeType.JSON)
            @h(a = true)
            suspend fun getNewDeviceAB(request: GetNewDeviceABRequest): GetNewDeviceABResponse

            @f(
                a = "\$POST /butterfly/ab/v1/mget",
            )
            @j(a = SerializeType.JSON)
            @h(a = true)
            suspend fun mGetAB(request: MGetABRequest): MGetABResponse

            @f(
                a = "\$POST /butterfly/control/v1/control_result/get",
            )
            @j(a = SerializeType.JSON)
            @h(a = true)
            suspend fun getSceneControlResult(request: GetSceneControlResultRequest): GetSceneControlResultResponse

            @f(
                a = "\$POST /butterfly/creation/v1/invitation/agree",
            )
            @j(a = SerializeType.JSON)
            @h(a = true)
            suspend fun acceptCreationInvitation(request: AcceptCreationInvitationRequest): AcceptCreationInvitationResponse

            @f(
                a = "\$POST /butterfly/creation/v1/record/browse",
            )
            @j(a = SerializeType.JSON)
            @h(a = true)
            suspend fun browseCreationRecord(request: BrowseCreationRecordRequest): BrowseCreationRecordResponse
        }

        /**
         * Each wrapper hands its request to the proxy unchanged and returns the result as is. They
         * are suspend functions, so callers need a coroutine scope.
         */
        suspend fun getUserSettingsSync(request: GetUserSettingsRequest): GetUserSettingsResponse =
            getProxy().getUserSettings(request)

        suspend fun reportUserSync(request: ReportUserRequest): ReportUserResponse =
            getProxy().reportUser(request)

        suspend fun updateUserInfoSync(request: UpdateUserInfoRequest): UpdateUserInfoResponse =
            getProxy().updateUserInfo(request)

        suspend fun updateUserSettingsV2Sync(request: UpdateUserSettingsV2Request): UpdateUserSettingsV2Response =
            getProxy().updateUserSettingsV2(request)

        suspend fun userAppealSync(request: UserAppealRequest): UserAppealResponse =
            getProxy().appealUser(request)

        suspend fun verifyUserLoginSync(request: VerifyUserLoginRequest): VerifyUserLoginResponse =
            getProxy().verifyUserLogin(request)

        suspend fun mGetVideoInfoSync(request: MGetVideoInfoRequest): MGetVideoInfoResponse =
            getProxy().mgetVideoInfo(request)

        /**
         * A new proxy is requested from RpcService on every wrapper call, and nothing in this
         * class caches it. With no try or catch here, any exception from the lookup or the request
         * reaches the wrapper's caller.
         */
        private suspend fun getProxy(): AigcApiServiceApi {
            val serviceInstance = RpcService.getProxy(AigcApiServiceApi::class.java)
            return serviceInstance
        }
    }
}

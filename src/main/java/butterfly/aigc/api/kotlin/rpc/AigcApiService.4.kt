package butterfly.aigc.api.kotlin.rpc

import butterfly.api.aigc.creation.kotlin.ReCreateV2Request
import butterfly.api.aigc.creation.kotlin.ReCreateV2Response
import butterfly.api.aigc.digital_avatar.kotlin.CreateDigitalAvatarRequest
import butterfly.api.aigc.digital_avatar.kotlin.CreateDigitalAvatarResponse
import butterfly.api.aigc.digital_avatar.kotlin.DeleteDigitalAvatarRequest
import butterfly.api.aigc.digital_avatar.kotlin.DeleteDigitalAvatarResponse
import butterfly.api.aigc.digital_avatar.kotlin.EnableDigitalAvatarRequest
import butterfly.api.aigc.digital_avatar.kotlin.EnableDigitalAvatarResponse
import butterfly.api.aigc.digital_avatar.kotlin.QueryDigitalAvatarRequest
import butterfly.api.aigc.digital_avatar.kotlin.QueryDigitalAvatarResponse
import butterfly.api.aigc.digital_avatar.kotlin.RetryDigitalAvatarRequest
import butterfly.api.aigc.digital_avatar.kotlin.RetryDigitalAvatarResponse
import butterfly.api.aigc.effect_svr.kotlin.EffectListRequest
import butterfly.api.aigc.effect_svr.kotlin.EffectListResponse
import butterfly.api.aigc.effect_svr.kotlin.QueryEffectRequest
import butterfly.api.aigc.effect_svr.kotlin.QueryEffectResponse

/**
 * Every member sits in the companion object, so callers use AigcApiService.reCreateV2Sync(...)
 * without an instance, and the class holds no state.
 */
public class AigcApiService {
    // Suspend wrappers that fetch the API proxy and forward creation,
    // digital avatar and effect requests to it.
    public companion object {
        /**
         * getProxy() runs on every call and its result is not cached, so each request uses
         * whatever proxy it returns at that moment. No exception is caught here, so any failure
         * from the proxy reaches the caller unchanged.
         */
        public suspend fun reCreateV2Sync(request: ReCreateV2Request): ReCreateV2Response =
            getProxy().reCreateV2(request)

        // digital avatar
        public suspend fun createDigitalAvatarSync(request: CreateDigitalAvatarRequest): CreateDigitalAvatarResponse =
            getProxy().createDigitalAvatar(request)

        /**
         * The request is passed through unchanged and unchecked, so an empty or malformed request
         * reaches the proxy as given.
         */
        public suspend fun deleteDigitalAvatarSync(request: DeleteDigitalAvatarRequest): DeleteDigitalAvatarResponse =
            getProxy().deleteDigitalAvatar(request)

        public suspend fun enableDigitalAvatarSync(request: EnableDigitalAvatarRequest): EnableDigitalAvatarResponse =
            getProxy().enableDigitalAvatar(request)

        public suspend fun queryDigitalAvatarSync(request: QueryDigitalAvatarRequest): QueryDigitalAvatarResponse =
            getProxy().queryDigitalAvatar(request)

        public suspend fun retryDigitalAvatarSync(request: RetryDigitalAvatarRequest): RetryDigitalAvatarResponse =
            getProxy().retryDigitalAvatar(request)

        // effect
        public suspend fun effectListSync(request: EffectListRequest): EffectListResponse =
            getProxy().listEffects(request)

        public suspend fun queryEffectSync(request: QueryEffectRequest): QueryEffectResponse =
            getProxy().queryEffect(request)
    }
}

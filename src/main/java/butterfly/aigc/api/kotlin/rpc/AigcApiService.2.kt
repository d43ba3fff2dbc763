package butterfly.aigc.api.kotlin.rpc

import butterfly.api.aigc.creation.kotlin.CreationRecordUserExposureRequest
import butterfly.api.aigc.creation.kotlin.CreationRecordUserExposureResponse
import butterfly.api.aigc.creation.kotlin.DeleteCreationRequest
import butterfly.api.aigc.creation.kotlin.DeleteCreationResponse
import butterfly.api.aigc.creation.kotlin.GetCreationInvitationRequest
import butterfly.api.aigc.creation.kotlin.GetCreationInvitationResponse
import butterfly.api.aigc.creation.kotlin.GetCreationQuotaRequest
import butterfly.api.aigc.creation.kotlin.GetCreationQuotaResponse
import butterfly.api.aigc.creation.kotlin.GetCreationRecordRequest
import butterfly.api.aigc.creation.kotlin.GetCreationRecordResponse
import butterfly.api.aigc.creation.kotlin.GetCreationWorkBriefV2Request
import butterfly.api.aigc.creation.kotlin.GetCreationWorkBriefV2Response
import butterfly.api.aigc.creation.kotlin.GetDressingTemplateRequest
import butterfly.api.aigc.creation.kotlin.GetDressingTemplateResponse
import butterfly.api.aigc.creation.kotlin.GetEffectBySceneRequest
import butterfly.api.aigc.creation.kotlin.GetEffectBySceneResponse

/**
 * All entry points live in the companion object, so callers invoke them on the class name without
 * creating an instance.
 */
class AigcApiService {

    // Each function fetches the RPC proxy and forwards the request to one endpoint.
    companion object {

        /**
         * 上报创作用户埋点
         */
        suspend fun creationRecordUserExposureSync(request: CreationRecordUserExposureRequest): CreationRecordUserExposureResponse {
            // Despite the Sync suffix, each function suspends the calling coroutine until the
            // proxy call returns. Nothing here catches errors, so any failure from the call
            // reaches the caller unchanged.
            return getProxy().creationRecordUserExposure(request)
        }

        /**
         * The proxy is fetched on every call rather than kept in a field, so each request uses
         * whatever getProxy returns at that moment.
         */
        suspend fun deleteCreationSync(request: DeleteCreationRequest): DeleteCreationResponse {
            return getProxy().deleteCreation(request)
        }

        /**
         * 获取创作邀请信息
         */
        suspend fun getCreationInvitationSync(request: GetCreationInvitationRequest): GetCreationInvitationResponse {
            return getProxy().getCreationInvitation(request)
        }

        suspend fun getCreationQuotaSync(request: GetCreationQuotaRequest): GetCreationQuotaResponse {
            return getProxy().getCreationQuota(request)
        }

        /**
         * 获取用户的创作记录
         */
        suspend fun getCreationRecordSync(request: GetCreationRecordRequest): GetCreationRecordResponse {
            return getProxy().getCreationRecord(request)
        }

        /**
         *  获得创作工作简略信息v2版本
         */
        suspend fun getCreationWorkBriefV2Sync(request: GetCreationWorkBriefV2Request): GetCreationWorkBriefV2Response {
            return getProxy().getCreationWorkBriefV2(request)
        }

        suspend fun getDressingTemplateSync(request: GetDressingTemplateRequest): GetDressingTemplateResponse {
            return getProxy().getDressingTemplate(request)
        }

        suspend fun getEffectBySceneSync(request: GetEffectBySceneRequest): GetEffectBySceneResponse {
            return getProxy().getEffectByScene(request)
        }
    }
}

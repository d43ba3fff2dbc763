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
import butterfly.api.aigc.creation.kotlin.CreateCreationInvitationRequest
import butterfly.api.aigc.creation.kotlin.CreateCreationInvitationResponse
import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Request
import butterfly.api.aigc.creation.kotlin.CreateImg2ImgWorkV2Response

import com.bytedance.frameworks.apm.trace.MethodCollector

/**
 * Each wrapper suspends on one call to getProxy() and returns its response unchanged, bracketed by
 * MethodCollector.i and MethodCollector.o with the same id.
 */
class AigcApiService {
    companion object {

        /**
         * Runs once, when the companion object is first initialized, and records an empty i/o
         * pair.
         */
        init {
            MethodCollector.i(20216)
            MethodCollector.o(20216)
        }

        suspend fun getNewDeviceABSync(request: GetNewDeviceABRequest): GetNewDeviceABResponse {
            MethodCollector.i(21848)
            // The o call sits in apply, so it runs only after a response is returned; if the call
            // throws, the pair is left open.
            return getProxy().getNewDeviceAB(request).apply {
                MethodCollector.o(21848)
            }
        }

        /**
         * batch ab get
         */
        suspend fun abSync(request: MGetABRequest): MGetABResponse {
            MethodCollector.i(20432)
            return getProxy().mGetAB(request).apply {
                MethodCollector.o(20432)
            }
        }

        suspend fun getSceneControlResultSync(request: GetSceneControlResultRequest): GetSceneControlResultResponse {
            MethodCollector.i(22008)
            return getProxy().getSceneControlResult(request).apply {
                MethodCollector.o(22008)
            }
        }

        /**
         * 邀请函
         */
        suspend fun acceptCreationInvitationSync(request: AcceptCreationInvitationRequest): AcceptCreationInvitationResponse {
            MethodCollector.i(20433)
            return getProxy().acceptCreationInvitation(request).apply {
                MethodCollector.o(20433)
            }
        }

        /**
         * 浏览
         */
        suspend fun browseCreationRecordSync(request: BrowseCreationRecordRequest): BrowseCreationRecordResponse {
            MethodCollector.i(20527)
            return getProxy().browseCreationRecord(request).apply {
                MethodCollector.o(20527)
            }
        }

        suspend fun createCreationInvitationSync(request: CreateCreationInvitationRequest): CreateCreationInvitationResponse {
            MethodCollector.i(20682)
            // The proxy call here is createInvitation, not createCreationInvitation; renaming one
            // side does not rename the other.
            return getProxy().createInvitation(request).apply {
                MethodCollector.o(20682)
            }
        }

        suspend fun createImg2ImgWorkV2Sync(request: CreateImg2ImgWorkV2Request): CreateImg2ImgWorkV2Response {
            MethodCollector.i(20724)
            // Keep 20724 identical in both calls so the pair matches.
            return getProxy().createImg2ImgWork(request).apply {
                MethodCollector.o(20724)
            }
        }
    }
}

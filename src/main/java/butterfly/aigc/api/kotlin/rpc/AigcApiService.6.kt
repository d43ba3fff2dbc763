package butterfly.aigc.api.kotlin.rpc

import butterfly.api.aigc.notice.kotlin.GetUnreadCountsRequest
import butterfly.api.aigc.notice.kotlin.GetUnreadCountsResponse
import butterfly.api.aigc.notice.kotlin.MarkReadRequest
import butterfly.api.aigc.notice.kotlin.MarkReadResponse
import butterfly.api.aigc.notice.kotlin.MultiGetNoticeRequest
import butterfly.api.aigc.notice.kotlin.MultiGetNoticeResponse
import butterfly.api.aigc.push_svr.kotlin.GetPushParamRequest
import butterfly.api.aigc.push_svr.kotlin.GetPushParamResponse
import butterfly.api.aigc.template.kotlin.UpdateRefImageSourceRequest
import butterfly.api.aigc.template.kotlin.UpdateRefImageSourceResponse
import butterfly.api.aigc.user.kotlin.ColdStartParamsUploadRequest
import butterfly.api.aigc.user.kotlin.ColdStartParamsUploadResponse
import butterfly.api.aigc.user.kotlin.GetDeviceInfoRequest
import butterfly.api.aigc.user.kotlin.GetDeviceInfoResponse
import butterfly.api.aigc.user.kotlin.GetImageXUploadTokenRequest
import butterfly.api.aigc.user.kotlin.GetImageXUploadTokenResponse

import com.bytedance.frameworks.apm.trace.MethodCollector

// The companion's suspend wrappers fetch the service proxy and forward unread-count, notice,
// push, template, user and image-token requests to it.
// Declared elsewhere in this class:
//   suspend fun getProxy(): AigcApiServiceApi (in the companion)
//   private interface AigcApiServiceApi, whose suspend members getUnreadCounts, markRead,
//   multiGetNotice, getPushParam, updateRefImageSource, coldStartParamsUpload, getDeviceInfo
//   and getImageXUploadToken each take the matching request and return its response
class AigcApiService {

    companion object {

        /**
         * i and o are given the same id so the two calls pair up; each wrapper has its own id, and
         * a new wrapper needs a new, unused one.
         */
        suspend fun getUnreadCountsSync(request: GetUnreadCountsRequest): GetUnreadCountsResponse {
            MethodCollector.i(22089)
            // The proxy is fetched on every call, and this call may suspend, so the time between i
            // and o includes the wait for the reply.
            val result = getProxy().getUnreadCounts(request)
            // The result is held in a local so that o runs after the call returns and before the
            // value is handed back.
            MethodCollector.o(22089)
            return result
        }

        suspend fun markReadSync(request: MarkReadRequest): MarkReadResponse {
            MethodCollector.i(22952)
            val result = getProxy().markRead(request)
            MethodCollector.o(22952)
            return result
        }

        suspend fun multiGetNoticeSync(request: MultiGetNoticeRequest): MultiGetNoticeResponse {
            MethodCollector.i(23289)
            val result = getProxy().multiGetNotice(request)
            MethodCollector.o(23289)
            return result
        }

        suspend fun getPushParamSync(request: GetPushParamRequest): GetPushParamResponse {
            MethodCollector.i(21896)
            val result = getProxy().getPushParam(request)
            MethodCollector.o(21896)
            return result
        }

        /**
         * The public name differs from the proxy member it forwards to (updateRefImageSource);
         * callers use this name.
         */
        suspend fun updateReferenceSourceSync(request: UpdateRefImageSourceRequest): UpdateRefImageSourceResponse {
            MethodCollector.i(23713)
            val result = getProxy().updateRefImageSource(request)
            MethodCollector.o(23713)
            return result
        }

        suspend fun coldStartParamsUploadSync(request: ColdStartParamsUploadRequest): ColdStartParamsUploadResponse {
            MethodCollector.i(20620)
            val result = getProxy().coldStartParamsUpload(request)
            MethodCollector.o(20620)
            return result
        }

        suspend fun getDeviceInfoSync(request: GetDeviceInfoRequest): GetDeviceInfoResponse {
            MethodCollector.i(21536)
            val result = getProxy().getDeviceInfo(request)
            MethodCollector.o(21536)
            return result
        }

        /**
         * Despite the Sync suffix, this and the other wrappers suspend rather than block the
         * calling thread.
         */
        suspend fun getImageXUploadTokenSync(request: GetImageXUploadTokenRequest): GetImageXUploadTokenResponse {
            MethodCollector.i(21788)
            val result = getProxy().getImageXUploadToken(request)
            MethodCollector.o(21788)
            return result
        }
    }
}

package butterfly.aigc.api.kotlin.rpc

import butterfly.api.aigc.creation.kotlin.GetPortraitRecordRequest
import butterfly.api.aigc.creation.kotlin.GetPortraitRecordResponse
import butterfly.api.aigc.creation.kotlin.GetRecentRecordRequest
import butterfly.api.aigc.creation.kotlin.GetRecentRecordResponse
import butterfly.api.aigc.creation.kotlin.GetRecommendWordsRequest
import butterfly.api.aigc.creation.kotlin.GetRecommendWordsResponse
import butterfly.api.aigc.creation.kotlin.ListCreationRecordRequest
import butterfly.api.aigc.creation.kotlin.ListCreationRecordResponse
import butterfly.api.aigc.creation.kotlin.ListCreationWorkBriefV2Request
import butterfly.api.aigc.creation.kotlin.ListCreationWorkBriefV2Response
import butterfly.api.aigc.creation.kotlin.MGetCreationImageRequest
import butterfly.api.aigc.creation.kotlin.MGetCreationImageResponse
import butterfly.api.aigc.creation.kotlin.PublishArtWorkV3Request
import butterfly.api.aigc.creation.kotlin.PublishArtWorkV3Response

// #region Service Object
class AigcApiService {

    companion object {
        
        /**
         * This is the callback form of getPortraitRecordSync, and every non-Sync method below has
         * the same shape. The default callback ignores its Result, so calling without one drops
         * both the response and any error.
         */
        fun getPortraitRecord(
                request: GetPortraitRecordRequest,
                callback: (Result<GetPortraitRecordResponse>) -> Unit = {}
        ) = dispatch {
            // runCatching also wraps getProxy(), so a failure to get the proxy reaches the
            // callback as Result.failure instead of escaping the dispatched block. It catches
            // CancellationException too, which then arrives as an ordinary failure.
            val response = runCatching {
                getProxy().getPortraitRecord(request)
            }
            executeCallback(callback, response)
        }


        /**
         * Unlike the callback form, nothing is caught here, so exceptions from getProxy() or the
         * call itself propagate to the caller.
         */
        suspend fun getPortraitRecordSync(
                request: GetPortraitRecordRequest
        ): GetPortraitRecordResponse = getProxy().getPortraitRecord(request)


        fun getRecentRecord(
                request: GetRecentRecordRequest,
                callback: (Result<GetRecentRecordResponse>) -> Unit = {}
        ) = dispatch {
            val response = runCatching {
                getProxy().getRecentRecord(request)
            }
            executeCallback(callback, response)
        }


        suspend fun getRecentRecordSync(
                request: GetRecentRecordRequest
        ): GetRecentRecordResponse = getProxy().getRecentRecord(request)


        /**
         * The public name has V2, but it forwards to the proxy's getRecommendWords, as the Sync
         * variant does.
         */
        fun getRecommendWordsV2(
                request: GetRecommendWordsRequest,
                callback: (Result<GetRecommendWordsResponse>) -> Unit = {}
        ) = dispatch {
            val response = runCatching {
                getProxy().getRecommendWords(request)
            }
            executeCallback(callback, response)
        }


        suspend fun getRecommendWordsV2Sync(
                request: GetRecommendWordsRequest
        ): GetRecommendWordsResponse = getProxy().getRecommendWords(request)


        fun listCreationRecord(
                request: ListCreationRecordRequest,
                callback: (Result<ListCreationRecordResponse>) -> Unit = {}
        ) = dispatch {
            val response = runCatching {
                getProxy().listCreationRecord(request)
            }
            executeCallback(callback, response)
        }


        suspend fun listCreationRecordSync(
                request: ListCreationRecordRequest
        ): ListCreationRecordResponse = getProxy().listCreationRecord(request)


        fun listCreationWorkBriefV2(
                request: ListCreationWorkBriefV2Request,
                callback: (Result<ListCreationWorkBriefV2Response>) -> Unit = {}
        ) = dispatch {
            val response = runCatching {
                getProxy().listCreationWorkBriefV2(request)
            }
            executeCallback(callback, response)
        }


        suspend fun listCreationWorkBriefV2Sync(
                request: ListCreationWorkBriefV2Request
        ): ListCreationWorkBriefV2Response =
                getProxy().listCreationWorkBriefV2(request)


        /**
         * This forwards to the proxy's mgetCreationImage, whose g is lowercase, unlike this
         * method's name.
         */
        fun mGetCreationImage(
                request: MGetCreationImageRequest,
                callback: (Result<MGetCreationImageResponse>) -> Unit = {}
        ) = dispatch {
            val response = runCatching {
                getProxy().mgetCreationImage(request)
            }
            executeCallback(callback, response)
        }


        suspend fun mGetCreationImageSync(
                request: MGetCreationImageRequest
        ): MGetCreationImageResponse = getProxy().mgetCreationImage(request)


        /**
         * Called with the default callback, the publish still runs but a failure goes unreported.
         */
        fun publishArtWorkV3(
                request: PublishArtWorkV3Request,
                callback: (Result<PublishArtWorkV3Response>) -> Unit = {}
        ) = dispatch {
            val response = runCatching {
                getProxy().publishArtWorkV3(request)
            }
            executeCallback(callback, response)
        }


        suspend fun publishArtWorkV3Sync(
                request: PublishArtWorkV3Request
        ): PublishArtWorkV3Response = getProxy().publishArtWorkV3(request)
    }
}
// #endregion Service Object

/*
 * Exposes the community backend calls as suspend functions that coroutine code can call directly.
 * A private interface declares one suspend method per endpoint and gives each its HTTP verb and
 * path, the JSON serialize type and the common-params flag. Each public wrapper in the companion
 * asks getApiService for a proxy of that interface, passes its request on unchanged and returns
 * the response as it comes back. No state is kept between calls, so the wrappers can be called in
 * any order. Any exception raised by the proxy call reaches the caller unchanged.
 */
package butterfly.community.api.kotlin.rpc

import butterfly.api.common.artwork.kotlin.CreateShareRecordRequest
import butterfly.api.common.artwork.kotlin.CreateShareRecordResponse
import butterfly.api.common.artwork.kotlin.CreateShareRecordV2Request
import butterfly.api.common.artwork.kotlin.CreateShareRecordV2Response
import butterfly.api.common.artwork.kotlin.FinishShareRequest
import butterfly.api.common.artwork.kotlin.FinishShareResponse
import butterfly.api.common.artwork.kotlin.GetShareInfoRequest
import butterfly.api.common.artwork.kotlin.GetShareInfoResponse
import butterfly.api.common.artwork.kotlin.GetShareRecordRequest
import butterfly.api.common.artwork.kotlin.GetShareRecordResponse
import butterfly.api.community.artwork.kotlin.ArtworkAppealRequest
import butterfly.api.community.artwork.kotlin.ArtworkAppealResponse
import butterfly.api.community.artwork.kotlin.ArtworkUpdateRequest
import butterfly.api.community.artwork.kotlin.ArtworkUpdateResponse
import butterfly.api.community.artwork.kotlin.DeleteArtworkListRequest
import butterfly.api.community.artwork.kotlin.DeleteArtworkListResponse
import butterfly.api.community.artwork.kotlin.GetArtWorkListForHomeRequest
import butterfly.api.community.artwork.kotlin.GetArtWorkListForHomeResponse
import butterfly.api.community.artwork.kotlin.GetArtworkListBySceneRequest
import butterfly.api.community.artwork.kotlin.GetArtworkListBySceneResponse
import butterfly.api.community.artwork.kotlin.GetArtworkResourceRequest
import butterfly.api.community.artwork.kotlin.GetArtworkResourceResponse
import butterfly.api.community.artwork.kotlin.GetRecArtworksRequest
import butterfly.api.community.artwork.kotlin.GetRecArtworksResponse
import butterfly.api.community.artwork.kotlin.MGetArtworkRequest
import butterfly.api.community.artwork.kotlin.MGetArtworkResponse
import butterfly.api.community.artwork.kotlin.RecordBrowsedArtworksRequest
import butterfly.api.community.artwork.kotlin.RecordBrowsedArtworksResponse
import butterfly.api.community.artwork.kotlin.ReportArtworkRequest
import butterfly.api.community.artwork.kotlin.ReportArtworkResponse
import butterfly.api.community.feed.kotlin.GetFeedRequest
import butterfly.api.community.feed.kotlin.GetFeedResponse
import butterfly.api.community.follow_feed.kotlin.FollowFeedActionRequest
import butterfly.api.community.follow_feed.kotlin.FollowFeedActionResponse
import butterfly.api.community.follow_feed.kotlin.FollowFeedBrowseRequest
import butterfly.api.community.follow_feed.kotlin.FollowFeedBrowseResponse
import butterfly.api.community.follow_feed.kotlin.GetFollowFeedRequest
import butterfly.api.community.follow_feed.kotlin.GetFollowFeedResponse
import butterfly.api.community.interaction.kotlin.ArtworkCancelLikeRequest
import butterfly.api.community.interaction.kotlin.ArtworkCancelLikeResponse
import butterfly.api.community.interaction.kotlin.ArtworkLikeRequest
import butterfly.api.community.interaction.kotlin.ArtworkLikeResponse
import butterfly.api.community.interaction.kotlin.CancelBlockRequest
import butterfly.api.community.interaction.kotlin.CancelBlockResponse
import butterfly.api.community.interaction.kotlin.CancelFollowRequest
import butterfly.api.community.interaction.kotlin.CancelFollowResponse
import butterfly.api.community.interaction.kotlin.CommentCancelLikeRequest
import butterfly.api.community.interaction.kotlin.CommentCancelLikeResponse
import butterfly.api.community.interaction.kotlin.CommentCreateRequest
import butterfly.api.community.interaction.kotlin.CommentCreateResponse
import butterfly.api.community.interaction.kotlin.CommentDeleteRequest
import butterfly.api.community.interaction.kotlin.CommentDeleteResponse
import butterfly.api.community.interaction.kotlin.CommentLikeRequest
import butterfly.api.community.interaction.kotlin.CommentLikeResponse
import butterfly.api.community.interaction.kotlin.CommentListRequest
import butterfly.api.community.interaction.kotlin.CommentListResponse
import butterfly.api.community.interaction.kotlin.CommentReplyRequest
import butterfly.api.community.interaction.kotlin.CommentReplyResponse
import butterfly.api.community.interaction.kotlin.CommentReportRequest
import butterfly.api.community.interaction.kotlin.CommentReportResponse
import butterfly.api.community.interaction.kotlin.CommitBlockRequest
import butterfly.api.community.interaction.kotlin.CommitBlockResponse
import butterfly.api.community.interaction.kotlin.CommitFollowRequest
import butterfly.api.community.interaction.kotlin.CommitFollowResponse
import butterfly.api.community.interaction.kotlin.ExposureRecommendRelationRequest
import butterfly.api.community.interaction.kotlin.ExposureRecommendRelationResponse
import butterfly.api.community.interaction.kotlin.GetCanGroupPhotoUserListRequest
import butterfly.api.community.interaction.kotlin.GetCanGroupPhotoUserListResponse
import butterfly.api.community.interaction.kotlin.GetRelationRecommendListRequest
import butterfly.api.community.interaction.kotlin.GetRelationRecommendListResponse
import butterfly.api.community.interaction.kotlin.RemoveRecommendRelationRequest
import butterfly.api.community.interaction.kotlin.RemoveRecommendRelationResponse
import butterfly.api.community.interaction.kotlin.ReplyListRequest
import butterfly.api.community.interaction.kotlin.ReplyListResponse
import butterfly.api.community.search.kotlin.GetMoreIdeaRequest
import butterfly.api.community.search.kotlin.GetMoreIdeaResponse
import butterfly.api.community.search.kotlin.MGetSuggestWordRequest
import butterfly.api.community.search.kotlin.MGetSuggestWordRsponse
import butterfly.api.community.search.kotlin.SynthesisSearchRequest
import butterfly.api.community.search.kotlin.SynthesisSearchResponse
import butterfly.api.community.settings.kotlin.GetFeedbackSettingsRequest
import butterfly.api.community.settings.kotlin.GetFeedbackSettingsResponse
import butterfly.api.community.settings.kotlin.SubmitFeedbackRequest
import butterfly.api.community.settings.kotlin.SubmitFeedbackResponse
import butterfly.api.community.topic.kotlin.GetTopicArtworkListRequest
import butterfly.api.community.topic.kotlin.GetTopicArtworkListResponse
import butterfly.api.community.topic.kotlin.GetTopicInfoRequest
import butterfly.api.community.topic.kotlin.GetTopicInfoResponse
import butterfly.api.community.topic.kotlin.QueryTopicRequest
import butterfly.api.community.topic.kotlin.QueryTopicResponse
import butterfly.api.community.topic.kotlin.RecommendTopicRequest
import butterfly.api.community.topic.kotlin.RecommendTopicResponse
import butterfly.api.community.topic.kotlin.TopicReportRequest
import butterfly.api.community.topic.kotlin.TopicReportResponse
import butterfly.api.community.user.kotlin.GetUserInfoRequest
import butterfly.api.community.user.kotlin.GetUserInfoResponse

import com.bytedance.rpc.RpcService
import com.bytedance.rpc.annotation.RpcRoute
import com.bytedance.rpc.annotation.RpcAddCommonParams
import com.bytedance.rpc.annotation.RpcSerializeType
import com.bytedance.rpc.serialize.SerializeType

/**
 * ApiService的kotlin协程接入
 */
class CommunityApiService {
    /**
     * Holds both the route interface and the wrappers, so callers write
     * CommunityApiService.getFeedSync(request) without creating an instance. The outer class has
     * no members of its own.
     */
    companion object {
        /**
         * Route table handed to RpcService.getProxy, and the returned proxy, not this file,
         * performs the requests. Because the interface is private to the companion, only the
         * wrappers below can reach it. Adding an endpoint therefore means adding a method here and
         * a matching public wrapper. Every method takes a single request object and declares a
         * non-null response type.
         */
        private interface CommunityApiServiceApi {
            /**
             * The route string starts with a literal dollar sign, escaped as \$ so that Kotlin
             * does not read it as a string template. The verb and the path follow it. The same
             * three annotations appear on every method in this interface, and only the route
             * string differs from one method to the next.
             */
            @RpcRoute(a = "\$POST /butterfly/community/v1/share/record/create")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun createShareRecord(request: CreateShareRecordRequest): CreateShareRecordResponse

            /**
             * Same path shape as createShareRecord except for v2 in place of v1, with its own V2
             * request and response types. The two methods are separate, and the caller picks one
             * by choosing createShareRecordSync or createShareRecordV2Sync.
             */
            @RpcRoute(a = "\$POST /butterfly/community/v2/share/record/create")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun createShareRecordV2(request: CreateShareRecordV2Request): CreateShareRecordV2Response

            /**
             * The share calls take their request and response types from the common artwork
             * package, while every other method here uses the community packages. Moving these
             * types to another package means changing only their imports.
             */
            @RpcRoute(a = "\$POST /butterfly/community/v1/share/finish")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun finishShare(request: FinishShareRequest): FinishShareResponse

            @RpcRoute(a = "\$POST /butterfly/community/v1/share/info/get")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun getShareInfo(request: GetShareInfoRequest): GetShareInfoResponse

            /**
             * The path differs from getShareInfo only in record versus info. The two calls also
             * use distinct request types, so a mix-up shows as a compile error rather than a wrong
             * route.
             */
            @RpcRoute(a = "\$POST /butterfly/community/v1/share/record/get")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun getShareRecord(request: GetShareRecordRequest): GetShareRecordResponse

            @RpcRoute(a = "\$POST /butterfly/community/v1/artwork/appeal")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun artworkAppeal(request: ArtworkAppealRequest): ArtworkAppealResponse

            @RpcRoute(a = "\$POST /butterfly/community/v1/artwork/update")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun artworkUpdate(request: ArtworkUpdateRequest): ArtworkUpdateResponse

            /**
             * The method name says list, but the path is plain artwork/delete. Any batching is
             * carried in DeleteArtworkListRequest, not in the route.
             */
            @RpcRoute(a = "\$POST /butterfly/community/v1/artwork/delete")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun deleteArtworkList(request: DeleteArtworkListRequest): DeleteArtworkListResponse

            /**
             * One of only two GET routes in this interface, the other being scene_list below;
             * every other method uses POST. It still carries the JSON serialize annotation, like
             * all the others.
             */
            @RpcRoute(a = "\$GET /butterfly/community/v1/artwork/home_list")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun getArtWorkListForHome(request: GetArtWorkListForHomeRequest): GetArtWorkListForHomeResponse

            /**
             * Second GET route. It sits beside home_list under artwork/, and its public wrapper
             * keeps the full method name.
             */
            @RpcRoute(a = "\$GET /butterfly/community/v1/artwork/scene_list")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun getArtworkListByScene(request: GetArtworkListBySceneRequest): GetArtworkListBySceneResponse

            /**
             * Reached through the public wrapper mGetArtworkResourceSync, not through a wrapper
             * named after this method.
             */
            @RpcRoute(a = "\$POST /butterfly/community/v1/artwork/resource/get")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun getArtworkResource(request: GetArtworkResourceRequest): GetArtworkResourceResponse

            /**
             * The path ends in artwork/feed, which is a different endpoint from getFeed's
             * feed/list. The two methods take different request types and are not interchangeable.
             */
            @RpcRoute(a = "\$POST /butterfly/community/v1/artwork/feed")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun getRecArtworks(request: GetRecArtworksRequest): GetRecArtworksResponse

            /**
             * This is the only method bound to the mget path. The wrapper that reaches it is
             * mGetArtworkSync, while mGetArtworkResourceSync goes to resource/get instead.
             */
            @RpcRoute(a = "\$POST /butterfly/community/v1/artwork/mget")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun mGetArtwork(request: MGetArtworkRequest): MGetArtworkResponse

            /**
             * The path segment is browse, and the public wrapper is browseArtworksSync. A search
             * for recordBrowsedArtworks alone will not find the callers.
             */
            @RpcRoute(a = "\$POST /butterfly/community/v1/artwork/browse")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun recordBrowsedArtworks(request: RecordBrowsedArtworksRequest): RecordBrowsedArtworksResponse

            @RpcRoute(a = "\$POST /butterfly/community/v1/artwork/report")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun reportArtwork(request: ReportArtworkRequest): ReportArtworkResponse

            /**
             * General feed list under /v1/feed/. The follow feed methods below use the separate
             * /v1/follow/feed/ prefix.
             */
            @RpcRoute(a = "\$POST /butterfly/community/v1/feed/list")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun getFeed(request: GetFeedRequest): GetFeedResponse

            /**
             * The follow feed has three routes (action, browse and list) under one prefix, each
             * with its own request type from the follow_feed package.
             */
            @RpcRoute(a = "\$POST /butterfly/community/v1/follow/feed/action")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun followFeedAction(request: FollowFeedActionRequest): FollowFeedActionResponse

            @RpcRoute(a = "\$POST /butterfly/community/v1/follow/feed/browse")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun followFeedBrowse(request: FollowFeedBrowseRequest): FollowFeedBrowseResponse

            @RpcRoute(a = "\$POST /butterfly/community/v1/follow/feed/list")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun getFollowFeed(request: GetFollowFeedRequest): GetFollowFeedResponse

            /**
             * Artwork like and cancel_like sit under /butterfly/community/artwork/v1/, with the
             * version after the resource. Most routes here put v1 straight after community, so
             * copying a neighbour's prefix would give the wrong path.
             */
            @RpcRoute(a = "\$POST /butterfly/community/artwork/v1/cancel_like")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun artworkCancelLike(request: ArtworkCancelLikeRequest): ArtworkCancelLikeResponse

            @RpcRoute(a = "\$POST /butterfly/community/artwork/v1/like")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun artworkLike(request: ArtworkLikeRequest): ArtworkLikeResponse

            /**
             * Block and follow changes are each a commit/cancel pair under /v1/relation/, matching
             * commitBlock and commitFollow further down. Each direction has its own request type.
             */
            @RpcRoute(a = "\$POST /butterfly/community/v1/relation/block/cancel")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun cancelBlock(request: CancelBlockRequest): CancelBlockResponse

            @RpcRoute(a = "\$POST /butterfly/community/v1/relation/follow/cancel")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun cancelFollow(request: CancelFollowRequest): CancelFollowResponse

            /**
             * All comment actions share the /butterfly/community/comment/v1/ prefix, which again
             * places the version after the resource.
             */
            @RpcRoute(a = "\$POST /butterfly/community/comment/v1/cancel_like")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun commentCancelLike(request: CommentCancelLikeRequest): CommentCancelLikeResponse

            @RpcRoute(a = "\$POST /butterfly/community/comment/v1/create")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun commentCreate(request: CommentCreateRequest): CommentCreateResponse

            @RpcRoute(a = "\$POST /butterfly/community/comment/v1/delete")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun commentDelete(request: CommentDeleteRequest): CommentDeleteResponse

            @RpcRoute(a = "\$POST /butterfly/community/comment/v1/like")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun commentLike(request: CommentLikeRequest): CommentLikeResponse

            @RpcRoute(a = "\$POST /butterfly/community/comment/v1/list")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun commentList(request: CommentListRequest): CommentListResponse

            /**
             * Posts to /comment/v1/reply. Reading replies goes through replyList under the
             * separate /reply/v1/ prefix.
             */
            @RpcRoute(a = "\$POST /butterfly/community/comment/v1/reply")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun commentReply(request: CommentReplyRequest): CommentReplyResponse

            @RpcRoute(a = "\$POST /butterfly/community/comment/v1/report")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun commentReport(request: CommentReportRequest): CommentReportResponse

            @RpcRoute(a = "\$POST /butterfly/community/v1/relation/block/commit")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun commitBlock(request: CommitBlockRequest): CommitBlockResponse

            @RpcRoute(a = "\$POST /butterfly/community/v1/relation/follow/commit")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun commitFollow(request: CommitFollowRequest): CommitFollowResponse

            /**
             * The recommend exposure, list and remove routes share /v1/relation/recommend/ with
             * the block and follow routes' relation prefix.
             */
            @RpcRoute(a = "\$POST /butterfly/community/v1/relation/recommend/exposure")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun exposureRecommendRelation(request: ExposureRecommendRelationRequest): ExposureRecommendRelationResponse

            /**
             * The only route under /v1/group_photo/, even though its types come from the
             * interaction package.
             */
            @RpcRoute(a = "\$POST /butterfly/community/v1/group_photo/can_group_photo_user_list")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun getCanGroupPhotoUserList(request: GetCanGroupPhotoUserListRequest): GetCanGroupPhotoUserListResponse

            @RpcRoute(a = "\$POST /butterfly/community/v1/relation/recommend/list")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun getRelationRecommendList(request: GetRelationRecommendListRequest): GetRelationRecommendListResponse

            @RpcRoute(a = "\$POST /butterfly/community/v1/relation/recommend/remove")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun removeRecommendRelation(request: RemoveRecommendRelationRequest): RemoveRecommendRelationResponse

            /**
             * Uses /butterfly/community/reply/v1/list, a prefix no other method shares. Changing
             * the comment prefix therefore does not move this route.
             */
            @RpcRoute(a = "\$POST /butterfly/community/reply/v1/list")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun replyList(request: ReplyListRequest): ReplyListResponse

            @RpcRoute(a = "\$POST /butterfly/community/v1/search/more_idea")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun getMoreIdea(request: GetMoreIdeaRequest): GetMoreIdeaResponse

            /**
             * The response type is MGetSuggestWordRsponse, spelled exactly as the imported class
             * is. The wrapper's return type must use the same name.
             */
            @RpcRoute(a = "\$POST /butterfly/community/v1/search/suggest_word")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun mGetSuggestWord(request: MGetSuggestWordRequest): MGetSuggestWordRsponse

            @RpcRoute(a = "\$POST /butterfly/community/v1/search/synthesis_search")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun synthesisSearch(request: SynthesisSearchRequest): SynthesisSearchResponse

            /**
             * Feedback settings get and submit share /v1/settings/feedback/ and take their types
             * from the settings package.
             */
            @RpcRoute(a = "\$POST /butterfly/community/v1/settings/feedback/get")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun getFeedbackSettings(request: GetFeedbackSettingsRequest): GetFeedbackSettingsResponse

            @RpcRoute(a = "\$POST /butterfly/community/v1/settings/feedback/submit")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun submitFeedback(request: SubmitFeedbackRequest): SubmitFeedbackResponse

            /**
             * The five topic routes share /v1/topic/, and each has its own request type from the
             * topic package.
             */
            @RpcRoute(a = "\$POST /butterfly/community/v1/topic/artwork_list")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun getTopicArtworkList(request: GetTopicArtworkListRequest): GetTopicArtworkListResponse

            @RpcRoute(a = "\$POST /butterfly/community/v1/topic/info")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun getTopicInfo(request: GetTopicInfoRequest): GetTopicInfoResponse

            @RpcRoute(a = "\$POST /butterfly/community/v1/topic/query")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun queryTopic(request: QueryTopicRequest): QueryTopicResponse

            @RpcRoute(a = "\$POST /butterfly/community/v1/topic/recommend")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun recommendTopic(request: RecommendTopicRequest): RecommendTopicResponse

            @RpcRoute(a = "\$POST /butterfly/community/v1/topic/report")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun topicReport(request: TopicReportRequest): TopicReportResponse

            /**
             * Last route. Its wrapper, getUserInfoSync, is also the last function in the
             * companion.
             */
            @RpcRoute(a = "\$POST /butterfly/community/v1/user/info")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun getUserInfo(request: GetUserInfoRequest): GetUserInfoResponse

        }

        /**
         * Passes the interface's Java class to RpcService.getProxy, with the type given explicitly
         * as CommunityApiServiceApi. It runs again on every wrapper call, and this code holds no
         * proxy reference between calls, so whether a proxy is reused is up to RpcService.
         */
        private suspend fun getApiService(): CommunityApiServiceApi {
            return RpcService.getProxy<CommunityApiServiceApi>(CommunityApiServiceApi::class.java)
        }

        /**
         * Each wrapper is a suspend function, so it can only be called from a coroutine or another
         * suspend function. It adds no checks, retries or error handling, and a null-free request
         * goes straight to the proxy. Whatever the proxy returns or throws is what the caller
         * sees.
         */
        suspend fun createShareRecordSync(request: CreateShareRecordRequest): CreateShareRecordResponse {
            return getApiService().createShareRecord(request)
        }

        /**
         * Calls the v2 route. createShareRecordSync above keeps calling v1, so callers choose the
         * version by choosing the wrapper.
         */
        suspend fun createShareRecordV2Sync(request: CreateShareRecordV2Request): CreateShareRecordV2Response {
            return getApiService().createShareRecordV2(request)
        }

        suspend fun finishShareSync(request: FinishShareRequest): FinishShareResponse {
            return getApiService().finishShare(request)
        }

        suspend fun getShareInfoSync(request: GetShareInfoRequest): GetShareInfoResponse {
            return getApiService().getShareInfo(request)
        }

        suspend fun getShareRecordSync(request: GetShareRecordRequest): GetShareRecordResponse {
            return getApiService().getShareRecord(request)
        }

        /**
         * Forwards to the artwork/appeal POST route with the request object untouched.
         */
        suspend fun artworkAppealSync(request: ArtworkAppealRequest): ArtworkAppealResponse {
            return getApiService().artworkAppeal(request)
        }

        suspend fun artworkUpdateSync(request: ArtworkUpdateRequest): ArtworkUpdateResponse {
            return getApiService().artworkUpdate(request)
        }

        /**
         * Forwards to artwork/delete. The response is returned as is, so the caller must read any
         * per-item outcome from DeleteArtworkListResponse.
         */
        suspend fun deleteArtworkListSync(request: DeleteArtworkListRequest): DeleteArtworkListResponse {
            return getApiService().deleteArtworkList(request)
        }

        /**
         * The public name drops ForHome. getArtWorkListSync forwards to getArtWorkListForHome,
         * which is the GET home_list route.
         */
        suspend fun getArtWorkListSync(request: GetArtWorkListForHomeRequest): GetArtWorkListForHomeResponse {
            return getApiService().getArtWorkListForHome(request)
        }

        /**
         * Forwards to the GET scene_list route, the second of the two GET routes.
         */
        suspend fun getArtworkListBySceneSync(request: GetArtworkListBySceneRequest): GetArtworkListBySceneResponse {
            return getApiService().getArtworkListByScene(request)
        }

        /**
         * Despite the mGet prefix, this forwards to getArtworkResource on resource/get, not to
         * mGetArtwork. mGetArtworkSync below is the wrapper that reaches the mget route.
         */
        suspend fun mGetArtworkResourceSync(request: GetArtworkResourceRequest): GetArtworkResourceResponse {
            return getApiService().getArtworkResource(request)
        }

        /**
         * Reaches artwork/feed, while getFeedSync below reaches feed/list. The two are different
         * endpoints with different types.
         */
        suspend fun getRecArtworksSync(request: GetRecArtworksRequest): GetRecArtworksResponse {
            return getApiService().getRecArtworks(request)
        }

        suspend fun mGetArtworkSync(request: MGetArtworkRequest): MGetArtworkResponse {
            return getApiService().mGetArtwork(request)
        }

        /**
         * The public name is browseArtworksSync, and it forwards to recordBrowsedArtworks on the
         * artwork/browse route.
         */
        suspend fun browseArtworksSync(request: RecordBrowsedArtworksRequest): RecordBrowsedArtworksResponse {
            return getApiService().recordBrowsedArtworks(request)
        }

        suspend fun reportArtworkSync(request: ReportArtworkRequest): ReportArtworkResponse {
            return getApiService().reportArtwork(request)
        }

        /**
         * Returns the feed/list response as is. Paging or empty results are handled by the caller
         * from the GetFeedResponse fields.
         */
        suspend fun getFeedSync(request: GetFeedRequest): GetFeedResponse {
            return getApiService().getFeed(request)
        }

        /**
         * Like the follow feed browse and list wrappers below, this forwards to a route under
         * /v1/follow/feed/.
         */
        suspend fun followFeedActionSync(request: FollowFeedActionRequest): FollowFeedActionResponse {
            return getApiService().followFeedAction(request)
        }

        suspend fun followFeedBrowseSync(request: FollowFeedBrowseRequest): FollowFeedBrowseResponse {
            return getApiService().followFeedBrowse(request)
        }

        suspend fun getFollowFeedSync(request: GetFollowFeedRequest): GetFollowFeedResponse {
            return getApiService().getFollowFeed(request)
        }

        /**
         * The artwork like pair uses the /artwork/v1/ prefix, and the comment like pair further
         * down uses /comment/v1/. Each wrapper is tied to one route by its request type.
         */
        suspend fun artworkCancelLikeSync(request: ArtworkCancelLikeRequest): ArtworkCancelLikeResponse {
            return getApiService().artworkCancelLike(request)
        }

        suspend fun artworkLikeSync(request: ArtworkLikeRequest): ArtworkLikeResponse {
            return getApiService().artworkLike(request)
        }

        /**
         * Reverses commitBlockSync. Neither wrapper checks the current block state first, so the
         * server alone decides what a repeated call does.
         */
        suspend fun cancelBlockSync(request: CancelBlockRequest): CancelBlockResponse {
            return getApiService().cancelBlock(request)
        }

        suspend fun cancelFollowSync(request: CancelFollowRequest): CancelFollowResponse {
            return getApiService().cancelFollow(request)
        }

        suspend fun commentCancelLikeSync(request: CommentCancelLikeRequest): CommentCancelLikeResponse {
            return getApiService().commentCancelLike(request)
        }

        /**
         * Creates a top-level comment through comment/v1/create. Replies use commentReplySync with
         * their own request type.
         */
        suspend fun commentCreateSync(request: CommentCreateRequest): CommentCreateResponse {
            return getApiService().commentCreate(request)
        }

        suspend fun commentDeleteSync(request: CommentDeleteRequest): CommentDeleteResponse {
            return getApiService().commentDelete(request)
        }

        suspend fun commentLikeSync(request: CommentLikeRequest): CommentLikeResponse {
            return getApiService().commentLike(request)
        }

        /**
         * Lists comments through comment/v1/list. Replies are fetched through replyListSync on the
         * separate reply/v1/list route.
         */
        suspend fun commentListSync(request: CommentListRequest): CommentListResponse {
            return getApiService().commentList(request)
        }

        suspend fun commentReplySync(request: CommentReplyRequest): CommentReplyResponse {
            return getApiService().commentReply(request)
        }

        suspend fun commentReportSync(request: CommentReportRequest): CommentReportResponse {
            return getApiService().commentReport(request)
        }

        /**
         * Calls relation/block/commit. Whether calling it twice for the same target is harmless is
         * decided by the server.
         */
        suspend fun commitBlockSync(request: CommitBlockRequest): CommitBlockResponse {
            return getApiService().commitBlock(request)
        }

        suspend fun commitFollowSync(request: CommitFollowRequest): CommitFollowResponse {
            return getApiService().commitFollow(request)
        }

        /**
         * Forwards to relation/recommend/exposure, one of the three recommend wrappers next to the
         * list and remove wrappers below.
         */
        suspend fun exposureRecommendRelationSync(request: ExposureRecommendRelationRequest): ExposureRecommendRelationResponse {
            return getApiService().exposureRecommendRelation(request)
        }

        /**
         * Forwards to the group_photo route, which is the only call on that prefix.
         */
        suspend fun getCanGroupPhotoUserListSync(request: GetCanGroupPhotoUserListRequest): GetCanGroupPhotoUserListResponse {
            return getApiService().getCanGroupPhotoUserList(request)
        }

        suspend fun getRelationRecommendListSync(request: GetRelationRecommendListRequest): GetRelationRecommendListResponse {
            return getApiService().getRelationRecommendList(request)
        }

        suspend fun removeRecommendRelationSync(request: RemoveRecommendRelationRequest): RemoveRecommendRelationResponse {
            return getApiService().removeRecommendRelation(request)
        }

        suspend fun replyListSync(request: ReplyListRequest): ReplyListResponse {
            return getApiService().replyList(request)
        }

        suspend fun getMoreIdeaSync(request: GetMoreIdeaRequest): GetMoreIdeaResponse {
            return getApiService().getMoreIdea(request)
        }

        /**
         * Returns MGetSuggestWordRsponse as declared on the interface method.
         */
        suspend fun mGetSuggestWordSync(request: MGetSuggestWordRequest): MGetSuggestWordRsponse {
            return getApiService().mGetSuggestWord(request)
        }

        suspend fun synthesisSearchSync(request: SynthesisSearchRequest): SynthesisSearchResponse {
            return getApiService().synthesisSearch(request)
        }

        /**
         * Calls feedback/get. submitFeedbackSync posts to feedback/submit under the same settings
         * prefix.
         */
        suspend fun getFeedbackSettingsSync(request: GetFeedbackSettingsRequest): GetFeedbackSettingsResponse {
            return getApiService().getFeedbackSettings(request)
        }

        suspend fun submitFeedbackSync(request: SubmitFeedbackRequest): SubmitFeedbackResponse {
            return getApiService().submitFeedback(request)
        }

        suspend fun getTopicArtworkListSync(request: GetTopicArtworkListRequest): GetTopicArtworkListResponse {
            return getApiService().getTopicArtworkList(request)
        }

        suspend fun getTopicInfoSync(request: GetTopicInfoRequest): GetTopicInfoResponse {
            return getApiService().getTopicInfo(request)
        }

        /**
         * Calls topic/query. getTopicInfoSync, recommendTopicSync and topicReportSync reach the
         * info, recommend and report paths of the same topic prefix.
         */
        suspend fun queryTopicSync(request: QueryTopicRequest): QueryTopicResponse {
            return getApiService().queryTopic(request)
        }

        suspend fun recommendTopicSync(request: RecommendTopicRequest): RecommendTopicResponse {
            return getApiService().recommendTopic(request)
        }

        suspend fun topicReportSync(request: TopicReportRequest): TopicReportResponse {
            return getApiService().topicReport(request)
        }

        /**
         * Forwards to user/info. Like every wrapper here, it returns whatever the proxy produces
         * without inspecting it.
         */
        suspend fun getUserInfoSync(request: GetUserInfoRequest): GetUserInfoResponse {
            return getApiService().getUserInfo(request)
        }

    }
}

/*
 * Exposes the app's server endpoints as static suspend functions on a companion object, each
 * turning one typed request into one typed response through an RPC proxy. Every wrapper gets the
 * proxy from RpcService through getProxy and calls the matching method of the private
 * AigcApiServiceApi interface. That method's annotations give the HTTP verb and path, JSON
 * serialization and the common-params flag. Some wrappers bracket the call with MethodCollector.i
 * and MethodCollector.o under one id, and others forward directly. Seven endpoints also have a
 * callback form: it launches on a shared IO scope, captures success or failure as a Result, and
 * delivers it on the main thread.
 */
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
import butterfly.api.aigc.effect_svr.kotlin.ThemeListRequest
import butterfly.api.aigc.effect_svr.kotlin.ThemeListResponse
import butterfly.api.aigc.home.kotlin.HomeCreationProgressRequest
import butterfly.api.aigc.home.kotlin.HomeCreationProgressResponse
import butterfly.api.aigc.home.kotlin.HomeV2Request
import butterfly.api.aigc.home.kotlin.HomeV2Response
import butterfly.api.aigc.incentive_benefit_svr.kotlin.GetBenefitRequest
import butterfly.api.aigc.incentive_benefit_svr.kotlin.GetBenefitResponse
import butterfly.api.aigc.incentive_benefit_svr.kotlin.UpdateBenefitRequest
import butterfly.api.aigc.incentive_benefit_svr.kotlin.UpdateBenefitResponse
import butterfly.api.aigc.incentive_task_svr.kotlin.CheckInRequest
import butterfly.api.aigc.incentive_task_svr.kotlin.CheckInResponse
import butterfly.api.aigc.incentive_task_svr.kotlin.QueryIncentiveTaskRequest
import butterfly.api.aigc.incentive_task_svr.kotlin.QueryIncentiveTaskResponse
import butterfly.api.aigc.notice.kotlin.GetGroupNoticeRequest
import butterfly.api.aigc.notice.kotlin.GetGroupNoticeResponse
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
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.rpc.RpcService
import com.bytedance.rpc.annotation.RpcRoute
import com.bytedance.rpc.annotation.RpcAddCommonParams
import com.bytedance.rpc.annotation.RpcSerializeType
import com.bytedance.rpc.serialize.SerializeType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AigcApiService {
    /**
     * The companion is initialized the first time any of its members is used. Its initializers run
     * in declaration order, so the init block below runs before callbackScope is created.
     */
    companion object {

        /**
         * Runs once, at companion initialization. The paired calls share id 20216 and enclose no
         * other work.
         */
        init {
            MethodCollector.i(20216)
            MethodCollector.o(20216)
        }

        /**
         * Suspends the calling coroutine until the POST to the new-device AB route returns. The
         * Sync suffix means a direct return value, not a blocking call. If getProxy or the RPC
         * throws, the exception propagates and the closing MethodCollector.o(21848) is never
         * reached.
         */
        suspend fun getNewDeviceABSync(request: GetNewDeviceABRequest): GetNewDeviceABResponse {
            MethodCollector.i(21848)
            // apply runs the closing call once the response has arrived, then returns that same
            // response object unchanged. This lets the wrapper open and close its bracket within a
            // single return expression.
            return getProxy().getNewDeviceAB(request).apply {
                MethodCollector.o(21848)
            }
        }

        /**
         * batch ab get
         */
        suspend fun abSync(request: MGetABRequest): MGetABResponse {
            // The bracket opens before the proxy lookup, so the span it encloses covers both
            // getProxy and the network call. Every i/o pair in this companion follows this order.
            MethodCollector.i(20432)
            // The wrapper is named abSync but calls mGetAB, which posts to the batch ab/v1/mget
            // route. Search by the proxy name when tracing it.
            return getProxy().mGetAB(request).apply {
                MethodCollector.o(20432)
            }
        }

        /**
         * Same bracketed pattern as the AB calls, with id 22008 and the control_result/get POST
         * route. An exception skips the closing call, as above.
         */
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
            // Maps to the invitation/agree POST route. The apply block returns the response
            // untouched after closing bracket 20433.
            return getProxy().acceptCreationInvitation(request).apply {
                MethodCollector.o(20433)
            }
        }

        /**
         * 浏览
         */
        suspend fun browseCreationRecordSync(request: BrowseCreationRecordRequest): BrowseCreationRecordResponse {
            MethodCollector.i(20527)
            // Maps to the record/browse POST route. Its bracket uses id 20527.
            return getProxy().browseCreationRecord(request).apply {
                MethodCollector.o(20527)
            }
        }

        /**
         * Wrapper and proxy names differ here: this calls createInvitation, which posts to the
         * invitation/create route.
         */
        suspend fun createCreationInvitationSync(request: CreateCreationInvitationRequest): CreateCreationInvitationResponse {
            MethodCollector.i(20682)
            return getProxy().createInvitation(request).apply {
                MethodCollector.o(20682)
            }
        }

        /**
         * Calls createImg2ImgWork, whose route is the v2 img2img/create path. The V2 suffix
         * appears only in the wrapper and request type names, not in the proxy method name.
         */
        suspend fun createImg2ImgWorkV2Sync(request: CreateImg2ImgWorkV2Request): CreateImg2ImgWorkV2Response {
            MethodCollector.i(20724)
            return getProxy().createImg2ImgWork(request).apply {
                MethodCollector.o(20724)
            }
        }

        /**
         * All entry points live in the companion object, so callers invoke them on the class name without
         * creating an instance.
         */
        // Each function fetches the RPC proxy and forwards the request to one endpoint.

        /**
         * 上报创作用户埋点
         */
        suspend fun creationRecordUserExposureSync(request: CreationRecordUserExposureRequest): CreationRecordUserExposureResponse {
            // Unlike the wrappers above, no MethodCollector bracket surrounds this call, so a
            // thrown exception simply propagates. The proxy method is reportCreationExposure on
            // the record/user_exposure POST route.
            return getProxy().reportCreationExposure(request)
        }

        /**
         * Direct forward to the creation delete POST route. Nothing is caught here, so any
         * exception from the proxy reaches the caller.
         */
        suspend fun deleteCreationSync(request: DeleteCreationRequest): DeleteCreationResponse {
            return getProxy().deleteCreation(request)
        }

        /**
         * 获取创作邀请信息
         */
        suspend fun getCreationInvitationSync(request: GetCreationInvitationRequest): GetCreationInvitationResponse {
            // Forwards to invitation/get, which is declared as POST on the interface even though
            // it reads data.
            return getProxy().getCreationInvitation(request)
        }

        /**
         * Uses a GET route (quota/get), unlike the POST routes above. The interface method still
         * declares JSON serialization.
         */
        suspend fun getCreationQuotaSync(request: GetCreationQuotaRequest): GetCreationQuotaResponse {
            return getProxy().getCreationQuota(request)
        }

        /**
         * 获取用户的创作记录
         */
        suspend fun getCreationRecordSync(request: GetCreationRecordRequest): GetCreationRecordResponse {
            // Forwards to the record/get GET route. The response comes back exactly as the proxy
            // returns it.
            return getProxy().getCreationRecord(request)
        }

        /**
         *  获得创作工作简略信息v2版本
         */
        suspend fun getCreationWorkBriefV2Sync(request: GetCreationWorkBriefV2Request): GetCreationWorkBriefV2Response {
            // Forwards to the v2 work_brief/get GET route. The list variant further down has both
            // a callback form and a suspend form.
            return getProxy().getCreationWorkBriefV2(request)
        }

        /**
         * Although the name suggests a read, the dressing_template/get endpoint is declared as
         * POST on the interface.
         */
        suspend fun getDressingTemplateSync(request: GetDressingTemplateRequest): GetDressingTemplateResponse {
            return getProxy().getDressingTemplate(request)
        }

        /**
         * Forwards to the scene_effect/get POST route without a bracket.
         */
        suspend fun getEffectBySceneSync(request: GetEffectBySceneRequest): GetEffectBySceneResponse {
            return getProxy().getEffectByScene(request)
        }

        // #region Service Object
        
        fun getPortraitRecord(
                request: GetPortraitRecordRequest,
                callback: (Result<GetPortraitRecordResponse>) -> Unit = {}
        ) = dispatch {
            // runCatching turns any Throwable thrown by getProxy or the RPC into Result.failure.
            // The callback therefore receives a Result in both outcomes instead of the launched
            // coroutine failing.
            val response = runCatching {
                getProxy().getPortraitRecord(request)
            }
            // Passes the Result, success or failure, to the callback on the main thread. With the
            // default empty callback, the outcome is discarded and the request is fire-and-forget.
            executeCallback(callback, response)
        }


        /**
         * Suspend counterpart of the callback form above: the same proxy call on the same GET
         * route. Here it runs in the caller's coroutine and dispatcher, and exceptions propagate
         * instead of being wrapped in a Result.
         */
        suspend fun getPortraitRecordSync(
                request: GetPortraitRecordRequest
        ): GetPortraitRecordResponse = getProxy().getPortraitRecord(request)


        /**
         * Returns the Job from dispatch at once. The request runs on callbackScope's IO threads,
         * and the callback fires later on the main thread.
         */
        fun getRecentRecord(
                request: GetRecentRecordRequest,
                callback: (Result<GetRecentRecordResponse>) -> Unit = {}
        ) = dispatch {
            val response = runCatching {
                getProxy().getRecentRecord(request)
            }
            // Same delivery step as the portrait-record form: the callback runs on the main thread
            // with the captured Result.
            executeCallback(callback, response)
        }


        /**
         * Direct suspend form of the record/recent/get GET call; exceptions reach the caller.
         */
        suspend fun getRecentRecordSync(
                request: GetRecentRecordRequest
        ): GetRecentRecordResponse = getProxy().getRecentRecord(request)


        /**
         * The V2 appears only in these wrapper names. The proxy method is getRecommendWords, whose
         * route ends in prompt/inspire/v2.
         */
        fun getRecommendWordsV2(
                request: GetRecommendWordsRequest,
                callback: (Result<GetRecommendWordsResponse>) -> Unit = {}
        ) = dispatch {
            // Same capture pattern as getPortraitRecord: a failure becomes Result.failure and
            // still reaches the callback.
            val response = runCatching {
                getProxy().getRecommendWords(request)
            }
            executeCallback(callback, response)
        }


        suspend fun getRecommendWordsV2Sync(
                request: GetRecommendWordsRequest
        ): GetRecommendWordsResponse = getProxy().getRecommendWords(request)


        /**
         * Callback form of the record/list GET call. Code already inside a coroutine can call
         * listCreationRecordSync and get the response or exception directly.
         */
        fun listCreationRecord(
                request: ListCreationRecordRequest,
                callback: (Result<ListCreationRecordResponse>) -> Unit = {}
        ) = dispatch {
            val response = runCatching {
                getProxy().listCreationRecord(request)
            }
            // The callback runs only after the IO coroutine has the Result. The IO coroutine stays
            // suspended until the main-thread callback returns.
            executeCallback(callback, response)
        }


        suspend fun listCreationRecordSync(
                request: ListCreationRecordRequest
        ): ListCreationRecordResponse = getProxy().listCreationRecord(request)


        /**
         * Callback form for the v2 work_brief/list route. The returned Job can be kept to cancel
         * or join the launched coroutine.
         */
        fun listCreationWorkBriefV2(
                request: ListCreationWorkBriefV2Request,
                callback: (Result<ListCreationWorkBriefV2Response>) -> Unit = {}
        ) = dispatch {
            val response = runCatching {
                getProxy().listCreationWorkBriefV2(request)
            }
            executeCallback(callback, response)
        }


        /**
         * Behaves like the other direct forwards; only the expression body is wrapped onto a
         * second line.
         */
        suspend fun listCreationWorkBriefV2Sync(
                request: ListCreationWorkBriefV2Request
        ): ListCreationWorkBriefV2Response =
                getProxy().listCreationWorkBriefV2(request)


        /**
         * The wrapper is spelled mGet while the proxy method is mgetCreationImage; both lead to
         * the image/mget POST route.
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
         * Callback form of the v3 artwork/publish POST. Each call launches its own coroutine, so
         * two quick calls send two independent requests; nothing here merges them.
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


        /**
         * Suspend form of publish. Exceptions propagate to the caller instead of being wrapped in
         * a Result.
         */
        suspend fun publishArtWorkV3Sync(
                request: PublishArtWorkV3Request
        ): PublishArtWorkV3Response = getProxy().publishArtWorkV3(request)
        // #endregion Service Object

        /**
         * Every member sits in the companion object, so callers use AigcApiService.reCreateV2Sync(...)
         * without an instance, and the class holds no state.
         */
        // Suspend wrappers that fetch the API proxy and forward creation,
        // digital avatar and effect requests to it.
        public suspend fun reCreateV2Sync(request: ReCreateV2Request): ReCreateV2Response =
            getProxy().reCreateV2(request)

        // digital avatar
        public suspend fun createDigitalAvatarSync(request: CreateDigitalAvatarRequest): CreateDigitalAvatarResponse =
            getProxy().createDigitalAvatar(request)

        /**
         * The digital-avatar wrappers forward without any MethodCollector bracket. Create, delete,
         * enable and retry use POST routes; query uses GET.
         */
        public suspend fun deleteDigitalAvatarSync(request: DeleteDigitalAvatarRequest): DeleteDigitalAvatarResponse =
            getProxy().deleteDigitalAvatar(request)

        public suspend fun enableDigitalAvatarSync(request: EnableDigitalAvatarRequest): EnableDigitalAvatarResponse =
            getProxy().enableDigitalAvatar(request)

        /**
         * queryDigitalAvatar is the only digital-avatar route declared as GET
         * (digital_avatar/v1/query).
         */
        public suspend fun queryDigitalAvatarSync(request: QueryDigitalAvatarRequest): QueryDigitalAvatarResponse =
            getProxy().queryDigitalAvatar(request)

        /**
         * Forwards to digital_avatar/v1/retry via POST; any exception propagates unchanged.
         */
        public suspend fun retryDigitalAvatarSync(request: RetryDigitalAvatarRequest): RetryDigitalAvatarResponse =
            getProxy().retryDigitalAvatar(request)

        // effect
        public suspend fun effectListSync(request: EffectListRequest): EffectListResponse =
            getProxy().listEffects(request)

        /**
         * Maps to the effect/v1/query GET route. The list wrapper above calls listEffects on
         * effect/v1/list.
         */
        public suspend fun queryEffectSync(request: QueryEffectRequest): QueryEffectResponse =
            getProxy().queryEffect(request)

        // The companion object's sync calls for theme lists, home progress and home data,
        // benefits, check-in, incentive tasks and group notices; each one forwards the
        // request to the service proxy.
        suspend fun themeListSync(request: ThemeListRequest): ThemeListResponse {
            // Opens bracket 23711 before the proxy lookup. The result is held in res so that the
            // closing call can run before the return.
            MethodCollector.i(23711);
            val res = getProxy().listThemes(request);
            // Reached only when listThemes returns normally. If it throws, the exception leaves
            // the function and this closing call is skipped.
            MethodCollector.o(23711);
            return res;
        }

        /**
         * Same bracket-then-return shape with id 22383, forwarding to the
         * home/v1/creation_progress GET route.
         */
        suspend fun homeCreationProgressSync(request: HomeCreationProgressRequest): HomeCreationProgressResponse {
            MethodCollector.i(22383);
            val res = getProxy().getHomeCreationProgress(request);
            MethodCollector.o(22383);
            return res;
        }

        /**
         * Forwards to the home/v2/get GET route inside bracket 22487.
         */
        suspend fun homeV2Sync(request: HomeV2Request): HomeV2Response {
            MethodCollector.i(22487);
            val res = getProxy().getHomeV2(request);
            MethodCollector.o(22487);
            return res;
        }

        /**
         * Both benefit routes, get and update, are POST. Their brackets use ids 21181 and 23712.
         */
        suspend fun getBenefitSync(request: GetBenefitRequest): GetBenefitResponse {
            MethodCollector.i(21181);
            val res = getProxy().getBenefit(request);
            MethodCollector.o(21181);
            return res;
        }

        suspend fun updateBenefitSync(request: UpdateBenefitRequest): UpdateBenefitResponse {
            MethodCollector.i(23712);
            val res = getProxy().updateBenefit(request);
            MethodCollector.o(23712);
            return res;
        }

        /**
         * Posts to incentive/task/v1/check_in inside bracket 20562. A failure propagates before
         * the closing call.
         */
        suspend fun checkInSync(request: CheckInRequest): CheckInResponse {
            MethodCollector.i(20562);
            val res = getProxy().checkIn(request);
            MethodCollector.o(20562);
            return res;
        }

        /**
         * The singular wrapper name maps to queryIncentiveTasks, which posts to
         * incentive/task/v1/list.
         */
        suspend fun queryIncentiveTaskSync(request: QueryIncentiveTaskRequest): QueryIncentiveTaskResponse {
            MethodCollector.i(23707);
            val res = getProxy().queryIncentiveTasks(request);
            MethodCollector.o(23707);
            return res;
        }

        /**
         * Posts to notice/v1/group/get inside bracket 21714.
         */
        suspend fun getGroupNoticeSync(request: GetGroupNoticeRequest): GetGroupNoticeResponse {
            MethodCollector.i(21714);
            val res = getProxy().getGroupNotice(request);
            MethodCollector.o(21714);
            return res;
        }

        // The companion's suspend wrappers fetch the service proxy and forward unread-count, notice,
        // push, template, user and image-token requests to it.
        // Declared elsewhere in this class:
        //   suspend fun getProxy(): AigcApiServiceApi (in the companion)
        //   private interface AigcApiServiceApi, whose suspend members getUnreadCounts, markRead,
        //   multiGetNotice, getPushParam, updateRefImageSource, coldStartParamsUpload, getDeviceInfo
        //   and getImageXUploadToken each take the matching request and return its response

        suspend fun getUnreadCountsSync(request: GetUnreadCountsRequest): GetUnreadCountsResponse {
            // From here through getImageXUploadTokenSync, each wrapper keeps the
            // bracket-then-return shape, and each endpoint has its own distinct id.
            MethodCollector.i(22089)
            val result = getProxy().getUnreadCounts(request)
            MethodCollector.o(22089)
            return result
        }

        /**
         * Posts to notice/v1/read/mark. The response is returned only after bracket 22952 closes.
         */
        suspend fun markReadSync(request: MarkReadRequest): MarkReadResponse {
            MethodCollector.i(22952)
            val result = getProxy().markRead(request)
            MethodCollector.o(22952)
            return result
        }

        /**
         * Batch notice fetch through the notice/v1/mget POST route.
         */
        suspend fun multiGetNoticeSync(request: MultiGetNoticeRequest): MultiGetNoticeResponse {
            MethodCollector.i(23289)
            val result = getProxy().multiGetNotice(request)
            MethodCollector.o(23289)
            return result
        }

        /**
         * Posts to push/v1/param/get inside bracket 21896.
         */
        suspend fun getPushParamSync(request: GetPushParamRequest): GetPushParamResponse {
            MethodCollector.i(21896)
            val result = getProxy().getPushParam(request)
            MethodCollector.o(21896)
            return result
        }

        /**
         * The wrapper name says ReferenceSource while the request type and proxy method say
         * RefImageSource. The route is template/v1/ref_image/source/update.
         */
        suspend fun updateReferenceSourceSync(request: UpdateRefImageSourceRequest): UpdateRefImageSourceResponse {
            MethodCollector.i(23713)
            val result = getProxy().updateRefImageSource(request)
            MethodCollector.o(23713)
            return result
        }

        /**
         * The wrapper name puts Upload last, while the proxy method uploadColdStartParams puts it
         * first. The route is user/v1/cold_start_params/upload via POST.
         */
        suspend fun coldStartParamsUploadSync(request: ColdStartParamsUploadRequest): ColdStartParamsUploadResponse {
            MethodCollector.i(20620)
            val result = getProxy().uploadColdStartParams(request)
            MethodCollector.o(20620)
            return result
        }

        /**
         * Although the request type comes from the user package, the route is device/v1/info/get
         * via POST.
         */
        suspend fun getDeviceInfoSync(request: GetDeviceInfoRequest): GetDeviceInfoResponse {
            MethodCollector.i(21536)
            val result = getProxy().getDeviceInfo(request)
            MethodCollector.o(21536)
            return result
        }

        /**
         * Among the user-package wrappers, only this one and getUserSettingsSync reach GET routes.
         */
        suspend fun getImageXUploadTokenSync(request: GetImageXUploadTokenRequest): GetImageXUploadTokenResponse {
            MethodCollector.i(21788)
            val result = getProxy().getImageXUploadToken(request)
            MethodCollector.o(21788)
            return result
        }


        /**
         * From here on, the user and video wrappers forward without brackets. This one calls the
         * user/v1/settings/get GET route.
         */
        suspend fun getUserSettingsSync(request: GetUserSettingsRequest): GetUserSettingsResponse =
            getProxy().getUserSettings(request)

        /**
         * Posts to user/v1/report; nothing is caught here.
         */
        suspend fun reportUserSync(request: ReportUserRequest): ReportUserResponse =
            getProxy().reportUser(request)

        suspend fun updateUserInfoSync(request: UpdateUserInfoRequest): UpdateUserInfoResponse =
            getProxy().updateUserInfo(request)

        /**
         * Forwards to the v2 settings/update POST route, while getUserSettingsSync reads from the
         * v1 settings/get route.
         */
        suspend fun updateUserSettingsV2Sync(request: UpdateUserSettingsV2Request): UpdateUserSettingsV2Response =
            getProxy().updateUserSettingsV2(request)

        /**
         * userAppealSync calls appealUser on the user/v1/appeal POST route.
         */
        suspend fun userAppealSync(request: UserAppealRequest): UserAppealResponse =
            getProxy().appealUser(request)

        /**
         * Posts to user/v1/verify/login; the response is returned unchanged.
         */
        suspend fun verifyUserLoginSync(request: VerifyUserLoginRequest): VerifyUserLoginResponse =
            getProxy().verifyUserLogin(request)

        /**
         * Batch video lookup through the video/v1/info/mget POST route.
         */
        suspend fun mGetVideoInfoSync(request: MGetVideoInfoRequest): MGetVideoInfoResponse =
            getProxy().mgetVideoInfo(request)

        /**
         * The callback forms run on this scope; one failed call does not cancel the others.
         */
        private val callbackScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        /**
         * Starts block for a callback form and returns its Job.
         */
        private fun dispatch(block: suspend CoroutineScope.() -> Unit): Job =
            callbackScope.launch(block = block)

        /**
         * Hands the outcome to the callback on the main thread.
         */
        private suspend fun <T> executeCallback(callback: (Result<T>) -> Unit, result: Result<T>) {
            // Dispatchers.Main needs a main-thread dispatcher to be available, as on Android. The
            // IO coroutine suspends here until the callback finishes, and executeCallback returns
            // only after that.
            withContext(Dispatchers.Main) {
                callback(result)
            }
        }

        /**
         * Asks RpcService for the proxy on every wrapper call; nothing in this companion stores
         * the returned instance.
         */
        private suspend fun getProxy(): AigcApiServiceApi {
            // The returned object implements AigcApiServiceApi, so each wrapper calls its methods
            // as ordinary suspend functions.
            val serviceInstance = RpcService.getProxy(AigcApiServiceApi::class.java)
            return serviceInstance
        }


        // Private RPC interface: each suspend endpoint method sends one request type to its route.
        private interface AigcApiServiceApi {
            /**
             * In each route string the verb precedes the path. The backslash escapes the dollar
             * sign, so Kotlin keeps $POST as literal text instead of reading it as a string
             * template.
             */
            @RpcRoute(a = "\$POST /butterfly/ab/v1/new_device/get")
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun getNewDeviceAB(request: GetNewDeviceABRequest): GetNewDeviceABResponse

            /**
             * The multi-line form with a trailing comma means the same as the single-line route
             * annotations further down.
             */
            @RpcRoute(
                a = "\$POST /butterfly/ab/v1/mget",
            )
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun mGetAB(request: MGetABRequest): MGetABResponse

            @RpcRoute(
                a = "\$POST /butterfly/control/v1/control_result/get",
            )
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun getSceneControlResult(request: GetSceneControlResultRequest): GetSceneControlResultResponse

            @RpcRoute(
                a = "\$POST /butterfly/creation/v1/invitation/agree",
            )
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun acceptCreationInvitation(request: AcceptCreationInvitationRequest): AcceptCreationInvitationResponse

            @RpcRoute(
                a = "\$POST /butterfly/creation/v1/record/browse",
            )
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcAddCommonParams(a = true)
            suspend fun browseCreationRecord(request: BrowseCreationRecordRequest): BrowseCreationRecordResponse


            /**
             * From here the three annotations appear in reverse order; their order does not change
             * their meaning.
             */
            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$POST /butterfly/creation/v1/invitation/create")
            suspend fun createInvitation(request: CreateCreationInvitationRequest): CreateCreationInvitationResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$POST /butterfly/creation/v2/img2img/create")
            suspend fun createImg2ImgWork(request: CreateImg2ImgWorkV2Request): CreateImg2ImgWorkV2Response

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$POST /butterfly/creation/v1/record/user_exposure")
            suspend fun reportCreationExposure(request: CreationRecordUserExposureRequest): CreationRecordUserExposureResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$POST /butterfly/creation/v1/delete")
            suspend fun deleteCreation(request: DeleteCreationRequest): DeleteCreationResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$POST /butterfly/creation/v1/invitation/get")
            suspend fun getCreationInvitation(request: GetCreationInvitationRequest): GetCreationInvitationResponse

            /**
             * The first GET route in the interface. Several creation reads below also use GET.
             */
            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$GET /butterfly/creation/v1/quota/get")
            suspend fun getCreationQuota(request: GetCreationQuotaRequest): GetCreationQuotaResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$GET /butterfly/creation/v1/record/get")
            suspend fun getCreationRecord(request: GetCreationRecordRequest): GetCreationRecordResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$GET /butterfly/creation/v2/work_brief/get")
            suspend fun getCreationWorkBriefV2(request: GetCreationWorkBriefV2Request): GetCreationWorkBriefV2Response

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$POST /butterfly/creation/v1/dressing_template/get")
            suspend fun getDressingTemplate(request: GetDressingTemplateRequest): GetDressingTemplateResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$POST /butterfly/creation/v1/scene_effect/get")
            suspend fun getEffectByScene(request: GetEffectBySceneRequest): GetEffectBySceneResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$GET /butterfly/creation/v1/portrait_record/get")
            suspend fun getPortraitRecord(request: GetPortraitRecordRequest): GetPortraitRecordResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$GET /butterfly/creation/v1/record/recent/get")
            suspend fun getRecentRecord(request: GetRecentRecordRequest): GetRecentRecordResponse

            /**
             * This prompt/inspire/v2 route is what the V2-named recommend-word wrappers reach.
             */
            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$GET /butterfly/creation/v1/prompt/inspire/v2")
            suspend fun getRecommendWords(request: GetRecommendWordsRequest): GetRecommendWordsResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$GET /butterfly/creation/v1/record/list")
            suspend fun listCreationRecord(request: ListCreationRecordRequest): ListCreationRecordResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$GET /butterfly/creation/v2/work_brief/list")
            suspend fun listCreationWorkBriefV2(request: ListCreationWorkBriefV2Request): ListCreationWorkBriefV2Response

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$POST /butterfly/creation/v1/image/mget")
            suspend fun mgetCreationImage(request: MGetCreationImageRequest): MGetCreationImageResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$POST /butterfly/creation/v3/artwork/publish")
            suspend fun publishArtWorkV3(request: PublishArtWorkV3Request): PublishArtWorkV3Response

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$POST /butterfly/creation/v2/recreate")
            suspend fun reCreateV2(request: ReCreateV2Request): ReCreateV2Response

            /**
             * The five digital-avatar endpoints share the digital_avatar/v1 prefix; only query is
             * GET.
             */
            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$POST /butterfly/digital_avatar/v1/create")
            suspend fun createDigitalAvatar(request: CreateDigitalAvatarRequest): CreateDigitalAvatarResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$POST /butterfly/digital_avatar/v1/delete")
            suspend fun deleteDigitalAvatar(request: DeleteDigitalAvatarRequest): DeleteDigitalAvatarResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$POST /butterfly/digital_avatar/v1/enable")
            suspend fun enableDigitalAvatar(request: EnableDigitalAvatarRequest): EnableDigitalAvatarResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$GET /butterfly/digital_avatar/v1/query")
            suspend fun queryDigitalAvatar(request: QueryDigitalAvatarRequest): QueryDigitalAvatarResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$POST /butterfly/digital_avatar/v1/retry")
            suspend fun retryDigitalAvatar(request: RetryDigitalAvatarRequest): RetryDigitalAvatarResponse

            /**
             * The effect list, effect query and theme list all use GET under effect/v1.
             */
            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$GET /butterfly/effect/v1/list")
            suspend fun listEffects(request: EffectListRequest): EffectListResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$GET /butterfly/effect/v1/query")
            suspend fun queryEffect(request: QueryEffectRequest): QueryEffectResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$GET /butterfly/effect/v1/theme/list")
            suspend fun listThemes(request: ThemeListRequest): ThemeListResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$GET /butterfly/home/v1/creation_progress")
            suspend fun getHomeCreationProgress(request: HomeCreationProgressRequest): HomeCreationProgressResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$GET /butterfly/home/v2/get")
            suspend fun getHomeV2(request: HomeV2Request): HomeV2Response

            /**
             * Incentive benefit and task endpoints are all POST, including the task list read.
             */
            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$POST /butterfly/incentive/benefit/v1/get")
            suspend fun getBenefit(request: GetBenefitRequest): GetBenefitResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$POST /butterfly/incentive/benefit/v1/update")
            suspend fun updateBenefit(request: UpdateBenefitRequest): UpdateBenefitResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$POST /butterfly/incentive/task/v1/check_in")
            suspend fun checkIn(request: CheckInRequest): CheckInResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$POST /butterfly/incentive/task/v1/list")
            suspend fun queryIncentiveTasks(request: QueryIncentiveTaskRequest): QueryIncentiveTaskResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$POST /butterfly/notice/v1/group/get")
            suspend fun getGroupNotice(request: GetGroupNoticeRequest): GetGroupNoticeResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$POST /butterfly/notice/v1/unread/count")
            suspend fun getUnreadCounts(request: GetUnreadCountsRequest): GetUnreadCountsResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$POST /butterfly/notice/v1/read/mark")
            suspend fun markRead(request: MarkReadRequest): MarkReadResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$POST /butterfly/notice/v1/mget")
            suspend fun multiGetNotice(request: MultiGetNoticeRequest): MultiGetNoticeResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$POST /butterfly/push/v1/param/get")
            suspend fun getPushParam(request: GetPushParamRequest): GetPushParamResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$POST /butterfly/template/v1/ref_image/source/update")
            suspend fun updateRefImageSource(request: UpdateRefImageSourceRequest): UpdateRefImageSourceResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$POST /butterfly/user/v1/cold_start_params/upload")
            suspend fun uploadColdStartParams(request: ColdStartParamsUploadRequest): ColdStartParamsUploadResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$POST /butterfly/device/v1/info/get")
            suspend fun getDeviceInfo(request: GetDeviceInfoRequest): GetDeviceInfoResponse

            /**
             * One of the two GET routes under user/v1; the other is settings/get below.
             */
            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$GET /butterfly/user/v1/media/get_imagex_token")
            suspend fun getImageXUploadToken(request: GetImageXUploadTokenRequest): GetImageXUploadTokenResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$GET /butterfly/user/v1/settings/get")
            suspend fun getUserSettings(request: GetUserSettingsRequest): GetUserSettingsResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$POST /butterfly/user/v1/report")
            suspend fun reportUser(request: ReportUserRequest): ReportUserResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$POST /butterfly/user/v1/info/update")
            suspend fun updateUserInfo(request: UpdateUserInfoRequest): UpdateUserInfoResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$POST /butterfly/user/v2/settings/update")
            suspend fun updateUserSettingsV2(request: UpdateUserSettingsV2Request): UpdateUserSettingsV2Response

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$POST /butterfly/user/v1/appeal")
            suspend fun appealUser(request: UserAppealRequest): UserAppealResponse

            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$POST /butterfly/user/v1/verify/login")
            suspend fun verifyUserLogin(request: VerifyUserLoginRequest): VerifyUserLoginResponse

            /**
             * The last interface method; its wrapper, mGetVideoInfoSync, forwards without a
             * bracket.
             */
            @RpcAddCommonParams(a = true)
            @RpcSerializeType(a = SerializeType.JSON)
            @RpcRoute(a = "\$POST /butterfly/video/v1/info/mget")
            suspend fun mgetVideoInfo(request: MGetVideoInfoRequest): MGetVideoInfoResponse
        }
    }
}

package butterfly.aigc.api.kotlin.rpc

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
import com.bytedance.rpc.annotation.f
import com.bytedance.rpc.annotation.h
import com.bytedance.rpc.annotation.j
import com.bytedance.rpc.serialize.SerializeType

/**
 * Holds no state or instance members. Its only content is the companion below, whose nested
 * interface is private, so the endpoint declarations are visible only within this class and its
 * companion.
 */
class AigcApiService {

    /**
     * The interface is nested in the companion rather than the class body, so it is tied to
     * AigcApiService itself and not to any instance of it.
     */
    companion object {

        // Private RPC interface: each suspend endpoint method sends one request type to its route.
        private interface AigcApiServiceApi {

            /**
             * The route string is the HTTP verb, one space, then the path. The leading dollar sign
             * is escaped so Kotlin keeps it as a literal character; without the backslash, "$POST"
             * would be read as a string template for a value named POST, which would fail to
             * compile unless such a value were in scope, and would then substitute it into every
             * route.
             */
            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$POST /butterfly/creation/v1/invitation/create")
            suspend fun createInvitation(request: CreateCreationInvitationRequest): CreateCreationInvitationResponse

            /**
             * All endpoints here carry the same three annotations with the same arguments and take
             * exactly one request parameter; only the route string differs. Every method is
             * suspend, so callers must invoke it from a coroutine or another suspend function.
             */
            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$POST /butterfly/creation/v2/img2img/create")
            suspend fun createImg2ImgWork(request: CreateImg2ImgWorkV2Request): CreateImg2ImgWorkV2Response

            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$POST /butterfly/creation/v1/record/user_exposure")
            suspend fun reportCreationExposure(request: CreationRecordUserExposureRequest): CreationRecordUserExposureResponse

            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$POST /butterfly/creation/v1/delete")
            suspend fun deleteCreation(request: DeleteCreationRequest): DeleteCreationResponse

            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$POST /butterfly/creation/v1/invitation/get")
            suspend fun getCreationInvitation(request: GetCreationInvitationRequest): GetCreationInvitationResponse

            /**
             * This is the first GET route. GET and POST endpoints alike take a single request
             * object, so the verb in the route string is the only place the two kinds differ.
             */
            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$GET /butterfly/creation/v1/quota/get")
            suspend fun getCreationQuota(request: GetCreationQuotaRequest): GetCreationQuotaResponse

            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$GET /butterfly/creation/v1/record/get")
            suspend fun getCreationRecord(request: GetCreationRecordRequest): GetCreationRecordResponse

            /**
             * The V2 types pair with the v2 path. Its list counterpart below follows the same
             * pairing.
             */
            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$GET /butterfly/creation/v2/work_brief/get")
            suspend fun getCreationWorkBriefV2(request: GetCreationWorkBriefV2Request): GetCreationWorkBriefV2Response

            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$POST /butterfly/creation/v1/dressing_template/get")
            suspend fun getDressingTemplate(request: GetDressingTemplateRequest): GetDressingTemplateResponse

            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$POST /butterfly/creation/v1/scene_effect/get")
            suspend fun getEffectByScene(request: GetEffectBySceneRequest): GetEffectBySceneResponse

            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$GET /butterfly/creation/v1/portrait_record/get")
            suspend fun getPortraitRecord(request: GetPortraitRecordRequest): GetPortraitRecordResponse

            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$GET /butterfly/creation/v1/record/recent/get")
            suspend fun getRecentRecord(request: GetRecentRecordRequest): GetRecentRecordResponse

            /**
             * The method name and the path use different wording here. Unlike the other versioned
             * routes, the version segment sits at the end of the path rather than right after the
             * module name, and the request and response types carry no V2 suffix.
             */
            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$GET /butterfly/creation/v1/prompt/inspire/v2")
            suspend fun getRecommendWords(request: GetRecommendWordsRequest): GetRecommendWordsResponse

            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$GET /butterfly/creation/v1/record/list")
            suspend fun listCreationRecord(request: ListCreationRecordRequest): ListCreationRecordResponse

            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$GET /butterfly/creation/v2/work_brief/list")
            suspend fun listCreationWorkBriefV2(request: ListCreationWorkBriefV2Request): ListCreationWorkBriefV2Response

            /**
             * The batch image fetch uses POST, as does the batch video fetch at the end of this
             * interface.
             */
            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$POST /butterfly/creation/v1/image/mget")
            suspend fun mgetCreationImage(request: MGetCreationImageRequest): MGetCreationImageResponse

            /**
             * This is the only v3 route. The V3 suffix on the request and response types matches
             * the v3 path segment, as V2 types match v2 paths elsewhere in this file, so a version
             * change touches both the types and the route.
             */
            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$POST /butterfly/creation/v3/artwork/publish")
            suspend fun publishArtWorkV3(request: PublishArtWorkV3Request): PublishArtWorkV3Response

            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$POST /butterfly/creation/v2/recreate")
            suspend fun reCreateV2(request: ReCreateV2Request): ReCreateV2Response

            /**
             * Within the digital avatar group, only the query route below is GET. Create, delete,
             * enable and retry are POST.
             */
            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$POST /butterfly/digital_avatar/v1/create")
            suspend fun createDigitalAvatar(request: CreateDigitalAvatarRequest): CreateDigitalAvatarResponse

            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$POST /butterfly/digital_avatar/v1/delete")
            suspend fun deleteDigitalAvatar(request: DeleteDigitalAvatarRequest): DeleteDigitalAvatarResponse

            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$POST /butterfly/digital_avatar/v1/enable")
            suspend fun enableDigitalAvatar(request: EnableDigitalAvatarRequest): EnableDigitalAvatarResponse

            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$GET /butterfly/digital_avatar/v1/query")
            suspend fun queryDigitalAvatar(request: QueryDigitalAvatarRequest): QueryDigitalAvatarResponse

            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$POST /butterfly/digital_avatar/v1/retry")
            suspend fun retryDigitalAvatar(request: RetryDigitalAvatarRequest): RetryDigitalAvatarResponse

            /**
             * Every route in the effect group, including both lists and the single query, uses
             * GET.
             */
            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$GET /butterfly/effect/v1/list")
            suspend fun listEffects(request: EffectListRequest): EffectListResponse

            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$GET /butterfly/effect/v1/query")
            suspend fun queryEffect(request: QueryEffectRequest): QueryEffectResponse

            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$GET /butterfly/effect/v1/theme/list")
            suspend fun listThemes(request: ThemeListRequest): ThemeListResponse

            /**
             * Both home routes are GET. The progress route is v1 while the main home route is v2.
             */
            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$GET /butterfly/home/v1/creation_progress")
            suspend fun getHomeCreationProgress(request: HomeCreationProgressRequest): HomeCreationProgressResponse

            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$GET /butterfly/home/v2/get")
            suspend fun getHomeV2(request: HomeV2Request): HomeV2Response

            /**
             * The benefit read and write endpoints share one module path and both use POST. They
             * differ only in the last path segment.
             */
            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$POST /butterfly/incentive/benefit/v1/get")
            suspend fun getBenefit(request: GetBenefitRequest): GetBenefitResponse

            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$POST /butterfly/incentive/benefit/v1/update")
            suspend fun updateBenefit(request: UpdateBenefitRequest): UpdateBenefitResponse

            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$POST /butterfly/incentive/task/v1/check_in")
            suspend fun checkIn(request: CheckInRequest): CheckInResponse

            /**
             * The method name says "query" while the path ends in "list", and the verb is POST
             * even though this reads data. Reads are not all GET in this file: benefit, notice and
             * push getters are POST as well.
             */
            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$POST /butterfly/incentive/task/v1/list")
            suspend fun queryIncentiveTasks(request: QueryIncentiveTaskRequest): QueryIncentiveTaskResponse

            /**
             * Every notice route, including the reads for group notices and unread counts, is
             * POST.
             */
            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$POST /butterfly/notice/v1/group/get")
            suspend fun getGroupNotice(request: GetGroupNoticeRequest): GetGroupNoticeResponse

            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$POST /butterfly/notice/v1/unread/count")
            suspend fun getUnreadCounts(request: GetUnreadCountsRequest): GetUnreadCountsResponse

            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$POST /butterfly/notice/v1/read/mark")
            suspend fun markRead(request: MarkReadRequest): MarkReadResponse

            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$POST /butterfly/notice/v1/mget")
            suspend fun multiGetNotice(request: MultiGetNoticeRequest): MultiGetNoticeResponse

            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$POST /butterfly/push/v1/param/get")
            suspend fun getPushParam(request: GetPushParamRequest): GetPushParamResponse

            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$POST /butterfly/template/v1/ref_image/source/update")
            suspend fun updateRefImageSource(request: UpdateRefImageSourceRequest): UpdateRefImageSourceResponse

            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$POST /butterfly/user/v1/cold_start_params/upload")
            suspend fun uploadColdStartParams(request: ColdStartParamsUploadRequest): ColdStartParamsUploadResponse

            /**
             * The request and response types come from the user package, but the path is under
             * /butterfly/device/ rather than /butterfly/user/. The package and the path prefix
             * need not agree.
             */
            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$POST /butterfly/device/v1/info/get")
            suspend fun getDeviceInfo(request: GetDeviceInfoRequest): GetDeviceInfoResponse

            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$GET /butterfly/user/v1/media/get_imagex_token")
            suspend fun getImageXUploadToken(request: GetImageXUploadTokenRequest): GetImageXUploadTokenResponse

            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$GET /butterfly/user/v1/settings/get")
            suspend fun getUserSettings(request: GetUserSettingsRequest): GetUserSettingsResponse

            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$POST /butterfly/user/v1/report")
            suspend fun reportUser(request: ReportUserRequest): ReportUserResponse

            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$POST /butterfly/user/v1/info/update")
            suspend fun updateUserInfo(request: UpdateUserInfoRequest): UpdateUserInfoResponse

            /**
             * Settings are read through a v1 GET route but written through a v2 POST route. The V2
             * types belong only to the update.
             */
            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$POST /butterfly/user/v2/settings/update")
            suspend fun updateUserSettingsV2(request: UpdateUserSettingsV2Request): UpdateUserSettingsV2Response

            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$POST /butterfly/user/v1/appeal")
            suspend fun appealUser(request: UserAppealRequest): UserAppealResponse

            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$POST /butterfly/user/v1/verify/login")
            suspend fun verifyUserLogin(request: VerifyUserLoginRequest): VerifyUserLoginResponse

            @h(a = true)
            @j(a = SerializeType.JSON)
            @f(a = "\$POST /butterfly/video/v1/info/mget")
            suspend fun mgetVideoInfo(request: MGetVideoInfoRequest): MGetVideoInfoResponse
        }

    }

}

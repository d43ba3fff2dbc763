package butterfly.aigc.api.kotlin.rpc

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

import com.bytedance.frameworks.apm.trace.MethodCollector

// The companion object's sync calls for theme lists, home progress and home data,
// benefits, check-in, incentive tasks and group notices; each one forwards the
// request to the service proxy.
class AigcApiService {
    companion object Companion {
        /**
         * This is a suspend function despite the Sync name, so callers must run inside a coroutine
         * or another suspend function. Every method below follows the same three-step pattern.
         */
        suspend fun themeListSync(request: ThemeListRequest): ThemeListResponse {
            // The number passed to MethodCollector.i must match the one passed to
            // MethodCollector.o in the same method, and each method uses its own number. A copied
            // method needs both calls updated together.
            MethodCollector.i(23711);
            // A throw from the proxy call propagates straight out, so MethodCollector.o is reached
            // only when the call returns normally.
            val res = getProxy().listThemes(request);
            // The closing call comes after the proxy call so that the proxy call falls inside the
            // bracket.
            MethodCollector.o(23711);
            return res;
        }

        suspend fun homeCreationProgressSync(request: HomeCreationProgressRequest): HomeCreationProgressResponse {
            MethodCollector.i(22383);
            val res = getProxy().getHomeCreationProgress(request);
            MethodCollector.o(22383);
            return res;
        }

        suspend fun homeV2Sync(request: HomeV2Request): HomeV2Response {
            MethodCollector.i(22487);
            val res = getProxy().getHomeV2(request);
            MethodCollector.o(22487);
            return res;
        }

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

        suspend fun checkInSync(request: CheckInRequest): CheckInResponse {
            MethodCollector.i(20562);
            val res = getProxy().checkIn(request);
            MethodCollector.o(20562);
            return res;
        }

        suspend fun queryIncentiveTaskSync(request: QueryIncentiveTaskRequest): QueryIncentiveTaskResponse {
            MethodCollector.i(23707);
            val res = getProxy().queryIncentiveTasks(request);
            MethodCollector.o(23707);
            return res;
        }

        suspend fun getGroupNoticeSync(request: GetGroupNoticeRequest): GetGroupNoticeResponse {
            MethodCollector.i(21714);
            val res = getProxy().getGroupNotice(request);
            MethodCollector.o(21714);
            return res;
        }
    }
}
